package com.simple.ads_pro.handle.Utils;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Stand-in for the ads library's native ads (the ad network is not served here): no ad loads, so
 * the container is left empty.
 */
public class NativeUtil {

    public static void loadNative(Context context, RelativeLayout container) {
    }

    public static void loadSmallNative(Context context, RelativeLayout container) {
    }
}
