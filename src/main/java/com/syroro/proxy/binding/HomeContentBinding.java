/*
 * Binds the home content layout to typed view references. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up each required child by id, then either
 * returns an instance holding all of them or throws, naming the first view it could not find.
 * Callers may also call bind directly on a tree they inflated themselves. Every reference is final
 * and set once in the private constructor, so after a successful bind none of them is null and
 * none changes.
 */
package com.syroro.proxy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syroro.proxy.R;

/**
 * Implements ViewBinding, so code that only knows the interface can still reach the root through
 * getRoot.
 */
public final class HomeContentBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is kept private and exposed through getRoot, which returns it typed
   * as FrameLayout rather than as a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgConnect;

  @NonNull
  public final ImageView bgReward;

  @NonNull
  public final FrameLayout btnGet;

  @NonNull
  public final FrameLayout btnStart;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final LinearLayout llMainSelectSource;

  @NonNull
  public final LinearLayout llMainSpeed;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final CardView mainConnectContainer;

  @NonNull
  public final Chronometer mainConnectedTime;

  @NonNull
  public final FrameLayout nativeContainer;

  /**
   * Unlike the other fields, this holds a nested binding built from the native_loading_view
   * subtree, not the view itself.
   */
  @NonNull
  public final NativeLoadingBinding nativeLoadingView;

  @NonNull
  public final ProgressBar pbConnect;

  @NonNull
  public final ImageView regionsCurrentRegionsIcon;

  @NonNull
  public final RelativeLayout rlFixNetwork;

  @NonNull
  public final RelativeLayout rlGetReward;

  @NonNull
  public final RelativeLayout rlSpeedTest;

  @NonNull
  public final ImageView serverSignal;

  @NonNull
  public final ConstraintLayout toolView;

  @NonNull
  public final TextView tvConnectProgress;

  @NonNull
  public final TextView tvConnectState;

  @NonNull
  public final TextView tvGetReward;

  @NonNull
  public final TextView tvMainCurrentRegionsName;

  @NonNull
  public final TextView tvMainDownload;

  @NonNull
  public final TextView tvMainUpload;

  @NonNull
  public final TextView tvSpeedUpload;

  @NonNull
  public final TextView tvStart;

  /**
   * Takes the found views in the same order as the lookups in bind. Swapping two arguments of the
   * same type, such as two of the many TextView ones, would still compile and would put views into
   * the wrong fields.
   */
  private HomeContentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bgConnect, @NonNull ImageView bgReward,
      @NonNull FrameLayout btnGet, @NonNull FrameLayout btnStart,
      @NonNull FrameLayout flAd, @NonNull ImageView ivDownload,
      @NonNull ImageView ivMap, @NonNull ImageView ivUpload,
      @NonNull LinearLayout llMainSelectSource,
      @NonNull LinearLayout llMainSpeed, @NonNull LinearLayout llTime,
      @NonNull CardView mainConnectContainer,
      @NonNull Chronometer mainConnectedTime,
      @NonNull FrameLayout nativeContainer,
      @NonNull NativeLoadingBinding nativeLoadingView,
      @NonNull ProgressBar pbConnect,
      @NonNull ImageView regionsCurrentRegionsIcon,
      @NonNull RelativeLayout rlFixNetwork,
      @NonNull RelativeLayout rlGetReward,
      @NonNull RelativeLayout rlSpeedTest, @NonNull ImageView serverSignal,
      @NonNull ConstraintLayout toolView,
      @NonNull TextView tvConnectProgress,
      @NonNull TextView tvConnectState, @NonNull TextView tvGetReward,
      @NonNull TextView tvMainCurrentRegionsName,
      @NonNull TextView tvMainDownload, @NonNull TextView tvMainUpload,
      @NonNull TextView tvSpeedUpload, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.bgConnect = bgConnect;
    this.bgReward = bgReward;
    this.btnGet = btnGet;
    this.btnStart = btnStart;
    this.flAd = flAd;
    this.ivDownload = ivDownload;
    this.ivMap = ivMap;
    this.ivUpload = ivUpload;
    this.llMainSelectSource = llMainSelectSource;
    this.llMainSpeed = llMainSpeed;
    this.llTime = llTime;
    this.mainConnectContainer = mainConnectContainer;
    this.mainConnectedTime = mainConnectedTime;
    this.nativeContainer = nativeContainer;
    this.nativeLoadingView = nativeLoadingView;
    this.pbConnect = pbConnect;
    this.regionsCurrentRegionsIcon = regionsCurrentRegionsIcon;
    this.rlFixNetwork = rlFixNetwork;
    this.rlGetReward = rlGetReward;
    this.rlSpeedTest = rlSpeedTest;
    this.serverSignal = serverSignal;
    this.toolView = toolView;
    this.tvConnectProgress = tvConnectProgress;
    this.tvConnectState = tvConnectState;
    this.tvGetReward = tvGetReward;
    this.tvMainCurrentRegionsName = tvMainCurrentRegionsName;
    this.tvMainDownload = tvMainDownload;
    this.tvMainUpload = tvMainUpload;
    this.tvSpeedUpload = tvSpeedUpload;
    this.tvStart = tvStart;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get the FrameLayout without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the root of a home content tree. findViewById searches rootView and its
   * descendants, and the final cast to FrameLayout throws ClassCastException if the root is some
   * other view type.
   */
  @NonNull
  public static HomeContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in a fixed order. When several views are missing, only the first one in this
      // order is reported.
      id = R.id.bg_connect;
      ImageView bgConnect = rootView.findViewById(id);
      if (bgConnect == null) {
        break missingId;
      }

      // Example: if bg_connect is present but bg_reward is absent, this check breaks while id
      // still holds R.id.bg_reward. The exception message then names bg_reward, and no later view
      // is checked.
      id = R.id.bg_reward;
      ImageView bgReward = rootView.findViewById(id);
      if (bgReward == null) {
        break missingId;
      }

      id = R.id.btn_get;
      FrameLayout btnGet = rootView.findViewById(id);
      if (btnGet == null) {
        break missingId;
      }

      id = R.id.btn_start;
      FrameLayout btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.fl_ad;
      FrameLayout flAd = rootView.findViewById(id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = rootView.findViewById(id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_map;
      ImageView ivMap = rootView.findViewById(id);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.iv_upload;
      ImageView ivUpload = rootView.findViewById(id);
      if (ivUpload == null) {
        break missingId;
      }

      id = R.id.ll_main_select_source;
      LinearLayout llMainSelectSource = rootView.findViewById(id);
      if (llMainSelectSource == null) {
        break missingId;
      }

      id = R.id.ll_main_speed;
      LinearLayout llMainSpeed = rootView.findViewById(id);
      if (llMainSpeed == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.main_connect_container;
      CardView mainConnectContainer = rootView.findViewById(id);
      if (mainConnectContainer == null) {
        break missingId;
      }

      id = R.id.main_connected_time;
      Chronometer mainConnectedTime = rootView.findViewById(id);
      if (mainConnectedTime == null) {
        break missingId;
      }

      id = R.id.native_container;
      FrameLayout nativeContainer = rootView.findViewById(id);
      if (nativeContainer == null) {
        break missingId;
      }

      id = R.id.native_loading_view;
      // Looked up as a plain View because it is passed to NativeLoadingBinding.bind rather than
      // stored directly.
      View nativeLoadingView = rootView.findViewById(id);
      if (nativeLoadingView == null) {
        break missingId;
      }
      // Nothing here catches an exception from the nested bind; it goes on to the caller of bind.
      NativeLoadingBinding nativeLoadingBinding = NativeLoadingBinding.bind(nativeLoadingView);

      // The nested binding above is built before this lookup and every later one. If it throws,
      // that exception reaches the caller even when one of the views below is also missing.
      id = R.id.pb_connect;
      ProgressBar pbConnect = rootView.findViewById(id);
      if (pbConnect == null) {
        break missingId;
      }

      id = R.id.regions_current_regions_icon;
      ImageView regionsCurrentRegionsIcon = rootView.findViewById(id);
      if (regionsCurrentRegionsIcon == null) {
        break missingId;
      }

      id = R.id.rl_fix_network;
      RelativeLayout rlFixNetwork = rootView.findViewById(id);
      if (rlFixNetwork == null) {
        break missingId;
      }

      id = R.id.rl_get_reward;
      RelativeLayout rlGetReward = rootView.findViewById(id);
      if (rlGetReward == null) {
        break missingId;
      }

      id = R.id.rl_speed_test;
      RelativeLayout rlSpeedTest = rootView.findViewById(id);
      if (rlSpeedTest == null) {
        break missingId;
      }

      id = R.id.server_signal;
      ImageView serverSignal = rootView.findViewById(id);
      if (serverSignal == null) {
        break missingId;
      }

      id = R.id.tool_view;
      ConstraintLayout toolView = rootView.findViewById(id);
      if (toolView == null) {
        break missingId;
      }

      id = R.id.tv_connect_progress;
      TextView tvConnectProgress = rootView.findViewById(id);
      if (tvConnectProgress == null) {
        break missingId;
      }

      id = R.id.tv_connect_state;
      TextView tvConnectState = rootView.findViewById(id);
      if (tvConnectState == null) {
        break missingId;
      }

      id = R.id.tv_get_reward;
      TextView tvGetReward = rootView.findViewById(id);
      if (tvGetReward == null) {
        break missingId;
      }

      id = R.id.tv_main_current_regions_name;
      TextView tvMainCurrentRegionsName = rootView.findViewById(id);
      if (tvMainCurrentRegionsName == null) {
        break missingId;
      }

      id = R.id.tv_main_download;
      TextView tvMainDownload = rootView.findViewById(id);
      if (tvMainDownload == null) {
        break missingId;
      }

      id = R.id.tv_main_upload;
      TextView tvMainUpload = rootView.findViewById(id);
      if (tvMainUpload == null) {
        break missingId;
      }

      id = R.id.tv_speed_upload;
      TextView tvSpeedUpload = rootView.findViewById(id);
      if (tvSpeedUpload == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView happens here, after all the
      // searches, so a wrong root type fails only once every id has been found.
      return new HomeContentBinding((FrameLayout) rootView, bgConnect, bgReward, btnGet, btnStart,
          flAd, ivDownload, ivMap, ivUpload, llMainSelectSource, llMainSpeed, llTime,
          mainConnectContainer, mainConnectedTime, nativeContainer, nativeLoadingBinding,
          pbConnect, regionsCurrentRegionsIcon, rlFixNetwork, rlGetReward, rlSpeedTest, serverSignal,
          toolView, tvConnectProgress, tvConnectState, tvGetReward, tvMainCurrentRegionsName,
          tvMainDownload, tvMainUpload, tvSpeedUpload, tvStart);
    }
    // Turns the numeric id into its resource name so the message is readable. It runs only after a
    // break out of the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException. A caller that catches it can read the missing resource
    // name from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates without a parent, so the root is not attached and gets no layout params from a parent
   * view.
   */
  @NonNull
  public static HomeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static HomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so inflate returns the new root rather
    // than parent, and bind needs the new root. Parent is still passed so the root gets layout
    // params suited to it.
    View root = inflater.inflate(R.layout.layout_home_content, parent, false);
    // Attaching happens here, after inflation and before bind. If bind then throws, the view stays
    // added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view surfaces here as the exception thrown by bind.
    return bind(root);
  }
}
