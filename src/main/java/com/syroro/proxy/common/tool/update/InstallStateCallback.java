/*
 * Watches the install progress of a flexible update started by UpdateTaskCallback. It reads that
 * callback's manager, the updater singleton and the shared startDownload flag.
 */
package com.syroro.proxy.common.tool.update;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.syroro.proxy.share.R;
import com.syroro.proxy.support.util.ToastUtils;

class InstallStateCallback implements InstallStateUpdatedListener {
    
    final UpdateTaskCallback callback;
    
    InstallStateCallback(final UpdateTaskCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void onStateUpdate(InstallState state) {
        
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            // stop listening and tell observers the update is ready to install
            callback.appUpdateManager.unregisterListener(callback.inAppUpdater.installStateListener);
            // Clearing the field lets the next update check register a fresh listener instead of
            // reusing this one.
            callback.inAppUpdater.installStateListener = null;
            callback.inAppUpdater.notifyListeners(true);
        }
        if (state.installStatus() == InstallStatus.PENDING) {
            // The shared flag limits the download-started toast to the first PENDING state seen
            // for this update check.
            if (!callback.startDownload[0]) {
                callback.startDownload[0] = true;
                ToastUtils.show(R.string.activity_about_update_start_download);
            }
        }
    }
    
}
