/*
 * Robolectric test that lays out a HorizontalListView of fixed width, sends it synthetic touch
 * events and checks which items the click listener reports, both before and after a drag scroll.
 */
package com.devsmart.android.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.rs.a3dcollage.adapter.GalleryImageAdapterEffect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HorizontalListViewTest {
    private final List<String> clicks = new ArrayList<>();
    /**
     * Grows by 1000 ms per event, so each event time is later than the one before it.
     */
    private long time;

    private void touch(HorizontalListView list, int action, float x) {
        // The y coordinate is fixed at 20, inside the 44 px high strip, and downTime is always 0.
        list.dispatchTouchEvent(MotionEvent.obtain(0, time += 1000, action, x, 20, 0));
    }

    @Test
    public void tapReportsTheItemUnderTheFingerAlsoAfterAScroll() {
        Context context = RuntimeEnvironment.getApplication();
        final HorizontalListView list = new HorizontalListView(context, null);
        // eleven 44 px items (mdpi) in a 200 px strip
        list.setAdapter(new GalleryImageAdapterEffect(context, new String[]{"ic_color_wheel.png",
                "#FF007F", "#FF0000", "#FF7F00", "#FFFF00", "#00FF00", "#00FFFF", "#007FFF", "#0000FF", "#7F00FF", "#FF00FF"}));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clicks.add((parent == list) + " " + (view == list.getChildAt(position)) + " " + position + " " + id);
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        // The list takes the height of one 44 px item, not the 100 px it is allowed.
        assertEquals(44, list.getMeasuredHeight());
        list.layout(0, 0, 200, 44);

        // A tap at x 100 lands on the item at index 2, which covers 88 to 131 px.
        touch(list, MotionEvent.ACTION_DOWN, 100);
        touch(list, MotionEvent.ACTION_UP, 100);
        // A drag from 190 to 10 scrolls the strip 180 px, and the up that follows the move must
        // not count as a tap.
        touch(list, MotionEvent.ACTION_DOWN, 190);
        touch(list, MotionEvent.ACTION_MOVE, 10);
        touch(list, MotionEvent.ACTION_UP, 10);
        // After the scroll, x 100 sits at 280 px in the strip, and 280 / 44 rounds down to 6.
        touch(list, MotionEvent.ACTION_DOWN, 100);
        touch(list, MotionEvent.ACTION_UP, 100);
        // Each entry expects the parent to be the list and the view to be its child at that
        // position, with position and id equal.
        assertEquals("[true true 2 2, true true 6 6]", clicks.toString());
    }
}
