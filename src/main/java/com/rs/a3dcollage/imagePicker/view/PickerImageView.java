/*
 * An AppCompat image view used as a grid thumbnail. Its picked state lives in the ordinary View
 * selected flag.
 */
package com.rs.a3dcollage.imagePicker.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A grid thumbnail whose selected state marks a picked photo.
 */
public class PickerImageView extends AppCompatImageView {

    public PickerImageView(Context context) {
        super(context);
    }

    /**
     * The two-argument constructor is the one layout inflation calls, so the view can be declared
     * in XML.
     */
    public PickerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
