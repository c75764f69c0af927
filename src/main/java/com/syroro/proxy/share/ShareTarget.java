/*
 * Mutable holder describing one share destination: a resolved activity with its icon, label,
 * package name, share text, two channel tags and an availability flag. Nothing is set at
 * construction, so until the setters run the references are null, available is false and
 * reportChannel is 0.
 */
package com.syroro.proxy.share;

import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

public class ShareTarget {
    private boolean available;
    /**
     * Can be passed to ShareUtils.withResolveComponent to aim an intent at exactly this activity.
     */
    private ResolveInfo resolveInfo;

    private Drawable icon;
    private String packageName;
    /**
     * Stored as a byte, so only values from -128 to 127 fit.
     */
    private byte reportChannel;
    private String shareChannel;

    private String label;
    private String text;

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLabel() {
        return label;
    }

    public byte getReportChannel() {
        return reportChannel;
    }

    public ResolveInfo getResolveInfo() {
        return resolveInfo;
    }

    public String getShareChannel() {
        return shareChannel;
    }

    public String getText() {
        return text;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setReportChannel(byte reportChannel) {
        this.reportChannel = reportChannel;
    }

    public void setResolveInfo(ResolveInfo resolveInfo) {
        this.resolveInfo = resolveInfo;
    }

    public void setShareChannel(String shareChannel) {
        this.shareChannel = shareChannel;
    }

    public void setText(String text) {
        this.text = text;
    }
}
