/*
 * Holds ready references to the views of the drawer_main layout: a LinearLayout root containing a
 * RecyclerView and a TextView. Both inflate overloads end in bind, which is the one place child
 * views are looked up and checked. bind can also wrap a view tree inflated elsewhere. The root
 * object is kept twice, as the private rootView returned by getRoot and as the public mainDrawer
 * field.
 */
package com.syroro.proxy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syroro.proxy.R;

public final class DrawerMainBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final LinearLayout mainDrawer;

  @androidx.annotation.NonNull
  public final RecyclerView rlDrawerList;

  @androidx.annotation.NonNull
  public final TextView tvDrawerUid;

  private DrawerMainBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull LinearLayout mainDrawer,
      @androidx.annotation.NonNull RecyclerView rlDrawerList,
      @androidx.annotation.NonNull TextView tvDrawerUid) {
    this.rootView = rootView;
    this.mainDrawer = mainDrawer;
    this.rlDrawerList = rlDrawerList;
    this.tvDrawerUid = tvDrawerUid;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DrawerMainBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DrawerMainBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // while the attach is left to addView below; when attachToParent is true, parent must be
    // non-null.
    View view = inflater.inflate(R.layout.drawer_main, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @androidx.annotation.NonNull
  public static DrawerMainBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      // There are child elements with id, so be sure all are non-null.
      LinearLayout mainDrawer = (LinearLayout) rootView;
      id = R.id.rl_drawer_list;
      RecyclerView rlDrawerList = rootView.findViewById(id);
      if (rlDrawerList == null) {
        break missingId;
      }

      id = R.id.tv_drawer_uid;
      TextView tvDrawerUid = rootView.findViewById(id);
      if (tvDrawerUid == null) {
        break missingId;
      }

      return new DrawerMainBinding((LinearLayout) rootView, mainDrawer, rlDrawerList, tvDrawerUid);
    }
    // id still holds the lookup that failed, so the message names that resource; rl_drawer_list is
    // checked first, so it is the one reported when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
