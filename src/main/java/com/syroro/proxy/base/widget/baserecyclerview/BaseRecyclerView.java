/*
 * Plain RecyclerView subclass with no added behaviour. The two-argument constructor is the one
 * layout inflation calls when the view is declared in XML.
 */
package com.syroro.proxy.base.widget.baserecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView used in the app's list layouts.
 */
public class BaseRecyclerView extends RecyclerView {

    public BaseRecyclerView(Context context) {
        super(context);
    }

    public BaseRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
