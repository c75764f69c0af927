/*
 * Chooses and starts a VPN server for a server group, and keeps the state for one connection
 * attempt in static fields. Hosts passed to markHostFailed are left out of later connect choices
 * until clearRetries empties the set. Each call to connect also resets the stored ping and starts
 * a background measurement that getPing reads afterwards. The set is a plain LinkedHashSet with no
 * locking, so its callers stay on one thread; only ping is volatile, because a pool thread writes
 * it.
 */
package com.syroro.proxy;

import android.app.Activity;

import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.preference.MMKVStore;
import com.syroro.proxy.api.ServerScoreCache;
import com.syroro.proxy.common.appproxy.ProxyConfig;
import com.syroro.proxy.common.regions.server.bean.ServerGroup;
import com.syroro.proxy.regions.ProfileSelectListener;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Static facade over the shadowsocks core: picks a server of a group, starts and stops the
 * service, and keeps the hosts that failed in the current connection attempt. Called on the main
 * thread.
 */
public class ConnectionManager {
    /**
     * Hosts that failed since the last clearRetries; connect skips them.
     */
    private static final Set<String> failedHosts = new LinkedHashSet<>();

    /**
     * TCP ping of the chosen server in ms, measured in the background on each connect; -1 when
     * unknown or unreachable.
     */
    private static volatile long ping = -1L;

    public static BaseService.State getState() {
        return Core.a.q();
    }

    /**
     * Picks the server of the group with the best ServerScoreCache score whose host has not
     * failed (the first one on a tie), reports it to the listener and starts the service on it; a
     * running service (changeServer) switches to it, with the per-app settings of Apps using VPN.
     * With no server left the listener gets a null profile and nothing starts.
     */
    public static void connect(Activity activity, ServerGroup group, boolean changeServer, ProfileSelectListener listener) {
        Profile profile = null;
        // The strict greater-than keeps the earlier server on a tie. For hosts A, B and C with
        // scores 3, 7 and 7, where B has failed: A is taken first, B is skipped, C beats A's 3 and
        // is kept, and later ties do not replace C.
        if (group != null && group.servers != null) {
            for (Profile server : group.servers) {
                if (!failedHosts.contains(server.getHost())
                        && (profile == null || ServerScoreCache.getScore(server.getHost()) > ServerScoreCache.getScore(profile.getHost()))) {
                    profile = server;
                }
            }
        }
        // The listener is called before the null check, so it also hears of a group that has no
        // usable server left.
        listener.onProfileSelected(group, profile);
        if (profile == null) {
            return;
        }
        // HomeActivity shows the group of this host once connected.
        MMKVStore.INSTANCE.setBestServerHost(profile.getHost());
        // A global proxy mode turns the per-app list off. Otherwise the app list from ProxyConfig
        // is used as an allow list, or as a bypass list when isBypassApps is set.
        profile.proxyApps = !ProxyConfig.isGlobalProxyMode();
        profile.bypass = ProxyConfig.isBypassApps();
        profile.individual = ProxyConfig.getProxyAppsString(activity);
        String address = profile.getFormattedAddress();
        // The ping is reset before the measurement starts, so getPing answers -1 instead of the
        // previous server's time until the background task stores a value.
        ping = -1L;
        com.github.shadowsocks.g_2.c().execute(() -> ping = com.github.shadowsocks.l.d_2.f(address));
        Core.startService(profile);
    }

    public static void stop() {
        Core.stopService();
    }

    public static long getPing() {
        return ping;
    }

    /**
     * Records the host as failed and returns how many hosts have failed in this attempt.
     */
    public static int markHostFailed(String host) {
        // A set ignores duplicates, so the count is of distinct hosts. Marking "a" and then "a"
        // again returns 1 both times.
        failedHosts.add(host);
        return failedHosts.size();
    }

    public static void clearRetries() {
        // Starts a new attempt in which every host can be chosen again.
        failedHosts.clear();
    }
}
