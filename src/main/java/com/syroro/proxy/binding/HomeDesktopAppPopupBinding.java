/*
 * Wraps the home_desktop_app_popup layout, whose root is a ConstraintLayout holding one
 * ImageButton. inflate builds the tree, can add it to a parent, and passes the root to bind, which
 * returns a binding or throws if the button is absent.
 */
package com.syroro.proxy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.syroro.proxy.R;

public final class HomeDesktopAppPopupBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  /**
   * Looked up by R.id.popup_item_one, not by an id matching this field's name.
   */
  @androidx.annotation.NonNull
  public final ImageButton btnPopupOne;

  private HomeDesktopAppPopupBinding(@androidx.annotation.NonNull ConstraintLayout root,
      @androidx.annotation.NonNull ImageButton btnPopupOne) {
    this.root = root;
    this.btnPopupOne = btnPopupOne;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static HomeDesktopAppPopupBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static HomeDesktopAppPopupBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind needs. parent, when
    // given, only supplies layout params, and the optional attach happens just below.
    View root = inflater.inflate(R.layout.home_desktop_app_popup, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static HomeDesktopAppPopupBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.popup_item_one;
      ImageButton btnPopupOne = rootView.findViewById(id);
      if (btnPopupOne == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new HomeDesktopAppPopupBinding((ConstraintLayout) rootView, btnPopupOne);
    }
    // getResourceName turns the failed id, here popup_item_one, into its full resource name for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
