/*
 * Wraps an already inflated native-ad placeholder. It offers only bind, so callers get it from the
 * including layout's binding or from a view they inflated themselves.
 */
package com.syroro.proxy.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for R.layout.layout_native_loading, the placeholder that stands where a native ad will
 * show, included as native_loading_view by layout_home_content and activity_summary. It exposes
 * only the FrameLayout root; the layout has no required child views.
 */
public final class NativeLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private NativeLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeLoadingBinding bind(@NonNull View rootView) {
    // The explicit check makes a null view fail with a NullPointerException naming rootView,
    // instead of producing a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new NativeLoadingBinding((FrameLayout) rootView);
  }
}
