/*
 * Binds a toast layout's root RelativeLayout and six named child views into final fields, so
 * callers reach them without lookups. Both inflate overloads end in bind. bind looks up each child
 * by id and either builds the binding or throws, naming the first missing view.
 */
package com.syroro.proxy.toast;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.syroro.proxy.core.R;

public final class CustomToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, since bind casts the root to both.
   */
  @NonNull
  public final RelativeLayout customToastLayout;

  @NonNull
  public final ImageView ratingGesture;

  @NonNull
  public final LinearLayout ratingStarsLayout;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final View translationCircle;

  @NonNull
  public final FrameLayout translationLayout;

  @NonNull
  public final ImageView translationMask;

  private CustomToastBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout customToastLayout,
      @NonNull ImageView ratingGesture, @NonNull LinearLayout ratingStarsLayout, @NonNull TextView ratingText,
      @NonNull View translationCircle, @NonNull FrameLayout translationLayout,
      @NonNull ImageView translationMask) {
    this.rootView = rootView;
    this.customToastLayout = customToastLayout;
    this.ratingGesture = ratingGesture;
    this.ratingStarsLayout = ratingStarsLayout;
    this.ratingText = ratingText;
    this.translationCircle = translationCircle;
    this.translationLayout = translationLayout;
    this.translationMask = translationMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so parent only supplies
    // layout parameters. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.google_play_tip_toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The cast throws ClassCastException if the root is not a RelativeLayout. The lookups then
      // run in the declared order.
      RelativeLayout customToastLayout = (RelativeLayout) rootView;

      // For example, if rating_text is missing, id still holds its id at the break, so the message
      // names rating_text even when later views are missing too.
      id = R.id.rating_gesture;
      ImageView ratingGesture = rootView.findViewById(id);
      if (ratingGesture == null) {
        break missingId;
      }

      id = R.id.rating_stars_layout;
      LinearLayout ratingStarsLayout = rootView.findViewById(id);
      if (ratingStarsLayout == null) {
        break missingId;
      }

      id = R.id.rating_text;
      TextView ratingText = rootView.findViewById(id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.translation_circle;
      View translationCircle = rootView.findViewById(id);
      if (translationCircle == null) {
        break missingId;
      }

      id = R.id.translation_layout;
      FrameLayout translationLayout = rootView.findViewById(id);
      if (translationLayout == null) {
        break missingId;
      }

      id = R.id.translation_mask;
      ImageView translationMask = rootView.findViewById(id);
      if (translationMask == null) {
        break missingId;
      }

      return new CustomToastBinding((RelativeLayout) rootView, customToastLayout, ratingGesture,
          ratingStarsLayout, ratingText, translationCircle, translationLayout, translationMask);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
