/*
 * Binds the layout AppResources.Layout.activity_share to typed fields for its LinearLayout root, a
 * RecyclerView and a ProgressBar. Each inflate overload inflates without attaching, optionally
 * adds the root to the parent, and hands it to bind. bind looks up faq_list and then
 * faq_progressbar, and builds the binding only when both exist.
 */
package com.syroro.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syroro.proxy.config.AppResources;

public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView faqList;

  @NonNull
  public final ProgressBar faqProgressBar;

  /**
   * The parameter is spelled faqProgressbar, after the resource id, and is stored in the field
   * faqProgressBar.
   */
  private ActivityShareBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView faqList,
      @NonNull ProgressBar faqProgressbar) {
    this.root = rootView;
    this.faqList = faqList;
    this.faqProgressBar = faqProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives this layout's root; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(AppResources.Layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = AppResources.Id.faq_list;
      RecyclerView faqList = rootView.findViewById(id);
      if (faqList == null) {
        break missingId;
      }

      id = AppResources.Id.faq_progressbar;
      ProgressBar faqProgressbar = rootView.findViewById(id);
      if (faqProgressbar == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout.
      return new ActivityShareBinding((LinearLayout) rootView, faqList, faqProgressbar);
    }
    // Reached only after a break, with id naming whichever of the two views was absent; if both
    // are missing, faq_list is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
