/*
 * Runs the home screen of a VPN client: it starts, restarts and stops the tunnel through
 * ConnectionManager and shows its state, traffic, remaining time and chosen server. It also
 * schedules interstitial, reward, native and banner ads around those actions. Service state
 * arrives from the ViewModel LiveData wired in observeService and flows through onStateChanged
 * into onVpnConnected or resetToDisconnected, and both end in updateConnectUi. The shared field
 * pendingType records which placement's follow-up adListener or rewardListener runs when an ad
 * loads, closes or fails to show. Timed steps are posted with delays, and the remaining time is
 * always AppPrefs.getTotalTime() minus the stopwatch's elapsed time, handed to restartCountDown.
 */
package com.syroro.proxy;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.backup.BackupManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.VpnService;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.github.shadowsocks.aidl.ShadowsocksConnection;
import com.github.shadowsocks.aidl.TrafficStats;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.l.d_2;
import com.github.shadowsocks.net.HttpsTester;
import com.github.shadowsocks.preference.MMKVStore;
import com.github.shadowsocks.utils.m;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.syroro.proxy.activity.CheckNetworkActivity;
import com.syroro.proxy.activity.SpeedTestActivity;
import com.syroro.proxy.ads.AdStateListener;
import com.syroro.proxy.ads.AdManager;
import com.syroro.proxy.ads.AdLoader;
import com.syroro.proxy.ads.NativeAdListener;
import com.syroro.proxy.base.app.BaseApplication;
import com.syroro.proxy.base.base.FormattedSize;
import com.syroro.proxy.common.regions.server.bean.ServerGroup;
import com.syroro.proxy.common.tool.TimeFormatter;
import com.syroro.proxy.common.tool.AppPrefs;
import com.syroro.proxy.common.tool.RegionViewBinder;
import com.syroro.proxy.common.tool.installref.InstallRefManager;
import com.syroro.proxy.common.ui.CommonActivity;
import com.syroro.proxy.config.BuildInfo;
import com.syroro.proxy.constants.AppConstants;
import com.syroro.proxy.constants.OnceFlags;
import com.syroro.proxy.dialog.HotRewardActivityDialog;
import com.syroro.proxy.dialog.HotRewardAdsActivityDialog;
import com.syroro.proxy.dialog.RewardSuccessActivityDialog;
import com.syroro.proxy.dialog.RewardSuccessAdsActivityDialog;
import com.syroro.proxy.dialog.LoadingDialog;
import com.syroro.proxy.dialog.GuideDialog;
import com.syroro.proxy.dialog.MessageDialog;
import com.syroro.proxy.dialog.ConfirmDialog;
import com.syroro.proxy.drawer.DrawerItems;
import com.syroro.proxy.drawer.OnDrawerItemClickListener;
import com.syroro.proxy.drawer.adapter.DrawerAdapter;
import com.syroro.proxy.events.model.ChangeServerEvent;
import com.syroro.proxy.events.model.CloseDialogEvent;
import com.syroro.proxy.events.model.HotRewardEvent;
import com.syroro.proxy.events.model.ReconnectEvent;
import com.syroro.proxy.events.model.ReloadUiEvent;
import com.syroro.proxy.events.model.RewardEvent;
import com.syroro.proxy.events.model.StopConnectEvent;
import com.syroro.proxy.notify.NotifyHelper;
import com.syroro.proxy.regions.ProfileSelectListener;
import com.syroro.proxy.regions.RegionsActivity;
import com.syroro.proxy.regions.ServerHelper;
import com.syroro.proxy.config.remote.NetworkConfigLoader;
import com.syroro.proxy.config.analytics.AnalyticsTracker;
import com.syroro.proxy.support.util.ActivityLauncher;
import com.syroro.proxy.support.util.UserInfo;
import com.syroro.proxy.support.util.TrafficFormatter;
import com.syroro.proxy.support.util.Logger;
import com.syroro.proxy.support.util.NetworkUtil;
import com.syroro.proxy.support.util.NotifyChecker;
import com.syroro.proxy.common.tool.statusbar.StatusBarUtil;
import com.syroro.proxy.support.util.ToastUtils;
import com.syroro.proxy.support.util.TaskRunner;
import com.syroro.proxy.timer.CountDownManager;
import com.syroro.proxy.timer.StopwatchManager;
import com.syroro.proxy.tool.VpnExitActivity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * connectTo passes this activity to ConnectionManager.connect as the ProfileSelectListener, so
 * onProfileSelected receives the group being connected and the profile picked from it, or a null
 * profile when none could be picked.
 */
public class HomeActivity extends CommonActivity implements View.OnClickListener, ProfileSelectListener {
    /**
     * Static, so it is shared by every instance of the screen. onLoadingDialogClosed sets it to
     * true and adListener.onDismissed sets it back to false.
     */
    public static boolean adDialogShowing;
    private static String TAG = HomeActivity.class.getSimpleName();

    private TextView uploadText;
    private TextView downloadText;
    private TextView speedUploadText;

    private TextView currentRegionName;
    private Chronometer connectedTime;
    private ProgressBar connectProgress;

    private TextView connectStateText;
    private TextView connectProgressText;
    private TextView startText;
    private ImageView bgImage;
    private ImageView connectBg;
    private FrameLayout nativeContainer;

    private LinearLayout selectSourceLayout;
    private LinearLayout timeLayout;

    private ConstraintLayout toolView;
    private RelativeLayout rewardLayout;
    private FrameLayout startButton;

    private DrawerLayout drawerLayout;
    private ImageView regionIcon;

    private TextView drawerToolbarText;

    private ImageView signalIcon;

    private DrawerAdapter adapter;
    /**
     * Cached in onCreate and compared again in each onResume. When it flips, the drawer toolbar
     * text and the drawer items are rebuilt, because DrawerItems.buildItems takes this flag.
     */
    private boolean hasNotifyPermission;

    /**
     * The group whose name and icon are shown in the header. updateSignal scans its servers, and
     * it keeps its last value when showServer gets null.
     */
    ServerGroup currentGroup;
    /**
     * The group whose servers the Stopped branch of onStateChanged retries one by one. It is set
     * in onProfileSelected and cleared in onConnected, so a Stopped that arrives after a
     * successful connect resets the UI instead of retrying.
     */
    private ServerGroup selectedGroup = null;
    /**
     * The profile last reported by onProfileSelected. Its host is logged, marked as failed after a
     * failed network check, and compared against the group size when deciding whether to retry.
     */
    private Profile currentProfile;
    private NativeAd nativeAd;

    @Override
    public void onProfileSelected(ServerGroup serverGroup, Profile profile) {
        // Without a group there is nothing to show or retry, so the callback is ignored.
        if (serverGroup == null) {
            return;
        }
        if (profile == null) {
            autoStarting = false;
            // stoppedByUser makes the Stopped state caused by ConnectionManager.stop() reset the
            // UI instead of trying another server of the group.
            stoppedByUser = true;
            com.github.shadowsocks.i.a_2.a().removeCallbacks(connectTimeoutTask);
            com.github.shadowsocks.i.a_2.a().removeCallbacks(connectedShowAdTask);
            com.github.shadowsocks.i.a_2.a().removeCallbacks(connectedWithDialogTask);
            AppPrefs.clearFailedHosts();
            ConnectionManager.clearRetries();
            ConnectionManager.stop();
            com.github.shadowsocks.i.a_2.a().postDelayed(() -> {
                onNoServer();
            }, 500L);
        } else {
            // An auto group is kept whole so that retries can move across all its servers.
            // Otherwise the group is resolved from the profile's host. When findByHost yields
            // null, showServer ignores it and the Stopped branch will not retry.
            if (ServerHelper.AUTO.equals(serverGroup.groupId)) {
                selectedGroup = serverGroup;
            } else {
                selectedGroup = ServerHelper.findByHost(profile.getHost());
            }
            this.currentProfile = profile;
            showServer(selectedGroup);
        }
    }

    private View nativeLoadingView;
    private FrameLayout adContainer;

    private ObjectAnimator rotateAnimator;
    PAGInterstitialAd interstitialAd;
    /**
     * One request object, reused for every Pangle interstitial load.
     */
    PAGInterstitialRequest interstitialRequest = new PAGInterstitialRequest();

    /**
     * True only between onResume and onPause. Dialogs, interstitials and the launch-ad logic check
     * it, so nothing pops up while the screen is paused.
     */
    private boolean resumed = false;
    /**
     * While true, the next onConnected(true), or an interstitial finishing its load, shows the
     * "v启动成功_插页" interstitial. It is armed by onVpnConnected when resumed and by
     * handleHotStart(false). It is cleared when that ad is shown or skipped, and by onRewardClick.
     */
    private boolean adPendingOnConnect = false;
    /**
     * Set by the network receiver just before connectTo. In connectTo's start branch it schedules
     * a check, 2 s later, for the tunnel being up while the device is offline. Each branch of
     * connectTo that looks at it sets it back to false.
     */
    private boolean pendingReconnect;
    /**
     * The network receiver reconnects on a change of network type only while this is true.
     */
    private boolean reconnectOnNetChange = false;
    /**
     * onConnected sets it to true and onVpnConnected resets it to false. adListener.onLoaded takes
     * over the connect flow only while it is false, so an interstitial that finishes loading after
     * the screen is already connected does not run onConnected a second time.
     */
    private boolean skipAdCheck = false;
    /**
     * True from a ChangeServerEvent until applyServerChange runs 800 ms later. While it is true,
     * onResume does not start the connected rotation.
     */
    private boolean changingServer = false;
    /**
     * Busy flag for the UI. While it is true, start clicks, the drawer, region selection, back
     * presses and traffic updates are held off. showConnecting and the Connecting and Stopping
     * states set it. onConnected, resetToDisconnected and the closing of any ad clear it.
     */
    private boolean connecting = false;
    /**
     * Only chooses which analytics label connectTo logs for a start or restart.
     */
    private boolean manualStart = false;
    /**
     * Marks the next Stopped as intended, so onStateChanged resets the UI instead of trying the
     * next server of the group. resetToDisconnected clears it again.
     */
    private boolean stoppedByUser = false;
    /**
     * True from rewardListener.onShowed until onClosed. showRewardAd refuses to show a second
     * reward ad while it is set.
     */
    private boolean rewardAdShown = false;
    /**
     * Set when the network check fails and cleared by onConnected or a null profile. While it is
     * true, resetToDisconnected keeps the failed-host list and the retry counts instead of
     * clearing them.
     */
    private boolean autoStarting = false;
    /**
     * Percent shown by the connecting progress bar. The progress timer adds 1 every 160 ms and
     * stops once the value passes 99.
     */
    private int progressValue = 0;
    /**
     * While true, onStateChanged ignores every state. A ReconnectEvent sets it, the next onResume
     * calls reconnect(), and finishReconnect clears it.
     */
    private boolean reconnecting = false;
    /**
     * The ad placement, or reward, whose follow-up runs when the current ad closes; "" when none.
     */
    private String pendingType = "";
    /**
     * The last state accepted by onStateChanged, seeded from ConnectionManager when the activity
     * is built. Most branches read this copy, so it can lag behind ConnectionManager.getState()
     * while reconnecting is set.
     */
    private BaseService.State serviceState = ConnectionManager.getState();

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the activity is started. The Boolean result is handed to onVpnPermissionResult, where true
     * means permission was not granted.
     */
    private final ActivityResultLauncher<Void> vpnPermissionLauncher = registerForActivityResult(
            new m(null),
            result -> {
                this.onVpnPermissionResult(result);
            }
    );

