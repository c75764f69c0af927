/*
 * Screen shown while a connection is up, with the option to disconnect. It shows the connected
 * state, the selected region, a running duration and ping on each CountDownManager tick, and speed
 * labels filled from values observed on a view model. The disconnect button calls
 * HomeHelper.disconnect and then finishes; the two back controls and the system Back button only
 * finish. On destroy it stops the shared stopwatch, notifies the ad manager and removes itself as
 * a countdown listener.
 */
package com.syroro.proxy.tool;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.github.shadowsocks.aidl.TrafficStats;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.k.b_2;
import com.google.android.gms.ads.AdView;
import com.syroro.proxy.ConnectionManager;
import com.syroro.proxy.R;
import com.syroro.proxy.HomeHelper;
import com.syroro.proxy.ads.AdManager;
import com.syroro.proxy.base.base.FormattedSize;
import com.syroro.proxy.common.regions.server.bean.ServerGroup;
import com.syroro.proxy.common.tool.AssetReader;
import com.syroro.proxy.common.tool.TimeFormatter;
import com.syroro.proxy.common.ui.CommonActivity;
import com.syroro.proxy.support.util.TrafficFormatter;
import com.syroro.proxy.regions.ServerHelper;
import com.syroro.proxy.timer.CountDownManager;
import com.syroro.proxy.timer.MultiListenerStopwatch;

import kotlin.Pair;

public class VpnExitActivity extends CommonActivity implements CountDownManager.CountDownListener {

    public static final String TAG = VpnExitActivity.class.getSimpleName();

    private FrameLayout nativeAdContainer;
    private AdView adView;
    private TextView exitButton;
    private TextView backTextButton;
    private TextView regionText;
    private TextView connectStateText;
    private TextView timeText;
    private TextView uploadSpeedText;
    private TextView downloadSpeedText;
    private TextView pingText;
    private ImageView regionImage;
    private ImageView connectStateImage;
    private ImageButton backImageButton;

    /**
     * Runs for each value observed in observeTraffic; the pair's second element is cast to
     * TrafficStats.
     */
    private void updateTraffic(Pair traffic) {
        // While not connected the labels keep their last text.
        if (ConnectionManager.getState() == BaseService.State.Connected) {
            TrafficStats stats = (TrafficStats) traffic.getSecond();
            FormattedSize upload = TrafficFormatter.format(stats.s());
            FormattedSize download = TrafficFormatter.format(stats.v());

            // Each formatted size gets a "/s" suffix, giving a per-second rate label.
            uploadSpeedText.setText(upload.getText() + "/s");
            downloadSpeedText.setText(download.getText() + "/s");
        }
    }

    /**
     * Sets the exit button's selected state, the success text and the connected icon; bindViews
     * calls it before the click listeners are set.
     */
    private void showConnected() {
        exitButton.setSelected(true);
        connectStateText.setText(R.string.connected_success);
        connectStateImage.setImageResource(R.drawable.ic_summary_connected);
    }

    /**
     * A null group leaves the region views as the layout defines them, and any Throwable is
     * printed so the screen still opens.
     */
    private void loadRegionImage() {
        try {
            ServerGroup selected = ServerHelper.getSelectedGroup();
            if (selected != null) {
                AssetReader.showRegion(regionText, regionImage, getApplicationContext(), selected);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void registerCountDownListener() {
        CountDownManager.getInstance().addListener(this);
    }

    /**
     * All views must be found here before showConnected, the listeners and the later tick
     * callbacks use them.
     */
    private void bindViews() {
        nativeAdContainer = findViewById(R.id.fl_native_ad_container);
        exitButton = findViewById(R.id.tv_exit);
        backTextButton = findViewById(R.id.tv_back);
        regionText = findViewById(R.id.card_tv_region);
        regionImage = findViewById(R.id.iv_region);
        connectStateImage = findViewById(R.id.iv_connect_state);
        connectStateText = findViewById(R.id.tv_connect_state);
        timeText = findViewById(R.id.card_tv_time);
        uploadSpeedText = findViewById(R.id.tv_upload_speed);
        downloadSpeedText = findViewById(R.id.tv_download_speed);
        pingText = findViewById(R.id.tv_ping);
        backImageButton = findViewById(R.id.ib_back);

        showConnected();

        exitButton.setOnClickListener(view -> onDisconnectClick(view));
        backTextButton.setOnClickListener(view -> onBackClick(view));
        backImageButton.setOnClickListener(view -> onCloseClick(view));
    }

    private void observeTraffic() {
        // The provider is scoped to this activity, and observing with this as owner stops updates
        // once it is destroyed.
        b_2 model = new ViewModelProvider(this).get(b_2.class);
        model.q().observe(this, t -> updateTraffic(t));
    }

    private void onDisconnectClick(View view) {
        // Disconnect is requested before finishing, so the call still has this activity as its
        // context.
        HomeHelper.disconnect(this);
        finish();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * Each tick rewrites the duration, formatted by TimeFormatter, and the current ping followed
     * by " ms".
     */
    @Override
    public void onTick(long time) {
        timeText.setText(TimeFormatter.formatDuration(time));
        pingText.setText(ConnectionManager.getPing() + " ms");
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // System Back finishes just like the two back controls.
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vpn_exit);

        bindViews();
        loadRegionImage();
        observeTraffic();
        // The listener is added after bindViews, because onTick writes to timeText and pingText.
        registerCountDownListener();
    }

    @Override
    protected void onDestroy() {
        // The stopwatch is stopped, the ad manager notified and the countdown listener removed
        // before the activity is torn down.
        MultiListenerStopwatch.getInstance().stop();
        AdManager.getInstance().onPageExit();
        CountDownManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The ad view is paused and resumed only when one exists.
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
