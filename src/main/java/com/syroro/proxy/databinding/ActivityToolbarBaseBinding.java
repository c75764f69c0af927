/*
 * Binds the layout AppResources.Layout.activity_toolbar_base, whose root is a FrameLayout, to
 * fields for an inner FrameLayout, a TextView and an AppCompat Toolbar. Instances come only from
 * bind, reached directly or through either inflate overload. bind returns only once all three
 * children are found. The root and contentWrapperView have the same type but are different views:
 * the root is the argument to bind, and the other is found by id beneath it.
 */
package com.syroro.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.syroro.proxy.config.AppResources;

public final class ActivityToolbarBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout contentWrapperView;

  @NonNull
  public final TextView toolbarTitleTv;

  @NonNull
  public final Toolbar toolbarView;

  private ActivityToolbarBaseBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentWrapperView, @NonNull TextView toolbarTitleTv,
      @NonNull Toolbar toolbarView) {
    this.root = rootView;
    this.contentWrapperView = contentWrapperView;
    this.toolbarTitleTv = toolbarTitleTv;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityToolbarBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToolbarBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachment happens through addView afterwards,
    // so bind still gets the FrameLayout root rather than the parent.
    View root = inflater.inflate(AppResources.Layout.activity_toolbar_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToolbarBaseBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = AppResources.Id.content_wrapper_view;
      FrameLayout contentWrapperView = rootView.findViewById(id);
      if (contentWrapperView == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar_title_tv;
      TextView toolbarTitleTv = rootView.findViewById(id);
      if (toolbarTitleTv == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar_view;
      // The generic lookup result is cast to androidx.appcompat.widget.Toolbar on assignment, so
      // any other class registered under toolbar_view throws ClassCastException here instead of
      // being reported as missing.
      Toolbar toolbarView = rootView.findViewById(id);
      if (toolbarView == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a FrameLayout.
      return new ActivityToolbarBaseBinding((FrameLayout) rootView, contentWrapperView,
          toolbarTitleTv, toolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
