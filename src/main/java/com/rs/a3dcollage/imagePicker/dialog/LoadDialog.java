/*
 * Builds a dialog with no title whose only content is a progress spinner, over a transparent
 * window background.
 */
package com.rs.a3dcollage.imagePicker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A spinner on a see-through window, shown while the picker works.
 */
public class LoadDialog extends Dialog {

    public LoadDialog(Context context) {
        super(context);
        // Window features must be requested before any content is set, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        // Without a transparent background the dialog's default frame would show around the
        // spinner.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
