/*
 * Single-method contract that the dialog builder calls once each time its positive button is
 * pressed, passing the dialog itself.
 */
package com.rs.a3dcollage.colorpicker.builder;

import android.content.DialogInterface;

/**
 * The colour dialog's positive button: the chosen colour, and every colour the dialog holds
 * (here just that one).
 */
public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
