/*
 * Adds nothing to ColorFunctionAdapter: labels are styled and the selection is highlighted by
 * exactly the same code.
 */
package com.rs.a3dcollage.adapter;

import android.content.Context;

/**
 * Tab labels for the shadow tool's Gallery, shown like the colour tool's tabs.
 */
public class ImageBackgroundAdapter extends ColorFunctionAdapter {
    public ImageBackgroundAdapter(Context context, String[] labels) {
        super(context, labels);
    }
}
