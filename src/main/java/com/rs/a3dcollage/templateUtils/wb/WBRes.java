/*
 * Each resource keeps its own name, icon file name and location kind. The icon is decoded on
 * demand by the static loadBitmap, which LibCollageInfo also uses for masks.
 */
package com.rs.a3dcollage.templateUtils.wb;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A named resource with an icon. The icon and resources are read through the context given by
 * setContext (the strip's adapter sets it), since the managers build resources without one.
 */
public class WBRes {
    /**
     * Where a file name points: ASSERT is the app's assets, FILE a path on storage.
     */
    public enum LocationType {
        ASSERT, FILE
    }

    /**
     * Null until setContext is called; getResources and asset icons need it, while a FILE icon is
     * read without it.
     */
    protected Context context;
    private String name;
    private String iconFileName;
    private LocationType iconType;

    public void setContext(Context context) {
        this.context = context;
    }

    public Resources getResources() {
        return context.getResources();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIconFileName(String iconFileName) {
        this.iconFileName = iconFileName;
    }

    public void setIconType(LocationType iconType) {
        this.iconType = iconType;
    }

    /**
     * Decodes the icon on every call, so a caller may keep or drop the bitmap it gets. Null when it
     * cannot be read.
     */
    public Bitmap getIconBitmap() {
        return loadBitmap(context, iconFileName, iconType);
    }

    /**
     * ASSERT opens path from the context's assets; any other type, null included, opens path as a
     * file. A null path, a missing or unreadable file, or data BitmapFactory cannot decode all
     * give null. The try-with-resources closes the stream in every case.
     */
    static Bitmap loadBitmap(Context context, String path, LocationType type) {
        if (path == null) return null;
        try (InputStream in = type == LocationType.ASSERT ? context.getAssets().open(path) : new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
