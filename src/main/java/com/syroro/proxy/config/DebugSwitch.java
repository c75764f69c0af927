/*
 * Holds one mutable global debug flag, which reads false until some code assigns enabled.
 */
package com.syroro.proxy.config;

public class DebugSwitch {
    public static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
