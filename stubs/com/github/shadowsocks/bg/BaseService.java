// Stand-in for the shadowsocks VPN core (not served): the service's states.
package com.github.shadowsocks.bg;

/**
 * Holds the service states.
 */
public final class BaseService {
    private BaseService() {
    }

    /**
     * The service's states, in the order the service reports them (the ordinal is what
     * aidl.a_2.getState returns).
     */
    public enum State {
        Idle(false),
        Connecting(true),
        Connected(true),
        Stopping(false),
        Stopped(false);

        private final boolean canStop;

        State(boolean canStop) {
            this.canStop = canStop;
        }

        /** True while a stop request has something to stop. */
        public boolean getCanStop() {
            return canStop;
        }
    }
}
