/*
 * Builds the colour picker dialog with a flower wheel, touches the wheel at hue 0 on its outer
 * edge, and checks that the chosen colour reaches both the selection listener and the positive
 * button's listener. find() walks the dialog's view tree to reach the wheel, because the builder
 * returns only the dialog.
 */
package com.rs.a3dcollage.colorpicker.builder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.rs.a3dcollage.colorpicker.ColorPickerView;
import com.rs.a3dcollage.colorpicker.OnColorSelectedListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerDialogBuilderTest {
    /**
     * Filled by the listeners and read by the assertions. result holds the selected colour
     * followed by allColors[0].
     */
    private final int[] selected = new int[1];
    private final Integer[][] result = new Integer[1][];

    /**
     * Depth-first search that returns the first ColorPickerView found, or null. For a view that is
     * not a ViewGroup, the instanceof test stops the loop at once.
     */
    private static ColorPickerView find(View view) {
        if (view instanceof ColorPickerView) {
            return (ColorPickerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ColorPickerView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void colourTouchedOnTheWheelReachesThePositiveButton() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // #ff007f has an HSV value of 255/255 = 1. A touch at hue 0 and full saturation therefore
        // keeps that value and yields exactly Color.RED.
        AlertDialog dialog = ColorPickerDialogBuilder.with(activity)
                .setTitle("Choose color")
                .initialColor(Color.parseColor("#ff007f"))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    public void onColorSelected(int selectedColor) { selected[0] = selectedColor; }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    public void onClick(DialogInterface d, int selectedColor, Integer[] allColors) {
                        result[0] = new Integer[]{selectedColor, allColors[0]};
                    }
                })
                .setNegativeButton("cancel", null)
                .build();
        dialog.show();
        // Idling lets the dialog lay out, so the wheel has a real width and height before the
        // touch point is computed.
        shadowOf(Looper.getMainLooper()).idle();

        // the right edge at mid height is hue 0 on the outer ring: full red at the initial lightness
        ColorPickerView wheel = find(dialog.getWindow().getDecorView());
        // x is width − 1, the last pixel column inside the view. The width itself would fall just
        // outside it.
        float x = wheel.getWidth() - 1, y = wheel.getHeight() / 2f;
        // Down then up at the same point, 10 ms apart. The listener must have the colour once
        // ACTION_UP has been handled.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(Color.RED, selected[0]);

        // The positive button passes the current selection and the colour list. Here both the
        // selection and allColors[0] are the touched red.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new Integer[]{Color.RED, Color.RED}, result[0]);
    }
}
