/*
 * Binds a search layout rooted in a ConstraintLayout to its text field web_search_edit and its
 * button web_search_search. Both inflate overloads produce the view tree and pass it to bind,
 * which looks the two children up in a fixed order and stops at the first missing one. A failed
 * lookup ends in a NullPointerException that names that child's resource.
 */
package com.syroro.proxy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syroro.proxy.R;

public final class ActivityWebviewSearchBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final ImageButton searchButton;

  @androidx.annotation.NonNull
  public final EditText searchEdit;

  /**
   * Parameter names follow the layout ids while the fields use different names: webSearchEdit
   * becomes searchEdit and webSearchSearch becomes searchButton.
   */
  private ActivityWebviewSearchBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull EditText webSearchEdit,
      @androidx.annotation.NonNull ImageButton webSearchSearch) {
    this.root = rootView;
    this.searchEdit = webSearchEdit;
    this.searchButton = webSearchSearch;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ActivityWebviewSearchBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityWebviewSearchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so the parent only provides layout params and the
    // addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_webview_search, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; the one-argument overload always
      // passes null with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityWebviewSearchBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // The edit field is checked first, so when both children are missing the exception names
      // web_search_edit.
      id = R.id.web_search_edit;
      EditText webSearchEdit = rootView.findViewById(id);
      if (webSearchEdit == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so the failure message always names the view that
      // was just searched for.
      id = R.id.web_search_search;
      ImageButton webSearchSearch = rootView.findViewById(id);
      if (webSearchSearch == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and runs only after both children were found.
      return new ActivityWebviewSearchBinding((ConstraintLayout) rootView, webSearchEdit,
          webSearchSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
