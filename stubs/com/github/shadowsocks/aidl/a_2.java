// Stand-in for the shadowsocks VPN core (not served): the service interface handed to bound connections.
package com.github.shadowsocks.aidl;

/**
 * The bound service.
 */
public interface a_2 {
    /** The ordinal of the service's current BaseService.State. */
    int getState();
}
