/*
 * Consent screen with agree and disagree buttons and an underlined privacy link. Agreeing, from
 * the button or from the confirm dialog that disagreeing opens, logs events, clears the
 * show-welcome flag, stores the current time as the install time, starts WelcomeActivity and
 * finishes. Disagreeing logs an event and shows a confirm dialog, built once and reused. The
 * dialog's exit button logs and finishes without writing any preference.
 */
package com.syroro.proxy.tool;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syroro.proxy.R;
import com.syroro.proxy.common.ui.CommonActivity;
import com.syroro.proxy.common.webview.WebViewActivity;
import com.syroro.proxy.config.analytics.AnalyticsTracker;
import com.syroro.proxy.config.constants.PrefKeys;
import com.syroro.proxy.constants.AppConstants;
import com.syroro.proxy.core.prefs.PreferenceStore;
import com.syroro.proxy.support.util.ActivityLauncher;
import com.syroro.proxy.dialog.ConfirmDialog;

public class PrivacyPolicyActivity extends CommonActivity {

    private TextView welcomePrivacyText;
    private ConfirmDialog exitDialog;

    /**
     * Builds the confirm dialog on first use only; later calls show the same instance again.
     */
    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new ConfirmDialog(this, R.style.Custom_dialog);
            exitDialog.withTitle(getString(R.string.agree_title))
                    .withContent(getString(R.string.agree_content))
                    .withPositiveText(getString(R.string.dialog_ok_btn))
                    .withNegativeText(getString(R.string.exit_app))
                    .withPositiveListener((dialog, view) -> onDialogAgreeClick(dialog, view))
                    .withNegativeListener((dialog, view) -> onDialogExitClick(dialog, view))
                    .inflate();
        }
        exitDialog.show();
    }

    /**
     * Logs two events, then persists consent before leaving.
     */
    private void onAgreeClick(View view) {
        AnalyticsTracker.getInstance(this)
                .trackFirebaseOnly("\u9690\u79c1\u9875", "\u70b9\u51fb", "Accept");
        AnalyticsTracker.getInstance(this)
                .trackWithAdjust("M1_\u7528\u6237\u9690\u79c1_Agree", "<ADJUST_EVENT_TOKEN_1>");

        // SplashActivity reads this key, defaulting to true, to decide whether to show its start
        // button, so after consent later launches skip it.
        PreferenceStore.put(PrefKeys.SHOW_WELCOME_ACTIVITY_KEY, Boolean.FALSE);
        PreferenceStore.put(AppConstants.SP_KEY_INSTALL_TIME, System.currentTimeMillis());
        ActivityLauncher.start(this, WelcomeActivity.class);
        // Finishing after the start call keeps this screen out of the back stack.
        finish();
    }

    private void onDisagreeClick(View view) {
        AnalyticsTracker.getInstance(this)
                .trackFirebaseOnly("\u9690\u79c1\u9875", "\u70b9\u51fb", "Exit");
        showExitDialog();
    }

    /**
     * Opens the policy page in the in-app web view; this screen stays open underneath.
     */
    private void onPrivacyLinkClick(View view) {
        String url = "https://policy.example/privacy";
        WebViewActivity.start(this, url);
    }

    /**
     * Same steps as onAgreeClick, with a dialog-specific event label.
     */
    private void onDialogAgreeClick(ConfirmDialog dialog, View view) {
        AnalyticsTracker.getInstance(this)
                .trackFirebaseOnly("\u9690\u79c1\u9875", "\u70b9\u51fb", "Dialog_OK");
        AnalyticsTracker.getInstance(this)
                .trackWithAdjust("M1_\u7528\u6237\u9690\u79c1_Agree", "<ADJUST_EVENT_TOKEN_1>");

        PreferenceStore.put(PrefKeys.SHOW_WELCOME_ACTIVITY_KEY, Boolean.FALSE);
        PreferenceStore.put(AppConstants.SP_KEY_INSTALL_TIME, System.currentTimeMillis());
        ActivityLauncher.start(this, WelcomeActivity.class);
        finish();
    }

    /**
     * Only this activity finishes; the welcome flag and install time keep their previous values.
     */
    private void onDialogExitClick(ConfirmDialog dialog, View view) {
        AnalyticsTracker.getInstance(this)
                .trackFirebaseOnly("\u9690\u79c1\u9875", "\u70b9\u51fb", "Dialog_Exit");
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privcy_policy);

        welcomePrivacyText = findViewById(R.id.welcome_privacy);
        // setPaintFlags replaces the text's existing paint flags with the underline flag alone.
        welcomePrivacyText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        findViewById(R.id.btn_agree).setOnClickListener(view -> onAgreeClick(view));
        findViewById(R.id.btn_disagree).setOnClickListener(view -> onDisagreeClick(view));

        welcomePrivacyText.setOnClickListener(view -> onPrivacyLinkClick(view));
    }
}
