/*
 * Keeps typed references to the views of the dialog_vip_failed layout, so callers don't have to
 * look each one up. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up five child views by id and returns an instance only if all five exist; if any is
 * missing it throws. The fields are final and set once in the constructor, so each binding stays
 * tied to the one tree it was built from.
 */
package com.syroro.proxy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.syroro.proxy.R;

public final class DialogVipFailedBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout root;

  @androidx.annotation.NonNull
  public final ImageView ivTimeOutClose;

  @androidx.annotation.NonNull
  public final LinearLayout llBg;

  @androidx.annotation.NonNull
  public final TextView tvDialogVipTitle;

  @androidx.annotation.NonNull
  public final TextView tvVipFailMessage;

  @androidx.annotation.NonNull
  public final TextView tvVipServer;

  /**
   * The parameter order differs from the field order. The third argument is the view found by
   * R.id.dialog_vip_time_out_vip_server and is stored in tvVipServer, so bind passes the views in
   * its own lookup order.
   */
  private DialogVipFailedBinding(@androidx.annotation.NonNull RelativeLayout root,
      @androidx.annotation.NonNull ImageView ivTimeOutClose,
      @androidx.annotation.NonNull TextView dialogVipTimeOutVipServer,
      @androidx.annotation.NonNull LinearLayout llBg, @androidx.annotation.NonNull TextView tvDialogVipTitle,
      @androidx.annotation.NonNull TextView tvVipFailMessage) {
    this.root = root;
    this.ivTimeOutClose = ivTimeOutClose;
    this.tvVipServer = dialogVipTimeOutVipServer;
    this.llBg = llBg;
    this.tvDialogVipTitle = tvDialogVipTitle;
    this.tvVipFailMessage = tvVipFailMessage;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static DialogVipFailedBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogVipFailedBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root; with true the inflater would
    // return parent instead. parent, when given, only supplies the root's layout params.
    View root = inflater.inflate(R.layout.dialog_vip_failed, parent, false);
    // If attachToParent is true, parent must be non-null, or addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DialogVipFailedBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_vip_time_out_close;
      ImageView ivTimeOutClose = rootView.findViewById(id);
      if (ivTimeOutClose == null) {
        break missingId;
      }

      id = R.id.dialog_vip_time_out_vip_server;
      TextView dialogVipTimeOutVipServer = rootView.findViewById(id);
      if (dialogVipTimeOutVipServer == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      LinearLayout llBg = rootView.findViewById(id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.tv_dialog_vip_title;
      TextView tvDialogVipTitle = rootView.findViewById(id);
      if (tvDialogVipTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_fail_message;
      TextView tvVipFailMessage = rootView.findViewById(id);
      if (tvVipFailMessage == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new DialogVipFailedBinding((RelativeLayout) rootView, ivTimeOutClose,
          dialogVipTimeOutVipServer, llBg, tvDialogVipTitle, tvVipFailMessage);
    }
    // For example, if ll_bg is absent, id still holds R.id.ll_bg, so the message names that
    // resource and the views already found are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
