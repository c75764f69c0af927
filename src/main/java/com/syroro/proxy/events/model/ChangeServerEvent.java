/*
 * Carries the chosen group in a final field; from the server list, it can also be the auto group
 * that ServerHelper builds.
 */
package com.syroro.proxy.events.model;

import com.syroro.proxy.common.regions.server.bean.ServerGroup;

/**
 * Posted when the user picks another server group.
 */
public class ChangeServerEvent {
    private final ServerGroup group;

    public ChangeServerEvent(ServerGroup group) {
        this.group = group;
    }

    public ServerGroup getGroup() {
        return group;
    }
}
