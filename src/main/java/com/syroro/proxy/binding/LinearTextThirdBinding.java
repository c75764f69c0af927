/*
 * Binds a layout made of a LinearLayout root and a TextView with id tv_text. The chain runs
 * inflate, then optional addView onto parent, then bind; bind returns the binding when tv_text
 * exists and otherwise throws NullPointerException naming it.
 */
package com.syroro.proxy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.syroro.proxy.R;

public final class LinearTextThirdBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final TextView tvText;

  private LinearTextThirdBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TextView tvText) {
    this.root = rootView;
    this.tvText = tvText;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static LinearTextThirdBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static LinearTextThirdBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params while attachToRoot stays false, so the returned view is the
    // layout root; the explicit addView below then attaches it, needing a non-null parent.
    View view = inflater.inflate(R.layout.unblock_vpn_res_com_syroro_proxy_guarde_wssbgc2_activity_ryknde4,
        parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @androidx.annotation.NonNull
  public static LinearTextThirdBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      // There are child elements with id, so be sure all are non-null.
      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // This cast runs after the tv_text check, so a root that is not a LinearLayout passes the
      // check and then fails with ClassCastException.
      return new LinearTextThirdBinding((LinearLayout) rootView, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
