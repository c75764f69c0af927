/*
 * Shows a list of apps, each with an on/off state, and saves which package names are switched on.
 * setApps fills one shared list, and binding reads that list by position. A row click or selectAll
 * changes the enabled flags in that list. The code then rebuilds the enabled package names from
 * the whole list, passes them to ProxyConfig.saveProxyApps, redraws every row and finally calls
 * the optional RefreshListener. Each row's look is set again on every bind from its flag, so the
 * list alone decides what the rows show.
 */
package com.syroro.proxy.common.appproxy;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syroro.proxy.common.bean.AppInfo;
import com.syroro.proxy.config.AppResources;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists apps for per-app proxy selection. After setApps, enabled apps come first. Every toggle
 * saves the full enabled set through ProxyConfig.
 */
public class AppProxyAdapter extends RecyclerView.Adapter<AppProxyAdapter.AppViewHolder> {

    /**
     * Used to inflate rows and to read text colors for as long as the adapter lives.
     */
    private Context context;
    /**
     * All positions index into this one list; setApps clears and refills it in place, and
     * saveSelectedApps locks on this same object.
     */
    private List<AppInfo> apps = new ArrayList<>();
    /**
     * Optional; it is called only after the new selection has been saved and the rows redrawn.
     */
    private RefreshListener listener;

    public AppProxyAdapter(Context context){
        this.context = context;
    }

    /**
     * Keeps the RecyclerView default, so there are no stable ids.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Keeps the RecyclerView default, so every row uses the one view type.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    private AppInfo getItem(int position) {
        // Returns null only for an empty list; any other position must lie within the list.
        return apps == null || apps.size() == 0 ? null : apps.get(position);
    }

    // Applies the changed item's state (if any) and stores the package names of all enabled apps.
    private void saveSelectedApps(AppInfo changedApp) {
        synchronized (apps) {
            // A new list is built on each call, so the saved set is rebuilt from the whole list
            // rather than edited.
            List<String> selectProxyApps = new ArrayList<>();
            for (AppInfo appInfo : apps) {
                // Entries are matched by uid, not by object, so every entry that shares the
                // changed app's uid takes its new state; for example, switching off an app with
                // uid 10100 also switches off any other listed app with uid 10100.
                if ((null != changedApp) && (changedApp.uid == appInfo.uid)) {
                    appInfo.enabled = changedApp.enabled;
                }
                // Enabled apps with no package name are left out of the saved set.
                if (appInfo.enabled && !TextUtils.isEmpty(appInfo.appPackageName)) {
                    selectProxyApps.add(appInfo.appPackageName);
                }
            }
            ProxyConfig.saveProxyApps(selectProxyApps);
        }
    }

    private void applySelectionStyle(AppViewHolder holder, Boolean isSelect) {
        // Both branches set all three properties, because a recycled holder still carries the
        // style of the row it showed before.
        if (isSelect) {
            holder.itemView.setBackgroundResource(AppResources.Drawable.bg_proxy_app_item_selected);
            holder.switchDot.setBackgroundResource(AppResources.Drawable.bg_circle_purple);
            holder.nameView.setTextColor(context.getResources().getColor(AppResources.ColorRes.color_C39B56));
        } else {
            holder.itemView.setBackgroundResource(AppResources.Drawable.bg_proxy_app_item_unselected);
            holder.switchDot.setBackgroundResource(AppResources.Drawable.bg_gray_dot);
            holder.nameView.setTextColor(context.getResources().getColor(AppResources.ColorRes.color_909090));
        }
    }

    /**
     * Positions follow this order: selected apps first, then the rest. Neither list may be null.
     * The AppInfo objects are shared with the caller, so later toggles change them in place.
     */
    public void setApps(List<AppInfo> selectProxyApps, List<AppInfo> unSelectProxyApps) {
        apps.clear();
        apps.addAll(selectProxyApps);
        apps.addAll(unSelectProxyApps);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final AppViewHolder holder, int position) {
        // A NullPointerException anywhere during binding is only printed, and the row keeps
        // whatever was set before it.
        try {
            final AppInfo appInfo = getItem(position);
            if(appInfo == null) {
                return;
            }
            holder.iconView.setImageDrawable(appInfo.icon);

            holder.nameView.setText(appInfo.appName);
            applySelectionStyle(holder, appInfo.enabled);
            // A new listener is made on each bind and holds this row's AppInfo, so a recycled
            // holder acts on the app it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appInfo.enabled = !appInfo.enabled;
                    // The flag is flipped first; saveSelectedApps then copies it to entries with
                    // the same uid and saves the whole set.
                    saveSelectedApps(appInfo);
                    // Redraws every row, not just this one, because entries with the same uid may
                    // have changed too.
                    notifyDataSetChanged();
                    if(listener != null) {
                        listener.onUpdate();
                    }
                }
            });
            holder.itemView.setTag(appInfo);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // the layout params.
        View view = LayoutInflater.from(context).inflate(AppResources.Layout.proxy_app_item, parent, false);
        return new AppViewHolder(view);
    }

    /**
     * Replaces any earlier listener; passing null stops the update calls.
     */
    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }

    public void selectAll(boolean selectStatus) {
        for (AppInfo appInfo : apps) {
            appInfo.enabled = selectStatus;
        }
        // Saves once after all flags are set, not once per item; passing null applies no single
        // change.
        saveSelectedApps(null);
        notifyDataSetChanged();
        if (listener != null) {
            listener.onUpdate();
        }
    }


    @Override
    public int getItemCount() {
        return apps == null ? 0 : apps.size();
    }

    class AppViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView nameView;
        private View switchDot;

        /**
         * Looks up the child views once per inflated row, so binding does not search for them
         * again.
         */
        AppViewHolder(View view) {
            super(view);
            iconView = view.findViewById(AppResources.Id.app_proxy_app_icon_iv);
            nameView = view.findViewById(AppResources.Id.app_proxy_app_name_tv);
            switchDot = view.findViewById(AppResources.Id.app_proxy_switch_dot);
        }
    }

}
