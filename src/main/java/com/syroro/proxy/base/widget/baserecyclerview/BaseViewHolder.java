/*
 * Base row holder that passes the item view to RecyclerView.ViewHolder; subclasses construct it
 * with the inflated row and its list.
 */
package com.syroro.proxy.base.widget.baserecyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder created with the list it belongs to.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView, ViewGroup parent) {
        super(itemView);
    }
}
