/*
 * The down, move and up steps of an icon's action, each given the StickerView so it can change the
 * selected sticker.
 */
package com.rs.a3dcollage.stickerviewlib;

import android.view.MotionEvent;

/**
 * What a BitmapStickerIcon does with the touch that starts on it.
 */
public interface StickerIconEvent {
    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
