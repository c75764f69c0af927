/*
 * Creates ValueAnimators that step a view's layout height in pixels between two values. Each
 * frame's value is written into the view's layout params, which are re-applied to the view.
 * Duration and start are left to the caller.
 */
package com.syroro.proxy.common.more.faq.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class HeightAnimator {

    public static Animator animateHeight(View view, int startingHeight, int endingHeight) {
        ValueAnimator animator = ValueAnimator.ofInt(startingHeight, endingHeight);
        animator.addUpdateListener(new HeightUpdateListener(view));
        return animator;
    }

    public static class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private final View view;

        public HeightUpdateListener( View view) {
            this.view = view;
        }

        @Override
        public void onAnimationUpdate( ValueAnimator animation) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // ofInt produces Integer values, so the cast unboxes the pixel height for this frame.
            lp.height = (Integer) animation.getAnimatedValue();
            // Re-applying the same params object is what triggers a new layout; only mutating lp
            // would not resize the view.
            view.setLayoutParams(lp);
        }
    }
}
