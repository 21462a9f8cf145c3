/*
 * Holds one cell's geometry and look as plain values, set once by the full constructor and read
 * back by getters; only the shadow flag can change afterwards. The mask is never kept as a bitmap:
 * getMaskBitmap decodes it on each call through WBRes.loadBitmap, trying a file in the template
 * folder first and then an asset of the same name.
 */
package com.rs.a3dcollage.templateUtils.wb;

import android.content.Context;
import android.graphics.Bitmap;

import com.rs.a3dcollage.templatemodel.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One collage cell: its polygon (template coordinates), corner radius, margin (at the container's
 * edges), padding (between cells, half on each side), its mask image and whether it may cast a
 * shadow.
 */
public class LibCollageInfo {
    /**
     * Empty for the no-argument constructor; the full constructor keeps the caller's list itself,
     * so later changes to that list show here.
     */
    private List<LibCollagePoint> points = new ArrayList<>();
    private int round;
    private int margin;
    private int padding;
    private String maskName;
    /**
     * Needed only when the mask falls back to an asset; a mask found as a file is read without it.
     */
    private Context context;
    private boolean isCanShadow = true;

    public LibCollageInfo() {
    }

    public LibCollageInfo(List<LibCollagePoint> points, int round, int margin, int padding,
                          String maskName, Context context) {
        this.points = points;
        this.round = round;
        this.margin = margin;
        this.padding = padding;
        this.maskName = maskName;
        this.context = context;
    }

    public List<LibCollagePoint> getPoints() {
        return points;
    }

    public int getRound() {
        return round;
    }

    public int getMargin() {
        return margin;
    }

    public int getPadding() {
        return padding;
    }

    public String getMaskName() {
        return maskName;
    }

    public boolean isCanShadow() {
        return isCanShadow;
    }

    public void setIsCanShadow(boolean isCanShadow) {
        this.isCanShadow = isCanShadow;
    }

    /**
     * A downloaded template names its mask by a file in its folder (Constant.templatesPath); the
     * built-in grids name an asset. Null when there is no mask or it cannot be read.
     */
    public Bitmap getMaskBitmap() {
        if (maskName == null || maskName.isEmpty()) return null;
        // A file of that name in the template folder wins over an asset of the same name. With no
        // folder set, or no such file, the asset is tried. For maskName "m.png" and a folder
        // holding m.png, the FILE branch decodes it.
        if (Constant.templatesPath != null) {
            File file = new File(Constant.templatesPath, maskName);
            if (file.isFile()) return WBRes.loadBitmap(context, file.getPath(), WBRes.LocationType.FILE);
        }
        return WBRes.loadBitmap(context, maskName, WBRes.LocationType.ASSERT);
    }
}
