/*
 * Starts integer ValueAnimators that count from a start value up by restTime over the given
 * duration in milliseconds. Each value goes to an optional ProgressBar and, formatted by
 * TimeFormatter, to an optional TextView. When the animator ends, true is reported to the
 * OnResultsListener. Each method returns the already-started animator so the caller can cancel it.
 * animateFromZero starts at 0, and animateProgressWithTimer has the same body as animateProgress.
 */
package com.syroro.proxy.common.tool;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syroro.proxy.task.OnResultsListener;

public class ProgressAnimator {

    public static ValueAnimator animateProgress(
            @Nullable final ProgressBar progressBar,
            @Nullable final TextView textView,
            int currentTime,
            final int restTime,
            int duration,
            OnResultsListener<Boolean> finish
    ) {
        // For example, currentTime 30, restTime 60 and duration 60000 give values from 30 to 90
        // over 60000 ms.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(currentTime, currentTime + restTime).setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (progressBar != null) {
                    // ProgressBar clamps values outside its range, so a bar whose max is below
                    // currentTime + restTime stops at its max.
                    progressBar.setProgress((int) animation.getAnimatedValue());
                }
                if (textView != null) {
                    String time = TimeFormatter.format((int) animation.getAnimatedValue());
                    // A null result from the formatter leaves the previous text on screen.
                    if (time != null) textView.setText(time);
                }
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            // Android follows a cancel with onAnimationEnd, so finish still receives true after a
            // cancel.
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // finish is called without a null check, so callers must pass a listener.
                finish.onResults(true);
            }
        });
        valueAnimator.start();
        return valueAnimator;
    }

    public static ValueAnimator animateFromZero(
            @Nullable final ProgressBar progressBar,
            @Nullable final TextView timer,
            final int restTime,
            int duration,
           OnResultsListener<Boolean> finish
            ) {
        // Counts from 0, so the values end at restTime.
        return animateProgress(progressBar,  timer,0, restTime, duration, finish);
    }

    public static ValueAnimator animateProgressWithTimer(
            @Nullable final ProgressBar progressBar,
            @Nullable final TextView timer,
            int currentTime,
            final int restTime,
            int duration,
           OnResultsListener<Boolean> finish
            ) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(currentTime, currentTime + restTime).setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (progressBar != null) {
                    progressBar.setProgress((int) animation.getAnimatedValue());
                }
                if (timer != null) {
                    String time = TimeFormatter.format((int) animation.getAnimatedValue());
                    if (time != null) timer.setText(time);
                }
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                finish.onResults(true);
            }
        });
        valueAnimator.start();
        return valueAnimator;
    }
}
