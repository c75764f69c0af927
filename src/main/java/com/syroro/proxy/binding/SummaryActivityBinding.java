/*
 * Gives typed access to the views of the activity_summary layout. inflate turns the layout into a
 * view tree without attaching it, optionally appends it to a parent, then hands it to bind. bind
 * looks up each required child by id, stops at the first one missing and otherwise builds an
 * immutable holder. bind can also be called directly on a tree inflated elsewhere, provided its
 * root is a ConstraintLayout. A missing child makes bind throw a NullPointerException naming that
 * resource, so a returned instance never holds a null view.
 */
package com.syroro.proxy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syroro.proxy.R;

/**
 * Holds one final reference per bound view. Only bind creates instances, and it does so only after
 * every lookup has succeeded.
 */
public final class SummaryActivityBinding implements ViewBinding {
  /**
   * Private and read through getRoot, so callers reach the layout's top-level ConstraintLayout
   * only through the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout btnFix;

  @NonNull
  public final FrameLayout btnSpeedTest;

  @NonNull
  public final TextView cardTvRegion;

  @NonNull
  public final TextView cardTvTime;

  @NonNull
  public final FrameLayout flNativeAdContainer;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivConnectState;

  @NonNull
  public final ImageView ivFixNetwork;

  @NonNull
  public final ImageView ivRegion;

  @NonNull
  public final ImageView ivSpeedTest;

  @NonNull
  public final LinearLayout llConnect;

  @NonNull
  public final LinearLayout llDownloadSpeed;

  @NonNull
  public final LinearLayout llPing;

  @NonNull
  public final LinearLayout llUploadSpeed;

  /**
   * Holds the binding of the included loading layout rather than a bare View, so that layout's own
   * children are reached through this object.
   */
  @NonNull
  public final NativeLoadingBinding nativeLoadingView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlFixNetwork;

  @NonNull
  public final RelativeLayout rlSpeedTest;

  @NonNull
  public final TextView tvConnectState;

  @NonNull
  public final TextView tvDownloadSpeed;

  @NonNull
  public final TextView tvPing;

  @NonNull
  public final TextView tvStop;

  @NonNull
  public final TextView tvUploadSpeed;

  @NonNull
  public final View viewSpace;

  @NonNull
  public final ConstraintLayout viewSpeed;

