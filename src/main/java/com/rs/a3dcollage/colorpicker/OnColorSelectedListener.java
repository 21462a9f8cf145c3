/*
 * Receives the ARGB int from ColorPickerView when a touch is lifted.
 */
package com.rs.a3dcollage.colorpicker;

/**
 * Called when a touch on the wheel ends on a colour.
 */
public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
