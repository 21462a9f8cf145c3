/*
 * A single callback that signals that a pick was removed.
 */
package com.rs.a3dcollage.imagePicker.interfacecustom;

/**
 * Told when a photo leaves the selection, so the grid can redraw its pick numbers.
 */
public interface OnSelectDelete {
    void onSelectDeletePos();
}
