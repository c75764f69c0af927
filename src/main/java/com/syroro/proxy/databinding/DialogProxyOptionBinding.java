/*
 * Binds the layout AppResources.Layout.dialog_proxy_option to its ConstraintLayout root and three
 * child containers. Both inflate overloads finish in bind. bind looks up the cancel, import and
 * output views in that order and constructs the binding only once all three are present. Otherwise
 * it throws with the resource name of the first one not found.
 */
package com.syroro.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syroro.proxy.config.AppResources;

public final class DialogProxyOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Despite the shared rl prefix, the cancel and import fields are LinearLayouts and the output
   * field is a RelativeLayout; changing a view's class in the XML needs the matching type change
   * here, or the lookup assignment throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlProxyOptionCancel;

  @NonNull
  public final LinearLayout rlProxyOptionImport;

  @NonNull
  public final RelativeLayout rlProxyOptionOutput;

  private DialogProxyOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout rlProxyOptionCancel, @NonNull LinearLayout rlProxyOptionImport,
      @NonNull RelativeLayout rlProxyOptionOutput) {
    this.root = rootView;
    this.rlProxyOptionCancel = rlProxyOptionCancel;
    this.rlProxyOptionImport = rlProxyOptionImport;
    this.rlProxyOptionOutput = rlProxyOptionOutput;
  }

  /**
   * Returns the root given to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogProxyOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProxyOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets the layout root; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(AppResources.Layout.dialog_proxy_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProxyOptionBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = AppResources.Id.rl_proxy_option_cancel;
      LinearLayout rlProxyOptionCancel = rootView.findViewById(id);
      if (rlProxyOptionCancel == null) {
        break missingId;
      }

      id = AppResources.Id.rl_proxy_option_import;
      LinearLayout rlProxyOptionImport = rootView.findViewById(id);
      if (rlProxyOptionImport == null) {
        break missingId;
      }

      id = AppResources.Id.rl_proxy_option_output;
      RelativeLayout rlProxyOptionOutput = rootView.findViewById(id);
      if (rlProxyOptionOutput == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a ConstraintLayout.
      return new DialogProxyOptionBinding((ConstraintLayout) rootView, rlProxyOptionCancel,
          rlProxyOptionImport, rlProxyOptionOutput);
    }
    // Example: if only rl_proxy_option_output is absent, both earlier lookups succeed and the
    // message names rl_proxy_option_output.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
