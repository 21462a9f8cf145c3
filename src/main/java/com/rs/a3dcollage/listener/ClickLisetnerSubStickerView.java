package com.rs.a3dcollage.listener;

/**
 * Tap callback with the item position and the file path of the tapped item.
 */
public interface ClickLisetnerSubStickerView {
    void onClick(int position, String path);
}
