/*
 * Returns true only when Core.a.q() is not BaseService.State.Connected and NetworkUtil reports an
 * available network.
 */
package com.syroro.proxy.config.vpn;

import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService;
import com.syroro.proxy.support.util.NetworkUtil;

public class VpnStateChecker {

    public static boolean shouldAutoConnect() {
        return Core.a.q() != BaseService.State.Connected
                && NetworkUtil.isNetworkAvailable();
    }
}
