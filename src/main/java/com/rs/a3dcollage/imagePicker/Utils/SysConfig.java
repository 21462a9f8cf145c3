/*
 * Static image-size settings derived from a fixed quality of 2048, plus screen checks that
 * classify the device as small or pad-sized through ScreenInfoUtil.
 */
package com.rs.a3dcollage.imagePicker.Utils;

import android.app.ActivityManager;
import android.content.Context;

import com.rs.a3dcollage.D3CollageApplication;

public class SysConfig {
    public static int MINIMGSIZE = 250;
    public static int MIX_SIZE = 1024;
    public static String MIX = "mix";
    public static int AUTO_SIZE = 0;
    public static String AUTO = "auto";
    public static int MAX_SIZE = 2048;
    public static String MAX = "max";
    /**
     * Computed once at class load: LARGE is 2048, MIDDLE is 1433 (1433.6 truncated), MINI and
     * EXPORT_SIZE are 1024.
     */
    public static int LARGE = getImageQuality();
    public static int MIDDLE = (int) (getImageQuality() * 0.7f);
    public static int MINI = (int) (getImageQuality() * 0.5f);
    public static int EXPORT_SIZE = MINI;

    public static String facebook_award_id = "YOUR_FACEBOOK_PLACEMENT_ID";

    /**
     * True when ScreenInfoUtil reports a width of 480 or less for the application context.
     */
    public static boolean isMinScreen() {
        int screenWidth = ScreenInfoUtil.screenWidth(D3CollageApplication.context);
        if (screenWidth <= 480) {
            return true;
        } else {
            return false;
        }
    }

    private void getSystemMemory() {
        ActivityManager am =
                (ActivityManager) D3CollageApplication.context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        long maxMemory = Runtime.getRuntime().maxMemory();
        new StringBuilder().append("maxMemory:").append(Long.toString(maxMemory / 1 << 20));
        new StringBuilder().append("系统剩余内存:").append((mi.availMem >> 10) / 1 << 10).append("m");
        new StringBuilder().append("系统是否处于低内存运行：").append(mi.lowMemory);
        new StringBuilder().append("当系统剩余内存低于").append((mi.threshold >> 10) / 1 << 10)
                .append("m时就看成低内存运行");
    }

    /**
     * True when the screen height in dp is 800 or more, regardless of width.
     */
    public static boolean isPadScreenMode(Context context) {
        if (ScreenInfoUtil.screenHeightDp(context) >= 800) {
            return true;
        } else {
            return false;
        }
    }

    public static int getImageQuality() {
        return 2048;
    }

}
