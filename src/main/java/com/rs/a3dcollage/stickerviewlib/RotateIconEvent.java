/*
 * Icon action that, on each move of a touch begun on its icon, turns the selected sticker through
 * StickerView without scaling it; down and up do nothing.
 */
package com.rs.a3dcollage.stickerviewlib;

import android.view.MotionEvent;

/**
 * Dragging the icon turns the current sticker about its centre, keeping its size.
 */
public class RotateIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        stickerView.zoomAndRotateCurrentSticker(event, false);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
    }
}
