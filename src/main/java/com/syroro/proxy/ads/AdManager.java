/*
 * Keeps the app's AdMob ads: one interstitial and one rewarded ad in a single slot each, the home
 * native ad, and the banner's unit and size. The constructor applies the default config, so unitId
 * answers before any config arrives; applyConfig replaces the config and limit mode together. Each
 * load method skips work when its ad is ready (reporting it instead) or when a request is running.
 * A shown interstitial or rewarded ad is taken out of its slot before it shows and reloaded after
 * it is dismissed. Screens register listeners to hear load results and call release when they go
 * away.
 */
package com.syroro.proxy.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.gson.Gson;
import com.syroro.proxy.RewardAdListener;
import com.syroro.proxy.base.app.BaseApplication;
import com.syroro.proxy.common.bean.CloudConfigResponse;
import com.syroro.proxy.config.analytics.AnalyticsTracker;
import com.syroro.proxy.lifecycle.LeaveAppTracker;

import java.util.Map;

/**
 * Loads, caches and shows the AdMob ads: one interstitial and one rewarded ad kept ready for any
 * placement, the home native ad, and the unit and size of the limit-mode banner. A used ad is
 * replaced by a new load. The ad config (the fetched body, else CloudConfigResponse's defaults)
 * sets limit mode and the ad units.
 */
public class AdManager {
    /**
     * Limit mode: the home screen shows a banner instead of the native ad, hides the reward tile
     * and skips the hot-start dialogs and the launch interstitial.
     */
    public static volatile boolean limitMode;

    /**
     * The only native placement key; getNative and releaseNative compare against it.
     */
    private static final String HOME_NATIVE = "首页_原生";
    /**
     * Created eagerly when the class is first used.
     */
    private static final AdManager instance = new AdManager();

    /**
     * Replaced as a whole by applyConfig and never changed in place.
     */
    private volatile CloudConfigResponse config;
    private InterstitialAd interstitial;
    private RewardedAd reward;
    private NativeAd homeNative;
    /**
     * Set while a request is running and cleared by both the success and the failure callback, so
     * a failed load can be tried again.
     */
    private boolean interstitialLoading;
    private boolean rewardLoading;
    private boolean nativeLoading;
    /**
     * Listeners of the current screen, read when a load completes; release clears them.
     */
    private AdStateListener interstitialListener;
    private RewardAdListener rewardListener;
    private NativeAdListener nativeListener;

    private AdManager() {
        // Gson returns null for a null string, so this puts the defaults in place before any
        // fetch.
        applyConfig(null);
    }

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * Applies the fetched ad config. A null or unreadable body puts CloudConfigResponse's defaults
     * in force.
     */
    public void applyConfig(String json) {
        CloudConfigResponse parsed = parse(json);
        config = parsed != null ? parsed : new CloudConfigResponse();
        // Limit mode is copied into the static flag so that screens can read it without the
        // instance.
        limitMode = config.isLimitMode();
    }