  /**
   * Private so that the null checks in bind cannot be bypassed; it only stores the arguments and
   * does no lookups of its own.
   */
  private SummaryActivityBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btnFix,
      @NonNull FrameLayout btnSpeedTest, @NonNull TextView cardTvRegion,
      @NonNull TextView cardTvTime, @NonNull FrameLayout flNativeAdContainer,
      @NonNull ImageButton ibBack, @NonNull ImageView ivConnectState,
      @NonNull ImageView ivFixNetwork, @NonNull ImageView ivRegion, @NonNull ImageView ivSpeedTest,
      @NonNull LinearLayout llConnect, @NonNull LinearLayout llDownloadSpeed,
      @NonNull LinearLayout llPing, @NonNull LinearLayout llUploadSpeed,
      @NonNull NativeLoadingBinding nativeLoadingView, @NonNull ProgressBar pbLoading,
      @NonNull RelativeLayout rlFixNetwork, @NonNull RelativeLayout rlSpeedTest,
      @NonNull TextView tvConnectState, @NonNull TextView tvDownloadSpeed,
      @NonNull TextView tvPing, @NonNull TextView tvStop, @NonNull TextView tvUploadSpeed,
      @NonNull View viewSpace, @NonNull ConstraintLayout viewSpeed) {
    this.root = rootView;
    this.btnFix = btnFix;
    this.btnSpeedTest = btnSpeedTest;
    this.cardTvRegion = cardTvRegion;
    this.cardTvTime = cardTvTime;
    this.flNativeAdContainer = flNativeAdContainer;
    this.ibBack = ibBack;
    this.ivConnectState = ivConnectState;
    this.ivFixNetwork = ivFixNetwork;
    this.ivRegion = ivRegion;
    this.ivSpeedTest = ivSpeedTest;
    this.llConnect = llConnect;
    this.llDownloadSpeed = llDownloadSpeed;
    this.llPing = llPing;
    this.llUploadSpeed = llUploadSpeed;
    this.nativeLoadingView = nativeLoadingView;
    this.pbLoading = pbLoading;
    this.rlFixNetwork = rlFixNetwork;
    this.rlSpeedTest = rlSpeedTest;
    this.tvConnectState = tvConnectState;
    this.tvDownloadSpeed = tvDownloadSpeed;
    this.tvPing = tvPing;
    this.tvStop = tvStop;
    this.tvUploadSpeed = tvUploadSpeed;
    this.viewSpace = viewSpace;
    this.viewSpeed = viewSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind, which a caller hands to setContentView or adds to
    // a container.
    return root;
  }

  @NonNull
  public static SummaryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have nothing to resolve against, and the tree
    // stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are generated for it, but attachToRoot
    // is false so the inflater returns the layout root itself rather than the parent. Attaching is
    // then done explicitly below, only when requested.
    View root = inflater.inflate(R.layout.activity_summary, parent, false);
    if (attachToParent) {
      // Appends the root as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Each step assigns id before searching. After a break, id therefore still names the view that
    // was not found. For example, if btn_fix exists but btn_speed_test does not, the block is left
    // holding R.id.btn_speed_test.
    missingId: {
      id = R.id.btn_fix;
      // findViewById searches the whole subtree, so these views need not be direct children of the
      // root.
      FrameLayout btnFix = rootView.findViewById(id);
      if (btnFix == null) {
        break missingId;
      }

      id = R.id.btn_speed_test;
      FrameLayout btnSpeedTest = rootView.findViewById(id);
      if (btnSpeedTest == null) {
        break missingId;
      }

      id = R.id.card_tv_region;
      TextView cardTvRegion = rootView.findViewById(id);
      if (cardTvRegion == null) {
        break missingId;
      }

      id = R.id.card_tv_time;
      TextView cardTvTime = rootView.findViewById(id);
      if (cardTvTime == null) {
        break missingId;
      }

      id = R.id.fl_native_ad_container;
      FrameLayout flNativeAdContainer = rootView.findViewById(id);
      if (flNativeAdContainer == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = rootView.findViewById(id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.iv_connect_state;
      ImageView ivConnectState = rootView.findViewById(id);
      if (ivConnectState == null) {
        break missingId;
      }

      id = R.id.iv_fix_network;
      ImageView ivFixNetwork = rootView.findViewById(id);
      if (ivFixNetwork == null) {
        break missingId;
      }

      id = R.id.iv_region;
      ImageView ivRegion = rootView.findViewById(id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.iv_speed_test;
      ImageView ivSpeedTest = rootView.findViewById(id);
      if (ivSpeedTest == null) {
        break missingId;
      }

      id = R.id.ll_connect;
      LinearLayout llConnect = rootView.findViewById(id);
      if (llConnect == null) {
        break missingId;
      }

      id = R.id.ll_download_speed;
      LinearLayout llDownloadSpeed = rootView.findViewById(id);
      if (llDownloadSpeed == null) {
        break missingId;
      }

      id = R.id.ll_ping;
      LinearLayout llPing = rootView.findViewById(id);
      if (llPing == null) {
        break missingId;
      }

      id = R.id.ll_upload_speed;
      LinearLayout llUploadSpeed = rootView.findViewById(id);
      if (llUploadSpeed == null) {
        break missingId;
      }

      id = R.id.native_loading_view;
      // Looked up as a plain View because the included layout is wrapped by
      // NativeLoadingBinding.bind on the next step, which handles its own children.
      View nativeLoadingView = rootView.findViewById(id);
      if (nativeLoadingView == null) {
        break missingId;
      }
      // Runs right after the null check and before the remaining lookups. Any exception it throws
      // leaves this method directly, before the later views are checked.
      NativeLoadingBinding nativeLoadingBinding = NativeLoadingBinding.bind(nativeLoadingView);

      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rl_fix_network;
      RelativeLayout rlFixNetwork = rootView.findViewById(id);
      if (rlFixNetwork == null) {
        break missingId;
      }

      id = R.id.rl_speed_test;
      RelativeLayout rlSpeedTest = rootView.findViewById(id);
      if (rlSpeedTest == null) {
        break missingId;
      }

      id = R.id.tv_connect_state;
      TextView tvConnectState = rootView.findViewById(id);
      if (tvConnectState == null) {
        break missingId;
      }

      id = R.id.tv_download_speed;
      TextView tvDownloadSpeed = rootView.findViewById(id);
      if (tvDownloadSpeed == null) {
        break missingId;
      }

      id = R.id.tv_ping;
      TextView tvPing = rootView.findViewById(id);
      if (tvPing == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      TextView tvStop = rootView.findViewById(id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.tv_upload_speed;
      TextView tvUploadSpeed = rootView.findViewById(id);
      if (tvUploadSpeed == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = rootView.findViewById(id);
      if (viewSpace == null) {
        break missingId;
      }

      id = R.id.view_speed;
      // A nested ConstraintLayout inside the tree, distinct from the root that is cast below.
      ConstraintLayout viewSpeed = rootView.findViewById(id);
      if (viewSpeed == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a ConstraintLayout. Any other root type fails here
      // with a ClassCastException, even after every lookup has succeeded.
      return new SummaryActivityBinding((ConstraintLayout) rootView, btnFix, btnSpeedTest,
          cardTvRegion, cardTvTime, flNativeAdContainer, ibBack, ivConnectState, ivFixNetwork,
          ivRegion, ivSpeedTest, llConnect, llDownloadSpeed, llPing, llUploadSpeed,
          nativeLoadingBinding, pbLoading, rlFixNetwork, rlSpeedTest, tvConnectState,
          tvDownloadSpeed, tvPing, tvStop, tvUploadSpeed, viewSpace, viewSpeed);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
