/*
 * Launch screen. It first checks media read permission, asking for the three media permissions
 * from Android 13 and for external storage before, and runs init on the result whether granted or
 * not. On a first run init shows a privacy link and a start button, and tapping start schedules
 * navigation; otherwise an ad may be shown after 500 ms, then navigation is scheduled. Navigation
 * waits 3 s as task root and 5 s otherwise, filling the progress bar, then opens HomeActivity or
 * just finishes to reveal the screen beneath. onCreate also starts analytics, install referrer
 * registration, remote config, login and ad config loading.
 */
package com.syroro.proxy.tool;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.shadowsocks.bg.BaseService;
import com.syroro.proxy.ConnectionManager;
import com.syroro.proxy.HomeActivity;
import com.syroro.proxy.R;
import com.syroro.proxy.SyroRoApp;
import com.syroro.proxy.HomeHelper;
import com.syroro.proxy.ads.AdLoader;
import com.syroro.proxy.ads.AdManager;
import com.syroro.proxy.common.tool.AppPrefs;
import com.syroro.proxy.common.auth.AuthManager;
import com.syroro.proxy.common.tool.installref.InstallRefManager;
import com.syroro.proxy.common.ui.CommonActivity;
import com.syroro.proxy.common.webview.WebViewActivity;
import com.syroro.proxy.config.DebugSwitch;
import com.syroro.proxy.config.analytics.AnalyticsTracker;
import com.syroro.proxy.config.remote.ConfigCallback;
import com.syroro.proxy.config.remote.NetworkConfigLoader;
import com.syroro.proxy.config.remote.RemoteConfigHelper;
import com.syroro.proxy.config.constants.PrefKeys;
import com.syroro.proxy.version.VersionTracker;
import com.syroro.proxy.apps.InstalledAppChecker;
import com.syroro.proxy.core.prefs.PreferenceStore;
import com.syroro.proxy.support.util.ActivityLauncher;
import com.syroro.proxy.support.util.NotifyChecker;
import com.syroro.proxy.support.util.TaskRunner;
import com.syroro.proxy.config.BuildInfo;
import com.syroro.proxy.constants.AppConstants;

import flags.store.FlagStore;

public class SplashActivity extends CommonActivity implements RemoteConfigHelper.OnConfigReadyListener, InstallRefManager.InstallRefCallback {

    /**
     * Wait used when this activity is the task root.
     */
    private static final long SHORT_DELAY_MS = 3000;
    /**
     * Wait used when other activities sit beneath this one in the task.
     */
    private static final long LONG_DELAY_MS = 5000;

    private CountDownTimer countDownTimer;
    private ProgressBar progressBar;
    /**
     * Counts onTick calls; each count is written directly as the bar's progress.
     */
    private int tickCount;
    /**
     * Set from the launching intent in onCreate, defaulting to true when the extra is absent.
     */
    private boolean fromHome = true;

