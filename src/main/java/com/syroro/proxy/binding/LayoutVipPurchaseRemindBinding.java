/*
 * Wraps the layout_vip_purchase_remind layout, whose root is a LinearLayout holding a nested
 * LinearLayout with id ll_vip_purchase_line2. inflate builds the tree, can add it to a parent, and
 * passes the root to bind, which returns a binding or throws if that nested layout is absent.
 */
package com.syroro.proxy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import com.syroro.proxy.R;

public final class LayoutVipPurchaseRemindBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final LinearLayout llVipPurchaseLine2;

  private LayoutVipPurchaseRemindBinding(@androidx.annotation.NonNull LinearLayout root,
      @androidx.annotation.NonNull LinearLayout llVipPurchaseLine2) {
    this.root = root;
    this.llVipPurchaseLine2 = llVipPurchaseLine2;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static LayoutVipPurchaseRemindBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static LayoutVipPurchaseRemindBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind needs. parent, when
    // given, only supplies layout params, and the optional attach happens just below.
    View root = inflater.inflate(R.layout.layout_vip_purchase_remind, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static LayoutVipPurchaseRemindBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.ll_vip_purchase_line2;
      // findViewById searches the root and its descendants, so the nested layout can sit at any
      // depth under the root.
      LinearLayout llVipPurchaseLine2 = rootView.findViewById(id);
      if (llVipPurchaseLine2 == null) {
        break missingId;
      }

      // The cast assumes the root element is itself a LinearLayout; any other root type throws
      // ClassCastException.
      return new LayoutVipPurchaseRemindBinding((LinearLayout) rootView, llVipPurchaseLine2);
    }
    // getResourceName turns the failed id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
