/*
 * Binds an item layout to final fields; it has a ConstraintLayout root, one ImageView and four
 * TextViews. inflate builds the tree and hands it to bind, which checks five ids in sequence. The
 * constructor runs only when all five exist, so no field can be null. The id constants for the
 * price and type text views are shared with VipSubscribeBinding, so both layouts need them.
 */
package com.syroro.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.syroro.proxy.config.AppResources;

public final class VipPurchaseBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPurchaseShapeBg;

  @NonNull
  public final TextView purchaseCurrentPrice;

  @NonNull
  public final TextView purchasePastPrice;

  @NonNull
  public final TextView purchaseType;

  @NonNull
  public final TextView tvIsHot;

  private VipPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgPurchaseShapeBg, @NonNull TextView purchaseCurrentPrice,
      @NonNull TextView purchasePastPrice, @NonNull TextView purchaseType,
      @NonNull TextView tvIsHot) {
    this.rootView = rootView;
    this.imgPurchaseShapeBg = imgPurchaseShapeBg;
    this.purchaseCurrentPrice = purchaseCurrentPrice;
    this.purchasePastPrice = purchasePastPrice;
    this.purchaseType = purchaseType;
    this.tvIsHot = tvIsHot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only shapes the root's LayoutParams here, because attaching happens
    // below. attachToParent true therefore requires a non-null parent for addView.
    View root = inflater.inflate(AppResources.Layout.item_vip_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipPurchaseBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups follow field order, so with several views absent the exception names the earliest.
      // For example, missing both purchase_past_price and tv_is_hot reports purchase_past_price.
      id = AppResources.Id.img_purchase_shape_bg;
      ImageView imgPurchaseShapeBg = rootView.findViewById(id);
      if (imgPurchaseShapeBg == null) {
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

      id = AppResources.Id.tv_is_hot;
      TextView tvIsHot = rootView.findViewById(id);
      if (tvIsHot == null) {
        break missingId;
      }

      // The root cast succeeds only for a ConstraintLayout or a subclass; any other root throws
      // ClassCastException here.
      return new VipPurchaseBinding((ConstraintLayout) rootView, imgPurchaseShapeBg,
          purchaseCurrentPrice, purchasePastPrice, purchaseType, tvIsHot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
