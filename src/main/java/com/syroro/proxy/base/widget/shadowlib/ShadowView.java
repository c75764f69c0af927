/*
 * A RelativeLayout that draws a shadow around its first child. The constructor reads the shadow
 * color, both radii and both offsets from XML attributes. The first layout pass builds a
 * ShadowDrawable from the color, shape radius and shadow radius and passes this view to its
 * attachTo. Every layout pass then shrinks the first child by the shadow edge radius so the shadow
 * shows around it. setShadowColor rebuilds the drawable at once with the new color.
 */
package com.syroro.proxy.base.widget.shadowlib;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.syroro.proxy.base.widget.shadowlib.drawable.ShadowDrawable;
import com.syroro.proxy.core.R;

public class ShadowView extends RelativeLayout {


    private int mShadowEdgeColor;
    /**
     * Used twice: as the drawable's shadow radius, and as the number of pixels taken off the first
     * child's width and height.
     */
    private int mShadowEdgeRadius;
    private int mShadowViewRadius;
    private int mShadowOffsetX;
    private int mShadowOffsetY;
    private ShadowDrawable shadowDrawable;
    private boolean mForceInvalidateShadow = true;

    public ShadowView(Context context) {
        this(context, null);
    }

    public ShadowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ShadowView);
        // The fallback 5 is a raw pixel count, not dp, and applies to both radii.
        mShadowEdgeRadius = typedArray.getDimensionPixelSize(R.styleable.ShadowView_shadow_edge_radius, 5);
        mShadowViewRadius = typedArray.getDimensionPixelSize(R.styleable.ShadowView_shadow_view_radius, 5);
        mShadowEdgeColor = typedArray.getColor(R.styleable.ShadowView_shadow_color,
                getContext().getResources().getColor(R.color.shadow_color));
        mShadowOffsetY = typedArray.getDimensionPixelOffset(R.styleable.ShadowView_shadow_offset_y, 0);
        mShadowOffsetX = typedArray.getDimensionPixelOffset(R.styleable.ShadowView_shadow_offset_x, 0);
        typedArray.recycle();
    }

    /**
     * Runs after every layout pass with this view's own size; it only ever touches the first
     * child.
     */
    private void initView(int width, int height) {
        try {
            // Only the first call builds the drawable; later layout passes reuse it until
            // setShadowColor replaces it.
            if (shadowDrawable == null) {
                shadowDrawable = new ShadowDrawable();
                shadowDrawable.setShadowColor(mShadowEdgeColor).setShapeRadius(mShadowViewRadius).setShadowRadius(mShadowEdgeRadius).attachTo(this).build();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getChildCount() > 0) {
            View view = getChildAt(0);


            // For example, a 200x100 view with radius 5 wants a 195x95 child. The equality check
            // keeps the params from being reset on every pass, since setLayoutParams asks for
            // another layout.
            if (view.getWidth() == (width - mShadowEdgeRadius) && view.getHeight() == (height - mShadowEdgeRadius)) {

            } else {
                // Shrink the first child so the shadow edge stays visible around it
                view.setLayoutParams(new LayoutParams(width - mShadowEdgeRadius, height - mShadowEdgeRadius));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            super.onLayout(changed, l, t, r, b);
            // r - l and b - t are this view's own width and height after the parent's layout.
            initView(r - l, b - t);
        }catch (Throwable e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    public void setShadowColor(int color) {
        // Setting the same color again returns before any rebuild.
        if (mShadowEdgeColor == color) return;
        mShadowEdgeColor = color;
        try {
            // A new drawable replaces the old one right away rather than waiting for the next
            // layout pass.
            shadowDrawable = new ShadowDrawable();
            shadowDrawable.setShadowColor(mShadowEdgeColor).setShapeRadius(mShadowViewRadius).setShadowRadius(mShadowEdgeRadius).attachTo(this).build();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setShadowColorRes(@ColorRes int color) {
        setShadowColor(getResources().getColor(color));
    }

}
