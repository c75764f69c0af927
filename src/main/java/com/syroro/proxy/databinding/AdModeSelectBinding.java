/*
 * Binds a LinearLayout-rooted layout holding three TextViews to final fields. Both inflate
 * overloads end in bind, which looks each child up by id in a fixed order and passes them to the
 * private constructor. bind also accepts a view inflated elsewhere.
 */
package com.syroro.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import com.syroro.proxy.config.AppResources;

public final class AdModeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAds;

  @NonNull
  public final TextView tvOrganic;

  @NonNull
  public final TextView tvTest;

  private AdModeSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAds,
      @NonNull TextView tvOrganic, @NonNull TextView tvTest) {
    this.rootView = rootView;
    this.tvAds = tvAds;
    this.tvOrganic = tvOrganic;
    this.tvTest = tvTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdModeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no LayoutParams are generated for the root, so its layout_ attributes are
    // not applied until a parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added with addView, so attachToParent true requires a
    // non-null parent; the root still gets LayoutParams from that parent.
    View root = inflater.inflate(AppResources.Layout.layout_ad_mode_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdModeSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = AppResources.Id.tv_ads;
      TextView tvAds = rootView.findViewById(id);
      if (tvAds == null) {
        break missingId;
      }

      id = AppResources.Id.tv_organic;
      TextView tvOrganic = rootView.findViewById(id);
      if (tvOrganic == null) {
        break missingId;
      }

      id = AppResources.Id.tv_test;
      TextView tvTest = rootView.findViewById(id);
      if (tvTest == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after all three
      // lookups succeed.
      return new AdModeSelectBinding((LinearLayout) rootView, tvAds, tvOrganic, tvTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
