/*
 * Screen with the app version, an update check and a privacy link. All update work goes to the
 * InAppUpdater singleton, using the AppUpdateManager made here. A click starts the check. The
 * install offer is checked again when UpdateViewModel reports true and on every resume.
 */
package com.syroro.proxy.common.tool.update;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.syroro.proxy.R;
import com.syroro.proxy.common.ui.ToolbarBaseActivity;
import com.syroro.proxy.common.webview.WebViewActivity;
import com.syroro.proxy.config.BuildInfo;
import com.syroro.proxy.databinding.ActivityAboutBinding;

/**
 * The version, a store update check (a flexible update, installed from a snackbar once it has
 * downloaded) and the privacy policy.
 */
public class AboutActivity extends ToolbarBaseActivity {

    private static final String PRIVACY_POLICY_URL = "https://policy.example/privacy";

    private ActivityAboutBinding binding;
    private AppUpdateManager appUpdateManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated into the toolbar frame's container and attached to it, so this layout sits
        // under the shared toolbar.
        binding = ActivityAboutBinding.inflate(getLayoutInflater(), setToolbarContentView(R.string.drawer_about), true);
        binding.aboutAppVersionTv.setText(getString(R.string.about_version, BuildInfo.VERSION_NAME));
        // Created before the listeners and before onResume can run, because both hand it to
        // InAppUpdater.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        binding.aboutCheckForUpdatesLayout.setOnClickListener(v -> InAppUpdater.getInstance().checkForUpdate(appUpdateManager, this));
        binding.aboutPrivacyPolicyLayout.setOnClickListener(v -> WebViewActivity.start(this, PRIVACY_POLICY_URL));
        // The observer is tied to this activity's lifecycle and is removed with it. A false value
        // does nothing.
        new ViewModelProvider(this).get(UpdateViewModel.class).getInstallResult().observe(this, ready -> {
            if (ready) {
                InAppUpdater.getInstance().checkDownloadedUpdate(this, appUpdateManager, binding.getRoot());
            }
        });
    }

    /**
     * Offers the install again when an update finished downloading while the app was away.
     */
    @Override
    protected void onResume() {
        super.onResume();
        InAppUpdater.getInstance().checkDownloadedUpdate(this, appUpdateManager, binding.getRoot());
    }
}
