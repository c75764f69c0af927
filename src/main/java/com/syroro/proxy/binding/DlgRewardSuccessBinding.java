/*
 * Wraps a dialog-style layout rooted in a FrameLayout, exposing the LinearLayout btn_get,
 * ImageButton ib_dismiss, Lottie animation view lav and TextView tv_content under clearer field
 * names. Either inflate overload creates the tree and calls bind, which resolves the four children
 * one after another. The first lookup that returns null stops the sequence and produces a
 * NullPointerException naming that id, so no binding is ever built with a missing view.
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

public final class DlgRewardSuccessBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final FrameLayout root;

  @androidx.annotation.NonNull
  public final LinearLayout getButton;

  @androidx.annotation.NonNull
  public final ImageButton dismissButton;

  @androidx.annotation.NonNull
  public final LottieAnimationView animationView;

  @androidx.annotation.NonNull
  public final TextView contentText;

  /**
   * Constructor parameters carry the layout id names and map to the renamed fields: btnGet to
   * getButton, ibDismiss to dismissButton, lav to animationView and tvContent to contentText.
   */
  private DlgRewardSuccessBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull LinearLayout btnGet, @androidx.annotation.NonNull ImageButton ibDismiss,
      @androidx.annotation.NonNull LottieAnimationView lav, @androidx.annotation.NonNull TextView tvContent) {
    this.root = rootView;
    this.getButton = btnGet;
    this.dismissButton = ibDismiss;
    this.animationView = lav;
    this.contentText = tvContent;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static DlgRewardSuccessBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DlgRewardSuccessBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the parent only sets layout params; attaching is done explicitly
    // below.
    View root = inflater.inflate(R.layout.dlg_reward_success, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; the short overload pairs null with false
      // and never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DlgRewardSuccessBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // Lookups run in the order btn_get, ib_dismiss, lav, tv_content; for example, if btn_get and
      // ib_dismiss are found but lav is not, the exception names lav and tv_content is never
      // searched.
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
      LottieAnimationView lav = rootView.findViewById(id);
      if (lav == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and happens only once all four children are present.
      return new DlgRewardSuccessBinding((FrameLayout) rootView, btnGet, ibDismiss, lav,
          tvContent);
    }
    // Reached only through break missingId, so id is the last resource assigned, the one that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
