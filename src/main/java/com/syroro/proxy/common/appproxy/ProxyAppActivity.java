/*
 * Reads the two mode flags from ProxyConfig, draws them in showModes, and starts
 * ProxyConfig.loadAppsAsync to fill the adapter. Every control writes a flag through
 * PreferenceStore and then calls onUpdate, which sets changed and redraws. The adapter reports app
 * taps through that same RefreshListener method. The options menu opens ProxyOptionDialogFragment,
 * and a successful import reloads the list.
 */
package com.syroro.proxy.common.appproxy;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syroro.proxy.HomeActivity;
import com.syroro.proxy.R;
import com.syroro.proxy.common.bean.AppInfo;
import com.syroro.proxy.common.ui.ToolbarBaseActivity;
import com.syroro.proxy.core.prefs.PreferenceStore;
import com.syroro.proxy.databinding.ActivityProxyAppBinding;

import java.util.List;

/**
 * Apps using the VPN. In global mode every app goes through it; in custom mode the tapped apps are
 * the ones proxied, or in bypass mode the ones left out. Each change is saved at once, and going
 * back after one returns to HomeActivity with launch source 3002 so that it can reconnect.
 */
public class ProxyAppActivity extends ToolbarBaseActivity
        implements RefreshListener, ProxyConfig.LoadCallback, ProxyConfig.ImportCallback {

    /**
     * Item id matched in onOptionsItemSelected to open the option dialog.
     */
    private static final int MENU_OPTION = Menu.FIRST;

    private ActivityProxyAppBinding binding;
    private AppProxyAdapter adapter;
    /**
     * Set by onUpdate and never cleared here, so a single change, even one undone later, still
     * restarts HomeActivity on back.
     */
    private boolean changed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProxyAppBinding.inflate(getLayoutInflater(), setToolbarContentView(R.string.drawer_apps_using_vpn), true);
        adapter = new AppProxyAdapter(this);
        adapter.setListener(this);
        binding.appProxyList.setLayoutManager(new LinearLayoutManager(this));
        binding.appProxyList.setAdapter(adapter);
        // The two tabs write the bypass flag, with proxy-on writing false and bypass writing true.
        // The two mode rows write the global flag the same way.
        binding.llProxyOn.setOnClickListener(v -> saveMode(ProxyConfig.KEY_IS_BY_PASS_APPS, false));
        binding.llProxyByPass.setOnClickListener(v -> saveMode(ProxyConfig.KEY_IS_BY_PASS_APPS, true));
        binding.rlGlobalModeStatus.setOnClickListener(v -> saveMode(ProxyConfig.KEY_IS_GLOBAL_PROXY_MODE, true));
        binding.rlCustomModeStatus.setOnClickListener(v -> saveMode(ProxyConfig.KEY_IS_GLOBAL_PROXY_MODE, false));
        showModes();
        // The mode rows are drawn from the saved flags before the list arrives, so the right
        // layout shows while the progress bar spins.
        loadApps();
    }

    private void loadApps() {
        binding.appProxyProgressBar.setVisibility(View.VISIBLE);
        ProxyConfig.loadAppsAsync(this, this);
    }

    private void saveMode(String key, boolean on) {
        PreferenceStore.put(key, on);
        onUpdate();
    }

    /**
     * Marks the tabs and the mode rows; the app list is shown only in custom mode.
     */
    private void showModes() {
        boolean bypass = ProxyConfig.isBypassApps();
        boolean global = ProxyConfig.isGlobalProxyMode();
        // INVISIBLE rather than GONE keeps the hidden indicator's space, so the tabs don't shift.
        // For example, with bypass true only viewProxyByPass shows.
        binding.viewProxyOn.setVisibility(bypass ? View.INVISIBLE : View.VISIBLE);
        binding.viewProxyByPass.setVisibility(bypass ? View.VISIBLE : View.INVISIBLE);
        binding.imgGlobalModeStatus.setSelected(global);
        binding.imgCustomModeStatus.setSelected(!global);
        // GONE also frees the list's space in global mode, where per-app choices do not apply.
        binding.rlAppProxyList.setVisibility(global ? View.GONE : View.VISIBLE);
    }

    /**
     * Called after an app is tapped (which also turns global mode off) or a mode is chosen.
     */
    @Override
    public void onUpdate() {
        changed = true;
        showModes();
    }

    /**
     * Called on the loading thread; both lists are null when no installed apps can be read.
     */
    @Override
    public void onLoaded(List<AppInfo> selectList, List<AppInfo> unSelectList) {
        // Views are touched only on the UI thread. The progress bar hides even when the lists are
        // null, and the adapter then keeps its earlier contents.
        runOnUiThread(() -> {
            binding.appProxyProgressBar.setVisibility(View.GONE);
            if (selectList != null) {
                adapter.setApps(selectList, unSelectList);
            }
        });
    }

    @Override
    public void onImportSucceeded() {
        // An import counts as a change and redraws the saved modes, then reloads the app list so
        // it shows the imported selection.
        onUpdate();
        loadApps();
    }

    /**
     * The dialog has already told the user; the saved selection is unchanged.
     */
    @Override
    public void onImportFailed() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_OPTION, Menu.NONE, R.string.proxy_option_title)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == MENU_OPTION) {
            ProxyOptionDialogFragment dialog = new ProxyOptionDialogFragment();
            dialog.setImportListener(this);
            dialog.show(getSupportFragmentManager(), ProxyOptionDialogFragment.class.getSimpleName());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (changed) {
            // Launch source 3002 travels in the home_activity_launch_src extra. The activity
            // finishes in both cases without calling super.onBackPressed.
            startActivity(new Intent(this, HomeActivity.class).putExtra("home_activity_launch_src", 3002));
        }
        finish();
    }
}
