/*
 * Reads server groups from ServerConfigManager's current response and builds the synthetic auto
 * group. getCurrentGroup resolves the saved id with findById and falls back to autoGroup;
 * findByHost maps a host to its group through getGroupNameForHost. Nothing is cached, so every
 * call follows the latest list.
 */
package com.syroro.proxy.regions;

import com.syroro.proxy.common.regions.server.bean.ServerGroup;
import com.syroro.proxy.common.regions.server.bean.ServerResponse;
import com.syroro.proxy.config.constants.PrefKeys;
import com.syroro.proxy.config.remote.ServerConfigManager;
import com.syroro.proxy.core.prefs.PreferenceStore;

import java.util.ArrayList;

/**
 * Server groups of the current list (ServerConfigManager.getServerResponse). The group id "auto"
 * stands for every server of the list, the app's own choice.
 */
public class ServerHelper {
    public static final String AUTO = "auto";

    /**
     * The group the user chose (AppPrefs.setSelectedServer), or the auto group when that is "auto"
     * or no longer listed; null without a list.
     */
    public static ServerGroup getCurrentGroup() {
        // If nothing was saved this gives AUTO, so a first run lands on the auto group.
        String groupId = PreferenceStore.getString(PrefKeys.LAST_SELECT_SERVER_GROUP_KEY, AUTO);
        // AUTO skips the lookup. A saved id missing from the list also gives null, and both cases
        // fall back to the auto group.
        ServerGroup group = AUTO.equals(groupId) ? null : findById(groupId);
        return group != null ? group : autoGroup(ServerConfigManager.getServerResponse());
    }

    public static ServerGroup getSelectedGroup() {
        return getCurrentGroup();
    }

    /**
     * The "auto" group of a list: all its servers. Null without groups.
     */
    public static ServerGroup autoGroup(ServerResponse response) {
        if (response == null || response.serverGroups == null || response.serverGroups.isEmpty()) {
            return null;
        }
        // A new object on each call; its list holds the same server objects as the listed groups.
        ServerGroup auto = new ServerGroup();
        auto.groupId = AUTO;
        auto.servers = new ArrayList<>();
        for (ServerGroup group : response.serverGroups) {
            auto.servers.addAll(group.servers);
        }
        return auto;
    }

    public static ServerGroup findById(String groupId) {
        ServerResponse response = ServerConfigManager.getServerResponse();
        if (response != null && response.serverGroups != null) {
            for (ServerGroup group : response.serverGroups) {
                // If two groups share an id, the first wins; a null argument matches nothing, so
                // null comes back.
                if (group.groupId.equals(groupId)) {
                    return group;
                }
            }
        }
        return null;
    }

    /**
     * The group that lists host; null when none does.
     */
    public static ServerGroup findByHost(String host) {
        return findById(ServerConfigManager.getGroupNameForHost(host));
    }

    /**
     * The id of the group that lists host; "" when none does.
     */
    public static String getRegionName(String host) {
        return ServerConfigManager.getGroupNameForHost(host);
    }
}
