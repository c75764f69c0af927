// Stand-in for AdMob (not served): a banner size in dp.
package com.google.android.gms.ads;

/**
 * Width and height in dp; the height is read back.
 */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int height;

    /** The width is not read here: the stand-in's banner draws nothing. */
    public AdSize(int width, int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
