// Stand-in for AdMob (not served): why an ad failed to load (the stand-in's loads never fail).
package com.google.android.gms.ads;

/**
 * A load failure; the app reads nothing of it.
 */
public class LoadAdError {
}
