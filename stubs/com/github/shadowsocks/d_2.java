// Stand-in for the shadowsocks VPN core (not served): the user's credentials handed to the core.
package com.github.shadowsocks;

/**
 * Holds the uid (G) and token (F) of the signed-in user. The simulated service needs no login to
 * its servers, so nothing reads them back.
 */
public final class d_2 {
    public static final d_2 a = new d_2();

    private volatile String uid;
    private volatile String token;

    private d_2() {
    }

    public void G(String uid) {
        this.uid = uid;
    }

    public void F(String token) {
        this.token = token;
    }
}
