/*
 * Wraps an inflated native ad layout whose root is a NativeAdView and exposes its app icon,
 * call-to-action, headline, media, close button and media container as typed fields. Both inflate
 * overloads build the layout detached and pass the root to bind. bind looks up each child by id in
 * a fixed order and either builds the holder or throws, naming the first id it did not find. All
 * fields are final and set only in the private constructor, so a holder can only come from bind,
 * directly or through inflate.
 */
package com.syroro.proxy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.syroro.proxy.R;

public final class NativeRegionContainerBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final ImageView ibClose;

  @NonNull
  public final LinearLayout llMedia;

  /**
   * Same object as the root view, because bind casts rootView to NativeAdView for both this field
   * and rootView.
   */
  @NonNull
  public final NativeAdView nativeView;

  private NativeRegionContainerBinding(@NonNull NativeAdView rootView, @NonNull ImageView adAppIcon,
      @NonNull TextView adCallToAction, @NonNull TextView adHeadline, @NonNull MediaView adMedia,
      @NonNull ImageView ibClose, @NonNull LinearLayout llMedia, @NonNull NativeAdView nativeView) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.ibClose = ibClose;
    this.llMedia = llMedia;
    this.nativeView = nativeView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeRegionContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params come from the layout alone and nothing is attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeRegionContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params while leaving attachment to
    // the step below. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_native_region_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeRegionContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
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
      // A view of another type under ad_media fails with ClassCastException here rather than being
      // reported as missing.
      MediaView adMedia = rootView.findViewById(id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageView ibClose = rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.ll_media;
      LinearLayout llMedia = rootView.findViewById(id);
      if (llMedia == null) {
        break missingId;
      }

      // A root that is not a NativeAdView throws ClassCastException here, and only after all six
      // child lookups have succeeded.
      NativeAdView nativeView = (NativeAdView) rootView;

      return new NativeRegionContainerBinding((NativeAdView) rootView, adAppIcon, adCallToAction,
          adHeadline, adMedia, ibClose, llMedia, nativeView);
    }
    // id still holds the last id tried. For example, if ib_close is absent after the first four
    // lookups succeed, the message carries the resource name of ib_close and ll_media is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
