package com.rs.a3dcollage;

import android.content.Context;

/**
 * Stand-in for the app-open ad manager (the ad network is not served here): no ad ever loads, so
 * there is never one to show.
 */
public class AppOpenAdManager {

    public static class Builder {
        public Builder(Context context, String adUnitId) {
        }

        public AppOpenAdManager build() {
            return new AppOpenAdManager();
        }
    }

    public void showAdIfAvailable() {
    }
}
