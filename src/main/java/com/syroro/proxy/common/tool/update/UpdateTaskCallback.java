package com.syroro.proxy.common.tool.update;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.syroro.proxy.config.BuildInfo;
import com.syroro.proxy.share.R;
import com.syroro.proxy.support.util.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * Handles the result of getAppUpdateInfo for one checkForUpdate call.
 */
class UpdateTaskCallback implements OnCompleteListener<AppUpdateInfo> {
    final InAppUpdater inAppUpdater;
    /**
     * Weak, since the singleton's install state listener keeps this callback until the update has
     * downloaded, after the activity may be gone.
     */
    final WeakReference<Activity> activity;
    final AppUpdateManager appUpdateManager;
    final boolean[] startDownload;
    
    UpdateTaskCallback(final InAppUpdater inAppUpdater, final Activity activity, final AppUpdateManager appUpdateManager, final boolean[] startDownload) {
        this.inAppUpdater = inAppUpdater;
        this.activity = new WeakReference<>(activity);
        this.appUpdateManager = appUpdateManager;
        this.startDownload = startDownload;
    }
    
    @Override
    public void onComplete(Task<AppUpdateInfo> task) {
        // getResult throws when the task failed. The outer Throwable catch turns that into a
        // logged no-op instead of a crash.
        try {
            AppUpdateInfo result = task.getResult();
            // the offered version is not newer than this build
            if (BuildInfo.VERSION_CODE >= result.availableVersionCode() && result.availableVersionCode() != 0) {
                ToastUtils.show(R.string.activity_about_update_no_new_version);
                return;
            }
            // Only the flexible flow is started here. If only immediate updates are allowed, the
            // user gets the "not available" toast.
            if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && result.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                try {
                    
                    // The listener is registered once for the singleton until the update has
                    // downloaded, so it keeps this first callback's startDownload flag.
                    if (inAppUpdater.installStateListener == null) {
                        inAppUpdater.installStateListener = new InstallStateCallback(this);
                        appUpdateManager.registerListener(inAppUpdater.installStateListener);
                    }
                    // The flow's result comes back to the activity under UPDATE_REQUEST_CODE.
                    appUpdateManager.startUpdateFlowForResult(result, AppUpdateType.FLEXIBLE, activity.get(), InAppUpdater.UPDATE_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                    // the flow did not start: the user and the observers hear that no update comes
                    ToastUtils.show(R.string.activity_about_update_not_avaliable);
                    inAppUpdater.notifyListeners(false);
                }
            } else {
                ToastUtils.show(R.string.activity_about_update_not_avaliable);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        
    }
}
