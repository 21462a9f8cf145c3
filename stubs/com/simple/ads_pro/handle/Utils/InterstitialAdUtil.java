package com.simple.ads_pro.handle.Utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ads library's interstitial ad (the ad network is not served here). No ad ever
 * loads, so every show call closes at once: the callback fires exactly once, on the main thread,
 * with OnClose(false), and the caller's own navigation goes on.
 */
public class InterstitialAdUtil {

    public interface Callback {
        void OnClose(boolean isClicked);
    }

    public InterstitialAdUtil(Context context) {
    }

    public void showInterstitial(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.OnClose(false));
    }

    /** The fallback the template adapters use when a reward ad fails; it closes the same way. */
    public void showInterstitialAds(Callback callback) {
        showInterstitial(callback);
    }
}
