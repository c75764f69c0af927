/*
 * Decides whether the app counts as installed from an ad. onAttributionChanged, fed by Adjust or
 * by launch, picks a parser by ad network. It saves the InstallInfoBean as JSON, plus an ad flag,
 * in PreferenceStore, then tells every registered callback. isAdInstall later reads those two keys
 * back and checks the channel against the list saveRefInfo stored. These methods share nothing but
 * those preferences, so results survive a restart.
 */
package com.syroro.proxy.common.tool.installref;

import android.app.Activity;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.google.gson.Gson;
import com.syroro.proxy.common.install.bean.ChannelBean;
import com.syroro.proxy.common.install.bean.InstallInfoBean;
import com.syroro.proxy.config.constants.AppInfo;
import com.syroro.proxy.config.constants.HomeSpKeys;
import com.syroro.proxy.core.prefs.PreferenceStore;
import com.syroro.proxy.install.AdjustPlainParser;
import com.syroro.proxy.install.FacebookAttributionParser;
import com.syroro.proxy.install.GoogleAttributionParser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Install attribution: whether the app was installed from an ad or organically. The attribution
 * comes from Adjust and is kept as an InstallInfoBean; an install from a Google or Facebook ad
 * network counts as an ad install, unless the block config names its channel.
 */
public class InstallRefManager {
    /**
     * Stored next to the install info key, so the flag and the info it describes are written and
     * read as a pair.
     */
    private static final String AD_INSTALL_KEY = AppInfo.INSTALL_INFO_SP_KEY + "_ad";
    private static final InstallRefManager instance = new InstallRefManager();

    /**
     * Copy-on-write, so a callback may unregister itself while the list is being walked.
     */
    private final List<InstallRefCallback> callbacks = new CopyOnWriteArrayList<>();

    private InstallRefManager() {
    }

    public static InstallRefManager getInstance() {
        return instance;
    }

    public void register(InstallRefCallback callback) {
        // Registering the same callback twice is ignored, so it is told only once per event.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregister(InstallRefCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Adjust's attribution listener. The parser follows the ad network; a null attribution reports
     * a failure.
     */
    public void onAttributionChanged(AdjustAttribution attribution) {
        if (attribution == null) {
            for (InstallRefCallback callback : callbacks) {
                callback.onInstallRefFailed();
            }
            return;
        }
        // Google is checked first, so an attribution that both parsers accept is read as Google.
        boolean google = GoogleAttributionParser.isGoogleNetwork(attribution);
        boolean facebook = FacebookAttributionParser.isFacebookNetwork(attribution);
        InstallInfoBean info = google ? GoogleAttributionParser.toInstallInfo(attribution)
                : facebook ? FacebookAttributionParser.toInstallInfo(attribution)
                : AdjustPlainParser.toInstallInfo(attribution);
        // Both keys are written before any callback runs, so a callback that calls isAdInstall
        // already sees this attribution.
        PreferenceStore.put(AppInfo.INSTALL_INFO_SP_KEY, new Gson().toJson(info));
        PreferenceStore.put(AD_INSTALL_KEY, google || facebook);
        for (InstallRefCallback callback : callbacks) {
            callback.onInstallRefReceived();
        }
    }

    /**
     * Keeps the block config body: a JSON list of channels ({"cnl": network}) whose installs are
     * treated as organic.
     */
    public void saveRefInfo(String json) {
        PreferenceStore.put(HomeSpKeys.INSTALL_REFERRER_INFO_KEY, json);
    }

    public boolean isAdInstall() {
        // Organic and unknown installs stop here without parsing anything.
        if (!PreferenceStore.getBoolean(AD_INSTALL_KEY, false)) {
            return false;
        }
        InstallInfoBean info = new Gson().fromJson(PreferenceStore.getString(AppInfo.INSTALL_INFO_SP_KEY, ""), InstallInfoBean.class);
        try {
            // Gson turns an empty or missing body into null, and the loop below then runs zero
            // times, so the install stays an ad install.
            ChannelBean[] blocked = new Gson().fromJson(PreferenceStore.getString(HomeSpKeys.INSTALL_REFERRER_INFO_KEY, ""), ChannelBean[].class);
            for (int i = 0; blocked != null && i < blocked.length; i++) {
                // TextUtils.equals treats two nulls as equal, so a blocked entry without a channel
                // matches an install whose cnl is null.
                if (blocked[i] != null && TextUtils.equals(blocked[i].getChannel(), info.getCnl())) {
                    return false;
                }
            }
        } catch (RuntimeException e) {
            // A body that is no channel list blocks nothing.
        }
        return true;
    }

    /**
     * Applies the attribution Adjust holds now.
     */
    public void launch(Activity activity) {
        // Adjust may have no attribution yet. The null then goes to the failure callbacks.
        onAttributionChanged(Adjust.getAttribution());
    }

    /**
     * Told when the attribution arrives or cannot be had.
     */
    public interface InstallRefCallback {
        void onInstallRefFailed();

        void onInstallRefReceived();
    }
}
