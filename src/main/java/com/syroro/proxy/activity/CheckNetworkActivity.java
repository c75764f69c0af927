/*
 * Gathers three readings into one report. The network state and VPN state are read on the main
 * thread when check runs, the group's best ping is measured on a TaskExecutor thread, and the text
 * is set back on the UI thread. It reuses SpeedTestActivity's helpers for the ping, the server
 * name and the ping text, so both screens word their results the same way.
 */
package com.syroro.proxy.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.github.shadowsocks.bg.BaseService;
import com.syroro.proxy.ConnectionManager;
import com.syroro.proxy.R;
import com.syroro.proxy.common.regions.server.bean.ServerGroup;
import com.syroro.proxy.common.ui.ToolbarBaseActivity;
import com.syroro.proxy.core.util.TaskExecutor;
import com.syroro.proxy.regions.ServerHelper;
import com.syroro.proxy.support.util.NetworkUtil;

/**
 * Checks the device's network, the VPN's state and whether the current location's servers answer,
 * and shows the result. "Try again" repeats the check.
 */
public class CheckNetworkActivity extends ToolbarBaseActivity {

    private TextView resultText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.layout_check_result, setToolbarContentView(R.string.fix_network), true);
        resultText = findViewById(R.id.tv_check_result);
        findViewById(R.id.btn_check_again).setOnClickListener(v -> check());
        check();
    }

    private void check() {
        // The loading text stays until the background task posts the full result.
        resultText.setText(R.string.loading);
        String network = getString(NetworkUtil.isConnected(this) ? R.string.network_on : R.string.network_off);
        BaseService.State state = ConnectionManager.getState();
        ServerGroup group = ServerHelper.getCurrentGroup();
        // bestPing blocks for up to a second per server, so it runs off the main thread. The
        // network state, the VPN state and the group are captured beforehand and all describe the
        // moment of the tap.
        TaskExecutor.get().execute(() -> {
            long ping = SpeedTestActivity.bestPing(group);
            runOnUiThread(() -> resultText.setText(getString(R.string.check_network_result, network, state.name(),
                    SpeedTestActivity.serverName(this, group), SpeedTestActivity.pingText(this, ping))));
        });
    }
}
