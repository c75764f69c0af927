/*
 * Binds a list-row layout to final fields; it has a RelativeLayout root, one TextView and three
 * ImageViews. bind resolves the four children in field order, and only a fully resolved tree
 * reaches the private constructor. A missing child aborts with a NullPointerException naming its
 * resource. getRoot returns the RelativeLayout type, so callers need no cast.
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

public final class ServerListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView serverRegionIv;

  @NonNull
  public final TextView serverRegionNameTv;

  /**
   * Declared as ImageView, like the field below, so the layout must use an ImageView or a subclass
   * at these ids. findViewById is generic, and a TextView there would fail with ClassCastException
   * at the assignment.
   */
  @NonNull
  public final ImageView serverRegionNormalLabelTv;

  @NonNull
  public final ImageView serverRegionVipLabelTv;

  private ServerListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView serverRegionIv, @NonNull TextView serverRegionNameTv,
      @NonNull ImageView serverRegionNormalLabelTv, @NonNull ImageView serverRegionVipLabelTv) {
    this.rootView = rootView;
    this.serverRegionIv = serverRegionIv;
    this.serverRegionNameTv = serverRegionNameTv;
    this.serverRegionNormalLabelTv = serverRegionNormalLabelTv;
    this.serverRegionVipLabelTv = serverRegionVipLabelTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation against the parent gives the row LayoutParams from it. attachToParent
    // true then adds the row, which requires a non-null parent.
    View root = inflater.inflate(AppResources.Layout.layout_server_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServerListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = AppResources.Id.server_region_iv;
      ImageView serverRegionIv = rootView.findViewById(id);
      if (serverRegionIv == null) {
        break missingId;
      }

      id = AppResources.Id.server_region_name_tv;
      TextView serverRegionNameTv = rootView.findViewById(id);
      if (serverRegionNameTv == null) {
        break missingId;
      }

      id = AppResources.Id.server_region_normal_label_tv;
      ImageView serverRegionNormalLabelTv = rootView.findViewById(id);
      if (serverRegionNormalLabelTv == null) {
        break missingId;
      }

      id = AppResources.Id.server_region_vip_label_tv;
      ImageView serverRegionVipLabelTv = rootView.findViewById(id);
      if (serverRegionVipLabelTv == null) {
        break missingId;
      }

      return new ServerListItemBinding((RelativeLayout) rootView, serverRegionIv, serverRegionNameTv,
          serverRegionNormalLabelTv, serverRegionVipLabelTv);
    }
    // getResourceName yields the package-qualified name, such as package:id/server_region_iv, so
    // the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
