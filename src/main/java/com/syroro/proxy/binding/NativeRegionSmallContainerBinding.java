/*
 * Binds a small native ad layout whose root is a NativeAdView from Google Mobile Ads, giving
 * callers the app icon, body, call-to-action, headline and close views plus the root itself.
 * inflate delegates to bind, which looks up the five child ids in turn, stops at the first absent
 * one and throws naming it. On success the same root object is kept twice, as the private rootView
 * for getRoot and as the public nativeView.
 */
package com.syroro.proxy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.syroro.proxy.R;

public final class NativeRegionSmallContainerBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final NativeAdView rootView;

  @androidx.annotation.NonNull
  public final ImageView adAppIcon;

  @androidx.annotation.NonNull
  public final TextView adBody;

  @androidx.annotation.NonNull
  public final TextView adCallToAction;

  @androidx.annotation.NonNull
  public final TextView adHeadline;

  @androidx.annotation.NonNull
  public final ImageView ibClose;

  @androidx.annotation.NonNull
  public final NativeAdView nativeView;

  private NativeRegionSmallContainerBinding(@androidx.annotation.NonNull NativeAdView rootView,
      @androidx.annotation.NonNull ImageView adAppIcon, @androidx.annotation.NonNull TextView adBody,
      @androidx.annotation.NonNull TextView adCallToAction, @androidx.annotation.NonNull TextView adHeadline,
      @androidx.annotation.NonNull ImageView ibClose, @androidx.annotation.NonNull NativeAdView nativeView) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.ibClose = ibClose;
    this.nativeView = nativeView;
  }

  @Override
  @androidx.annotation.NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static NativeRegionSmallContainerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static NativeRegionSmallContainerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false takes layout params from parent but leaves
    // attaching to addView below, which needs a non-null parent when attachToParent is true.
    View view = inflater.inflate(R.layout.layout_native_region_small_container, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @androidx.annotation.NonNull
  public static NativeRegionSmallContainerBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      // There are child elements with id, so be sure all are non-null.
      id = R.id.ad_app_icon;
      ImageView adAppIcon = rootView.findViewById(id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = rootView.findViewById(id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      TextView adCallToAction = rootView.findViewById(id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = rootView.findViewById(id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageView ibClose = rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }

      // This cast comes after every child is found, so a root of another type with all ids present
      // fails here with ClassCastException instead of the missing-id message.
      NativeAdView nativeView = (NativeAdView) rootView;

      return new NativeRegionSmallContainerBinding((NativeAdView) rootView, adAppIcon, adBody,
          adCallToAction, adHeadline, ibClose, nativeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
