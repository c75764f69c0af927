/*
 * Wraps a RelativeLayout-rooted layout with three LinearLayout sections (ll_get_vip_video, its
 * loading variant and its retry variant) and a reward TextView. The inflate overloads create the
 * tree and pass it to bind, which looks the children up in order and throws a NullPointerException
 * naming the first missing id. vipBtnRoot is not searched for; it is the root view cast to
 * RelativeLayout, so root and vipBtnRoot are the same object.
 */
package com.syroro.proxy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.syroro.proxy.R;

public final class ViewVipBtnBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout root;

  /**
   * Holds the same instance as root, because bind passes the cast root view for both arguments.
   */
  @androidx.annotation.NonNull
  public final RelativeLayout vipBtnRoot;

  @androidx.annotation.NonNull
  public final LinearLayout vipVideoLayout;

  @androidx.annotation.NonNull
  public final LinearLayout vipVideoLoadingLayout;

  @androidx.annotation.NonNull
  public final LinearLayout vipVideoRetryLayout;

  @androidx.annotation.NonNull
  public final TextView vipVideoRewardText;

  /**
   * Parameters keep the layout id names and are stored under renamed fields; rlVipBtnRoot is the
   * root view itself and not a child.
   */
  private ViewVipBtnBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull LinearLayout llGetVipVideo,
      @androidx.annotation.NonNull LinearLayout llGetVipVideoLoading,
      @androidx.annotation.NonNull LinearLayout llGetVipVideoRetry,
      @androidx.annotation.NonNull RelativeLayout rlVipBtnRoot,
      @androidx.annotation.NonNull TextView tvGetVipVideoReward) {
    this.root = rootView;
    this.vipVideoLayout = llGetVipVideo;
    this.vipVideoLoadingLayout = llGetVipVideoLoading;
    this.vipVideoRetryLayout = llGetVipVideoRetry;
    this.vipBtnRoot = rlVipBtnRoot;
    this.vipVideoRewardText = tvGetVipVideoReward;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ViewVipBtnBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ViewVipBtnBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only sets layout params; attaching happens only in
    // the explicit branch below.
    View root = inflater.inflate(R.layout.view_vip_btn, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true would fail here; the short overload always sends
      // null with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ViewVipBtnBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // The three LinearLayouts are checked before the root cast; for example, if
      // ll_get_vip_video_retry is missing, the exception names it and the cast below never runs.
      id = R.id.ll_get_vip_video;
      LinearLayout llGetVipVideo = rootView.findViewById(id);
      if (llGetVipVideo == null) {
        break missingId;
      }

      id = R.id.ll_get_vip_video_loading;
      LinearLayout llGetVipVideoLoading = rootView.findViewById(id);
      if (llGetVipVideoLoading == null) {
        break missingId;
      }

      id = R.id.ll_get_vip_video_retry;
      LinearLayout llGetVipVideoRetry = rootView.findViewById(id);
      if (llGetVipVideoRetry == null) {
        break missingId;
      }

      // Placed between lookups, so a non-RelativeLayout root throws ClassCastException here, but
      // only after the first three children were found and before tv_get_vip_video_reward is
      // checked.
      RelativeLayout rlVipBtnRoot = (RelativeLayout) rootView;

      // Checked last, so the reward text is reported as missing only when every earlier lookup and
      // the cast succeeded.
      id = R.id.tv_get_vip_video_reward;
      TextView tvGetVipVideoReward = rootView.findViewById(id);
      if (tvGetVipVideoReward == null) {
        break missingId;
      }

      // rootView is passed both as the binding root and as rlVipBtnRoot, so the two fields share
      // one view.
      return new ViewVipBtnBinding((RelativeLayout) rootView, llGetVipVideo, llGetVipVideoLoading,
          llGetVipVideoRetry, rlVipBtnRoot, tvGetVipVideoReward);
    }
    // Reached only through break missingId, leaving id set to the resource whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
