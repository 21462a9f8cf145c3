/*
 * A picker thumbnail that also stores a uri and an int number, set and read by whoever binds it.
 */
package com.rs.a3dcollage.imagePicker.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

/**
 * A thumbnail that remembers which photo it shows and that photo's pick number.
 */
public class MyPickerImageView extends PickerImageView {
    /**
     * Defaults to null until setUri is called, so a freshly made view reports no photo.
     */
    private Uri uri;
    private int number;

    public MyPickerImageView(Context context) {
        super(context);
    }

    public MyPickerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
