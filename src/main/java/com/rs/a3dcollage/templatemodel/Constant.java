/*
 * Process-wide static fields that screens read and write to share the chosen template and item,
 * paths, selection indices, a color and the final rendered bitmap.
 */
package com.rs.a3dcollage.templatemodel;

import android.graphics.Bitmap;

public class Constant {
    public static boolean isSingle;
    public static TemplateModel templateModel;
    public static int color = -1;
    public static String path;
    public static int styleposition;
    public static int anIntAds;
    public static int selected;
    public static TemplatesItem templatesItem;
    public static boolean isFrame;
    public static String templatesPath;
    public static Bitmap finalImage;
}
