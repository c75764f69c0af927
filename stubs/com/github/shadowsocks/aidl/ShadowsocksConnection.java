// Stand-in for the shadowsocks VPN core (not served): a binding to the in-process simulated service.
package com.github.shadowsocks.aidl;

import android.content.Context;

import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService;

/**
 * Binds a callback to the service (see Core). The context is not needed in-process.
 */
public class ShadowsocksConnection {
    private a_2 callback;

    /** Binds: the callback gets c(service) on the main thread, then every state and traffic report. */
    public void b(Context context, a_2 callback) {
        // Rebinding first drops the earlier callback; shadowsocks' connect throws when already
        // connected and binds the service through the context.
        c(context);
        this.callback = callback;
        Core.a.bind(callback);
    }

    /** Unbinds the callback, which gets no further reports. */
    public void c(Context context) {
        if (callback != null) {
            Core.a.unbind(callback);
            callback = null;
        }
    }

    /**
     * What the service reports to a bound connection, on the main thread.
     */
    public interface a_2 {
        /** State changed; msg is the error of a failed connection, else null. */
        void f(BaseService.State state, String profileName, String msg);

        /** Traffic of the running profile. */
        void e(long profileId, TrafficStats stats);

        /** A profile's traffic was saved. */
        void d(long profileId);

        /** Bound to the service. */
        void c(com.github.shadowsocks.aidl.a_2 service);

        /** The service went away. */
        void b();

        /** The service's binder died. */
        void a();
    }
}
