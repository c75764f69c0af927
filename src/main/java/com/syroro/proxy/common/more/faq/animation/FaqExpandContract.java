/*
 * Drives a list in which ExpandManager keeps one expanded adapter position, with -1 meaning none.
 * bind applies that state instantly when a row is bound, while toggle flips it with animation and
 * collapses the previously expanded row if it is still attached. expand and collapse first set the
 * child view's visibility, then animate the row height through ExpandAnimations. After the
 * animation they fix the alpha and report the new state to ArrowListener.
 */
package com.syroro.proxy.common.more.faq.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FaqExpandContract {

    public static void collapse( RecyclerView.ViewHolder holder, View view, boolean useAnimation,
                                   ArrowListener listener) {
        // As in expand, a row with no expandable view is left as it is.
        if (view == null) {
            return;
        }
        // The view is hidden before the animator is built so that the measurement inside it yields
        // the collapsed row height; the row then shrinks from its old height to that.
        if (useAnimation) {
            view.setVisibility(View.GONE);
            Animator animator = ExpandAnimations.createExpandAnimator(holder);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animator) {
                    // A cancel is followed by onAnimationEnd, so a cancelled collapse notifies the
                    // listener twice.
                    view.setVisibility(View.GONE);
                    view.setAlpha(0);
                    if (listener != null) {
                        listener.onExpandedChanged(holder, false);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    view.setVisibility(View.GONE);
                    view.setAlpha(0);
                    if (listener != null) {
                        listener.onExpandedChanged(holder, false);
                    }
                }
            });
            animator.setDuration(300);
            animator.start();
        } else {
            // Alpha is zeroed here too, so that a later animated expand fades the view in from 0.
            view.setVisibility(View.GONE);
            view.setAlpha(0);
        }
    }

    public static void expand( RecyclerView.ViewHolder holder, View view, boolean useAnimation,
                                 ArrowListener listener) {
        if (view == null) {
            return;
        }
        if (useAnimation) {
            // The view becomes visible first so the measurement includes it; it keeps its current
            // alpha (0 after a collapse) while the row grows.
            view.setVisibility(View.VISIBLE);
            Animator animator = ExpandAnimations.createExpandAnimator(holder);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    // With a single value, ofFloat animates from the current alpha to 1 over the
                    // default duration. The holder stays unrecyclable during the fade.
                    Animator alphaAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 1);
                    alphaAnimator.addListener( new ExpandAnimations.HolderFreezeListener(holder));
                    alphaAnimator.start();

                    if (listener != null) {
                        listener.onExpandedChanged(holder, true);
                    }
                }
            });
            animator.setDuration(300);
            animator.start();
        } else {
            view.setVisibility(View.VISIBLE);
            view.setAlpha(1);
        }
    }

    public interface ExpandableHolder {
        View getExpandableView();
    }

    public static class ExpandManager<VH extends RecyclerView.ViewHolder & ExpandableHolder> {
        private int expandedPosition;

        public ExpandManager() {
            expandedPosition = -1;
        }

        /**
         * Binding is instant and passes no listener, so a recycled row shows the right state
         * without replaying an animation.
         */
        public void bind(VH holder, int position) {
            if (position == expandedPosition) {
                expand(holder, holder.getExpandableView(), false, null);
            } else {
                collapse(holder, holder.getExpandableView(), false, null);
            }
        }

        public boolean isExpanded(VH holder ) {
            return expandedPosition == holder.getAdapterPosition();
        }

        public void toggle(VH holder, ArrowListener listener) {
            if (expandedPosition == holder.getAdapterPosition()) {
                expandedPosition = -1;
                collapse(holder, holder.getExpandableView(), true, listener);
            } else {
                // The old position is saved before it is overwritten, so the previously expanded
                // row can still be looked up.
                int oldPosition = expandedPosition;
                expandedPosition = holder.getAdapterPosition();
                expand(holder, holder.getExpandableView(), true, listener);
                // itemView's parent is the RecyclerView. The lookup returns null for a position of
                // -1 or an unattached row; such a row is collapsed by its next bind, because it no
                // longer matches expandedPosition.
                VH oldHolder = (VH)
                        ((RecyclerView)holder.itemView.getParent()).findViewHolderForAdapterPosition(oldPosition);
                if (oldHolder != null) {
                    collapse(oldHolder, oldHolder.getExpandableView(), true, listener);
                }
            }
        }
    }

    /**
     * Called after a height animation ends, with true for expanded and false for collapsed.
     */
    public interface ArrowListener<VH extends RecyclerView.ViewHolder & ExpandableHolder> {
        void onExpandedChanged( VH holder, boolean expanded);
    }
}
