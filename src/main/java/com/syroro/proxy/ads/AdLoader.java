/*
 * Holds at most one loaded interstitial of the splash unit and one pending callback. show stores
 * the callback and either shows the ready ad at once or starts a load. Both load outcomes end in
 * showWaiting, so the callback runs when the ad is dismissed, or at once when no ad or no resumed
 * activity is available. Activity lifecycle callbacks track the resumed activity, because the ad
 * can only be shown over one. The ad is not reloaded after it is shown, so a new one waits for the
 * next load or show.
 */
package com.syroro.proxy.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.syroro.proxy.base.app.BaseApplication;
import com.syroro.proxy.lifecycle.LeaveAppTracker;

/**
 * The launch ad that the splash screen shows before it moves on, a full-screen ad of the config's
 * "splash" unit, shown over the resumed activity.
 */
public class AdLoader {
    /**
     * Whether the splash shows the launch ad; nothing turns it off.
     */
    public static volatile boolean enabled = true;

    /**
     * Created on the first getInstance call; later calls return the same object.
     */
    private static AdLoader instance;

    private InterstitialAd ad;
    private boolean loading;
    /**
     * The callback handed to show. showWaiting clears it before running it, so it runs only once.
     */
    private Runnable waiting;
    /**
     * Null between an activity's pause and the next resume; while it is null no ad is shown.
     */
    private Activity resumed;
    /**
     * The application whose lifecycle callbacks are registered; compared by reference in track.
     */
    private Application tracked;

    /**
     * The application creates it at start, so that it knows the resumed activity from then on.
     */
    public static synchronized AdLoader getInstance() {
        if (instance == null) {
            instance = new AdLoader();
        }
        // The app context must be the Application object itself, or the cast fails.
        instance.track((Application) BaseApplication.getAppContext());
        return instance;
    }

    /**
     * Follows the resumed activity of the application, registering once per application.
     */
    private void track(Application application) {
        // Repeated getInstance calls find the same application and register nothing new.
        if (tracked == application) {
            return;
        }
        tracked = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                resumed = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // The check keeps a later resumed activity from being cleared by a pause of a
                // different one.
                if (resumed == activity) {
                    resumed = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Keeps a launch ad ready for the next show.
     */
    public void load() {
        // While an ad is ready or a request is running, no second request starts.
        if (ad != null || loading) {
            return;
        }
        loading = true;
        InterstitialAd.load(BaseApplication.getAppContext(), AdManager.getInstance().unitId("splash"), new AdRequest.Builder().build(), new AdLoadCallback<InterstitialAd>() {
            @Override
            public void onAdLoaded(InterstitialAd loaded) {
                loading = false;
                ad = loaded;
                // Gives the new ad to a waiting callback. With no callback waiting, the ad stays
                // cached for the next show.
                showWaiting();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                loading = false;
                // A failed load still releases the waiting callback, which then runs without an
                // ad.
                showWaiting();
            }
        });
    }

    /**
     * Shows the launch ad, loading one first when none is ready, and runs next once it is closed.
     * When no ad can be had or shown, next runs at once: it runs once on every outcome.
     */
    public void show(Runnable next) {
        waiting = next;
        if (ad == null) {
            // If a load is already running, load returns at once and the callback waits for that
            // load's result.
            load();
        } else {
            showWaiting();
        }
    }

    private void showWaiting() {
        Runnable next = waiting;
        waiting = null;
        if (next == null) {
            return;
        }
        InterstitialAd shown = ad;
        if (shown == null || resumed == null) {
            next.run();
            return;
        }
        // The ad is cleared before it is shown, so it can never be shown a second time.
        ad = null;
        shown.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                LeaveAppTracker.setFullscreenAdsShown(true);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                LeaveAppTracker.setFullscreenAdsShown(false);
                // Here the callback runs only after the user closes the ad, not when it appears.
                next.run();
            }
        });
        shown.show(resumed);
    }
}
