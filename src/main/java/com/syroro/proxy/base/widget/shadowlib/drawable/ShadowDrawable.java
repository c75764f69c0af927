/*
 * Configure values with the setters, then call build. build copies the color and blur into the
 * paint and, if a view was attached, installs this as its background. When the bounds change,
 * onBoundsChange shrinks the shape rectangle by the shadow radius, and draw paints that rounded
 * rectangle with its shadow layer. Setter calls made after build do not reach the paint until
 * build runs again.
 */
package com.syroro.proxy.base.widget.shadowlib.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Background that paints a rounded shape with a blurred shadow around it. Set up with the fluent
 * setters, then build() installs it as the attached view's background.
 */
public class ShadowDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF shapeRect = new RectF();
    /**
     * Serves as both the fill color and the shadow color, so the shape and its shadow always share
     * one color.
     */
    private int shadowColor;
    /**
     * Corner radius in pixels, used for both the x and y radius.
     */
    private int shapeRadius;
    private int shadowRadius;
    private View view;

    public ShadowDrawable setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        return this;
    }

    public ShadowDrawable setShapeRadius(int shapeRadius) {
        this.shapeRadius = shapeRadius;
        return this;
    }

    /**
     * The blur width of the shadow, in pixels.
     */
    public ShadowDrawable setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        return this;
    }

    public ShadowDrawable attachTo(View view) {
        this.view = view;
        return this;
    }

    /**
     * Software rendering is turned on for the view, because a shadow layer on a shape is not
     * drawn by the hardware pipeline on older releases.
     */
    public ShadowDrawable build() {
        paint.setColor(shadowColor);
        paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        if (view != null) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            view.setBackground(this);
        }
        return this;
    }

    /**
     * The shape is inset by the shadow radius on every side, so the blur stays inside the bounds.
     */
    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Example: bounds 0,0,200,100 with shadowRadius 10 give a shape of 10,10,190,90. The inset
        // uses the shadow radius set at the time of the bounds change.
        shapeRect.set(bounds.left + shadowRadius, bounds.top + shadowRadius,
                bounds.right - shadowRadius, bounds.bottom - shadowRadius);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(shapeRect, shapeRadius, shapeRadius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the shadow is partly transparent and the inset margin
        // around the shape is left unpainted.
        return PixelFormat.TRANSLUCENT;
    }
}
