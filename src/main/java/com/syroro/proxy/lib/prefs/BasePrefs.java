/*
 * Holds one shared constant and no storage or lookup logic.
 */
package com.syroro.proxy.lib.prefs;

/**
 * Root of the preference key constants. Every key family starts with PREFIX.
 */
public class BasePrefs {
    public static final String PREFIX = "sp_key_";
}
