/*
 * Loads an asset file whole into a string, and fills a name view and a flag view for a server
 * group. The auto group, matched by groupId against ServerHelper.AUTO, gets a localised label and
 * its own icon. Every other group shows its country and one shared flag drawable. showRegion
 * builds its text through regionName, so the label and the flag always agree on what counts as
 * auto.
 */
package com.syroro.proxy.common.tool;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.syroro.proxy.R;
import com.syroro.proxy.common.regions.server.bean.ServerGroup;
import com.syroro.proxy.regions.ServerHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads bundled assets, and shows a server group as a region name with its flag.
 */
public class AssetReader {
    /**
     * The asset's text (UTF-8); null when it cannot be read.
     */
    public static String readAsset(Context context, String fileName) {
        // try-with-resources closes the asset stream on success and on a read error alike.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end. Only the n bytes it filled are copied, so a short last
            // chunk adds no stale bytes from the buffer.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The group's name, regionName, and the region flag.
     */
    public static void showRegion(TextView nameView, ImageView flagView, Context context, ServerGroup group) {
        nameView.setText(regionName(context, group));
        flagView.setImageResource(ServerHelper.AUTO.equals(group.groupId) ? R.drawable.ic_region_auto : R.drawable.ic_region_flag);
    }

    /**
     * The group's country, or "fastest location" for the auto group.
     */
    public static String regionName(Context context, ServerGroup group) {
        return ServerHelper.AUTO.equals(group.groupId) ? context.getString(R.string.region_auto) : group.country;
    }
}
