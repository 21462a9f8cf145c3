/*
 * Works in steps: createRateDialog builds the AlertDialog and setButtonListner stores the clicker,
 * both returning this for chaining. show then displays the dialog and needs createRateDialog to
 * have run first.
 */
package com.simple.ads_pro.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.simple.ads_pro.handle.listener.DialogClicker;

/**
 * "Are you sure to exit?" confirmation. Either answer dismisses the dialog and is passed on to
 * the listener set with setButtonListner.
 */
public class SureExitDialog {

    AlertDialog alertDialog;
    DialogClicker clicker;

    public SureExitDialog createRateDialog(Context ctx) {
        alertDialog = new AlertDialog.Builder(ctx)
                .setMessage("Are you sure you want to exit?")
                .setPositiveButton("Yes", (dialog, which) -> {
                    // clicker is read when a button is tapped, so setButtonListner works before or
                    // after createRateDialog. With no clicker set, the dialog only closes.
                    if (clicker != null)
                        clicker.yesClicked();
                })
                .setNegativeButton("No", (dialog, which) -> {
                    if (clicker != null)
                        clicker.noClicked();
                })
                .create();
        return this;
    }

    public SureExitDialog setButtonListner(DialogClicker clicker) {
        this.clicker = clicker;
        return this;
    }

    public void show() {
        alertDialog.show();
    }
}
