/*
 * An icon action that flips the current sticker once per press, when the finger lifts.
 */
package com.rs.a3dcollage.stickerviewlib;

import android.view.MotionEvent;

/**
 * Releasing the icon mirrors the current sticker left to right.
 */
public class FlipHorizontallyEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        // Down and move are ignored, so dragging across the icon still flips only once, on
        // release.
        stickerView.flipCurrentSticker();
    }
}
