/*
 * Measures the current location group's servers on a TaskExecutor thread and shows the best time
 * on the UI thread. Its three package-level helpers are also used by CheckNetworkActivity:
 * bestPing gives the smallest non-negative result, or -1, serverName gives the label, and pingText
 * formats the value with -1 as failure.
 */
package com.syroro.proxy.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.l.d_2;
import com.syroro.proxy.R;
import com.syroro.proxy.common.regions.server.bean.ServerGroup;
import com.syroro.proxy.common.tool.AssetReader;
import com.syroro.proxy.common.ui.ToolbarBaseActivity;
import com.syroro.proxy.core.util.TaskExecutor;
import com.syroro.proxy.regions.ServerHelper;

/**
 * Pings the servers of the current location and shows the best time. "Try again" repeats it.
 */
public class SpeedTestActivity extends ToolbarBaseActivity {

    private TextView resultText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.layout_check_result, setToolbarContentView(R.string.speed_test), true);
        resultText = findViewById(R.id.tv_check_result);
        findViewById(R.id.btn_check_again).setOnClickListener(v -> test());
        test();
    }

    private void test() {
        resultText.setText(R.string.loading);
        ServerGroup group = ServerHelper.getCurrentGroup();
        // bestPing blocks, so it runs off the main thread; only the text update goes back to the
        // UI thread.
        TaskExecutor.get().execute(() -> {
            long ping = bestPing(group);
            runOnUiThread(() -> resultText.setText(getString(R.string.speed_test_result,
                    serverName(this, group), pingText(this, ping))));
        });
    }

    /**
     * The shortest TCP connect time in ms to any server of the group, or -1 when none answers or
     * there is no group. Blocks for up to a second per server.
     */
    static long bestPing(ServerGroup group) {
        // -1 stands for "no answer" and is also the value returned when there is no group.
        long best = -1;
        if (group == null || group.servers == null) {
            return best;
        }
        for (Profile profile : group.servers) {
            long ping = d_2.f(profile.getFormattedAddress());
            // Negative results are skipped. For results -1, 80 and 45, best becomes 80 and then
            // 45; if every result is -1, the answer stays -1.
            if (ping >= 0 && (best < 0 || ping < best)) {
                best = ping;
            }
        }
        return best;
    }

    static String serverName(Context context, ServerGroup group) {
        // A missing group is shown as the no-server text instead of a region name.
        if (group == null) {
            return context.getString(R.string.no_server);
        }
        return AssetReader.regionName(context, group);
    }

    static String pingText(Context context, long ping) {
        // Any negative value, not only -1, is shown as a failed ping.
        return ping < 0 ? context.getString(R.string.ping_failed) : context.getString(R.string.ping_ms, ping);
    }
}
