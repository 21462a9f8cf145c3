/*
 * Wraps a Drawable as a Sticker whose size is the drawable's intrinsic size. Drawing wraps the
 * drawable in the transform set up by applyTransform, and the bitmap paint can take a blend mode.
 */
package com.rs.a3dcollage.stickerviewlib;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * A picture sticker, sized by its drawable's intrinsic size.
 */
public class DrawableSticker extends Sticker {
    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        // Bounds start at the origin and match the intrinsic size, so all placement comes from the
        // canvas transform at draw time.
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    /**
     * Draws a bitmap sticker with the given blend mode instead of plain source-over.
     */
    public DrawableSticker setMode(PorterDuff.Mode mode) {
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getPaint().setXfermode(mode == null ? null : new PorterDuffXfermode(mode));
        }
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        // Saving before and restoring after keeps this sticker's transform from moving whatever is
        // drawn next on the canvas.
        canvas.save();
        applyTransform(canvas);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }
}
