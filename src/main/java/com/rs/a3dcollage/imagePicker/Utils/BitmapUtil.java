/*
 * Clears the picture from an ImageView so the view stops holding its bitmap. A null view is
 * ignored.
 */
package com.rs.a3dcollage.imagePicker.Utils;

import android.widget.ImageView;

public class BitmapUtil {

    /**
     * Lets go of the view's picture. The bitmaps come from Glide, which owns and reuses them, so
     * they are dropped from the view and never recycled here.
     */
    public static void RecycleImageView(ImageView imageView) {
        if (imageView != null) {
            // A null drawable only drops the view's reference and leaves the bitmap itself
            // untouched.
            imageView.setImageDrawable(null);
        }
    }
}
