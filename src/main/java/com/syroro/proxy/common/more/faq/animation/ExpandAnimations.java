/*
 * Builds animators that move a view's height from its current measured height to the height it has
 * when wrapping its content within the parent's width. When the animation ends, the layout params
 * are set back to MATCH_PARENT width and WRAP_CONTENT height. The ViewHolder variant also keeps
 * the holder from being recycled while the animation runs, so RecyclerView cannot reuse the row
 * mid-animation. Callers change a child's visibility before calling, so that the new measurement
 * reflects the target state. HeightAnimator applies the height on each frame.
 */
package com.syroro.proxy.common.more.faq.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ExpandAnimations {

    /**
     * The current measured height is read before re-measuring, because measure() overwrites it;
     * the second measurement then gives the end height. A detached view throws, since the parent's
     * width is needed.
     */
    public static Animator createExpandAnimator(View v) {
        View parent = (View) v.getParent();
        if (parent == null) {
            throw new IllegalStateException("Cannot animate the layout of a view that has no parent");
        }
        int startingHeight = v.getMeasuredHeight();
        // AT_MOST the parent's width lets content wrap to the row width, and UNSPECIFIED height
        // lets the view take whatever height its content needs.
        v.measure(View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(),
                View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        Animator animator = HeightAnimator.animateHeight(v, startingHeight,
                v.getMeasuredHeight());
        // The animation leaves a fixed pixel height in the params; resetting to WRAP_CONTENT lets
        // later content changes resize the view again.
        animator.addListener(new LayoutParamsListener(v, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return animator;
    }

    public static Animator createExpandAnimator(RecyclerView.ViewHolder holder ) {
        View parent = (View) holder.itemView.getParent();
        if (parent == null) {
            throw new IllegalStateException("Cannot animate the layout of a view that has no parent");
        }
        int startingHeight = holder.itemView.getMeasuredHeight();
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(),
                View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int endingHeight = holder.itemView.getMeasuredHeight();
        Animator animator = HeightAnimator.animateHeight(holder.itemView, startingHeight, endingHeight);
        // Recycling is blocked for the animation's lifetime, because a rebind in mid-animation
        // would apply the height frames to another row's data.
        animator.addListener(new HolderFreezeListener(holder));
        animator.addListener(new LayoutParamsListener(holder.itemView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return animator;
    }

    /**
     * Recycling is turned off on start and back on at cancel or end; a cancel also reaches
     * onAnimationEnd, so re-enabling twice is expected.
     */
    public static class HolderFreezeListener extends AnimatorListenerAdapter {

        private final RecyclerView.ViewHolder holder;

        public HolderFreezeListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            holder.setIsRecyclable(true);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            holder.setIsRecyclable(true);
        }

        @Override
        public void onAnimationStart(Animator animation) {
            holder.setIsRecyclable(false);
        }
    }

    /**
     * Android calls onAnimationEnd after onAnimationCancel too, so these params are restored
     * whether the animation finishes or is cancelled.
     */
    public static class LayoutParamsListener extends AnimatorListenerAdapter {

        private final View view;

        private final int width;
        private final int height;

        public LayoutParamsListener( View view, int width, int height) {
            this.view = view;
            this.width = width;
            this.height = height;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = this.width;
            layoutParams.height = this.height;
            view.setLayoutParams(layoutParams);
        }
    }
}
