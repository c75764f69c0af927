/*
 * Gives typed access to the six required children of the view_common_item_vip layout, whose root
 * is a RelativeLayout. inflate builds the tree unattached, appends it to the parent only when
 * attachToParent is true, then calls bind. bind resolves each child by id in a fixed order and
 * throws a NullPointerException naming the first one missing, so a returned instance holds no null
 * view.
 */
package com.syroro.proxy.binding;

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
import androidx.viewbinding.ViewBinding;

import com.syroro.proxy.R;

public final class VipItemBinding implements ViewBinding {
  /**
   * Top-level RelativeLayout of the item, exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView icVipImg;

  @NonNull
  public final LinearLayout llPurchaseVipBtn;

  @NonNull
  public final ProgressBar pbVipRewardGetLoading;

  @NonNull
  public final TextView tvPurchaseVipBtn;

  @NonNull
  public final TextView tvVipPurchaseMaxDuration;

  @NonNull
  public final TextView tvVipRemainTime;

  /**
   * Private; bind calls it only after all six lookups have returned non-null views.
   */
  private VipItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icVipImg,
      @NonNull LinearLayout llPurchaseVipBtn, @NonNull ProgressBar pbVipRewardGetLoading,
      @NonNull TextView tvPurchaseVipBtn, @NonNull TextView tvVipPurchaseMaxDuration,
      @NonNull TextView tvVipRemainTime) {
    this.root = rootView;
    this.icVipImg = icVipImg;
    this.llPurchaseVipBtn = llPurchaseVipBtn;
    this.pbVipRewardGetLoading = pbVipRewardGetLoading;
    this.tvPurchaseVipBtn = tvPurchaseVipBtn;
    this.tvVipPurchaseMaxDuration = tvVipPurchaseMaxDuration;
    this.tvVipRemainTime = tvVipRemainTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static VipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the item root is returned rather than the parent. The parent still
    // supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.view_common_item_vip, parent, false);
    if (attachToParent) {
      // Adds the item as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the view that failed. For
    // example, when ic_vip_img and ll_purchase_vip_btn are found but pb_vip_reward_get_loading is
    // not, the message names that progress bar.
    missingId: {
      id = R.id.ic_vip_img;
      // findViewById searches the whole subtree, so these children may be nested at any depth.
      ImageView icVipImg = rootView.findViewById(id);
      if (icVipImg == null) {
        break missingId;
      }

      id = R.id.ll_purchase_vip_btn;
      LinearLayout llPurchaseVipBtn = rootView.findViewById(id);
      if (llPurchaseVipBtn == null) {
        break missingId;
      }

      id = R.id.pb_vip_reward_get_loading;
      ProgressBar pbVipRewardGetLoading = rootView.findViewById(id);
      if (pbVipRewardGetLoading == null) {
        break missingId;
      }

      id = R.id.tv_purchase_vip_btn;
      TextView tvPurchaseVipBtn = rootView.findViewById(id);
      if (tvPurchaseVipBtn == null) {
        break missingId;
      }

      id = R.id.tv_vip_purchase_max_duration;
      TextView tvVipPurchaseMaxDuration = rootView.findViewById(id);
      if (tvVipPurchaseMaxDuration == null) {
        break missingId;
      }

      id = R.id.tv_vip_remain_time;
      TextView tvVipRemainTime = rootView.findViewById(id);
      if (tvVipRemainTime == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after every
      // lookup has already succeeded.
      return new VipItemBinding((RelativeLayout) rootView, icVipImg, llPurchaseVipBtn,
          pbVipRewardGetLoading, tvPurchaseVipBtn, tvVipPurchaseMaxDuration, tvVipRemainTime);
    }
    // Converts the numeric id held at the break into its package:type/name form for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
