/*
 * Icon action that scales and turns the selected sticker on each move through StickerView, and on
 * lift reports the zoom end to the view's listener when both a listener and a selection exist.
 */
package com.rs.a3dcollage.stickerviewlib;

import android.view.MotionEvent;

/**
 * Dragging the icon scales and turns the current sticker about its centre.
 */
public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        stickerView.zoomAndRotateCurrentSticker(event, true);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        if (stickerView.getOnStickerOperationListener() != null && stickerView.getCurrentSticker() != null) {
            stickerView.getOnStickerOperationListener().onStickerZoomFinished(stickerView.getCurrentSticker());
        }
    }
}
