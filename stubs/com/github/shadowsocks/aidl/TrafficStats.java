// Stand-in for the shadowsocks VPN core (not served): the traffic rates the service reports.
package com.github.shadowsocks.aidl;

/**
 * Bytes per second sent (tx) and received (rx).
 */
public class TrafficStats {
    /**
     * Rates only; shadowsocks' TrafficStats also carries sent and received totals and is
     * Parcelable.
     */
    private final long txRate;
    private final long rxRate;

    public TrafficStats(long txRate, long rxRate) {
        this.txRate = txRate;
        this.rxRate = rxRate;
    }

    /** Bytes sent per second. */
    public long s() {
        return txRate;
    }

    /** Bytes received per second. */
    public long v() {
        return rxRate;
    }
}
