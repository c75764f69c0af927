/*
 * Binds the layout AppResources.Layout.dialog_vpn_running_hint to its RelativeLayout root, two
 * TextViews and an ImageView. Either inflate overload hands the detached or parent-added root to
 * bind. bind looks up content, dialog_vpn_running_status_start_btn and world in that order and
 * returns only when all are found.
 */
package com.syroro.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syroro.proxy.config.AppResources;

public final class DialogVpnRunningHintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView content;

  /**
   * Typed as TextView, so only TextView members are reachable through this field without a cast.
   */
  @NonNull
  public final TextView dialogVpnRunningStatusStartBtn;

  @NonNull
  public final ImageView world;

  /**
   * Only bind calls this, once every view is known to be non-null.
   */
  private DialogVpnRunningHintBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView content, @NonNull TextView dialogVpnRunningStatusStartBtn,
      @NonNull ImageView world) {
    this.root = rootView;
    this.content = content;
    this.dialogVpnRunningStatusStartBtn = dialogVpnRunningStatusStartBtn;
    this.world = world;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogVpnRunningHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVpnRunningHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind works on the layout root; attaching uses addView, which
    // needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout.dialog_vpn_running_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVpnRunningHintBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = AppResources.Id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = AppResources.Id.dialog_vpn_running_status_start_btn;
      TextView dialogVpnRunningStatusStartBtn = rootView.findViewById(id);
      if (dialogVpnRunningStatusStartBtn == null) {
        break missingId;
      }

      id = AppResources.Id.world;
      ImageView world = rootView.findViewById(id);
      if (world == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a RelativeLayout.
      return new DialogVpnRunningHintBinding((RelativeLayout) rootView, content,
          dialogVpnRunningStatusStartBtn, world);
    }
    // id holds whichever of the three lookups failed first; for example, if world is the only one
    // missing, the message names world.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
