/*
 * Generic base for list adapters. Subclasses fill items and create their own rows with inflater,
 * while the item count and the item lookup come from here.
 */
package com.syroro.proxy.base.widget.baserecyclerview;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of items, with an inflater from the owning activity.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 until a subclass fills or replaces the list, and getItem
     * throws IndexOutOfBoundsException for any position outside it.
     */
    protected List<T> items = new ArrayList<>();
    protected LayoutInflater inflater;

    public BaseRecyclerAdapter(Activity context) {
        this.inflater = LayoutInflater.from(context);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
