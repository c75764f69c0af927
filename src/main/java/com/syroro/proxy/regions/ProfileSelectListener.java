/*
 * One callback that reports a server group together with the Profile picked from it.
 */
package com.syroro.proxy.regions;

import com.github.shadowsocks.database.Profile;
import com.syroro.proxy.common.regions.server.bean.ServerGroup;

/**
 * Told which server of a group a connection uses; a null profile means none is left to try.
 */
public interface ProfileSelectListener {
    void onProfileSelected(ServerGroup serverGroup, Profile profile);
}
