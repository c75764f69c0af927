/*
 * Holds the app-wide state of a flexible Play in-app update. checkForUpdate asks the
 * AppUpdateManager for update info and hands the answer to UpdateTaskCallback, which may start the
 * flow and store an InstallStateCallback in installStateListener. That callback later reports
 * through notifyListeners. Observers join and leave with addListener and removeListener, and
 * checkDownloadedUpdate offers installation when a download has already finished.
 */
package com.syroro.proxy.common.tool.update;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.syroro.proxy.share.R;
import com.syroro.proxy.task.OnResultListener;

import java.util.ArrayList;
import java.util.List;

public class InAppUpdater {
    
    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and class
     * initialisation makes that happen once.
     */
    private static class InstanceHolder {
        private final static InAppUpdater INSTANCE = new InAppUpdater();
    }
    
    public static InAppUpdater getInstance() {
        return InstanceHolder.INSTANCE;
    }
    
    /**
     * Passed to startUpdateFlowForResult, so the flow's result arrives in onActivityResult under
     * this code.
     */
    public static final int UPDATE_REQUEST_CODE = 120;
    /**
     * Set by UpdateTaskCallback and cleared by InstallStateCallback once the update has
     * downloaded. Until then, later checks reuse the first registration.
     */
    InstallStateUpdatedListener installStateListener;
    
    private List<OnResultListener<Boolean>> listeners;
    
    /**
     * Called with true once the download finishes and with false when the flow fails to start. It
     * does nothing before any listener has been added.
     */
    final void notifyListeners(boolean ready) {
        if (listeners == null) {
            return;
        }
        for (OnResultListener<Boolean> listener : listeners) {
            listener.onResult(ready);
        }
    }
    
    private void showInstallSnackbar(Activity activity, final AppUpdateManager appUpdateManager, View container) {
        Snackbar snackbar = Snackbar.make(container, "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE);
        // LENGTH_INDEFINITE keeps the bar up until the user acts, and INSTALL calls completeUpdate
        // to install the downloaded update.
        snackbar.setAction("INSTALL", view -> appUpdateManager.completeUpdate());
        snackbar.setActionTextColor(activity.getResources().getColor(R.color.colorAccent));
        snackbar.show();
    }
    
    public void addListener(OnResultListener<Boolean> listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }
    
    public void checkDownloadedUpdate(Activity activity, AppUpdateManager appUpdateManager, View container) {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                InAppUpdater.getInstance().showInstallSnackbar(activity, appUpdateManager, container);
            }
        });
    }
    
    public void removeListener(OnResultListener<Boolean> listener) {
        if (listeners == null) {
            return;
        }
        listeners.remove(listener);
    }
    
    public boolean checkForUpdate(AppUpdateManager appUpdateManager, Activity activity) {
        // A one-element array lets UpdateTaskCallback and its InstallStateCallback share and
        // change the same flag, which limits the download toast to one showing.
        final boolean[] startDownload = {false};
        OnCompleteListener<AppUpdateInfo> updateTask = new UpdateTaskCallback(this, activity, appUpdateManager, startDownload);
        appUpdateManager.getAppUpdateInfo().addOnCompleteListener(updateTask);
        // Always true, because the outcome of the check arrives later and asynchronously, through
        // toasts and listeners.
        return true;
    }
}
