/*
 * Binding for R.layout.activity_welcome_page2. The inflate methods inflate the layout, optionally
 * add it to a parent, and then pass the root to bind, which checks and casts it.
 */
package com.syroro.proxy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syroro.proxy.R;

/**
 * Binding that exposes only the ConstraintLayout root; the layout has no required child views.
 */
public final class WelcomePage2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private WelcomePage2Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomePage2Binding inflate(@NonNull LayoutInflater inflater) {
    // Standalone form with no parent, so no parent supplies layout parameters for the root's XML
    // layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomePage2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_welcome_page2, parent, false);
    if (attachToParent) {
      // Adding the view here, instead of letting the inflater attach it, keeps the returned root
      // equal to the inflated view, since an inflate call that attaches returns the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomePage2Binding bind(@NonNull View rootView) {
    // Without this check the cast below would accept null and return a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new WelcomePage2Binding((ConstraintLayout) rootView);
  }
}
