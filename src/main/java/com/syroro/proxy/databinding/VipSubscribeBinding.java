/*
 * Binds an item layout with a RelativeLayout root whose children are a LinearLayout container and
 * three TextViews. bind looks up four ids in order and returns a binding only when all exist.
 * Otherwise it throws a NullPointerException carrying the missing view's resource name. The three
 * TextView ids are the same constants VipPurchaseBinding uses, so one id set covers both layouts.
 */
package com.syroro.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import com.syroro.proxy.config.AppResources;

public final class VipSubscribeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as LinearLayout, so the view at purchase_bg must be one; a different type fails with
   * ClassCastException during bind.
   */
  @NonNull
  public final LinearLayout purchaseBg;

  @NonNull
  public final TextView purchaseCurrentPrice;

  @NonNull
  public final TextView purchasePastPrice;

  @NonNull
  public final TextView purchaseType;

  private VipSubscribeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout purchaseBg,
      @NonNull TextView purchaseCurrentPrice, @NonNull TextView purchasePastPrice,
      @NonNull TextView purchaseType) {
    this.rootView = rootView;
    this.purchaseBg = purchaseBg;
    this.purchaseCurrentPrice = purchaseCurrentPrice;
    this.purchasePastPrice = purchasePastPrice;
    this.purchaseType = purchaseType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching gives the root LayoutParams from it. attachToParent
    // true then needs a non-null parent for addView.
    View root = inflater.inflate(AppResources.Layout.item_vip_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipSubscribeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // A lookup failure leaves id at the failing constant. For example, a layout lacking only
      // purchase_type reaches getResourceName with purchase_type.
      id = AppResources.Id.purchase_bg;
      LinearLayout purchaseBg = rootView.findViewById(id);
      if (purchaseBg == null) {
        break missingId;
      }

      id = AppResources.Id.purchase_current_price;
      TextView purchaseCurrentPrice = rootView.findViewById(id);
      if (purchaseCurrentPrice == null) {
        break missingId;
      }

      id = AppResources.Id.purchase_past_price;
      TextView purchasePastPrice = rootView.findViewById(id);
      if (purchasePastPrice == null) {
        break missingId;
      }

      id = AppResources.Id.purchase_type;
      TextView purchaseType = rootView.findViewById(id);
      if (purchaseType == null) {
        break missingId;
      }

      // Built only after all four views resolve, so every public field is non-null.
      return new VipSubscribeBinding((RelativeLayout) rootView, purchaseBg, purchaseCurrentPrice,
          purchasePastPrice, purchaseType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
