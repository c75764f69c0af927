/*
 * Holds one global status code, starting at -1, that any code may change.
 */
package com.syroro.proxy.status;

public class Status {
    public static int currentStatus = -1;
}
