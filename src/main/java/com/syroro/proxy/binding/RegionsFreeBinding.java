/*
 * Wraps a layout whose LinearLayout root holds a RecyclerView with ID regions_free_recyclerView,
 * and exposes that list as a field. inflate inflates the layout and passes the root to bind. bind
 * looks up the list and throws a NullPointerException carrying the resource name if it is absent.
 */
package com.syroro.proxy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syroro.proxy.R;

public final class RegionsFreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView regionsFreeRecyclerView;

  private RegionsFreeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView regionsFreeRecyclerView) {
    this.rootView = rootView;
    this.regionsFreeRecyclerView = regionsFreeRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegionsFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegionsFreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_regions_free, parent, false);
    // The inflate call never attaches; the view is added here only on request, and parent must
    // then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegionsFreeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.regions_free_recyclerView;
      RecyclerView regionsFreeRecyclerView = rootView.findViewById(id);
      if (regionsFreeRecyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new RegionsFreeBinding((LinearLayout) rootView, regionsFreeRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
