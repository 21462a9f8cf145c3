package com.simple.ads_pro.handle.Utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ads library's reward ad (the ad network is not served here). No ad ever loads,
 * so every show call reports OnFailed() exactly once, on the main thread; the caller's own
 * fallback then decides.
 */
public class RewardAdUtil {

    public interface Callback {
        void OnClose(boolean rewarded);

        void OnFailed();
    }

    public RewardAdUtil(Context context) {
    }

    public void showReward(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(callback::OnFailed);
    }
}