    /**
     * Of the actions registered in registerNetworkReceiver, only CONNECTIVITY_ACTION is handled.
     * With no usable network it shows a warning toast. When the network type changes while the
     * tunnel is Connected and reconnectOnNetChange is set, it reconnects the current group.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        int lastNetworkType;  // 保存上一次的网络类型

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager.getActiveNetworkInfo();

                if (info == null || !info.isAvailable()) {
                    ToastUtils.showFor(HomeActivity.this, R.string.network_unavailable_warning_str, Toast.LENGTH_SHORT);
                } else {
                    // Only a change of type, for example from Wi-Fi to mobile, goes on. Repeated
                    // broadcasts for the same type are dropped.
                    if (lastNetworkType == info.getType()) {
                        return;  // 网络类型无变化，不做处理
                    }
                    lastNetworkType = info.getType();
                    if (ConnectionManager.getState() == BaseService.State.Connected && reconnectOnNetChange) {
                        pendingReconnect = true;
                        ServerGroup group = ServerHelper.getCurrentGroup();
                        if (group != null) {
                            // Passing changeServer as true makes connectTo restart the tunnel on
                            // the current group instead of taking the stop path.
                            connectTo(group, true);
                        }
                    }
                }
            }
        }
    };
    /**
     * The shared CountDownManager instance. initCountDown adds this screen's listener to it and
     * onDestroy removes that listener.
     */
    private CountDownManager connectTimer;

    /**
     * onTick writes the formatted remaining time unless the screen is connecting. onFinish, which
     * means the granted time has run out, resets the clock text and stops the tunnel, again unless
     * a connect is in progress.
     */
    private final CountDownManager.CountDownListener connectTimerListener = new CountDownManager.CountDownListener() {
        @Override
        public void onTick(long millisecond) {
            if (!connecting) {
                connectedTime.setText(TimeFormatter.formatDuration(millisecond));
            }
        }

        @Override
        public void onFinish() {
            if (connecting) {
                return;
            }
            stopCountDown();
            ConnectionManager.stop();
        }
    };

    /**
     * The three tasks are fields so that removeCallbacks cancels exactly the instance that was
     * posted; a fresh lambda would never match. connectTimeoutTask is the timeout posted 16 s after
     * Connected. connectedWithDialogTask and connectedShowAdTask are the 7.5 s waits posted by
     * handleHotStart.
     */
    private final Runnable connectTimeoutTask = () -> onConnectTimeout();
    private final Runnable connectedWithDialogTask = () -> onConnectedWithDialog();
    private final Runnable connectedShowAdTask = () -> onConnectedShowAd();

    /**
     * Looks up every view, sizes the top spacer, fills in the UID and binds the card click
     * listeners. onCreate runs it first because handleLaunchIntent, which comes next, can already
     * call resetToDisconnected or updateConnectUi on these views.
     */
    private void initViews() {
        topSpace = findViewById(R.id.top_space);
        uploadText = findViewById(R.id.tv_main_upload);
        downloadText = findViewById(R.id.tv_main_download);
        currentRegionName = findViewById(R.id.tv_main_current_regions_name);
        regionIcon = findViewById(R.id.regions_current_regions_icon);
        connectedTime = findViewById(R.id.main_connected_time);
        connectStateText = findViewById(R.id.tv_connect_state);
        connectBg = findViewById(R.id.bg_connect);
        selectSourceLayout = findViewById(R.id.ll_main_select_source);
        signalIcon = findViewById(R.id.server_signal);
        nativeContainer = findViewById(R.id.native_container);
        toolView = findViewById(R.id.tool_view);
        rewardLayout = findViewById(R.id.rl_get_reward);
        startButton = findViewById(R.id.btn_start);
        bgImage = findViewById(R.id.iv_bg);
        connectProgressText = findViewById(R.id.tv_connect_progress);
        startText = findViewById(R.id.tv_start);
        connectProgress = findViewById(R.id.pb_connect);
        speedUploadText = findViewById(R.id.tv_speed_upload);
        timeLayout = findViewById(R.id.ll_time);
        uploadIcon = findViewById(R.id.iv_upload);
        downloadIcon = findViewById(R.id.iv_download);
        nativeLoadingView = findViewById(R.id.native_loading_view);
        adContainer = findViewById(R.id.fl_ad);
        drawerUidText = findViewById(R.id.tv_drawer_uid);
        mapIcon = findViewById(R.id.iv_map);
        connectContainer = findViewById(R.id.main_connect_container);
        // The spacer takes the status bar's height so the content starts below it. When the height
        // reported is 0 or less, the spacer is removed from layout instead.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        if (statusBarHeight > 0) {
            topSpace.getLayoutParams().height = statusBarHeight;
        } else {
            topSpace.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE, so the drawer header keeps its layout when no UID is stored.
        if (TextUtils.isEmpty(UserInfo.getUid(this))) {
            drawerUidText.setVisibility(View.INVISIBLE);
        } else {
            drawerUidText.setText(String.format(getString(R.string.uid_format), UserInfo.getUid(this)));
        }

        rewardLayout.setOnClickListener(v -> onRewardClick(v));
        startButton.setOnClickListener(v -> onStartClick(v));
        findViewById(R.id.rl_fix_network).setOnClickListener(v -> onFixNetworkClick(v));
        findViewById(R.id.rl_speed_test).setOnClickListener(v -> onSpeedTestClick(v));
        // Puts "0KB" into the three speed labels before any traffic arrives.
        resetSpeed();

        // The loading dialog is created here, once, so showLoadingDialog and hideLoadingDialog
        // find it non-null from then on.
        initLoadingDialog();
    }

    /**
     * Runs from onCreate and from onNewIntent. A notification extra "notify_key" takes precedence;
     * any value other than -1 returns before the launch-source extra is read. Notify 0 stops only
     * when Connected, 1 or 3 start only when not Connected, and any other value does nothing.
     */
    private void handleLaunchIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // 消息通知
        int notifyType = intent.getIntExtra("notify_key", -1);
        if (-1 != notifyType) {
            if (0 == notifyType) { // 停止
                if (serviceState == BaseService.State.Connected) { // 已连接.
                    startOrStop(true);
                }
            } else if (1 == notifyType || 3 == notifyType) { // 重连/开始
                if (serviceState != BaseService.State.Connected) { // 没有链接的时候自动连接
                    startOrStop(false);
                }
            }
            return;
        }

