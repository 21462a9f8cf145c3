/*
 * Lays out a ViewShadowBar 400 px wide and records each listener callback as "mode:progress". It
 * checks that setShadowValue reports nothing, that a touch on the colour seek bar reports mode 1
 * with that bar's progress, and that reset reports the colour as 1:0 and then the value as 2:10.
 */
package com.rs.a3dcollage.view;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;


import com.rs.a3dcollage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewShadowBarTest {

    @Test
    public void reportsColourAsMode1AndValueAsMode2OnlyAfterATouch() {
        ViewShadowBar bar = new ViewShadowBar(RuntimeEnvironment.getApplication());
        // Measuring and laying out first gives the colour bar a real width, so the touch at half
        // its width lands on the track.
        bar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST));
        bar.layout(0, 0, 400, bar.getMeasuredHeight());
        final List<String> got = new ArrayList<>();
        bar.setOnSeekBarChangeListener((mode, progress) -> got.add(mode + ":" + progress));

        bar.setShadowValue(20);
        assertEquals(0, got.size());

        SeekBar colour = bar.findViewById(R.id.seekbarcolor);
        long t = SystemClock.uptimeMillis();
        colour.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, colour.getWidth() / 2f, 5, 0));
        assertEquals("1:" + colour.getProgress(), got.get(0));

        got.clear();
        bar.reset();
        assertEquals("[1:0, 2:10]", got.toString());
    }
}
