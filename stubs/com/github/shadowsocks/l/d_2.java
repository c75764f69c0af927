// Stand-in for the shadowsocks VPN core (not served): the TCP ping, timing a real connection.
package com.github.shadowsocks.l;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Times a TCP connect to a server.
 */
public final class d_2 {
    /** The longest wait for a connection, in ms. */
    private static final int TIMEOUT_MS = 1000;

    private d_2() {
    }

    /**
     * Milliseconds taken to open a TCP connection to address ("host:port", "[v6host]:port"), or -1
     * when it fails or does not open within TIMEOUT_MS.
     */
    public static long f(String address) {
        try {
            int colon = address.lastIndexOf(':');
            String host = address.substring(0, colon);
            if (host.startsWith("[") && host.endsWith("]")) {
                host = host.substring(1, host.length() - 1);
            }
            int port = Integer.parseInt(address.substring(colon + 1));
            long start = System.nanoTime();
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(host, port), TIMEOUT_MS);
            }
            return (System.nanoTime() - start) / 1_000_000L;
        } catch (Exception e) {
            return -1L;
        }
    }
}
