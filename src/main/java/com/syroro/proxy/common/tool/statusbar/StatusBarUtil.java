/*
 * Switches the status bar between dark and light icons, sets it white, and shifts a toolbar below
 * it in full screen. Dark icons go through a MIUI reflection call, then a Meizu reflection call,
 * then the stock light-status-bar flag on M and above. Each vendor helper reports success, so
 * callers can stop at the first route that works. The status bar height is read once from the
 * platform dimension and kept in a static field shared by all callers.
 */
package com.syroro.proxy.common.tool.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {
    
    /**
     * Toggles the Meizu dark-icon bit inside the window's layout params by reflection, then writes
     * the params back. Any exception, such as the fields not existing on other builds, leaves the
     * result false.
     */
    public static boolean setMeizuDarkIcons(Window window, boolean isDarkFont) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag constant is a static field, so the object argument is null. The bit is
                // then set or cleared without touching other bits: bit 0b100 on flags 0b001 gives
                // 0b101 for dark and 0b001 for light.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (isDarkFont) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // setAttributes hands the edited params to the window, and the result becomes true
                // only once it returns without throwing.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
            
            }
        }
        return result;
    }
    
    /**
     * Looks up the MIUI-only params class and its flag by reflection, then calls the window's
     * setExtraFlags. On other ROMs Class.forName or getMethod throws, and false is returned.
     */
    public static boolean setMiuiDarkIcons(Window window, boolean isDarkFont) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is ignored.
                darkModeFlag = field.getInt(layoutParams);
                Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
                // Dark passes the flag in both slots, while light passes 0 with the flag, so the
                // same bit is addressed and turned off.
                if (isDarkFont) {
                    setExtraFlags.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    setExtraFlags.invoke(window, 0, darkModeFlag);
                }
                result = true;
            } catch (Exception e) {
            
            }
        }
        return result;
    }
    
    /**
     * Requires the toolbar's layout params to be margin params, since other types make the cast
     * throw ClassCastException. In full screen the top margin equals the status bar height, so the
     * toolbar sits below the bar; otherwise the margin is reset to 0.
     */
    private static void applyToolbarTopMargin(@Nullable View toolbar, Context context, boolean isFullScreen) {
        if (toolbar == null) {
            return;
        }
        if (isFullScreen) {
            int topMargin = getStatusBarHeight(context);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
            lp.topMargin = topMargin;
            toolbar.setLayoutParams(lp);
        } else {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
            lp.topMargin = 0;
            toolbar.setLayoutParams(lp);
        }
    }
    
    /**
     * Cache for getStatusBarHeight, where -1 means the height has not yet been found.
     */
    private static int statusBarHeight = -1;
    
    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight != -1) {
            return statusBarHeight;
        }
        Resources resources = context.getResources();
        //获取status_bar_height资源的ID
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is absent. In that case the cache stays -1,
        // that value is returned, and the lookup repeats on the next call.
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }
    
    /**
     * Dark icons on a white bar. Tries MIUI, then Meizu, then the stock API on M and above. The
     * first route that succeeds wins. On KitKat only the vendor calls run and no colour is set.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void applyStatusBarStyle(final Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (setMiuiDarkIcons(window, true)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(Color.WHITE);
                }
            } else if (setMeizuDarkIcons(window, true)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(Color.WHITE);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.WHITE);
                // Unlike setLightMode, this replaces every system UI flag on the decor view with
                // the light-status-bar flag alone.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            
        }
    }
    
    /**
     * Adds or clears FLAG_FULLSCREEN and FLAG_FORCE_NOT_FULLSCREEN together and matches the
     * toolbar margin to the new mode. In both cases it then reapplies the white bar with dark
     * icons.
     */
    public static void setFullScreen(Window window, boolean isFullScreen, Context context, @Nullable View toolbar) {
        if (!isFullScreen) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            applyToolbarTopMargin(toolbar, context, false);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            applyToolbarTopMargin(toolbar, context, true);
        }
        applyStatusBarStyle(window);
    }
    
    /**
     * Light mode means dark status bar icons. The MIUI and Meizu routes are tried first, then the
     * stock flag on M and above, which keeps the other system UI flags.
     */
    public static void setLightMode(Activity activity, boolean lightMode) {
        Window window = activity.getWindow();
        // Because of short-circuit evaluation, Meizu is tried only when the MIUI call fails, and a
        // vendor success skips the stock flag entirely.
        if (setMiuiDarkIcons(window, lightMode) || setMeizuDarkIcons(window, lightMode)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility(lightMode ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
    
}
