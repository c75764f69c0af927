// Stand-in for Play Core 1.x (not served): update checks against a store that offers nothing unless a test sets an update.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Compares the offered version (AppUpdateManagerFactory) with the installed one. A flexible flow
 * reports PENDING, DOWNLOADING and DOWNLOADED to the listeners on the main looper; completeUpdate
 * then installs it, after which nothing more is offered.
 */
public class AppUpdateManager {
    private final Context context;
    private final List<InstallStateUpdatedListener> listeners = new CopyOnWriteArrayList<>();
    private int installStatus = InstallStatus.UNKNOWN;

    AppUpdateManager(Context context) {
        this.context = context;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        int installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return Task.forException(e);
        }
        int offered = AppUpdateManagerFactory.offeredVersionCode;
        AppUpdateInfo info = offered > installed
                ? new AppUpdateInfo(offered, UpdateAvailability.UPDATE_AVAILABLE, installStatus)
                : new AppUpdateInfo(installed, UpdateAvailability.UPDATE_NOT_AVAILABLE, installStatus);
        return Task.forResult(info);
    }

    /**
     * Starts no activity, and nothing comes back to onActivityResult; the real manager shows the
     * store's update flow through the activity with requestCode.
     */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int appUpdateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        if (!info.isUpdateTypeAllowed(appUpdateType)) {
            return false;
        }
        if (appUpdateType == AppUpdateType.FLEXIBLE) {
            Handler handler = new Handler(Looper.getMainLooper());
            for (int status : new int[] {InstallStatus.PENDING, InstallStatus.DOWNLOADING, InstallStatus.DOWNLOADED}) {
                handler.post(() -> report(status));
            }
        }
        return true;
    }

    /**
     * Only clears the offer in this stub; the real manager installs the downloaded update and
     * restarts the app.
     */
    public Task<Void> completeUpdate() {
        if (installStatus == InstallStatus.DOWNLOADED) {
            installStatus = InstallStatus.UNKNOWN;
            AppUpdateManagerFactory.offeredVersionCode = 0;
        }
        return Task.forResult(null);
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    private void report(int status) {
        installStatus = status;
        for (InstallStateUpdatedListener listener : listeners) {
            listener.onStateUpdate(new InstallState(status));
        }
    }
}
