/*
 * Shows a list of DrawerItems codes as drawer rows and reports taps back as codes. setItems
 * supplies the list, and onBindViewHolder stores each position's code as the row view's tag.
 * bindItemContent picks the text and icon from that tag, and the click handler reads the same tag
 * and passes it to the listener. The Context used for resources is taken from the parent in the
 * first onCreateViewHolder call, so binding expects a view holder to have been created first.
 */
package com.syroro.proxy.drawer.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syroro.proxy.R;
import com.syroro.proxy.drawer.DrawerItems;
import com.syroro.proxy.drawer.OnDrawerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.DrawerViewHolder> {

  class DrawerViewHolder extends RecyclerView.ViewHolder {
    ImageView icon;
    TextView title;
    final ColorStateList titleColor;

    DrawerViewHolder(@NonNull View itemView) {
      super(itemView);
      icon = itemView.findViewById(R.id.iv_drawer_item);
      title = itemView.findViewById(R.id.tv_drawer_item);
      // Captured once per holder, before any binding changes the colour, so the layout's original
      // colours can be restored.
      titleColor = title.getTextColors();
    }
  }

  private Context context;
  /**
   * Empty until setItems is called, so getItemCount returns zero by default.
   */
  private List<Integer> items = new ArrayList<>();
  private OnDrawerItemClickListener listener;

  @NonNull
  @Override
  public DrawerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (context == null) {
      context = parent.getContext();
    }
    return new DrawerViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drawer, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull final DrawerViewHolder holder, final int position) {
    // The code, not the position, travels with the view; both binding and clicks read it back from
    // this tag.
    holder.itemView.setTag(items.get(position));
    bindItemContent(holder);
    // A new listener is set on each bind and replaces the one from the row's earlier use.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dispatchItemClick(holder);
      }
    });
  }

  private void bindItemContent(final DrawerViewHolder holder) {
    // Codes without a case, including ITEM_HEADER, leave the row's text and icon as they were.
    // The title colour starts from the layout's, since a recycled row may have shown ITEM_NOTIFY.
    holder.title.setTextColor(holder.titleColor);
    // Unboxes the Integer stored as the tag in onBindViewHolder.
    switch ((Integer) holder.itemView.getTag()) {
      case DrawerItems.ITEM_FEEDBACK:
        holder.title.setText(context.getResources().getText(R.string.drawer_feedback));
        holder.icon.setImageResource(R.mipmap.ic_feedback);
        break;

      case DrawerItems.ITEM_RATE:
        holder.title.setText(context.getResources().getText(R.string.drawer_rate_us));
        holder.icon.setImageResource(R.mipmap.ic_rate);
        break;

      case DrawerItems.ITEM_SHARE:
        holder.title.setText(context.getResources().getText(R.string.drawer_share));
        holder.icon.setImageResource(R.mipmap.ic_share);
        break;

      case DrawerItems.ITEM_FAQ:
        holder.title.setText(context.getResources().getText(R.string.drawer_faq));
        holder.icon.setImageResource(R.mipmap.ic_faq);
        break;

      case DrawerItems.ITEM_ABOUT:
        holder.title.setText(context.getResources().getText(R.string.drawer_about));
        holder.icon.setImageResource(R.mipmap.ic_about);
        break;

      case DrawerItems.ITEM_APPS:
        holder.title.setText(context.getResources().getText(R.string.drawer_apps_using_vpn));
        holder.icon.setImageResource(R.mipmap.ic_apps_using_vpn);
        break;

      case DrawerItems.ITEM_NOTIFY:
        holder.title.setText(context.getResources().getText(R.string.drawer_notify));
        // Only this entry sets its own text color.
        holder.title.setTextColor(context.getResources().getColor(R.color.color_FF5D63));
        holder.icon.setImageResource(R.mipmap.ic_drawer_notify);
        break;

      default:
        break;
    }
  }

  private void dispatchItemClick(final DrawerViewHolder holder) {
    // With no listener set, taps are ignored.
    if (listener != null) {
      // Sends the stored code. A tap on the FAQ row reports 5 whether the row sits at position 5,
      // with ITEM_NOTIFY listed first, or at position 4, without it.
      listener.onItemClick((Integer) holder.itemView.getTag());
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public void setItems(List<Integer> items) {
    // Stores the reference the caller passes; this method sends no change notification to the
    // RecyclerView.
    this.items = items;
  }

  public void setOnItemClickListener(OnDrawerItemClickListener listener) {
    this.listener = listener;
  }
}
