/*
 * Each method parses a base URL from the app's own constants and starts the matching host on that
 * URL's port.
 */
package com.syroro.proxy.config.remote;

import com.syroro.proxy.config.constants.ApiUrls;

import java.io.File;
import java.io.IOException;
import java.net.URI;

import hosts.ApiHost;
import hosts.ConfigHost;

/**
 * Starts the config host and the API server stand-ins where the app's settings point: the test run
 * sets them to free ports, and the app reads them once (its URLs are static).
 */
public final class LocalHosts {
    /**
     * A relative path, so it resolves against the working directory of the test run.
     */
    public static final File DATA = new File("stubs/hosts");

    private LocalHosts() {
    }

    /** The config host serving dir, where NetworkConfigLoader points. */
    public static ConfigHost config(File dir) throws IOException {
        // URI.getPort gives the URL's explicit port, or -1 when it names none.
        return ConfigHost.start(dir, URI.create(NetworkConfigLoader.BASE_URL).getPort());
    }

    /** The API server, where ApiUrls points. */
    public static ApiHost api() throws IOException {
        return ApiHost.start(URI.create(ApiUrls.BASE_API_URL).getPort());
    }
}
