/*
 * Launches the store listing first and only then builds the toast, so the guide shows over
 * whatever page opened. The toast view comes from CustomToastBinding, filled with the rating guide
 * text.
 */
package com.syroro.proxy.base.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Toast;

import com.syroro.proxy.R;
import com.syroro.proxy.toast.CustomToastBinding;

/**
 * Opens a package's store page and shows a long toast with five stars that asks for the fifth.
 */
public class RatingGuideToast {

    /**
     * Opens the store app's page for packageName, or its web page when no store app takes it.
     * Does nothing when activity is null (the rating dialog has already gone).
     */
    public static void go(Activity activity, String packageName) {
        if (activity == null) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
        CustomToastBinding guide = CustomToastBinding.inflate(activity.getLayoutInflater());
        guide.ratingText.setText(R.string.rating_guide);
        // The toast is tied to the application context rather than to the activity, which the
        // store page is now covering.
        Toast toast = new Toast(activity.getApplicationContext());
        toast.setView(guide.getRoot());
        // Bottom plus FILL_HORIZONTAL stretches the toast to full width along the bottom edge,
        // with zero x and y offset.
        toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
}