    /**
     * Registered as a field initializer, before the activity starts, as the result API requires;
     * the map counts as granted only when no value is false.
     */
    ActivityResultLauncher<String[]> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                    granted -> onPermissionResult(!granted.containsValue(false)));

    /**
     * When the ad loader is enabled, navigation is scheduled from the ad's completion callback;
     * otherwise at once.
     */
    private void showAdThenProceed() {
        if (ConnectionManager.getState() == BaseService.State.Connected) {
            AdManager.getInstance().onConnected();
        }

        if (AdLoader.enabled) {
            AdLoader.getInstance().show(() -> scheduleNavigation());
        } else {
            scheduleNavigation();
        }
    }

    /**
     * init runs on every result, granted or not.
     */
    private void onPermissionResult(Boolean granted) {
        init();
    }

    private void scheduleNavigation() {
        // For example, a cold launch as task root waits 3000 ms; a splash opened over other
        // screens waits 5000 ms.
        long delay = isTaskRoot() ? SHORT_DELAY_MS : LONG_DELAY_MS;
        startProgressTimer(delay);
        // The navigation post runs independently of the timer; goToNextScreen cancels the timer
        // itself.
        new Handler().postDelayed(() -> goToNextScreen(), delay);
    }

    private void startProgressTimer(long delayMs) {
        progressBar.setProgress(0);
        // One hundredth of the wait, e.g. 3000 ms gives a 30 ms tick, so the 0 to 100 bar gains
        // about one step per tick.
        long tickInterval = delayMs / 100;
        countDownTimer = new CountDownTimer(delayMs, tickInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                tickCount++;
                progressBar.setProgress(tickCount);
            }

            @Override
            public void onFinish() {
                progressBar.setProgress(100);
            }
        }.start();
    }

    /**
     * Stops the timer if one runs and fills the bar, so it shows complete even if ticks fell
     * short.
     */
    private void cancelProgressTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        progressBar.setProgress(100);
    }

    private void goToNextScreen() {
        // A splash that is already finishing, e.g. left with Back during the delay, goes nowhere.
        if (isFinishing()) {
            return;
        }
        cancelProgressTimer();

        // As task root there is no screen beneath, so HomeActivity is started; showAdOnHome is set
        // only when connected and either not opened from home or the debug switch is off.
        if (isTaskRoot()) {
            if (!fromHome || !DebugSwitch.isEnabled()) {
                if (ConnectionManager.getState() == BaseService.State.Connected) {
                    SyroRoApp.showAdOnHome = true;
                }
            }
            ActivityLauncher.start(this, HomeActivity.class);
        } else {
            // Example: a hot launch from home sets no ad flag, while any launch not from home
            // does.
            if (!SyroRoApp.hotLaunch || !fromHome) {
                SyroRoApp.showAdOnHome = true;
            }
            // A hot launch hands the hot start to the screen beneath.
            SyroRoApp.hotStart |= SyroRoApp.hotLaunch;
            SyroRoApp.hotLaunch = false;
        }

        // The ad manager is told the page is left before finishing.
        AdManager.getInstance().onPageExit();
        finish();
    }

    private void init() {
        // The installed-app load is handed to TaskRunner instead of running inline here.
        TaskRunner.getInstance().when(() -> loadInstalledApps());

        TextView versionText = findViewById(R.id.splash_tv_version);
        versionText.setText(BuildInfo.VERSION_NAME);
        progressBar = findViewById(R.id.pb_connect);

        // True until consent is recorded, so the link and start button appear only on first runs.
        if (PreferenceStore.getBoolean(PrefKeys.SHOW_WELCOME_ACTIVITY_KEY, true)) {
            TextView privacyText = findViewById(R.id.splash_tv_privacy);

            ClickableSpan linkSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    String url = "https://policy.example/privacy";
                    WebViewActivity.start(SplashActivity.this, url);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.colorAccent));
                    ds.setUnderlineText(true);
                }
            };

            // Built as the title, a space, then the lowercased policy string; only the appended
            // policy text carries the link span.
            SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.agree_title));
            builder.append(' ');
            int spanStart = builder.length();
            builder.append(getString(R.string.privacy_policy).toLowerCase());
            builder.setSpan(linkSpan, spanStart, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            privacyText.setText(builder);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            privacyText.setMovementMethod(LinkMovementMethod.getInstance());
            privacyText.setVisibility(View.VISIBLE);
        }

        if (PreferenceStore.getBoolean(PrefKeys.SHOW_WELCOME_ACTIVITY_KEY, true)) {
            View startBtn = findViewById(R.id.btn_start);
            TextView loadingText = findViewById(R.id.splash_tv_loading);
            loadingText.setText(getString(R.string.start));
            // The bar is shown full while the screen waits for the start button.
            progressBar.setProgress(100);
            startBtn.setEnabled(true);
            startBtn.setOnClickListener(view -> onStartClick(view));
        } else {
            // Returning users skip the button; the ad step starts after 500 ms.
            TaskRunner.runDelayed(500L, () -> showAdThenProceed());
        }
    }

    private void initRemoteConfig() {
        RemoteConfigHelper.getInstance().setListener(this);
        RemoteConfigHelper.getInstance().init();
    }

    private void loadInstalledApps() {
        InstalledAppChecker.getInstance().loadApps(this);
    }

    private void onStartClick(View view) {
        AnalyticsTracker.getInstance(this)
                .trackFirebaseOnly("\u542f\u52a8\u9875_Start", "\u70b9\u51fb", "Accept");
        AnalyticsTracker.getInstance(this)
                .trackWithAdjust("M1_\u542f\u52a8\u9875_Start", "<ADJUST_EVENT_TOKEN_1>");

        // The button is disabled, so a second tap schedules no second navigation.
        view.setEnabled(false);
        PreferenceStore.put(PrefKeys.SHOW_WELCOME_ACTIVITY_KEY, Boolean.FALSE);
        scheduleNavigation();
    }

    @Override
    public void finish() {
        super.finish();
        InstallRefManager.getInstance().unregister(this);
    }

    @Override
    public void onConfigReady() {
        NetworkConfigLoader.getInstance().refresh();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        AnalyticsTracker.getInstance(this).trackWithAdjust("M1_\u542f\u52a8\u9875", "<ADJUST_EVENT_TOKEN_2>");
        AnalyticsTracker.getInstance(this).trackSimple("server_list_test");

        // Record the install date only on the first launch
        if (!FlagStore.isSet("save_install_date")) {
            FlagStore.set("save_install_date");
            AppPrefs.saveInstallDate();
        }

        InstallRefManager.getInstance().register(this);
        initRemoteConfig();
        AuthManager.getInstance().login(this, null);
        fromHome = getIntent().getBooleanExtra(AppConstants.IntentExtras.EXTRA_FROM_HOME, true);

        // A loaded ad config is passed to the ad manager; on failure nothing is changed.
        NetworkConfigLoader.getInstance().loadAdConfig(new ConfigCallback() {
            @Override
            public void onSuccess() {
                AdManager.getInstance().applyConfig(NetworkConfigLoader.getInstance().getConfigContent());
            }

            @Override
            public void onFailure() {
            }
        });

        // Launch counters are bumped on each creation of this screen.
        AppPrefs.recordLaunch();
        VersionTracker.incrementLaunchCount();

        // From Android 13 the three media permissions take the place of the external storage
        // permission.
        final int sdkInt = Build.VERSION.SDK_INT;
        boolean hasPermission = sdkInt >= Build.VERSION_CODES.TIRAMISU
                ? NotifyChecker.hasPermissions(this, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO)
                : NotifyChecker.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (hasPermission) {
            init();
        } else if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            // One request for the three, so init runs once, on its result.
            permissionLauncher.launch(new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO});
        } else {
            permissionLauncher.launch(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The upgrade check runs on each resume; any exception it throws is caught so resume
            // continues.
            HomeHelper.showUpgradeIfNeeded(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onInstallRefFailed() {
    }

    @Override
    public void onInstallRefReceived() {
    }
}
