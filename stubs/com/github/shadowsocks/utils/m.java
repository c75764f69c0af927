// Stand-in for the shadowsocks VPN core (not served): the VPN-permission contract over android.net.VpnService.
package com.github.shadowsocks.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Asks the system for VPN permission; true when it is refused (HomeActivity.onVpnPermissionResult
 * reads it so). When it is already granted, the answer is false at once, without the system dialog.
 */
public class m extends ActivityResultContract<Void, Boolean> {

    /** The argument is not used by this stand-in (callers pass null). */
    public m(@Nullable Object unused) {
    }

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, Void input) {
        Intent intent = VpnService.prepare(context);
        return intent != null ? intent : new Intent();
    }

    @Override
    public Boolean parseResult(int resultCode, @Nullable Intent intent) {
        return resultCode != Activity.RESULT_OK;
    }

    @Nullable
    @Override
    public SynchronousResult<Boolean> getSynchronousResult(@NonNull Context context, Void input) {
        return VpnService.prepare(context) == null ? new SynchronousResult<>(false) : null;
    }
}
