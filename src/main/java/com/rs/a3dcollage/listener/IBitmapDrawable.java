/*
 * Implemented by objects that can hand out a Bitmap through getBitmap.
 */
package com.rs.a3dcollage.listener;

import android.graphics.Bitmap;

public interface IBitmapDrawable {
    Bitmap getBitmap();
}
