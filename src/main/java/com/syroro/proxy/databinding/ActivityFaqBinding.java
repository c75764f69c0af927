/*
 * Binds the activity_faq layout. inflate builds the views and passes the root to bind, which
 * requires a BaseRecyclerView and a ProgressBar by ID and throws naming the first one missing.
 */
package com.syroro.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syroro.proxy.base.widget.baserecyclerview.BaseRecyclerView;
import com.syroro.proxy.config.AppResources;

public final class ActivityFaqBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseRecyclerView recyclerFqaList;

  @NonNull
  public final ProgressBar wlLoading;

  private ActivityFaqBinding(@NonNull RelativeLayout rootView, @NonNull BaseRecyclerView recylerFqaList,
      @NonNull ProgressBar wlLoading) {
    this.rootView = rootView;
    this.recyclerFqaList = recylerFqaList;
    this.wlLoading = wlLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params. Attaching by hand keeps the returned View the
   * layout root that bind expects. A null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout.activity_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqBinding bind(@NonNull View rootView) {
    int id;
    // If recyler_fqa_list is absent, id still holds that value when the block breaks, so
    // wl_loading is never looked up and the message names the recycler view.
    missingId: {
      id = AppResources.Id.recyler_fqa_list;
      BaseRecyclerView recylerFqaList = rootView.findViewById(id);
      if (recylerFqaList == null) {
        break missingId;
      }

      id = AppResources.Id.wl_loading;
      ProgressBar wlLoading = rootView.findViewById(id);
      if (wlLoading == null) {
        break missingId;
      }

      // The cast fails unless the layout's root is a RelativeLayout.
      return new ActivityFaqBinding((RelativeLayout) rootView, recylerFqaList, wlLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
