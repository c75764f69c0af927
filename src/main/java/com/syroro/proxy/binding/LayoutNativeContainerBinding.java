/*
 * Binds the native ad layout whose root is a Google Mobile Ads NativeAdView, exposing its app
 * icon, call-to-action text, headline text and MediaView. The inflate overloads build the view
 * tree and hand it to bind, which finds the four children in order and throws a
 * NullPointerException naming the first missing id. The nativeAdView field is not looked up at
 * all: it is the root view itself, so root and nativeAdView refer to the same object.
 */
package com.syroro.proxy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.syroro.proxy.R;

public final class LayoutNativeContainerBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final NativeAdView root;

  @androidx.annotation.NonNull
  public final ImageView appIconView;

  @androidx.annotation.NonNull
  public final TextView callToActionText;

  @androidx.annotation.NonNull
  public final TextView headlineText;

  @androidx.annotation.NonNull
  public final MediaView mediaView;

  /**
   * Always the same instance as root, since bind passes the cast root view for both.
   */
  @androidx.annotation.NonNull
  public final NativeAdView nativeAdView;

  private LayoutNativeContainerBinding(@androidx.annotation.NonNull NativeAdView rootView,
      @androidx.annotation.NonNull ImageView adAppIcon,
      @androidx.annotation.NonNull TextView adCallToAction,
      @androidx.annotation.NonNull TextView adHeadline,
      @androidx.annotation.NonNull MediaView adMedia,
      @androidx.annotation.NonNull NativeAdView nativeView) {
    this.root = rootView;
    this.appIconView = adAppIcon;
    this.callToActionText = adCallToAction;
    this.headlineText = adHeadline;
    this.mediaView = adMedia;
    this.nativeAdView = nativeView;
  }

  @Override
  @androidx.annotation.NonNull
  public NativeAdView getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static LayoutNativeContainerBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static LayoutNativeContainerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout params and attaching is left
    // to the branch below.
    View root = inflater.inflate(R.layout.layout_native_container, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; the one-argument inflate passes null
      // with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static LayoutNativeContainerBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // Checked in the order ad_app_icon, ad_call_to_action, ad_headline, ad_media; if only
      // ad_media is absent, the first three lookups succeed and the message names ad_media.
      id = R.id.ad_app_icon;
      ImageView adAppIcon = rootView.findViewById(id);
      if (adAppIcon == null) {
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

      id = R.id.ad_media;
      MediaView adMedia = rootView.findViewById(id);
      if (adMedia == null) {
        break missingId;
      }

      // Taken from the root rather than from a lookup, so this step cannot hit the missing-id
      // path; a root that is not a NativeAdView throws ClassCastException here.
      NativeAdView nativeView = (NativeAdView) rootView;

      // The root is passed twice, once as the binding root and once as nativeView, so both fields
      // point to the same view.
      return new LayoutNativeContainerBinding((NativeAdView) rootView, adAppIcon, adCallToAction,
          adHeadline, adMedia, nativeView);
    }
    // Only break missingId leads here, with id set to the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
