package com.simple.ads_pro.handle.facebook;

import android.content.Context;

/** Stand-in for the Audience Network start-up (the ad network is not served here): nothing to start. */
public class AudienceNetworkInitializeHelper {

    public static void initialize(Context context) {
    }
}
