/*
 * Holds a view through a weak reference, so it can be garbage collected, and exposes the view,
 * whether it is gone, and a hash.
 */
package com.syroro.proxy.countdown;

import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

class ViewAware {
    private static final String TAG = "ViewAware";
    protected Reference<View> viewReference;

    public ViewAware(View view) {
        if (view == null) {
            throw new IllegalArgumentException("view must not be null");
        }
        this.viewReference = new WeakReference<View>(view);
    }

    public int getViewHash() {
        View view = viewReference.get();
        // Once the view is collected, this falls back to the wrapper's own hash.
        return view == null ? super.hashCode() : view.hashCode();
    }

    public View getView() {
        return viewReference.get();
    }

    public boolean isCollected() {
        return viewReference.get() == null;
    }
}
