/*
 * Inflates or wraps the layout AppResources.Layout.activity_proxy_app and keeps a typed reference
 * to its LinearLayout root and each of its thirteen child views, so callers use fields instead of
 * repeated lookups. Both inflate overloads end in bind. Because the constructor is private, bind
 * is the only way to build an instance. bind resolves every child in a fixed order and either
 * returns a fully populated binding or throws, so no field of a returned instance is null.
 */
package com.syroro.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syroro.proxy.config.AppResources;

public final class ActivityProxyAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView appProxyList;

  @NonNull
  public final ProgressBar appProxyProgressBar;

  @NonNull
  public final ImageView imgCustomModeStatus;

  @NonNull
  public final ImageView imgGlobalModeStatus;

  @NonNull
  public final LinearLayout llProxyByPass;

  @NonNull
  public final LinearLayout llProxyOn;

  @NonNull
  public final RelativeLayout rlAppProxyList;

  @NonNull
  public final RelativeLayout rlCustomModeStatus;

  @NonNull
  public final RelativeLayout rlGlobalModeStatus;

  @NonNull
  public final TextView tvProxyByPass;

  @NonNull
  public final TextView tvProxyOn;

  @NonNull
  public final View viewProxyByPass;

  @NonNull
  public final View viewProxyOn;

  /**
   * Only bind calls this, after it has checked every argument for null; the constructor just
   * stores them.
   */
  private ActivityProxyAppBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView appProxyList, @NonNull ProgressBar appProxyProgressBar,
      @NonNull ImageView imgCustomModeStatus, @NonNull ImageView imgGlobalModeStatus,
      @NonNull LinearLayout llProxyByPass, @NonNull LinearLayout llProxyOn,
      @NonNull RelativeLayout rlAppProxyList, @NonNull RelativeLayout rlCustomModeStatus,
      @NonNull RelativeLayout rlGlobalModeStatus, @NonNull TextView tvProxyByPass,
      @NonNull TextView tvProxyOn, @NonNull View viewProxyByPass, @NonNull View viewProxyOn) {
    this.root = rootView;
    this.appProxyList = appProxyList;
    this.appProxyProgressBar = appProxyProgressBar;
    this.imgCustomModeStatus = imgCustomModeStatus;
    this.imgGlobalModeStatus = imgGlobalModeStatus;
    this.llProxyByPass = llProxyByPass;
    this.llProxyOn = llProxyOn;
    this.rlAppProxyList = rlAppProxyList;
    this.rlCustomModeStatus = rlCustomModeStatus;
    this.rlGlobalModeStatus = rlGlobalModeStatus;
    this.tvProxyByPass = tvProxyByPass;
    this.tvProxyOn = tvProxyOn;
    this.viewProxyByPass = viewProxyByPass;
    this.viewProxyOn = viewProxyOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityProxyAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProxyAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns this layout's own root rather
    // than the parent; attaching is left to the addView below, and bind then works on the right
    // view.
    View root = inflater.inflate(AppResources.Layout.activity_proxy_app, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProxyAppBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = AppResources.Id.app_proxy_list;
      // findViewById searches rootView and its descendants; its generic result is cast on
      // assignment, so a view of the wrong class under this id throws ClassCastException instead
      // of breaking out.
      RecyclerView appProxyList = rootView.findViewById(id);
      if (appProxyList == null) {
        break missingId;
      }

      id = AppResources.Id.app_proxy_progress_bar;
      ProgressBar appProxyProgressBar = rootView.findViewById(id);
      if (appProxyProgressBar == null) {
        break missingId;
      }

      id = AppResources.Id.img_custom_mode_status;
      ImageView imgCustomModeStatus = rootView.findViewById(id);
      if (imgCustomModeStatus == null) {
        break missingId;
      }

      id = AppResources.Id.img_global_mode_status;
      ImageView imgGlobalModeStatus = rootView.findViewById(id);
      if (imgGlobalModeStatus == null) {
        break missingId;
      }

      id = AppResources.Id.ll_proxy_by_pass;
      LinearLayout llProxyByPass = rootView.findViewById(id);
      if (llProxyByPass == null) {
        break missingId;
      }

      id = AppResources.Id.ll_proxy_on;
      LinearLayout llProxyOn = rootView.findViewById(id);
      if (llProxyOn == null) {
        break missingId;
      }

      id = AppResources.Id.rl_app_proxy_list;
      RelativeLayout rlAppProxyList = rootView.findViewById(id);
      if (rlAppProxyList == null) {
        break missingId;
      }

      id = AppResources.Id.rl_custom_mode_status;
      RelativeLayout rlCustomModeStatus = rootView.findViewById(id);
      if (rlCustomModeStatus == null) {
        break missingId;
      }

      id = AppResources.Id.rl_global_mode_status;
      RelativeLayout rlGlobalModeStatus = rootView.findViewById(id);
      if (rlGlobalModeStatus == null) {
        break missingId;
      }

      id = AppResources.Id.tv_proxy_by_pass;
      TextView tvProxyByPass = rootView.findViewById(id);
      if (tvProxyByPass == null) {
        break missingId;
      }

      id = AppResources.Id.tv_proxy_on;
      TextView tvProxyOn = rootView.findViewById(id);
      if (tvProxyOn == null) {
        break missingId;
      }

      id = AppResources.Id.view_proxy_by_pass;
      View viewProxyByPass = rootView.findViewById(id);
      if (viewProxyByPass == null) {
        break missingId;
      }

      id = AppResources.Id.view_proxy_on;
      View viewProxyOn = rootView.findViewById(id);
      if (viewProxyOn == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast requires the layout's top-level
      // view to be a LinearLayout.
      return new ActivityProxyAppBinding((LinearLayout) rootView, appProxyList, appProxyProgressBar,
          imgCustomModeStatus, imgGlobalModeStatus, llProxyByPass, llProxyOn, rlAppProxyList,
          rlCustomModeStatus, rlGlobalModeStatus, tvProxyByPass, tvProxyOn, viewProxyByPass,
          viewProxyOn);
    }
    // getResourceName turns the numeric id into its full resource name for the message; the
    // exception is a NullPointerException although nothing null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
