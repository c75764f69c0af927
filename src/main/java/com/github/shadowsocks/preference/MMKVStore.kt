/*
 * Keeps app settings and counters as typed properties over the default MMKV key-value store, each
 * reading and writing a key named after itself. The store is opened once, lazily. If opening
 * throws any Exception or Error, the store stays null. From then on every getter returns its
 * default and every setter does nothing.
 */
package com.github.shadowsocks.preference

import com.tencent.mmkv.MMKV

object MMKVStore {
    /**
     * Catching Error as well as Exception keeps a failed open from reaching callers. Because lazy
     * caches the null result, the open is not retried on later accesses.
     */
    val mmkv: MMKV? by lazy {
        try {
            MMKV.defaultMMKV()
        } catch (e: java.lang.Exception) {
            null
        } catch (e: java.lang.Error) {
            null
        }
    }

    var bestServerGip: String
        get() = mmkv?.decodeString("bestServerGip", "") ?: ""
        set(value) { mmkv?.encode("bestServerGip", value) }
    var bestServerHost: String
        get() = mmkv?.decodeString("bestServerHost", "") ?: ""
        set(value) { mmkv?.encode("bestServerHost", value) }
    /**
     * Zero comes back both when the key was never written and when the store is unavailable, so
     * callers cannot tell either case from a stored 0.
     */
    var bestServerPort: Int
        get() = mmkv?.decodeInt("bestServerPort", 0) ?: 0
        set(value) { mmkv?.encode("bestServerPort", value) }
    var bestServerGroupId: String
        get() = mmkv?.decodeString("bestServerGroupId", "") ?: ""
        set(value) { mmkv?.encode("bestServerGroupId", value) }
    var bestServerIsoCode: String
        get() = mmkv?.decodeString("bestServerIsoCode", "") ?: ""
        set(value) { mmkv?.encode("bestServerIsoCode", value) }

    var selectServerType: String
        get() = mmkv?.decodeString("selectServerType", "") ?: ""
        set(value) { mmkv?.encode("selectServerType", value) }

    var shouldShowDisconnectNotify: Boolean
        get() = mmkv?.decodeBool("shouldShowDisconnectNotify", false) ?: false
        set(value) { mmkv?.encode("shouldShowDisconnectNotify", value) }

    var connectVip: Boolean
        get() = mmkv?.decodeBool("connectVip", false) ?: false
        set(value) { mmkv?.encode("connectVip", value) }

    var userGrantVpnPermission: Boolean
        get() = mmkv?.decodeBool("userGrantVpnPermission", false) ?: false
        set(value) { mmkv?.encode("userGrantVpnPermission", value) }

    var txTotal: Long
        get() = mmkv?.decodeLong("txTotal", 0) ?: 0
        set(value) { mmkv?.encode("txTotal", value) }

    var rxTotal: Long
        get() = mmkv?.decodeLong("rxTotal", 0) ?: 0
        set(value) { mmkv?.encode("rxTotal", value) }

    var vpnConnectedTimestamp: Long
        get() = mmkv?.decodeLong("vpnConnectedTimestamp", 0) ?: 0
        set(value) { mmkv?.encode("vpnConnectedTimestamp", value) }

    var forceVpnDisconnectTime: Long
        get() = mmkv?.decodeLong("forceVpnDisconnectTime", 0) ?: 0
        set(value) { mmkv?.encode("forceVpnDisconnectTime", value) }
}