        // Launch from other Activity
        int launchSource = intent.getIntExtra("home_activity_launch_src", -1);
        // Launch source 3001 resets the screen to disconnected. 3002 restarts the tunnel on the
        // current group if Connected, or otherwise only shows a toast. 1001 shows the "进入节点页_插页"
        // interstitial when the install is an ad install, an interstitial is ready and the tunnel
        // is Connected, and opens the regions page otherwise. Any other value does nothing.
        switch (launchSource) {
            case 3001:
                stopCountDown();
                resetToDisconnected();
                break;
            case 3002:
                if (serviceState == BaseService.State.Connected) {
                    ToastUtils.show(R.string.app_proxy_setting_changed_and_restart_vpn_txt);
                    ServerGroup group = ServerHelper.getCurrentGroup();
                    if (group != null) {
                        connectTo(group, true);
                    }
                } else {
                    ToastUtils.show(R.string.app_proxy_setting_changed_txt);
                }
                break;
            case 1001:
                AnalyticsTracker.get(this).logTrigger("触发_v停止_插页");
                if (InstallRefManager.getInstance().isAdInstall() && AdManager.getInstance().hasInterstitial(null) && serviceState == BaseService.State.Connected) {
                    // Setting pendingType before showing makes adListener.onDismissed, or
                    // onShowFailed, open the regions page once the ad ends.
                    pendingType = "进入节点页_插页";
                    AdManager.getInstance().showInterstitial(this, pendingType, adListener);
                } else {
                    openRegions();
                }
                break;
        }
    }
    private MessageDialog hotStartDialog;
    /**
     * prefix is the placement that showInterstitialDelayed gets when the dialog's button is
     * clicked. In limit mode no dialog is built and only the countdown restarts. Otherwise the
     * dialog is built every time, but it is shown and the countdown restarted only while resumed.
     */
    private void showHotStartDialog(String prefix) {
        SyroRoApp.hotStart = false;
        if (AdManager.limitMode) {
            // 限制模式则立即计时
            if (!StopwatchManager.getInstance().isStopped()) {
                SyroRoApp.getInstance().stopStopwatch();
            }
            // The stopwatch is stopped first, then the remaining time is taken as total minus
            // elapsed. For example, a total of 3600000 ms with 600000 ms elapsed restarts the
            // countdown at 3000000 ms.
            restartCountDown(AppPrefs.getTotalTime() - StopwatchManager.getInstance().getElapsed());
            return;
        }
        // Dismissing any previous hot-start or reward dialog first keeps two of them from
        // stacking.
        dismissHotStartDialogs();
        hotStartDialog = new MessageDialog(this, R.style.Custom_dialog);
        hotStartDialog.withPositiveListener(v -> onHotStartDialogClick(prefix, v)).display();

        if (resumed) {
            // An exception from show is ignored, and the stopwatch and countdown handling below
            // still runs.
            try {
                hotStartDialog.show();
            } catch (Exception e) {
            }
            if (!StopwatchManager.getInstance().isStopped()) {
                SyroRoApp.getInstance().stopStopwatch();
            }
            restartCountDown(AppPrefs.getTotalTime() - StopwatchManager.getInstance().getElapsed());
        }
    }

    /**
     * A dialog is dismissed and its reference dropped only when it is showing and has a window
     * with a decor view. A dialog that is not showing keeps its reference.
     */
    private void dismissHotStartDialogs() {
        if (hotStartDialog != null && hotStartDialog.isShowing() && hotStartDialog.getWindow() != null && hotStartDialog.getWindow().getDecorView() != null) {
            hotStartDialog.dismiss();
            hotStartDialog = null;
        }
        if (rewardDialog != null && rewardDialog.isShowing() && rewardDialog.getWindow() != null && rewardDialog.getWindow().getDecorView() != null) {
            rewardDialog.dismiss();
            rewardDialog = null;
        }
    }
    /**
     * A running progress animation is marked by a non-null value. startProgress returns early
     * while it is set, so every path that should start the next connect at 0% cancels it and sets
     * it to null.
     */
    private Timer progressTimer;
    /**
     * A denial shows the guide dialog after 500 ms; its Start button requests permission again. A
     * grant cancels any leftover progress timer and calls startOrStop(false), whose
     * VpnService.prepare check now returns null once permission is held.
     */
    private void onVpnPermissionResult(Boolean denied) {
        // true: VPN authorization was not granted
        if (denied) {
            com.github.shadowsocks.i.a_2.a().postDelayed(()->{
                showGuideDialog();
            }, 500L);
            AnalyticsTracker.get(this).logEvent("V服务授权", "失败", "null");
        } else {
            AnalyticsTracker.get(this).logEvent("V服务授权", "成功", "null");
            AnalyticsTracker.get(BaseApplication.getAppContext()).trackConversion("M1_添加VPN配置_成功", "so0phd");
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer = null;
            }
            startOrStop(false);
        }
    }

    /**
     * Exceptions from showing the dialog are ignored.
     */
    private void showLoadingDialog() {
        if (loadingDialog != null) {
            try {
                loadingDialog.show();
            } catch (Exception e) {
            }
        }

    }

    /**
     * Created once in initLoadingDialog. Its close listener, onLoadingDialogClosed, decides which
     * ad follow-up runs when the user closes it.
     */
    private LoadingDialog loadingDialog;
    private void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    /**
     * Runs when the native listener reports the "首页_原生" placement as loaded. It keeps the ad in
     * nativeAd so that destroyNative can release it later. When no ad is cached it asks AdManager
     * to load one, and that load brings the listener back here.
     */
    private void showNative() {
        Logger.d(TAG, "showNative");
        adContainer.setVisibility(View.VISIBLE);
        AnalyticsTracker.get(this).logTrigger("触发_首页_原生");
        nativeAd = AdManager.getInstance().getNative("首页_原生");
        if (nativeAd != null) {
            nativeLoadingView.setVisibility(View.GONE);
            AdManager.getInstance().showNative(this, nativeAd, R.layout.layout_native_region_small_container, nativeContainer);
        } else {
            loadNative();
        }
    }

    /**
     * The adapter and RecyclerView are set up only on the first call. Later permission changes go
     * through refreshDrawer. A failure while attaching the list is printed and not rethrown.
     */
    private void initDrawer(boolean hasNotifyPermission) {
        drawerLayout = findViewById(R.id.dl_drawer_main);
        if (adapter == null) {
            adapter = new DrawerAdapter();
            List<Integer> items = DrawerItems.buildItems(hasNotifyPermission);
            adapter.setItems(items);
            adapter.setOnItemClickListener(new OnDrawerItemClickListener() {
                @Override
                public void onItemClick(int code) {
                    HomeHelper.onDrawerItemClick(code, HomeActivity.this, drawerLayout);
                    // Rate is the only item that leaves the drawer open after a click.
                    if (code != DrawerItems.ITEM_RATE) {
                        drawerLayout.closeDrawer(Gravity.START);
                    }
                }
            });
            try {
                RecyclerView rv = findViewById(R.id.rl_drawer_list);
                rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                rv.setAdapter(adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs 16 s after Connected when the launch interstitial was armed. If the tunnel is still
     * Connected, it completes the connect through the ad path of onConnected. Otherwise it drops
     * the pending placement, resets the screen and shows a failure toast.
     */
    private void onConnectTimeout() {
        if (serviceState == BaseService.State.Connected) {
            onConnected(true);
        } else {
            pendingType = "";
            connecting = false;
            resetToDisconnected();
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.connect_vpn_fail_msg);
        }
    }

    /**
     * Shows only an ad that loadPangleInterstitial has stored.
     */
    private void showPangleInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    private void initClickListeners() {
        selectSourceLayout.setOnClickListener(this);
        connectBg.setOnClickListener(this);
    }

    private GuideDialog guideDialog;

    /**
     * The dialog is created on first use and reused. It is shown, and its display logged, only
     * while resumed. Exceptions from showing it are ignored.
     */
    private void showGuideDialog() {
        if (guideDialog == null) {
            guideDialog = new GuideDialog(this, R.style.Custom_dialog);
            guideDialog.withStartListener(v -> onGuideStartClick(v)).create();
        }
        try {
            if (resumed) {
                guideDialog.show();
                AnalyticsTracker.get(this).logEvent("首页", "引导弹窗", "展示");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Created only when missing, so repeated calls keep the same dialog and close listener.
     */
    private void initLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.style.Custom_dialog);
            loadingDialog.setOnCloseListener(()->{
                onLoadingDialogClosed();
            }).create();
        }
    }

    /**
     * Posted 7.5 s after a hot start with a successful connection when no interstitial was ready.
     * It finishes the connect without the launch ad, then shows the reward dialog for ad installs
     * or the plain hot-start dialog otherwise.
     */
    private void onConnectedWithDialog() {
        onConnected(false);
        if (InstallRefManager.getInstance().isAdInstall()) {
            showRewardHotStartDialog();
        } else {
            showHotStartDialog("热启动App_插页");
        }
    }

    private void showSelectSource() {
        selectSourceLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The toolbar hint in the drawer is visible only while notification permission is missing.
     */
    private void updateDrawerToolbar(boolean hasNotifyPermission) {
        drawerToolbarText = findViewById(R.id.tv_drawer_toolbar);
        if (hasNotifyPermission) {
            drawerToolbarText.setVisibility(View.GONE);
        } else {
            drawerToolbarText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The guard keeps a second reward ad from opening over one already on screen. Results come
     * back through rewardListener.
     */
    private void showRewardAd(String placement) {
        if (rewardAdShown) {
            return;
        }
        AdManager.getInstance().showReward(this, placement, rewardListener);
    }

    /**
     * Both the success and the failure callback of the SDK init are empty.
     */
    private void initPangle() {
        PAGSdk.init(this, SyroRoApp.buildPangleConfig(this), new PAGSdk.PAGInitCallback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
    }

    /**
     * A loaded ad replaces interstitialAd. On error nothing changes, so an earlier ad stays
     * stored.
     */
    private void loadPangleInterstitial() {
        PAGInterstitialAd.loadAd(getString(R.string.pangle_interstitial_id), interstitialRequest,
                new PAGInterstitialAdLoadListener() {
                    @Override
                    public void onAdLoaded(PAGInterstitialAd ad) {
                        HomeActivity.this.interstitialAd = ad;
                    }

                    @Override
                    public void onError(int code, String message) {
                    }
                });
    }

    private void onConnectedShowAd() {
        onConnected(true);
    }

    /**
     * Waits 500 ms. showRewardSuccess then checks resumed at run time, not at posting time.
     */
    private void showRewardSuccessDelayed(final int rewardType) {
        com.github.shadowsocks.i.a_2.a().postDelayed(() -> showRewardSuccess(rewardType), 500L);
    }

    /**
     * Registers the receiver for five network actions; onDestroy unregisters it.
     */
    private void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.ethernet.ETHERNET_STATE_CHANGED");
        intentFilter.addAction("android.net.ethernet.STATE_CHANGE");
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(networkReceiver, intentFilter);
    }
    private MessageDialog welcomeDialog;

    /**
     * A new dialog is built on every call and onStop dismisses it. It is shown only while resumed,
     * and its Start button calls startOrStop(false).
     */
    private void showWelcomeDialog() {
        welcomeDialog = new MessageDialog(this, R.style.Custom_dialog);
        welcomeDialog.withTitle(getString(R.string.welcome_back)).withContent(getString(R.string.welcome_back_content))
                .withPositiveText(getString(R.string.start))
                .withPositiveListener(v -> onWelcomeStartClick(v)).display();
        if (resumed) {
            try {
                welcomeDialog.show();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Shows the stored group in the header, if there is one, before any connection happens.
     */
    private void initSelectedServer() {
        ServerGroup group = ServerHelper.getCurrentGroup();
        if (group != null) {
            showServer(group);
        }
    }

    /**
     * Resets the screen and speeds, then lets HomeHelper handle the case of having no server.
     */
    private void onNoServer() {
        resetToDisconnected();
        resetSpeed();
        HomeHelper.onNoServer(this);
    }

    /**
     * Spins the ring once per second while connecting. Because it builds a new animator only when
     * none exists, switching to the slower connected spin requires stopAnimation first.
     */
    private void startConnectingAnimation() {
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(connectBg, "rotation", 0.0F, -360.0F);
            rotateAnimator.setDuration(1000L);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.start();
        }
    }

    /**
     * A null group is ignored, so the header and currentGroup keep the last group shown.
     */
    private void showServer(ServerGroup group) {
        if (group == null) {
            return;
        }
        this.currentGroup = group;
        RegionViewBinder.bind(currentRegionName, regionIcon, getApplicationContext(), group);
        updateSignal();
    }

    /**
     * The same rotation as the connecting animation, but at one turn every 5 s.
     * updateConnectUi(true) stops the old animator and then posts restartRotation so that this
     * slower one can be created.
     */
    private void startConnectedAnimation() {
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(connectBg, "rotation", 0.0F, -360.0F);
            rotateAnimator.setDuration(5000L);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.start();
        }
    }

    /**
     * Attaches this screen's listener to the shared countdown. restartCountDown does nothing until
     * this has run.
     */
    private void initCountDown() {
        connectTimer = CountDownManager.getInstance();
        connectTimer.addListener(connectTimerListener);
    }

    /**
     * Clears the reconnecting flag, which lets onStateChanged accept states again, and forces
     * serviceState to Stopped so that connectTo takes its start branch. The start branch ignores
     * the changeServer flag passed by startOrStop(true).
     */
    private void finishReconnect() {
        reconnecting = false;
        serviceState = BaseService.State.Stopped;
        startOrStop(true);
    }

    /**
     * Stops the shared timer, recreates it with the given milliseconds and starts it. It is a
     * no-op before initCountDown.
     */
    private void restartCountDown(long millis) {
        if (connectTimer != null) {
            connectTimer.stop();
            connectTimer.createTimer(millis);
            connectTimer.start();
        }
    }

    private void initToolbar() {
        findViewById(R.id.iv_toolbar_drawer).setOnClickListener(this);
    }

    /**
     * Ending and dropping the animator lets either start method create a fresh one at its own
     * speed.
     */
    private void stopAnimation() {
        if (rotateAnimator != null) {
            rotateAnimator.end();
            rotateAnimator = null;
        }
    }

    /**
     * The placement for the ad shown after a reward confirmation.
     */
    private void showConfirmInterstitial() {
        showInterstitialDelayed("点击确定_插页");
    }

    /**
     * A successful RewardEvent shows the confirm interstitial 500 ms later. That placement has no
     * branch in adListener.onDismissed, so closing the ad only clears pendingType.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rewardSuccess(RewardEvent event) {
         if (event.isSuccess()) {
             AnalyticsTracker.get(this).logTrigger("触发_点击确定_插页");
             com.github.shadowsocks.i.a_2.a().postDelayed(()->{
                 showConfirmInterstitial();
             }, 500L);
         }
    }

    /**
     * Only type 1 is handled. It runs onRewardDialogClosed 500 ms after the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeDialogEvent(CloseDialogEvent event) {
        if (event.getType() == 1) {
            com.github.shadowsocks.i.a_2.a().postDelayed(()->{
                onRewardDialogClosed();
            }, 500L);
        }
    }

    /**
     * Returns the screen to the disconnected look on request, and also stops the rotation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopConnect(StopConnectEvent event) {
        resetToDisconnected();
        resetSpeed();
        stopAnimation();
    }

    /**
     * Ignored while a connect is in progress. Otherwise any reward is dropped, the total goes back
     * to DEFAULT_TIME, the stopwatch is reset and the screen is reset. The actual switch runs 800
     * ms later in applyServerChange, and changingServer covers the gap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeServer(ChangeServerEvent event) {
        if (connecting) {
            return;
        }
        changingServer = true;
        AppPrefs.setRewarded(this, false);
        AppPrefs.setTotalTime(AppPrefs.DEFAULT_TIME);
        SyroRoApp.getInstance().resetStopwatch();
        resetToDisconnected();
        com.github.shadowsocks.i.a_2.a().postDelayed(() -> {
            applyServerChange(event);
        }, 800L);
    }

    /**
     * Works like onRewardClick but leaves adPendingOnConnect alone. Without a loaded reward ad it
     * shows the loading dialog and starts a load. rewardListener.onLoaded then hides the dialog
     * and shows the ad, because pendingType matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hotRewardEvent(HotRewardEvent event) {
        pendingType = "获取四小时_弹窗_激励";
        AnalyticsTracker.get(this).logEvent("触发_获取四小时_弹窗_激励", "null", "null");
        if (AdManager.getInstance().hasReward()) {
            showRewardAd(pendingType);
        } else {
            showLoadingDialog();
            AdManager.getInstance().loadReward();
        }
    }

    /**
     * Redraws the connected look, for example after a reward has changed the background.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadUIEvent(ReloadUiEvent event) {
        updateConnectUi(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reconnectEvent(ReconnectEvent event) {
        // Only sets flags. The reconnect itself happens in the next onResume through reconnect(),
        // and until then onStateChanged ignores every state.
        progressValue = 0;
        connecting = true;
        reconnecting = true;
    }
    /**
     * Stops the shared timer and shows AppPrefs.TIME_ZERO; the next restartCountDown starts it
     * again.
     */
    private void stopCountDown() {
        if (connectTimer != null) {
            connectTimer.stop();
        }
        connectedTime.setText(AppPrefs.TIME_ZERO);
    }

    private void observeService() {
        // The ViewModel is scoped to this activity, and each LiveData is observed with the
        // activity as lifecycle owner. r feeds state changes, q traffic, n the service connection,
        // o its loss and m reconnectService. The observer for p does nothing.
        com.github.shadowsocks.k.b_2 homeViewModel = new ViewModelProvider(this).get(com.github.shadowsocks.k.b_2.class);
        homeViewModel.r().observe(this, triple -> onStateTriple(triple));
        homeViewModel.q().observe(this, stats -> onTrafficUpdate(stats));
        homeViewModel.p().observe(this, bg -> {

        });
        homeViewModel.n().observe(this, alive -> {
            onServiceConnected(alive);
        });
        homeViewModel.o().observe(this, active -> {
            onServiceDisconnected(active);
        });
        homeViewModel.m().observe(this, alive -> {
            reconnectService(alive);

        });
    }

    /**
     * Marks the stop as intended, so the Stopped state that follows resets the UI instead of
     * trying another server.
     */
    private void onConnectFailed() {
        stoppedByUser = true;
        ConnectionManager.stop();
        stopCountDown();
        com.blankj.utilcode.util.ToastUtils.showShort(R.string.connect_vpn_fail_msg);
    }

    private void openCheckNetwork() {
        Intent intent = new Intent(this, CheckNetworkActivity.class);
        intent.putExtra(AppConstants.IntentExtras.EXTRA_FROM_HOME, true);
        ActivityLauncher.start(this, intent);
    }

    /**
     * Cancels the old progress timer so that showConnecting can restart the bar at 0%, then
     * restarts the tunnel on the current group.
     */
    private void onRetryClick(ConfirmDialog dlg, View v) {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        connectTo(ServerHelper.getCurrentGroup(), true);
    }

    /**
     * serviceState picks one of four paths. When Idle or Stopped with no network, it only warns.
     * When Connecting, it only warns. When the state can stop, it either restarts on the given
     * group if changeServer is set, or else goes to the stop path. In every other case it starts a
     * new connection.
     */
    private void connectTo(ServerGroup serverGroup, boolean changeServer) {
        if ((serviceState == BaseService.State.Idle || serviceState == BaseService.State.Stopped) && !NetworkUtil.isConnected(getApplicationContext())) {
            ToastUtils.show(R.string.network_unavailable_warning_str);
            pendingReconnect = false;
            connecting = false;
        } else if (serviceState == BaseService.State.Connecting) {
            ToastUtils.show(R.string.vpn_is_connecting_warning_str);
            pendingReconnect = false;
        } else if (serviceState.getCanStop()) {
            // Reconnect or stop vpn.
            if (changeServer) {
                showConnecting();
                ConnectionManager.connect(this, serverGroup, true, this);
                if (manualStart) {
                    AnalyticsTracker.get(this).logEvent("VPN主页", "连接VPN服务", "点击Connect启动");
                } else {
                    AnalyticsTracker.get(this).logEvent("V开始连接", "连接VPN服务", "自动启动");
                }
            } else {
                AnalyticsTracker.get(this).logEvent("VPN主页", "连接VPN服务", "点击Connect停止");
                AnalyticsTracker.get(this).logTrigger("触发_v停止_插页");
                if (AdManager.getInstance().hasInterstitial(null)) {
                    showInterstitialDelayed("v停止_插页");
                } else {
                    openSummary(false, false);
                }
            }
        } else {
            // Start or change vpn service.
            if (ConnectionManager.getState() != BaseService.State.Connected) {
                AppPrefs.setRewarded(this, false);
                AppPrefs.setTotalTime(AppPrefs.DEFAULT_TIME);
            }
            ConnectionManager.connect(this, serverGroup, false, this);
            showConnecting();
            if (manualStart) {
                AnalyticsTracker.get(this).logEvent("VPN主页", "连接VPN服务", "点击Connect启动");
            } else {
                AnalyticsTracker.get(this).logEvent("VPN主页", "连接VPN服务", "自动启动");
            }
            // Only for reconnects started by the network receiver. A background wait of 2 s is
            // followed by checkNetworkAfterReconnect on its result.
            if (pendingReconnect) {
                TaskRunner.deferred().when(() -> {
                    TaskRunner.sleep(2000L);
                }).done((result) -> {
                    checkNetworkAfterReconnect(result);
                });
            }
            pendingReconnect = false;
        }
    }

    private void openSpeedTest() {
        Intent intent = new Intent(this, SpeedTestActivity.class);
        intent.putExtra(AppConstants.IntentExtras.EXTRA_FROM_HOME, true);
        ActivityLauncher.start(this, intent);
    }

    /**
     * Rebuilds the drawer items from the current permission flag. It is a no-op before initDrawer
     * has created the adapter.
     */
    private void refreshDrawer() {
        if (adapter != null) {
            List<Integer> items = DrawerItems.buildItems(hasNotifyPermission);
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * srcManual true, used by the back button, leaves the connecting flag as it is. needFix is
     * passed to VpnExitActivity as EXTRA_BACK_TO_HOME. Any pending placement is dropped before
     * leaving.
     */
    private void openSummary(boolean srcManual, boolean needFix) {
        pendingType = "";
        if (!srcManual) {
            connecting = false;
        }
        Intent intent = new Intent(this, VpnExitActivity.class);
        intent.putExtra(AppConstants.IntentExtras.EXTRA_BACK_TO_HOME, needFix);

        startActivity(intent);
    }

    private MessageDialog rewardDialog;

    /**
     * Drops the reward dialog's reference and shows the hot-start interstitial 200 ms later, if
     * one is ready. Either way the outcome is logged.
     */
    private void onRewardDialogClick(View v) {
        rewardDialog = null;
        AnalyticsTracker.get(this).logTrigger("触发_热启动App_插页");
        if (AdManager.getInstance().hasInterstitial(null)) {
            AnalyticsTracker.get(this).logEvent("广告展示触发", "热启动App_插页", "存在广告资源");
            showInterstitialDelayed("热启动App_插页");
        } else {
            AnalyticsTracker.get(this).logEvent("广告展示触发", "热启动App_插页", "不存在广告资源");
        }
    }

    /**
     * Finishes a connect: it clears the connect flags, shows the connected look and tools, and
     * shows the reward card unless in limit mode. It then restarts the countdown. When showAd and
     * adPendingOnConnect are both set outside limit mode, it either shows the launch interstitial
     * or, with none ready, opens the hot-reward page. Last, it updates the server header.
     */
    private void onConnected(boolean showAd) {
        autoStarting = false;
        connecting = false;
        // Set here so that an interstitial which finishes loading later does not take over and
        // call onConnected again.
        skipAdCheck = true;
        updateConnectUi(true);
        toolView.setVisibility(View.VISIBLE);
        // Enable the reward layout
        if (AdManager.limitMode) {
            rewardLayout.setVisibility(View.GONE);
        } else {
            rewardLayout.setVisibility(View.VISIBLE);
        }

        // Once connected, an unexpected Stopped should reset rather than cycle through the group's
        // servers.
        if (selectedGroup != null) {
            selectedGroup = null;
        }

        boolean hasInterstitial = AdManager.getInstance().hasInterstitial(null);
        if (showAd && adPendingOnConnect && !AdManager.limitMode) {
            AnalyticsTracker.get(this).logTrigger("触发_v启动成功_插页");
            if (hasInterstitial) {
                AnalyticsTracker.get(this).logEvent("广告展示触发", "v启动成功_插页", "存在广告资源");
                AnalyticsTracker.get(this).trackConversion("M1_V启动插页_加载成功", "xznpsa");
                adPendingOnConnect = false;
                showInterstitialDelayed("v启动成功_插页");
                SyroRoApp.getInstance().stopStopwatch();
                // The countdown restarts from total minus elapsed. For example, a total of 7200000
                // ms with 1800000 ms elapsed restarts it at 5400000 ms.
                restartCountDown(AppPrefs.getTotalTime() - StopwatchManager.getInstance().getElapsed());
            } else {
                adPendingOnConnect = false;
                pendingType = "";
                SyroRoApp.getInstance().stopStopwatch();
                restartCountDown(AppPrefs.getTotalTime() - StopwatchManager.getInstance().getElapsed());
                showHotReward();
                AnalyticsTracker.get(this).logEvent("广告展示触发", "v启动成功_插页", "不存在广告资源");
            }
        } else {
            if (!StopwatchManager.getInstance().isStopped()) {
                SyroRoApp.getInstance().stopStopwatch();
            }
            restartCountDown(AppPrefs.getTotalTime() - StopwatchManager.getInstance().getElapsed());
        }
        // An auto group is shown as it is. Otherwise the group is looked up from the host returned
        // by MMKVStore.getBestServerHost().
        ServerGroup group = ServerHelper.getCurrentGroup();
        if (group != null && ServerHelper.AUTO.equals(group.groupId)) {
            showServer(group);
        } else {
            showServer(ServerHelper.findByHost(MMKVStore.INSTANCE.getBestServerHost()));
        }
    }

    private void markConnecting() {
        connecting = true;
    }

    /**
     * Does nothing unless serviceState is Connected. When connected but paused, it clears
     * pendingType and shows nothing. Otherwise it records the placement, so adListener knows which
     * follow-up belongs to the ad.
     */
    private void showInterstitialIfConnected(String placement) {
        if (serviceState == BaseService.State.Connected) {
            pendingType = placement;
            if (resumed) {
                AdManager.getInstance().showInterstitial(this, placement, adListener);
            } else {
                pendingType = "";
            }
        }
    }

    /**
     * Returns every flag, timer, posted task and view to the idle state. It is reached on Idle, on
     * an intended Stopped, on a timeout and on server changes. Clearing stoppedByUser and
     * SyroRoApp.userStopped means the next Stopped is again read as a failure unless something
     * marks it.
     */
    private void resetToDisconnected() {
        connecting = false;
        stoppedByUser = false;
        SyroRoApp.userStopped = false;
        // The next connect's progress starts again from 0.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }

        stopCountDown();

        showSelectSource();
        toolView.setVisibility(View.INVISIBLE);
        connectStateText.setText(R.string.main_do_connect);

        // Stop all delayed tasks
        com.github.shadowsocks.i.a_2.a().removeCallbacks(connectedShowAdTask);
        com.github.shadowsocks.i.a_2.a().removeCallbacks(connectTimeoutTask);
        com.github.shadowsocks.i.a_2.a().removeCallbacks(connectedWithDialogTask);
        // During an automatic retry the failed-host list and the retry counts are kept, so the
        // record of hosts already tried survives the reset.
        if (!autoStarting) {
            AppPrefs.clearFailedHosts();
            ConnectionManager.clearRetries();
        }

        updateConnectUi(false);
        // Any native ad is destroyed and its container hidden along with the rest of the connected
        // look.
        destroyNative();
    }

    /**
     * connecting is set before updateConnectUi(false), so the connecting variant is drawn rather
     * than the idle one. The progress bar and the 1-second spin start after it.
     */
    private void showConnecting() {
        connecting = true;
        updateConnectUi(false);
        startProgress();

        startConnectingAnimation();
    }

    /**
     * Posted by updateConnectUi(true) after stopAnimation has cleared the animator, so this
     * creates the 5-second connected spin.
     */
    private void restartRotation() {
        startConnectedAnimation();
    }

    /**
     * Reports the banner's paid value under its ad unit id. It is set only on a banner that
     * showLimitBanner attaches, so limitBanner is non-null when it runs.
     */
    private void onBannerPaid(AdValue adValue) {
        AdManager.getInstance().reportPaid(adValue, limitBanner.getAdUnitId(), "限制_横幅");
    }

    /**
     * Called from onResume when the app comes back while still Connected. It replays a connecting
     * look, then either waits 200 ms for a ready interstitial or uses a 7.5 s timed task, and it
     * loads a native ad after 800 ms. success arms the launch ad when false: adPendingOnConnect =
     * !success.
     */
    private void handleHotStart(boolean success) {
        resetSpeed();
        stopCountDown();

        showConnecting();
        adPendingOnConnect = !success;
        if (AdManager.getInstance().hasInterstitial(null)) {
            com.github.shadowsocks.i.a_2.a().postDelayed(() -> {
                onHotStartAdReady(success);
            }, 200L);
        } else {
            // In limit mode without an interstitial, the connect completes at once without ads.
            if (AdManager.limitMode) {
                onConnected(false);
            } else if (success) {
                com.github.shadowsocks.i.a_2.a().postDelayed(connectedWithDialogTask, 7500L);
            } else {
                com.github.shadowsocks.i.a_2.a().postDelayed(connectedShowAdTask, 7500L);
            }
        }
        com.github.shadowsocks.i.a_2.a().postDelayed(() -> {
            loadNative();
        }, 800L);
    }

    /**
     * Logs the chosen line, then connects if VPN permission is already held, or shows the guide
     * dialog if it is not. changingServer is cleared on both paths.
     */
    private void applyServerChange(ChangeServerEvent event) {
        ServerGroup group = event.getGroup();

        if (!group.groupId.equals(ServerHelper.AUTO)) {
            AnalyticsTracker.get(this).logEvent("VPN主页", "选择线路", group.groupId);
        } else {
            if (group.servers != null && group.servers.size() > 0) {
                // An auto group is logged by the region of its first server's host. An empty auto
                // group logs nothing.
                AnalyticsTracker.get(this).logEvent("VPN主页", "选择线路", ServerHelper.getRegionName(group.servers.get(0).getHost()));
            }
        }

        Intent intent = VpnService.prepare(this);
        if (intent == null) {
            stopCountDown();
            showServer(group);
            // An auto group is connected as it is. Any other group is looked up again by its id.
            connectTo(group.groupId.equals(ServerHelper.AUTO) ? group : ServerHelper.findById(group.groupId), true);
        } else {
            showGuideDialog();
        }
        changingServer = false;
    }

    /**
     * Same as onRewardDialogClick, but the placement comes from the dialog's prefix.
     */
    private void onHotStartDialogClick(String action, View v) {
        hotStartDialog = null;
        AnalyticsTracker.get(this).logTrigger("触发_热启动App_插页");
        if (AdManager.getInstance().hasInterstitial(null)) {
            AnalyticsTracker.get(this).logEvent("广告展示触发", "热启动App_插页", "存在广告资源");
            showInterstitialDelayed(action);
        } else {
            AnalyticsTracker.get(this).logEvent("广告展示触发", "热启动App_插页", "不存在广告资源");
        }
    }

    /**
     * Results come from the reachability check. 1 means unreachable: the host is marked failed,
     * the connection is stopped and the failure dialog follows 500 ms later. 0 means reachable:
     * failed hosts are cleared. Any other value is only logged. Nothing happens while paused. It
     * returns null to satisfy Kotlin's Unit.
     */
    private Unit handleNetworkCheck(Integer result) {
        if (!resumed) {
            return null;
        }
        if (result == 1) {
            // Set before onConnectFailed so that the resulting reset keeps the failed-host list
            // just added.
            autoStarting = true;
            // 不连通
            if (this.currentProfile != null && !TextUtils.isEmpty(this.currentProfile.getHost())) {
                AnalyticsTracker.get(this).logEvent("V网络状态检查_完成", ServerHelper.getRegionName(this.currentProfile.getHost()) + ":" + this.currentProfile.getHost() + "," + UserInfo.getDeviceInfo(), "不连通:" + result);
            }
            stopCountDown();
            com.github.shadowsocks.i.a_2.a().removeCallbacks(connectTimeoutTask);
            com.github.shadowsocks.i.a_2.a().removeCallbacks(connectedWithDialogTask);
            com.github.shadowsocks.i.a_2.a().removeCallbacks(connectedShowAdTask);
            if (this.currentProfile != null) {
                ConnectionManager.markHostFailed(this.currentProfile.getHost());
                AppPrefs.addFailedHost(this.currentProfile.getHost());
            }
            onConnectFailed();
            com.github.shadowsocks.i.a_2.a().postDelayed(()-> {
                showConnectFailedDialog();
            }, 500L);
        } else if (result == 0) {
            // 连通
            AppPrefs.clearFailedHosts();
            if (this.currentProfile != null && !TextUtils.isEmpty(this.currentProfile.getHost())) {
                AnalyticsTracker.get(this).logEvent("V网络状态检查_完成", ServerHelper.getRegionName(this.currentProfile.getHost()) + ":" + this.currentProfile.getHost() + "," + UserInfo.getDeviceInfo(), "连通");
            }
            // The conversion is tracked only when e.a.g_2.e returns false for this key, and the
            // key is passed to e.a.g_2.o right before, the same pattern as in onCreate.
            if (!e.a.g_2.e("a38hbl")) {
                e.a.g_2.o("a38hbl");
                AnalyticsTracker.get(this).trackConversion("M1_V服务_网络可用", "a38hbl");
            }
        } else {
            if (this.currentProfile != null && !TextUtils.isEmpty(this.currentProfile.getHost())) {
                AnalyticsTracker.get(this).logEvent("V网络状态检查_完成", ServerHelper.getRegionName(this.currentProfile.getHost()) + ":" + this.currentProfile.getHost() + "," + UserInfo.getDeviceInfo(), "不连通:" + result);
            }
        }
        return null;
    }

    /**
     * Logs the click and asks for VPN permission again.
     */
    private void onGuideStartClick(View view) {
        AnalyticsTracker.get(this).logEvent("首页", "引导弹窗", "点击Start");
        vpnPermissionLauncher.launch(null);
    }

    /**
     * With a ready interstitial it shows the "关闭奖励弹窗_插页" placement. Otherwise it shows the loading
     * dialog and starts a load whose completion comes back to adListener.onLoaded.
     */
    private void onRewardDialogClosed() {
        if (AdManager.getInstance().hasInterstitial(null)) {
            pendingType = "关闭奖励弹窗_插页";
            showInterstitialDelayed(pendingType);
        } else {
            showLoadingDialog();
            AdManager.getInstance().loadInterstitial(adListener);
        }
    }

    /**
     * Ad installs get the ads variant of the success page. Nothing is opened while paused.
     */
    private void showRewardSuccess(int rewardType) {
        if (!resumed) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(AppConstants.IntentExtras.EXTRA_REWARD_TYPE, rewardType);

        Intent intent = null;
        if (InstallRefManager.getInstance().isAdInstall()) {
            intent = new Intent(this, RewardSuccessAdsActivityDialog.class);
        } else {
            intent = new Intent(this, RewardSuccessActivityDialog.class);
        }
        intent.putExtras(bundle);
        ActivityLauncher.start(this, intent);
    }

    /**
     * Runs 2 s after each Connected: checks reachability, then preloads ads and registers
     * listeners.
     */
    private void afterConnected() {
        checkNetwork();
        loadAds();
    }

    private void onWelcomeStartClick(View view) {
        startOrStop(false);
    }

    /**
     * Closing the loading dialog keeps the clock running and decides the follow-up. For a pending
     * four-hour reward it falls back to the "获取一小时_插页" interstitial, which adds LONG_REWARD_TIME
     * in onDismissed, or shows a failure toast when no interstitial is ready. For "关闭奖励弹窗_插页" with
     * an ad ready it shows that ad. Every other case clears pendingType.
     */
    private void onLoadingDialogClosed() {
        adDialogShowing = true;
        if (!StopwatchManager.getInstance().isStopped()) {
            SyroRoApp.getInstance().stopStopwatch();
        }
        // The countdown is restarted only if it is not already running, so a countdown in progress
        // is not reset.
        if (!CountDownManager.getInstance().isRunning()) {
            restartCountDown(AppPrefs.getTotalTime() - StopwatchManager.getInstance().getElapsed());
        }

        if (!"获取四小时_激励".equals(pendingType) && !"获取四小时_弹窗_激励".equals(pendingType)) {
            if (AdManager.getInstance().hasInterstitial(null)) {
                if ("关闭奖励弹窗_插页".equals(pendingType)) {
                    showInterstitialDelayed(pendingType);
                } else {
                    pendingType = "";
                }
            } else {
                pendingType = "";
            }
        } else {
            AnalyticsTracker.get(this).logTrigger("触发_" + pendingType);
            if (AdManager.getInstance().hasInterstitial(null)) {
                pendingType = "获取一小时_插页";
                showInterstitialDelayed(pendingType);
            } else {
                ToastUtils.show(R.string.getreward_times_failed);
                pendingType = "";
            }
        }
    }

    /**
     * Shows the fix notification only when the device reports no network while the tunnel still
     * reads Connected and notifications are enabled.
     */
    private void checkNetworkAfterReconnect(Void v) {
        if (!NetworkUtil.isConnected(getApplicationContext()) && serviceState == BaseService.State.Connected && NotifyChecker.isEnabled(this)) {
           NotifyHelper.showNotification(this, R.string.notify_fix_title, R.string.notify_fix_value, 0);
        }
    }

    private void onInstallRefClick(View v) {
        InstallRefManager.getInstance().launch(this);
    }

    /**
     * Ignores fast repeat clicks. Clearing adPendingOnConnect keeps a late-loading launch
     * interstitial from taking over while the reward flow runs. Without a loaded reward ad it
     * shows the loading dialog and starts a load, which rewardListener.onLoaded picks up.
     */
    private void onRewardClick(View v) {
        if (TimeFormatter.isFastClick()) {
            return;
        }
        adPendingOnConnect = false;
        pendingType = "获取四小时_激励";
        AnalyticsTracker.get(this).logEvent("触发_获取四小时_激励", "null", "null");
        if (AdManager.getInstance().hasReward()) {
            AnalyticsTracker.get(this).logEvent("广告展示触发", "获取四小时_激励", "存在广告资源");
            showRewardAd(pendingType);
        } else {
            AnalyticsTracker.get(this).logEvent("广告展示触发", "获取四小时_激励", "不存在广告资源");
            showLoadingDialog();
            AdManager.getInstance().loadReward();
        }
        AnalyticsTracker.get(this).logEvent("VPN主页", "点击Free 4 Hours", "null");
    }

    /**
     * A failed start or limit mode completes with the ad path of onConnected. A successful hot
     * start completes without it and shows one of the two hot-start dialogs instead.
     */
    private void onHotStartAdReady(boolean success) {
        if (!success || AdManager.limitMode) {
            onConnected(true);
        } else {
            onConnected(false);
            if (InstallRefManager.getInstance().isAdInstall()) {
                showRewardHotStartDialog();
            } else {
                showHotStartDialog("热启动App_插页");
            }
        }
    }

    private void onStartClick(View v) {
        if (connecting) {
            ToastUtils.show(R.string.vpn_is_connecting_warning_str);
        } else {
            startOrStop(false);
        }
    }

    /**
     * Refuses while connecting. With an interstitial ready, the regions page opens from this
     * call's own listener as soon as the ad is shown, not after it closes, and pendingType is not
     * involved.
     */
    private void openRegions() {
        if (serviceState == BaseService.State.Connecting || connecting) {
            ToastUtils.show(R.string.vpn_is_connecting_warning_str);
            return;
        }
        if (AdManager.getInstance().hasInterstitial(null)) {
            AdManager.getInstance().showInterstitial(this, "进入节点页_插页", new AdStateListener() {
                @Override
                public void onShowed(String placement) {
                    RegionsActivity.start(HomeActivity.this);
                }
            });
        } else {
            RegionsActivity.start(HomeActivity.this);
        }
        AnalyticsTracker.get(this).logEvent("VPN主页", "点击选择线路", "null");
    }

    /**
     * Preloads every ad type, re-registers this screen's listeners on AdManager, and loads the
     * banner; loadLimitBanner does nothing outside limit mode.
     */
    private void loadAds() {
        AdManager.getInstance().preload();
        registerAdListeners();
        AdLoader.getInstance().load();
        loadLimitBanner();
    }

    /**
     * With an interstitial ready, the check page is opened from adListener when the "检测网络_插页" ad
     * is dismissed or fails to show.
     */
    private void onFixNetworkClick(View v) {
        AnalyticsTracker.get(this).logEvent("触发_检测网络_插页", "null", "null");
        if (AdManager.getInstance().hasInterstitial(null)) {
            showInterstitialDelayed("检测网络_插页");
        } else {
            openCheckNetwork();
        }
    }

    private void loadNative() {
        Logger.d(TAG, "loadNative");
        AdManager.getInstance().loadNative();
    }

    /**
     * Same pattern as the fix-network card, using the "测速_插页" placement to open the speed test.
     */
    private void onSpeedTestClick(View v) {
        AnalyticsTracker.get(this).logEvent("触发_测速_插页", "null", "null");
        if (AdManager.getInstance().hasInterstitial(null)) {
            showInterstitialDelayed("测速_插页");
        } else {
            openSpeedTest();
        }
    }

    /**
     * 首页 原生
     */
    private NativeAdListener nativeListener = new NativeAdListener() {
        @Override
        public void onLoaded(NativeAd ad, String placement) {
            if ("首页_原生".equals(placement)) {
                // 加载成功了才显示
                showNative();
            }
        }
    };

    /**
     * Interstitial callbacks shared by most placements. Each callback branches on pendingType to
     * grant time, open a page or chain another ad, then clears it.
     */
    private final AdStateListener adListener = new AdStateListener() {
        private void retryPendingAd() {
            showInterstitialDelayed(pendingType);
        }

        private void closeAndRetry() {
            hideLoadingDialog();
            showInterstitialDelayed(pendingType);
        }

        private void offerHotReward() {
            showHotReward();
        }

        // Counts consecutive load failures and retries at most three times, each 1.5 s later. It
        // retries only while a placement is pending, the loading dialog is up and the tunnel is
        // Connected. A later onLoaded or onShowed resets the count, so a fourth failure in a row
        // gets no retry.
        @Override
        public void onLoadFailed() {
            interstitialRetry += 1;
            if (interstitialRetry <= 3) {
                if (!TextUtils.isEmpty(pendingType)) {
                    if (loadingDialog != null && loadingDialog.isShowing() && serviceState == BaseService.State.Connected) {
                        com.github.shadowsocks.i.a_2.a().postDelayed(() -> AdManager.getInstance().loadInterstitial(null), 1500L);
                    }
                }
            }
        }

        @Override
        public void onShowed(String placement) {
            interstitialRetry = 0;
        }

        // Resets the failure count and ignores loads while paused. While the launch ad is pending,
        // and neither the hot-start dialog is showing nor skipAdCheck is set, it cancels the timed
        // waits, finishes the connect at once and shows the ad. For the time-grant and
        // close-reward placements, it hides the loading dialog and shows the ad after 500 ms.
        @Override
        public void onLoaded() {
            interstitialRetry = 0;
            if (!resumed) {
                return;
            }

            if (adPendingOnConnect) {
                if ("v启动成功_插页".equals(pendingType)) {
                    if (hotStartDialog != null && hotStartDialog.isShowing()) {
                        return;
                    }
                    if (!skipAdCheck) {
                        // Stop all delayed tasks
                        com.github.shadowsocks.i.a_2.a().removeCallbacks(connectedShowAdTask);
                        com.github.shadowsocks.i.a_2.a().removeCallbacks(connectTimeoutTask);
                        com.github.shadowsocks.i.a_2.a().removeCallbacks(connectedWithDialogTask);

                        onConnected(false);
                        adPendingOnConnect = false;
                        showInterstitialDelayed("v启动成功_插页");
                    }
                }
                AnalyticsTracker.get(HomeActivity.this).trackConversion("M1_V启动插页_加载成功", "xznpsa");
            } else {
                if (!TextUtils.isEmpty(pendingType) && pendingType.equals("获取半小时_插页")) {
                    hideLoadingDialog();
                    com.github.shadowsocks.i.a_2.a().postDelayed(()-> retryPendingAd(), 500L);
                } else if (!TextUtils.isEmpty(pendingType) && pendingType.equals("获取一小时_插页")) {
                    hideLoadingDialog();
                    com.github.shadowsocks.i.a_2.a().postDelayed(() -> retryPendingAd(), 500L);
                } else if (!TextUtils.isEmpty(pendingType) && pendingType.equals("关闭奖励弹窗_插页")) {
                    // closeAndRetry also hides the loading dialog before showing the close-reward
                    // ad.
                    com.github.shadowsocks.i.a_2.a().postDelayed(() -> closeAndRetry(), 500L);
                }
            }
        }

        // Handles the end of an ad shown through showInterstitialIfConnected. The half-hour and
        // one-hour placements add SHORT_REWARD_TIME or LONG_REWARD_TIME to the remaining time. The
        // navigation placements open their page. The launch placement offers the hot reward 1 s
        // later.
        @Override
        public void onDismissed(String placement) {
            connecting = false;
            if (!TextUtils.isEmpty(pendingType) && pendingType.equals("获取半小时_插页")) {
                AppPrefs.setRewarded(HomeActivity.this, true);
                // The new total is the remaining time plus the bonus. For example, a total of
                // 3600000 ms with 1000000 ms elapsed leaves 2600000 ms; SHORT_REWARD_TIME is
                // added, and the sum becomes both the stored total and the countdown's start.
                long max = AppPrefs.getTotalTime() - StopwatchManager.getInstance().getElapsed() + AppPrefs.SHORT_REWARD_TIME;
                SyroRoApp.getInstance().stopStopwatch();
                AppPrefs.setTotalTime(max);
                restartCountDown(max);
                updateConnectUi(true);
            } else if (!TextUtils.isEmpty(pendingType) && pendingType.equals("获取一小时_插页")) {
                AppPrefs.setRewarded(HomeActivity.this, true);
                long max = AppPrefs.getTotalTime() - StopwatchManager.getInstance().getElapsed() + AppPrefs.LONG_REWARD_TIME;
                SyroRoApp.getInstance().stopStopwatch();
                AppPrefs.setTotalTime(max);
                restartCountDown(max);
                updateConnectUi(true);
            } else if (!TextUtils.isEmpty(pendingType) && pendingType.equals("v启动成功_插页")) {
                com.github.shadowsocks.i.a_2.a().postDelayed(()-> offerHotReward(), 1000L);
            } else if (!TextUtils.isEmpty(pendingType) && pendingType.equals("v停止_插页")) {
                openSummary(false, false);
            } else if (!TextUtils.isEmpty(pendingType) && pendingType.equals("检测网络_插页")) {
                openCheckNetwork();
            } else if (!TextUtils.isEmpty(pendingType) && pendingType.equals("测速_插页")) {
                openSpeedTest();
            } else if (!TextUtils.isEmpty(pendingType) && pendingType.equals("进入节点页_插页")) {
                openRegions();
            } else if ("关闭奖励弹窗_插页".equals(pendingType)) {
                updateConnectUi(true);
            }

            // Always cleared here, so a later callback cannot repeat this placement's follow-up.
            pendingType = "";
            adDialogShowing = false;

        }

        // Same navigation as onDismissed, so the user still reaches the page. A failed show of a
        // time-grant placement adds no time.
        @Override
        public void onShowFailed(String placement) {
            if (!TextUtils.isEmpty(pendingType) && pendingType.equals("v启动成功_插页")) {
                com.github.shadowsocks.i.a_2.a().postDelayed(()-> offerHotReward(), 1000L);
            } else if (!TextUtils.isEmpty(pendingType) && pendingType.equals("v停止_插页")) {
                openSummary(false, false);
            } else if (!TextUtils.isEmpty(pendingType) && pendingType.equals("检测网络_插页")) {
                openCheckNetwork();
            } else if (!TextUtils.isEmpty(pendingType) && pendingType.equals("测速_插页")) {
                openSpeedTest();
            } else if (!TextUtils.isEmpty(pendingType) && pendingType.equals("进入节点页_插页")) {
                openRegions();
            } else if ("关闭奖励弹窗_插页".equals(pendingType)) {
                updateConnectUi(true);
            }
            pendingType = "";
        }

        @Override
        public void onImpression() {
            super.onImpression();
        }
    };

    /**
     * Consecutive interstitial load failures since the last load or show; it caps retries at
     * three.
     */
    private int interstitialRetry = 0;

    /**
     * Set by onRewarded and read and cleared in onClosed, which tells a finished reward from an
     * early close.
     */
    private boolean rewardGranted = false;

    /**
     * Consecutive reward load failures since the last successful load; it caps retries at three.
     */
    private int rewardRetry = 0;

    private final RewardAdListener rewardListener = new RewardAdListener() {
        @Override
        public void onClosed() {
            connecting = false;
            pendingType = "";
            rewardAdShown = false;
            if (rewardGranted) {
                ToastUtils.showIn(HomeActivity.this, R.string.get_reward_times_success);
            } else {
                // 没有领了奖励
                if (!CountDownManager.getInstance().isRunning()) {
                    long millis = AppPrefs.getTotalTime() - StopwatchManager.getInstance().getElapsed();
                    restartCountDown(millis);
                }
            }
            rewardGranted = false;
        }

        @Override
        public void onLoadFailed() {
            // Like the interstitial retry: up to three reloads, 1.5 s apart, only for the
            // four-hour placements while the loading dialog is up and the tunnel is Connected.
            rewardRetry += 1;
            if (rewardRetry <= 3) {
                if (TextUtils.isEmpty(pendingType)) {
                    return;
                }
                if (pendingType.equals("获取四小时_激励") || pendingType.equals("获取四小时_弹窗_激励")) {
                    if (loadingDialog != null && loadingDialog.isShowing() && serviceState == BaseService.State.Connected) {
                        com.github.shadowsocks.i.a_2.a().postDelayed(()-> AdManager.getInstance().loadReward(), 1500L);
                    }
                }
            }
        }

        @Override
        public void onLoaded() {
            rewardRetry = 0;
            if (!TextUtils.isEmpty(pendingType)) {
                if (pendingType.equals("获取四小时_激励") || pendingType.equals("获取四小时_弹窗_激励")) {
                    hideLoadingDialog();
                    // The lambda reads pendingType when it runs, 500 ms later, not when it is
                    // posted.
                    com.github.shadowsocks.i.a_2.a().postDelayed(() -> showRewardAd(pendingType), 500L);
                }
            }
        }

        @Override
        public void onShowed() {
            super.onShowed();
            rewardAdShown = true;
        }

        @Override
        public void onClicked() {
            super.onClicked();
        }

        @Override
        public void onRewarded() {
            // Adds LONG_REWARD_TIME to the remaining time, the same way as the one-hour
            // interstitial, then marks the user as rewarded so the connected look switches to the
            // reward images.
            rewardGranted = true;
            if (pendingType.equals("获取四小时_激励") || pendingType.equals("获取四小时_弹窗_激励")) {
                long max = AppPrefs.getTotalTime() - StopwatchManager.getInstance().getElapsed() + AppPrefs.LONG_REWARD_TIME;
                SyroRoApp.getInstance().stopStopwatch();
                AppPrefs.setTotalTime(max);
                restartCountDown(max);
                AppPrefs.setRewarded(HomeActivity.this, true);
                updateConnectUi(true);
            }
        }
    };

    /**
     * Draws one of three looks. connected shows the clock and the stop state, using the reward
     * images once a reward is granted. Otherwise the connecting flag picks between the 0% progress
     * look and the idle look with the map and the connect button.
     */
    private void updateConnectUi(boolean connected) {
        if (connected) {
            connectContainer.setCardElevation(0);
            connectContainer.setCardBackgroundColor(getResources().getColor(R.color.transparent, null));
            mapIcon.setVisibility(View.GONE);
            stopAnimation();
            // The running animator is stopped first, so restartRotation, 500 ms later, can create
            // the slower connected spin.
            com.github.shadowsocks.i.a_2.a().postDelayed(()-> {
                restartRotation();
            }, 500L);

            if (AppPrefs.isRewarded(this)) {
                bgImage.setImageResource(R.drawable.bg_reward);
                connectBg.setImageResource(R.drawable.ic_reward_connected);
                downloadIcon.setImageResource(R.mipmap.ic_home_reward_download);
                uploadIcon.setImageResource(R.mipmap.ic_home_reward_upload);
            } else {
                downloadIcon.setImageResource(R.mipmap.ic_home_connect_download);
                uploadIcon.setImageResource(R.mipmap.ic_home_connect_upload);
                bgImage.setImageResource(R.drawable.bg_connect);
                connectBg.setImageResource(R.drawable.ic_connected);
            }

            connectProgressText.setVisibility(View.GONE);
            timeLayout.setVisibility(View.VISIBLE);
            connectStateText.setVisibility(View.GONE);
            connectProgress.setVisibility(View.GONE);
            startText.setBackgroundResource(R.drawable.ripple_start);
            startText.setSelected(true);
            startText.setText(R.string.stop);
            startButton.setVisibility(View.GONE);
        } else {
            bgImage.setImageBitmap(null);
            timeLayout.setVisibility(View.GONE);
            downloadIcon.setImageResource(R.mipmap.ic_home_disconnect_download);
            uploadIcon.setImageResource(R.mipmap.ic_home_disconnect_upload);

            if (connecting) {
                connectContainer.setCardBackgroundColor(getResources().getColor(R.color.transparent, null));
                mapIcon.setVisibility(View.GONE);
                connectContainer.setCardElevation(0);
                connectBg.setImageResource(R.drawable.ic_connecting);
                connectStateText.setVisibility(View.GONE);
                connectProgressText.setVisibility(View.VISIBLE);
                // Only the text is reset to 0%. The bar's value and the text afterwards come from
                // startProgress.
                connectProgressText.setText("0%");
                connectProgress.setVisibility(View.VISIBLE);
                startText.setBackgroundColor(getResources().getColor(R.color.transparent));
                startText.setText(R.string.connecting);
            } else {
                connectContainer.setCardBackgroundColor(getResources().getColor(R.color.white, null));
                connectContainer.setCardElevation(10);
                mapIcon.setVisibility(View.VISIBLE);
                stopAnimation();
                connectBg.setImageResource(R.drawable.ic_disconnect);
                connectStateText.setVisibility(View.VISIBLE);
                connectProgressText.setVisibility(View.GONE);
                connectProgress.setVisibility(View.GONE);
                startText.setBackgroundResource(R.drawable.ripple_start);
                startText.setText(R.string.connect);
                startText.setSelected(false);
                startButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Every callback of the listener attached here is empty.
     */
    private void setPangleInteractionListener() {
        if (this.interstitialAd != null) {
            this.interstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                @Override
                public void onAdDismissed() {
                }

                @Override
                public void onAdShowed() {
                }

                @Override
                public void onAdClicked() {
                }
            });
        }
    }

    /**
     * Single point where service states change the screen. It ignores every state while
     * reconnecting. Connecting and Connected also pass OnceFlags keys to e.a.g_2.o, and onCreate
     * checks the IS_FINISH_CONNECT_ACTION key before auto-starting.
     */
    private void onStateChanged(BaseService.State state, String msg) {
        if (reconnecting) {
            return;
        }
        serviceState = state;
        switch (state) {
            case Idle:
                resetToDisconnected();
                break;
            case Connecting:
                connecting = true;
                e.a.g_2.o(OnceFlags.IS_ACTION_CONNECTING);
                stopCountDown();
                markConnecting();
                resetSpeed();
                break;
            case Connected:
                onVpnConnected();
                e.a.g_2.o(OnceFlags.IS_FINISH_CONNECT_ACTION);
                break;
            case Stopping:
                connecting = true;
                stopCountDown();
                break;
            case Stopped:
                // stoppedByUser or SyroRoApp.userStopped marks the stop as intended, so the UI
                // just resets. Any other Stopped is treated as a failed connection and may move on
                // to another server in the group.
                if (stoppedByUser || SyroRoApp.userStopped) {
                    resetToDisconnected();
                    resetSpeed();
                } else {
                    if (currentProfile != null && selectedGroup != null) {
                        AnalyticsTracker.get(this).logEvent("V连接成功", ServerHelper.getRegionName(currentProfile.getHost()), "失败:" + msg);
                        // The value returned when marking the host failed is compared with the
                        // group's server count. With three servers, a value of 2 tries again and a
                        // value of 3 gives up and resets.
                        int retryTimes = ConnectionManager.markHostFailed(currentProfile.getHost());
                        // try the next server of the group while some are left
                        if (retryTimes < selectedGroup.servers.size()) {
                            // serviceState is Stopped at this point, so connectTo takes its start
                            // branch on the same group.
                            connectTo(selectedGroup, false);
                        } else {
                            resetToDisconnected();
                            resetSpeed();
                        }
                    } else {
                        resetToDisconnected();
                        resetSpeed();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The service reports its state as an int that indexes BaseService.State. If reading or
     * mapping it throws, the state from ConnectionManager is used instead.
     */
    private void onServiceConnected(com.github.shadowsocks.aidl.a_2 service) {
        BaseService.State state = ConnectionManager.getState();
        try {
            state = BaseService.State.values()[service.getState()];
        } catch (Throwable t) {
            t.printStackTrace();
        }
        onStateChanged(state, "");
    }

    /**
     * Fakes progress: a Timer adds 1 every 160 ms on its own thread and posts the display update
     * to the UI thread. On the tick where the value reaches 100, the timer cancels itself and the
     * text stays at 99%. Ten ticks, about 1.6 s, show 10%.
     */
    private void startProgress() {
        if (progressTimer != null) {
            return;
        }
        progressValue = 0;
        progressTimer = new Timer();
        connectProgressText.setText(progressValue + "%");
        connectProgress.setProgress(0);
        progressTimer.schedule(new TimerTask() {
            private void updateProgress() {
                if (progressValue > 99) {
                    if (progressTimer != null) {
                        progressTimer.cancel();
                        progressTimer = null;
                    }
                } else {
                    connectProgressText.setText(progressValue + "%");
                    connectProgress.setProgress(progressValue);
                }
            }
            @Override
            public void run() {
                progressValue = progressValue + 1;
                TaskRunner.runOnUi(() -> {
                    updateProgress();
                });
            }
        }, 0L, 160L);
    }

    /**
     * Logs the start of the check with the current host, then hands the check to a new
     * HttpsCheckCallback built with this activity.
     */
    private void checkNetwork() {
        if (currentProfile != null && !TextUtils.isEmpty(currentProfile.getHost())) {
            AnalyticsTracker.get(this).logEvent("V网络状态检查_开始", ServerHelper.getRegionName(currentProfile.getHost()) + ":" + currentProfile.getHost(), UserInfo.getDeviceInfo());
        }
        HttpsTester.a.e(this, new HttpsCheckCallback(this));
    }

    private void resetSpeed() {
        uploadText.setText(getResources().getString(R.string.main_speed_info, "0KB"));
        downloadText.setText(getResources().getString(R.string.main_speed_info, "0KB"));
        speedUploadText.setText(getResources().getString(R.string.main_speed_info, "0KB"));
    }

    /**
     * Losing the service is treated as Idle, which resets the screen unless a reconnect is
     * pending.
     */
    private void onServiceDisconnected(Boolean alive) {
        onStateChanged(BaseService.State.Idle, "Service Disconnect");
    }

    private ConfirmDialog connectFailedDialog;

    /**
     * Sets the selected server to AUTO before showing the dialog. The dialog is built once; onStop
     * dismisses it and drops the reference, so the next failure builds a new one. It is shown,
     * over a closed loading dialog, only while resumed.
     */
    private void showConnectFailedDialog() {
        AppPrefs.setSelectedServer(ServerHelper.AUTO);
        if (connectFailedDialog == null) {
            connectFailedDialog = new ConfirmDialog(this, R.style.Custom_dialog);
            connectFailedDialog.withTitle(getString(R.string.vpn_connected_failed)).withContent(getString(R.string.vpn_connected_failed_msg)).withPositiveText(getString(R.string.try_again))
                    .withPositiveListener((dlg, view) -> {
                        onRetryClick(dlg, view);
                    }).inflate();
        }
        if (resumed) {
            try {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                connectFailedDialog.show();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Destroys the limit banner and empties the ad slot, then hides the loading view and the ad
     * container even when no banner existed.
     */
    private void destroyBanner() {
        Logger.d(TAG, "destroyBanner");
        if (limitBanner != null) {
            limitBanner.destroy();
            limitBanner = null;
            nativeContainer.removeAllViews();
        }
        nativeLoadingView.setVisibility(View.GONE);
        adContainer.setVisibility(View.GONE);
    }

    /**
     * Same flow as showHotStartDialog, but the dialog's button shows the "热启动App_插页" interstitial
     * through onRewardDialogClick.
     */
    private void showRewardHotStartDialog() {
        SyroRoApp.hotStart = false;
        if (AdManager.limitMode) {
            // 限制模式则立即计时
            if (!StopwatchManager.getInstance().isStopped()) {
                SyroRoApp.getInstance().stopStopwatch();
            }
            restartCountDown(AppPrefs.getTotalTime() - StopwatchManager.getInstance().getElapsed());
            return;
        }
        dismissHotStartDialogs();

        rewardDialog = new MessageDialog(this, R.style.Custom_dialog);
        rewardDialog.withPositiveListener(this::onRewardDialogClick).display();

        if (resumed) {
            try {
                rewardDialog.show();
            } catch (Exception e) {
            }
            if (!StopwatchManager.getInstance().isStopped()) {
                SyroRoApp.getInstance().stopStopwatch();
            }
            restartCountDown(AppPrefs.getTotalTime() - StopwatchManager.getInstance().getElapsed());
        }
    }

    /**
     * Releases the native ad and its AdManager slot. The ad area is hidden even when no ad was
     * held.
     */
    private void destroyNative() {
        Logger.d(TAG, "destroyNative");
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeContainer.removeAllViews();
            nativeAd = null;
            AdManager.getInstance().releaseNative("首页_原生");
        }
        nativeLoadingView.setVisibility(View.GONE);
        adContainer.setVisibility(View.GONE);
    }

    private void reconnectService(Boolean alive) {
        // Calls c and then b on SyroRoApp.connection, both with this activity; every method of the
        // callback passed to b is empty.
        SyroRoApp.connection.c(this);
        SyroRoApp.connection.b(this, new ShadowsocksConnection.a_2() {
            @Override
            public void f(@NonNull BaseService.State state, @Nullable String profileName, @Nullable String msg) {

            }

            @Override
            public void e(long rxRate, @NonNull TrafficStats stats) {

            }

            @Override
            public void d(long timeout) {

            }

            @Override
            public void c(@NonNull com.github.shadowsocks.aidl.a_2 service) {

            }

            @Override
            public void b() {

            }

            @Override
            public void a() {

            }
        });
    }

    /**
     * Opens the hot-reward page only while resumed and while ConnectionManager reports Connected.
     * Ad installs get the ads variant.
     */
    private void showHotReward() {
        if (!resumed) {
            return;
        }
        if (ConnectionManager.getState() != BaseService.State.Connected) {
            return;
        }
        if (InstallRefManager.getInstance().isAdInstall()) {
            ActivityLauncher.start(this, new Intent(this, HotRewardAdsActivityDialog.class));
        } else {
            ActivityLauncher.start(this, new Intent(this, HotRewardActivityDialog.class));
        }
    }

    /**
     * afterConnected runs 2 s after each Connected. Only while resumed does it also arm the launch
     * interstitial and post the 16 s timeout that completes the connect if no ad takes over first.
     */
    private void onVpnConnected() {
        com.github.shadowsocks.i.a_2.a().postDelayed(() -> afterConnected(), 2000L);
        if (resumed) {
            adPendingOnConnect = true;
            pendingType = "v启动成功_插页";
            skipAdCheck = false;
            com.github.shadowsocks.i.a_2.a().postDelayed(connectTimeoutTask, 16 * 1000L);
        }
    }

    /**
     * The 200 ms delay applies to every interstitial shown by placement. The connected and resumed
     * checks happen when it runs.
     */
    private void showInterstitialDelayed(String placement) {
        com.github.shadowsocks.i.a_2.a().postDelayed(() -> showInterstitialIfConnected(placement), 200L);
    }

    /**
     * Without VPN permission it asks for it, and the result comes back through
     * onVpnPermissionResult. With permission it connects the current group, or does nothing if
     * there is none.
     */
    private void startOrStop(boolean changeServer) {
        Intent intent = VpnService.prepare(this);
        if (intent == null) {
            ServerGroup group = ServerHelper.getCurrentGroup();
            if (group != null) {
                connectTo(group, changeServer);
            }
        } else {
            vpnPermissionLauncher.launch(null);
        }
    }

    /**
     * The first element of the triple is the state and the third is the message; the second is not
     * read.
     */
    private void onStateTriple(Triple triple) {
        onStateChanged((BaseService.State) triple.getFirst(), (String) triple.getThird());
    }

    /**
     * Attaches the loaded banner in limit mode only. An Android view can have just one parent, so
     * it is detached from any old parent before being added to the emptied container.
     */
    private void showLimitBanner() {
        Logger.d(TAG, "showLimitBanner");
        if (AdManager.limitMode) {
            adContainer.setVisibility(View.VISIBLE);
            nativeLoadingView.setVisibility(View.GONE);
            if (limitBanner.getParent() != null) {
                ((ViewGroup) limitBanner.getParent()).removeView(limitBanner);
            }
            limitBanner.setOnPaidEventListener(adValue -> onBannerPaid(adValue));
            nativeContainer.removeAllViews();
            nativeContainer.addView(limitBanner);
        }
    }

    /**
     * 首页横幅
     */
    private AdView limitBanner;
    private ImageView uploadIcon;
    private ImageView downloadIcon;
    private TextView drawerUidText;
    private ImageView mapIcon;
    private CardView connectContainer;

    private View topSpace;

    /**
     * Limit mode only. Any previous banner is destroyed, and a new AdView is built on the
     * application context with AdManager's unit id and size. onResume calls this whenever
     * limitBanner is null.
     */
    public void loadLimitBanner() {
        if (!AdManager.limitMode) {
            return;
        }
        Logger.d(TAG, "loadLimitBanner");
        AnalyticsTracker.get(this).logTrigger("触发_限制_横幅");
        if (limitBanner != null) {
            limitBanner.destroy();
            limitBanner = null;
            nativeContainer.removeAllViews();
        }
        adContainer.setVisibility(View.VISIBLE);
        nativeLoadingView.setVisibility(View.VISIBLE);

        AdView adView = new AdView(SyroRoApp.getAppContext());
        adView.setAdUnitId(AdManager.getInstance().getBannerUnitId());
        adView.setAdSize(AdManager.getInstance().getBannerSize(this));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Logger.d(TAG, "loadLimitBanner onAdLoaded");
                super.onAdLoaded();
                // A newly loaded banner replaces the stored one, and the stored one is destroyed
                // first.
                if (limitBanner != null) {
                    limitBanner.destroy();
                }
                limitBanner = adView;
                showLimitBanner();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Logger.d(TAG, "loadLimitBanner onAdFailedToLoad");
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // Both app-wide flags are set on a banner click.
                SyroRoApp.adClicked = true;
                SyroRoApp.adOpened = true;
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                AnalyticsTracker.get(SyroRoApp.getAppContext()).trackConversion("M2_横幅_展示成功", "fh9tz3");
                // The token is tracked only when e.a.g_2.e returns false for its key, which is
                // then passed to e.a.g_2.o.
                if (!e.a.g_2.e("caq9e3")) {
                    e.a.g_2.o("caq9e3");
                    AnalyticsTracker.get(SyroRoApp.getAppContext()).trackToken("caq9e3");
                }
                AnalyticsTracker.get(SyroRoApp.getAppContext()).logEvent("展示_限制_横幅", "null", "null");
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        // Request 233 with RESULT_OK restarts through startOrStop(true).
        if (request == AppConstants.REQUEST_CODE_SECONDARY && result == RESULT_OK) {
            startOrStop(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while connecting. While Connected it opens the summary with srcManual
        // and needFix set instead of leaving the screen.
        if (connecting) {
            return;
        }
        // jump to Summary if connected
        if (serviceState == BaseService.State.Connected) {
            openSummary(true, true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // The toolbar button opens the drawer, and the ring starts or stops the tunnel; both are
        // held off while connecting. The source row follows the same ad-then-regions rule as
        // launch source 1001; HomeHelper.onSelectSource runs only on the path without the ad.
        switch (v.getId()) {
            case R.id.iv_toolbar_drawer:
                if (connecting) {
                    ToastUtils.show(R.string.vpn_is_connecting_warning_str);
                } else {
                    drawerLayout.openDrawer(Gravity.START);
                    AnalyticsTracker.get(this).logEvent("VPN主页", "点击更多按钮", "null");
                }
                break;
            case R.id.bg_connect:
                if (!connecting) {
                    startOrStop(false);
                }
                break;
            case R.id.ll_main_select_source:
                if (connecting) {
                    ToastUtils.show(R.string.vpn_is_connecting_warning_str);
                } else {
                    AnalyticsTracker.get(this).logTrigger("触发_v停止_插页");
                    if (InstallRefManager.getInstance().isAdInstall() && AdManager.getInstance().hasInterstitial(null) && serviceState == BaseService.State.Connected) {
                        pendingType = "进入节点页_插页";
                        AdManager.getInstance().showInterstitial(this, pendingType, adListener);
                    } else {
                        HomeHelper.onSelectSource();
                        openRegions();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Views are set up before handleLaunchIntent, which uses them. Auto-start is attempted only
     * when VPN permission is granted or HomeHelper.isVpnPrepareSkipped() is true. It also
     * requires that "is_finish_connect_action" has not been passed to e.a.g_2.o, which
     * onStateChanged does on every Connected.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setLightMode(this, true);
        }

        // The conversion is tracked only when e.a.g_2.e returns false for this key, which is
        // passed to e.a.g_2.o first.
        if (!e.a.g_2.e("15zeuv")) {
            e.a.g_2.o("15zeuv");
            AnalyticsTracker.get(this).trackConversion("M1_主页", "15zeuv");
        }
        // Registered before any UI work so the @Subscribe handlers can receive events; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_home);
        initViews();
        handleLaunchIntent();
        initToolbar();
        initClickListeners();
        observeService();
        registerNetworkReceiver();
        initSelectedServer();

        HomeHelper.setLaunchFrom(BuildInfo.VERSION_CODE);
        hasNotifyPermission = NotifyChecker.isEnabled(this);
        initDrawer(hasNotifyPermission);
        updateDrawerToolbar(hasNotifyPermission);
        initCountDown();
        // Any exception from the permission check or auto-start is ignored, and the screen stays
        // idle.
        try {
            if (VpnService.prepare(this) != null && !HomeHelper.isVpnPrepareSkipped()) {
                vpnPermissionLauncher.launch(null);
            } else {
                if (!e.a.g_2.e(OnceFlags.IS_FINISH_CONNECT_ACTION)) {
                    startOrStop(false);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        new BackupManager(this).dataChanged();
        EventBus.getDefault().unregister(this);
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        HomeHelper.inBackground = false;
        if (connectTimer != null) {
            connectTimer.removeListener(connectTimerListener);
        }
        destroyNative();
        destroyBanner();
        AdManager.getInstance().release();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent comes first because handleLaunchIntent reads getIntent().
        setIntent(intent);
        super.onNewIntent(intent);
        handleLaunchIntent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        HomeHelper.inBackground = true;
        hideLoadingDialog();

        if (limitBanner != null) {
            limitBanner.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        registerAdListeners();

        try {
            HomeHelper.inBackground = false;

            boolean newState = NotifyChecker.isEnabled(this);
            if (hasNotifyPermission != newState) {
                hasNotifyPermission = !hasNotifyPermission;
                updateDrawerToolbar(hasNotifyPermission);
                refreshDrawer();
            }
            NetworkConfigLoader.getInstance().fetchServerList(false);
        } catch (Exception e) {

        }

        if (reconnecting) {
            reconnect();
            return;
        }

        if (ConnectionManager.getState() == BaseService.State.Connected) {
            if (SyroRoApp.hotStart) {
                destroyNative();
                handleHotStart(true);
            } else {
                if (!changingServer) {
                    startConnectedAnimation();
                }
            }
        } else {
            if (SyroRoApp.hotStart && InstallRefManager.getInstance().isAdInstall()) {
                showWelcomeDialog();
            }
            SyroRoApp.hotStart = false;

            resetSpeed();
            if (!connecting) {
                stopAnimation();
            }
        }

        // This runs after handleHotStart, but the dialogs that handleHotStart leads to are posted
        // 200 ms or 7.5 s later, so they are not dismissed here.
        dismissHotStartDialogs();
        if (limitBanner != null) {
            limitBanner.resume();
        } else {
            loadLimitBanner();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            HomeHelper.onHomeStart(this);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (connectFailedDialog != null) {
            connectFailedDialog.dismiss();
            connectFailedDialog = null;
        }
        if (welcomeDialog != null) {
            welcomeDialog.dismiss();
            welcomeDialog = null;
        }
        stopAnimation();
    }

    /**
     * The second element of the pair carries the traffic stats. Updates are skipped while
     * connecting, so the zeroed labels stay. A formatting error is printed and the old text
     * remains.
     */
    private void onTrafficUpdate(Pair pair) {
        if (connecting) {
            return;
        }
        TrafficStats stats = (TrafficStats) pair.getSecond();
        try {
            FormattedSize upload = TrafficFormatter.format(stats.s());
            FormattedSize download = TrafficFormatter.format(stats.v());
            uploadText.setText(upload.getText() + "/s");
            downloadText.setText(download.getText() + "/s");
            speedUploadText.setText(upload.getText() + "/s");
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Shows the connecting look for 1 s before finishReconnect starts the tunnel again.
     */
    private void reconnect() {
        showConnecting();

        com.github.shadowsocks.i.a_2.a().postDelayed(() -> {
            finishReconnect();
        }, 1000L);
    }

    /**
     * Points AdManager's three listener slots at this screen. onResume and loadAds both call it.
     */
    private void registerAdListeners() {
        AdManager.getInstance().setInterstitialListener(adListener);
        AdManager.getInstance().setRewardListener(rewardListener);
        AdManager.getInstance().setNativeListener(nativeListener);
    }

    /**
     * Takes the largest value that d_2.f returns over the group's server addresses, or 0 for a
     * null group, and passes it to showSignal.
     */
    private void updateSignal() {
        long maxPing = 0L;
        if (currentGroup != null) {
            for (Profile server : currentGroup.servers) {
                long ping = d_2.f(server.getFormattedAddress());
                if (ping > maxPing) {
                    maxPing = ping;
                }
            }
        }
        showSignal(maxPing);
    }

    public void showSignal(long maxPing) {
        signalIcon.setImageResource(R.drawable.ic_signal_white);
    }

    /**
     * Public entry that delegates to handleNetworkCheck and returns null as Kotlin's Unit.
     */
    public Unit onNetworkCheckResult(Integer result) {
        handleNetworkCheck(result);
        return null;
    }
}
