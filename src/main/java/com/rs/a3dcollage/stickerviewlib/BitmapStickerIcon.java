/*
 * Stores a corner icon's drawable, its gravity and its centre point. It answers whether a touch
 * falls inside it, draws a disc with the drawable centred on it, and forwards down, move and up
 * events to an optional StickerIconEvent. Without an event set, the touches do nothing.
 */
package com.rs.a3dcollage.stickerviewlib;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

/**
 * A control drawn on one corner of the selected sticker. The gravity names the corner:
 * 0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom. Touches that start on it go to its
 * event.
 */
public class BitmapStickerIcon implements StickerIconEvent {
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTTOM = 3;

    private final Drawable drawable;
    private final int gravity;
    private StickerIconEvent iconEvent;
    private float x;
    private float y;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    public int getGravity() {
        return gravity;
    }

    /**
     * The touch radius, and the radius of the disc drawn behind the icon: the icon's own width.
     */
    public float getIconRadius() {
        // Measured in pixels from the drawable's intrinsic width, so the touch circle reaches
        // twice as far as the half-width the drawable is drawn with.
        return drawable.getIntrinsicWidth();
    }

    /**
     * Sets the centre that both isTouched and draw use. Until it is called, the centre is (0, 0).
     */
    void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    boolean isTouched(float touchX, float touchY) {
        // Uses straight-line distance. For a width of 48 centred at (100, 100), a touch at (130,
        // 130) is 42.4 away, so it counts even though the drawable spans only 76 to 124.
        return Math.hypot(touchX - x, touchY - y) <= getIconRadius();
    }

    void draw(Canvas canvas, Paint paint) {
        // The disc uses the caller's paint as given. Its color and style come from whoever draws
        // the icon.
        canvas.drawCircle(x, y, getIconRadius(), paint);
        // Integer half of the width, used for both axes, so the bounds are square and an odd width
        // of 49 gives a 48-pixel box.
        int half = drawable.getIntrinsicWidth() / 2;
        drawable.setBounds((int) x - half, (int) y - half, (int) x + half, (int) y + half);
        drawable.draw(canvas);
    }

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionDown(stickerView, event);
        }
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionMove(stickerView, event);
        }
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionUp(stickerView, event);
        }
    }
}
