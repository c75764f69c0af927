/*
 * Plain mutable network settings: three timeouts and an OkHttp Dns resolver, each a public field
 * any holder may reassign.
 */
package com.syroro.proxy.network;

import java.util.concurrent.TimeUnit;

import okhttp3.Dns;

public class NetworkConfig {

    /**
     * All three timeouts are in milliseconds: 10000, 30000 and 30000.
     */
    public long connectTimeout = TimeUnit.SECONDS.toMillis(10L);
    public long readTimeout = TimeUnit.SECONDS.toMillis(30L);
    public long writeTimeout = TimeUnit.SECONDS.toMillis(30L);

    /**
     * Starts null, so no resolver is chosen here.
     */
    public Dns dns = null;
}
