/*
 * Binds a server group's name and flag into two views by passing everything on to
 * AssetReader.showRegion, so both entry points always show the same result.
 */
package com.syroro.proxy.common.tool;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.syroro.proxy.common.regions.server.bean.ServerGroup;

/**
 * Shows a server group's region name and flag, as AssetReader.showRegion does.
 */
public class RegionViewBinder {
    public static void bind(TextView nameView, ImageView flagView, Context context, ServerGroup group) {
        AssetReader.showRegion(nameView, flagView, context, group);
    }
}
