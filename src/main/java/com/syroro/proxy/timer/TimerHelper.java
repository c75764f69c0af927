/*
 * Declares an empty class with no fields or methods.
 */
package com.syroro.proxy.timer;

public class TimerHelper {
}
