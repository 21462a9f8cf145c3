package com.rs.a3dcollage.listener;

/**
 * Tap callback with the item position and a string passed along with it.
 */
public interface ClickLisetnerSubStickerView {
    void onClick(int position, String inString);
}