    private static CloudConfigResponse parse(String json) {
        try {
            // Malformed JSON throws a RuntimeException subclass, which becomes null and then the
            // defaults.
            return new Gson().fromJson(json, CloudConfigResponse.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The configured unit of an ad format, or "" when the config names none.
     */
    String unitId(String format) {
        Map<String, String> units = config.getAdUnits();
        // For example, with units {"banner": …} and the format "native", the key is missing and ""
        // is returned; a config with no units map gives "" for every format.
        return units != null && units.get(format) != null ? units.get(format) : "";
    }

    private static Context context() {
        return BaseApplication.getAppContext();
    }

    /**
     * The VPN is up: the full-screen ads can load through it.
     */
    public void onConnected() {
        // Passing null sends the result to whichever interstitial listener is registered when the
        // load finishes.
        loadInterstitial(null);
        loadReward();
    }

    /**
     * A screen that may have used a full-screen ad is left: the used ads are replaced.
     */
    public void onPageExit() {
        // Loads that already have a ready ad only report it, so here only the used slots load
        // anew.
        onConnected();
    }

    /**
     * Keeps an interstitial, a rewarded ad and the home native ad ready.
     */
    public void preload() {
        onConnected();
        loadNative();
    }

    public void setInterstitialListener(AdStateListener listener) {
        interstitialListener = listener;
    }

    public void setRewardListener(RewardAdListener listener) {
        rewardListener = listener;
    }

    public void setNativeListener(NativeAdListener listener) {
        nativeListener = listener;
    }

    /**
     * Drops the listeners of the screen that is going away.
     */
    public void release() {
        interstitialListener = null;
        rewardListener = null;
        nativeListener = null;
    }

    /**
     * A null placement asks whether an interstitial is ready at all.
     */
    public boolean hasInterstitial(String placement) {
        return interstitial != null;
    }

    /**
     * The load is reported to the given listener, or to the registered one when it is null; an ad
     * that is ready already is reported at once.
     */
    public void loadInterstitial(AdStateListener listener) {
        if (interstitial != null) {
            // A listener passed in the call wins over the registered one.
            AdStateListener target = listener != null ? listener : interstitialListener;
            if (target != null) {
                target.onLoaded();
            }
            return;
        }
        // A listener passed while a load is running is not called; the running load reports only
        // to its own listener, or to the one registered when it finishes.
        if (interstitialLoading) {
            return;
        }
        interstitialLoading = true;
        InterstitialAd.load(context(), unitId("interstitial"), new AdRequest.Builder().build(), new AdLoadCallback<InterstitialAd>() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialLoading = false;
                interstitial = ad;
                // interstitialListener is read on completion, so a screen that registered during
                // the load hears the result.
                AdStateListener target = listener != null ? listener : interstitialListener;
                if (target != null) {
                    target.onLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                interstitialLoading = false;
                AdStateListener target = listener != null ? listener : interstitialListener;
                if (target != null) {
                    target.onLoadFailed();
                }
            }
        });
    }

    /**
     * Shows the ready interstitial for a placement. With none ready, the listener hears
     * onShowFailed at once.
     */
    public void showInterstitial(Activity activity, String placement, AdStateListener listener) {
        InterstitialAd ad = interstitial;
        if (ad == null) {
            // The listener must not be null; it is called on every path.
            listener.onShowFailed(placement);
            return;
        }
        // The slot is emptied before the ad shows, so no other placement can show the same ad.
        interstitial = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                LeaveAppTracker.setFullscreenAdsShown(true);
                listener.onShowed(placement);
            }

            @Override
            public void onAdImpression() {
                listener.onImpression();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                LeaveAppTracker.setFullscreenAdsShown(false);
                listener.onDismissed(placement);
                // The replacement load reports to the registered listener, because the argument is
                // null.
                loadInterstitial(null);
            }
        });
        ad.show(activity);
    }

    public boolean hasReward() {
        return reward != null;
    }

    /**
     * The load is reported to the registered reward listener; an ad that is ready already is
     * reported at once.
     */
    public void loadReward() {
        if (reward != null) {
            if (rewardListener != null) {
                // A ready ad is reported at once, only to the registered listener.
                rewardListener.onLoaded();
            }
            return;
        }
        if (rewardLoading) {
            return;
        }
        rewardLoading = true;
        RewardedAd.load(context(), unitId("reward"), new AdRequest.Builder().build(), new AdLoadCallback<RewardedAd>() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardLoading = false;
                reward = ad;
                if (rewardListener != null) {
                    rewardListener.onLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                rewardLoading = false;
                if (rewardListener != null) {
                    rewardListener.onLoadFailed();
                }
            }
        });
    }

    /**
     * Shows the ready rewarded ad. The listener hears onShowed, onRewarded when the user earns it,
     * then onClosed; with no ad ready, only onClosed.
     */
    public void showReward(Activity activity, String placement, RewardAdListener listener) {
        RewardedAd ad = reward;
        if (ad == null) {
            listener.onClosed();
            return;
        }
        // Emptied before the ad shows, for the same reason as the interstitial.
        reward = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                LeaveAppTracker.setFullscreenAdsShown(true);
                listener.onShowed();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                LeaveAppTracker.setFullscreenAdsShown(false);
                listener.onClosed();
                // The replacement reports to the registered reward listener, not to the listener
                // passed to showReward.
                loadReward();
            }
        });
        // The reward callback comes between onShowed and onClosed, and only if the user earns the
        // reward.
        ad.show(activity, listener::onRewarded);
    }

    /**
     * The home native ad is loaded outside limit mode only; the native listener hears it.
     */
    public void loadNative() {
        // Limit mode is checked first, so in limit mode even a cached native ad is not reported.
        if (limitMode || nativeLoading) {
            return;
        }
        // A cached ad is reported again at once instead of being reloaded.
        if (homeNative != null) {
            if (nativeListener != null) {
                nativeListener.onLoaded(homeNative, HOME_NATIVE);
            }
            return;
        }
        nativeLoading = true;
        NativeAd.load(context(), unitId("native"), new AdRequest.Builder().build(), new AdLoadCallback<NativeAd>() {
            @Override
            public void onAdLoaded(NativeAd ad) {
                nativeLoading = false;
                homeNative = ad;
                if (nativeListener != null) {
                    nativeListener.onLoaded(ad, HOME_NATIVE);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // A failure tells no one; the native listener simply hears nothing.
                nativeLoading = false;
            }
        });
    }

    /**
     * The loaded native ad of a placement, or null.
     */
    public NativeAd getNative(String placement) {
        // Any other placement key gets null.
        return HOME_NATIVE.equals(placement) ? homeNative : null;
    }

    /**
     * Forgets the native ad of a placement once its screen has destroyed it.
     */
    public void releaseNative(String placement) {
        if (HOME_NATIVE.equals(placement)) {
            // After this, the next loadNative fetches a fresh ad.
            homeNative = null;
        }
    }

    /**
     * Puts the native ad's layout into the container, in place of what it held.
     */
    public void showNative(Activity activity, NativeAd ad, @LayoutRes int layout, FrameLayout container) {
        // The inflate call uses the container as parent but does not attach, so the layout gets
        // the container's layout params; addView then attaches it after the old views are removed.
        container.removeAllViews();
        container.addView(LayoutInflater.from(activity).inflate(layout, container, false));
    }

    public String getBannerUnitId() {
        return unitId("banner");
    }

    /**
     * A banner as wide as the screen.
     */
    public AdSize getBannerSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Pixels divided by density gives the width in dp. For example, 1080 px at density 2.625
        // gives 411 dp, with the standard banner's height.
        return new AdSize((int) (metrics.widthPixels / metrics.density), AdSize.BANNER.getHeight());
    }

    /**
     * Logs the revenue of a paid ad event.
     */
    public void reportPaid(AdValue value, String adUnitId, String placement) {
        Bundle bundle = new Bundle();
        // Converts the value from micros to whole units: 1,500,000 micros is logged as 1.5.
        bundle.putDouble("value", value.getValueMicros() / 1_000_000.0);
        bundle.putString("currency", value.getCurrencyCode());
        bundle.putString("ad_unit_name", adUnitId);
        bundle.putString("placement", placement);
        AnalyticsTracker.getInstance(context()).trackBundle("ad_impression", bundle);
    }
}
