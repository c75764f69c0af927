/*
 * Three public string keys, none final, so any code can reassign them.
 */
package com.syroro.proxy.constants;

public class TimerPrefKeys {
    public static String SHOW_NOTIFY_DIALOG_TIME = "show_notify_dialog_time";
    public static String OPEN_APP_TIME = "open_app_time";
    public static String BEDTIME_DEMO_ACTION = "android.bedtime.demo.action";
}
