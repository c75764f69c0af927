package com.syroro.proxy.config.remote;

import com.syroro.proxy.config.constants.ApiUrls;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.URI;

import hosts.ApiHost;
import hosts.ConfigHost;

/**
 * Starts the config host and the API server stand-ins where the app's settings point. The app
 * reads its settings once per test run (its URLs are static), so each setting gets a free port on
 * first use when the run does not give one, and every test's host is started on that same port.
 */
public final class LocalHosts {
    public static final File KEY = new File("src/main/res/raw/aeskey");
    public static final File DATA = new File("stubs/hosts");

    private LocalHosts() {
    }

    /** The config host serving dir, encrypting with keyFile, where NetworkConfigLoader points. */
    public static ConfigHost config(File dir, File keyFile) throws IOException {
        setIfUnset(ConfigHost.URL_PROPERTY, "/");
        return ConfigHost.start(dir, keyFile, URI.create(NetworkConfigLoader.BASE_URL).getPort());
    }

    /** The API server, where ApiUrls points. */
    public static ApiHost api() throws IOException {
        setIfUnset(ApiHost.URL_PROPERTY, "/v1");
        return ApiHost.start(KEY, URI.create(ApiUrls.BASE_API_URL).getPort());
    }

    private static void setIfUnset(String property, String path) throws IOException {
        if (System.getProperty(property) == null) {
            try (ServerSocket free = new ServerSocket(0)) {
                System.setProperty(property, "http://127.0.0.1:" + free.getLocalPort() + path);
            }
        }
    }
}
