/*
 * Binds the activity_welcome_page3 layout, whose root is a ConstraintLayout, and exposes no child
 * views, so the binding only hands back the root.
 */
package com.syroro.proxy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syroro.proxy.R;

import java.util.Objects;

public final class WelcomePage3Binding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  private WelcomePage3Binding(@androidx.annotation.NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static WelcomePage3Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static WelcomePage3Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params while attachToRoot stays false; the addView below does the
    // attach and needs a non-null parent when attachToParent is true.
    View view = inflater.inflate(R.layout.activity_welcome_page3, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @androidx.annotation.NonNull
  public static WelcomePage3Binding bind(@androidx.annotation.NonNull View rootView) {
    // With no ids to look up, this null check is the first of two checks and throws
    // NullPointerException with message "rootView"; the cast below, the second, throws
    // ClassCastException for a root that is not a ConstraintLayout.
    Objects.requireNonNull(rootView, "rootView");
    return new WelcomePage3Binding((ConstraintLayout) rootView);
  }
}
