/*
 * Builds one OkHttpClient in the constructor from a NetworkConfig, and every getClient call
 * returns that same instance, so all users share its settings and connection pool.
 */
package com.syroro.proxy.base.network;

import com.syroro.proxy.network.NetworkConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Holds one OkHttpClient built from a NetworkConfig: its three timeouts in milliseconds and an
 * optional Dns.
 */
public class NetworkClient {
    private final OkHttpClient httpClient;

    public NetworkClient(NetworkConfig config) {
        // Each timeout value is read as milliseconds, and a value of 0 means no timeout in OkHttp.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(config.writeTimeout, TimeUnit.MILLISECONDS);
        // A null dns keeps OkHttp's system resolver.
        if (config.dns != null) {
            builder.dns(config.dns);
        }
        httpClient = builder.build();
    }

    public OkHttpClient getClient() {
        return httpClient;
    }
}
