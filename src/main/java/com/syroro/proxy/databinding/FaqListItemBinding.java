/*
 * Binds the layout AppResources.Layout.faq_list_item to its RelativeLayout root and four children:
 * a nested RelativeLayout, an ImageView and two TextViews. Both inflate overloads end in bind.
 * Passing a parent with attachToParent false gives the root layout parameters from that parent
 * while leaving it detached for the caller to place. bind checks the children in a fixed order and
 * only builds the binding when every one is present.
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

public final class FaqListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout diaryTitleLayout;

  @NonNull
  public final ImageView ivFaqForward;

  @NonNull
  public final TextView tvFaqAnswer;

  @NonNull
  public final TextView tvFaqQuestion;

  /**
   * Only bind calls this, after it has confirmed that none of the four views is null.
   */
  private FaqListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout diaryTitleLayout, @NonNull ImageView ivFaqForward,
      @NonNull TextView tvFaqAnswer, @NonNull TextView tvFaqQuestion) {
    this.root = rootView;
    this.diaryTitleLayout = diaryTitleLayout;
    this.ivFaqForward = ivFaqForward;
    this.tvFaqAnswer = tvFaqAnswer;
    this.tvFaqQuestion = tvFaqQuestion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FaqListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives this layout's root rather than the
    // parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(AppResources.Layout.faq_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqListItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookup order is diary_title_layout, iv_faq_forward, tv_faq_answer, tv_faq_question. If
      // both text views are missing, only tv_faq_answer is reported, because the search stops at
      // the first failure.
      id = AppResources.Id.diary_title_layout;
      RelativeLayout diaryTitleLayout = rootView.findViewById(id);
      if (diaryTitleLayout == null) {
        break missingId;
      }

      id = AppResources.Id.iv_faq_forward;
      ImageView ivFaqForward = rootView.findViewById(id);
      if (ivFaqForward == null) {
        break missingId;
      }

      id = AppResources.Id.tv_faq_answer;
      TextView tvFaqAnswer = rootView.findViewById(id);
      if (tvFaqAnswer == null) {
        break missingId;
      }

      id = AppResources.Id.tv_faq_question;
      TextView tvFaqQuestion = rootView.findViewById(id);
      if (tvFaqQuestion == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a RelativeLayout.
      return new FaqListItemBinding((RelativeLayout) rootView, diaryTitleLayout, ivFaqForward,
          tvFaqAnswer, tvFaqQuestion);
    }
    // Turns the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
