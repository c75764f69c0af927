/*
 * Wraps the activity_reward_success layout, whose root is a FrameLayout, and exposes four child
 * views: a clickable LinearLayout, a dismiss ImageButton, a LottieAnimationView and a TextView.
 * inflate builds the tree and passes its root to bind, which returns an instance only when all
 * four exist. Fields are final and fixed at construction, so the binding refers to one tree for
 * its whole life.
 */
package com.syroro.proxy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.syroro.proxy.R;

public final class RewardSuccessBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final FrameLayout root;

  /**
   * A LinearLayout rather than a Button, found by R.id.btn_get; click handling goes on the layout
   * itself.
   */
  @androidx.annotation.NonNull
  public final LinearLayout btnGet;

  @androidx.annotation.NonNull
  public final ImageButton ibDismiss;

  /**
   * Found by R.id.lav, not by an id matching this field's name.
   */
  @androidx.annotation.NonNull
  public final LottieAnimationView lottieAnimation;

  @androidx.annotation.NonNull
  public final TextView tvContent;

  private RewardSuccessBinding(@androidx.annotation.NonNull FrameLayout root,
      @androidx.annotation.NonNull LinearLayout btnGet, @androidx.annotation.NonNull ImageButton ibDismiss,
      @androidx.annotation.NonNull LottieAnimationView lottieAnimation,
      @androidx.annotation.NonNull TextView tvContent) {
    this.root = root;
    this.btnGet = btnGet;
    this.ibDismiss = ibDismiss;
    this.lottieAnimation = lottieAnimation;
    this.tvContent = tvContent;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static RewardSuccessBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RewardSuccessBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind needs. parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_reward_success, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RewardSuccessBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order btn_get, ib_dismiss, lav, tv_content. For example, if both
      // btn_get and lav are missing, only btn_get is reported, because the check stops at the
      // first gap.
      id = R.id.btn_get;
      LinearLayout btnGet = rootView.findViewById(id);
      if (btnGet == null) {
        break missingId;
      }

      id = R.id.ib_dismiss;
      ImageButton ibDismiss = rootView.findViewById(id);
      if (ibDismiss == null) {
        break missingId;
      }

      id = R.id.lav;
      LottieAnimationView lottieAnimation = rootView.findViewById(id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a FrameLayout; any other root type throws
      // ClassCastException.
      return new RewardSuccessBinding((FrameLayout) rootView, btnGet, ibDismiss, lottieAnimation,
          tvContent);
    }
    // id still holds the last id tried, so the message names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
