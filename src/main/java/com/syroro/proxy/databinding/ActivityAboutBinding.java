/*
 * Binds the activity_about layout to typed fields. inflate builds the view tree and hands its root
 * to bind, which looks up the version text and the two row layouts by ID and throws if any of them
 * is absent.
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

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutAppVersionTv;

  @NonNull
  public final RelativeLayout aboutCheckForUpdatesLayout;

  @NonNull
  public final RelativeLayout aboutPrivacyPolicyLayout;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutAppVersionTv,
      @NonNull RelativeLayout aboutCheckForUpdatesLayout, @NonNull RelativeLayout aboutPrivacyPolicyLayout) {
    this.rootView = rootView;
    this.aboutAppVersionTv = aboutAppVersionTv;
    this.aboutCheckForUpdatesLayout = aboutCheckForUpdatesLayout;
    this.aboutPrivacyPolicyLayout = aboutPrivacyPolicyLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed with attach false, so it supplies layout params while the layout's own
   * root is returned. Adding the root by hand keeps bind on that root, because inflating attached
   * would return the parent instead. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched, so after a break it names the first missing view and
    // the lookups after it are skipped.
    missingId: {
      id = AppResources.Id.about_app_version_tv;
      TextView aboutAppVersionTv = rootView.findViewById(id);
      if (aboutAppVersionTv == null) {
        break missingId;
      }

      id = AppResources.Id.about_check_for_updates_layout;
      RelativeLayout aboutCheckForUpdatesLayout = rootView.findViewById(id);
      if (aboutCheckForUpdatesLayout == null) {
        break missingId;
      }

      id = AppResources.Id.about_privacy_policy_layout;
      RelativeLayout aboutPrivacyPolicyLayout = rootView.findViewById(id);
      if (aboutPrivacyPolicyLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityAboutBinding((LinearLayout) rootView, aboutAppVersionTv,
          aboutCheckForUpdatesLayout, aboutPrivacyPolicyLayout);
    }
    // getResourceName returns the full resource name, so the message points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
