package com.simple.ads_pro.handle.Utils;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Stand-in for the ads library's banner ads (the ad network is not served here): no ad loads, so
 * the container is left empty.
 */
public class BannerUtil {

    public static void loadBanner(Context context, RelativeLayout container) {
    }
}
