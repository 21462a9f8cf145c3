/*
 * Extends the AppCompat image view with a draw step that first checks whether its bitmap is
 * already recycled.
 */
package com.rs.a3dcollage.imagePicker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that draws nothing, instead of crashing, when its bitmap has been recycled
 * elsewhere.
 */
public class IgnoreRecycleImageView extends AppCompatImageView {

    public IgnoreRecycleImageView(Context context) {
        super(context);
    }

    public IgnoreRecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // Canvas throws when asked to draw a recycled bitmap. Skipping the draw leaves the view
        // blank for that frame instead.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null
                && ((BitmapDrawable) drawable).getBitmap().isRecycled())
            return;
        // Drawables that are not bitmaps, and live bitmaps, draw normally.
        super.onDraw(canvas);
    }
}
