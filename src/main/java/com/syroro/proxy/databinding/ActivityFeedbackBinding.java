/*
 * Binds the activity_feedback layout. inflate builds the views and passes the root to bind, which
 * finds the feedback EditText and a TextView by ID and throws a NullPointerException naming the
 * first one missing.
 */
package com.syroro.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syroro.proxy.config.AppResources;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText contentFeedbackEditText;

  @NonNull
  public final TextView numberAboutTextView;

  private ActivityFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText contentFeedbackEditText, @NonNull TextView numberAboutTextView) {
    this.rootView = rootView;
    this.contentFeedbackEditText = contentFeedbackEditText;
    this.numberAboutTextView = numberAboutTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent without attaching so the parent can size the root, then adds the
   * root by hand. Inflating attached would return the parent instead of this layout's root.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break out of the labeled block leaves the
    // missing view's ID for the message below.
    missingId: {
      id = AppResources.Id.content_feedback_editText;
      EditText contentFeedbackEditText = rootView.findViewById(id);
      if (contentFeedbackEditText == null) {
        break missingId;
      }

      id = AppResources.Id.number_about_textView;
      TextView numberAboutTextView = rootView.findViewById(id);
      if (numberAboutTextView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new ActivityFeedbackBinding((RelativeLayout) rootView, contentFeedbackEditText,
          numberAboutTextView);
    }
    // The full resource name from getResourceName identifies which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
