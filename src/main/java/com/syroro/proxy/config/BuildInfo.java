/*
 * Compile-time build constants: debug off, release build type, the application id and common
 * package name, the distribution channel, and the version code and name.
 */
package com.syroro.proxy.config;

public final class BuildInfo {
    public static final boolean DEBUG = false;
    public static final String COMMON_PACKAGE = "com.syroro.proxy.common";
    public static final String BUILD_TYPE = "release";
    public static final String APPLICATION_ID = "com.syroro.proxy";
    public static final String CHANNEL = "gp";
    public static final String FLAVOR_BUILD_TYPE = "release";
    public static final int VERSION_CODE = 100007;
    public static final String VERSION_NAME = "1.0.07";
}
