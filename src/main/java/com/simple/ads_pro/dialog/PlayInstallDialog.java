/*
 * Builds an AlertDialog and returns it unshown; the caller calls show.
 */
package com.simple.ads_pro.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Shown when the remote settings turn the app off: it asks the user to install the app found at
 * the given url. Its Install button opens that url and leaves the dialog up.
 */
public class PlayInstallDialog {

    /**
     * icon is a drawable resource id shown beside the title.
     */
    public Dialog createRateDialog(final Context ctx, final String url, int icon) {
        final AlertDialog dialog = new AlertDialog.Builder(ctx)
                .setIcon(icon)
                .setTitle("New version available")
                .setMessage("This app has moved. Please install the new app to keep using it.")
                .setPositiveButton("Install", null)
                .create();
        // The button's listener is replaced in onShow because getButton returns null until the
        // dialog is shown. Replacing it drops the default handler that would dismiss the dialog,
        // so Install can be tapped again.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            try {
                ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // no app can open the url; the dialog stays
            }
        }));
        return dialog;
    }
}
