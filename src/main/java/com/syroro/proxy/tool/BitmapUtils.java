/*
 * Converts a Drawable to a Bitmap in one of two ways. A BitmapDrawable hands over the bitmap it
 * already holds. Any other drawable is painted onto a new ARGB_8888 bitmap of its intrinsic size.
 */
package com.syroro.proxy.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Drawable to Bitmap conversion.
 */
public class BitmapUtils {

    /**
     * A BitmapDrawable gives its own bitmap. Other drawables are drawn at their intrinsic size;
     * null when the drawable is null or has no intrinsic size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Drawables such as ColorDrawable report -1 here, and Bitmap.createBitmap throws for a
        // zero or negative size, so these cases return null first.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // draw paints only within the bounds, so they are set to fill the bitmap. The drawable
        // keeps these bounds afterwards.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
