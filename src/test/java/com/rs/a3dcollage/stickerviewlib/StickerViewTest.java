/*
 * Exercises StickerView on a 400x400 layout with constraint on, logging each listener callback in
 * order. One test covers hit-testing, dragging, click versus drag, clamping, placement from
 * another canvas size and locking; the other drives the corner icons. Logs are compared whole, so
 * any extra or missing callback fails.
 */
package com.rs.a3dcollage.stickerviewlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private StickerView view;

    @Before
    public void setUp() {
        view = new StickerView(context, null);
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        // Keeps a dragged sticker's centre inside the view, as the 900 px drag shows.
        view.setConstrained(true);
        view.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            public void onStickerAdded(Sticker s) { events.add("added"); }
            public void onStickerClicked(Sticker s) { events.add("clicked"); }
            public void onStickerDeleted(Sticker s) { events.add("deleted"); }
            public void onStickerDragFinished(Sticker s) { events.add("dragFinished"); }
            public void onStickerZoomFinished(Sticker s) { events.add("zoomFinished"); }
            public void onStickerFlipped(Sticker s) { events.add("flipped"); }
            public void onStickerDoubleTapped(Sticker s) { events.add("doubleTapped"); }
            public void onStickerTouchedDown(Sticker s) { events.add(s == null ? "down:null" : "down"); }
        });
    }

    private BitmapDrawable square(int size) {
        return new BitmapDrawable(context.getResources(), Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888));
    }

    private boolean touch(int action, float x, float y) {
        // Down time is always 0 and event time grows 1000 ms per callback logged so far, so later
        // gestures carry later timestamps.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, events.size() * 1000L, action, x, y, 0));
    }

    private void drag(float x1, float y1, float x2, float y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        touch(MotionEvent.ACTION_MOVE, x2, y2);
        touch(MotionEvent.ACTION_UP, x2, y2);
    }

    private static float side(Sticker s) {
        float[] p = s.getMappedPoints();
        return (float) Math.hypot(p[2] - p[0], p[3] - p[1]);
    }

    @Test
    public void touchesSelectDragAndFallThroughOnNothing() {
        DrawableSticker sticker = new DrawableSticker(square(100));
        view.addSticker(sticker);
        assertSame(sticker, view.getCurrentSticker());
        // The 100 px square is expected at 200 px, half the 400 px view, centred at (200,200), so
        // it spans 100 to 300.
        assertEquals(200, side(sticker), 0.01f);

        // (20,20) misses the sticker, so the down is not consumed and the selection is cleared.
        assertFalse(touch(MotionEvent.ACTION_DOWN, 20, 20));
        assertEquals("down:null", events.get(events.size() - 1));
        assertNull(view.getCurrentSticker());

        assertTrue(touch(MotionEvent.ACTION_DOWN, 200, 200));
        assertSame(sticker, view.getCurrentSticker());
        // The centre follows the touch: (200,200) moved by (50,-20) gives (250,180).
        touch(MotionEvent.ACTION_MOVE, 250, 180);
        touch(MotionEvent.ACTION_UP, 250, 180);
        assertEquals(new PointF(250, 180), sticker.getMappedCenterPoint());
        // A down and up at one point with no move is a click, not a finished drag.
        drag(250, 180, 250, 180);
        drag(250, 180, 900, 180);
        assertEquals(Arrays.asList("added", "down:null", "down", "dragFinished", "down", "clicked", "down", "dragFinished"), events);
        // A 650 px move would put the centre at 900; the constraint stops it at the right edge,
        // 400.
        assertEquals(400, sticker.getMappedCenterPoint().x, 0.01f);

        // a sticker placed on a 1000×1000 sticker canvas, turned 90°, keeps its place and size on a 400 px view
        TextSticker text = new TextSticker(context, square(400));
        // The 1000 px source canvas maps onto the 400 px view by 0.4: fractions 0.25 and 0.75 give
        // centre (100,300), and the 400 px box becomes 160 px; turned 90°, its first edge runs
        // straight down.
        view.addSticker(text, 1000, 1000, 0, 0, 0.25f, 0.75f, 90f);
        float[] p = text.getMappedPoints();
        assertEquals(new PointF(100, 300), text.getMappedCenterPoint());
        assertEquals(0, p[2] - p[0], 0.01f);
        assertEquals(160, p[3] - p[1], 0.01f);

        view.setLocked(true);
        assertFalse(touch(MotionEvent.ACTION_DOWN, 100, 300));
    }

    @Test
    public void iconsZoomRotateFlipAndDelete() {
        DrawableSticker sticker = new DrawableSticker(square(100));
        BitmapStickerIcon delete = new BitmapStickerIcon(square(10), BitmapStickerIcon.LEFT_TOP);
        delete.setIconEvent(new StickerIconEvent() {
            public void onActionDown(StickerView stickerView, MotionEvent event) { }
            public void onActionMove(StickerView stickerView, MotionEvent event) { }
            public void onActionUp(StickerView stickerView, MotionEvent event) { stickerView.removeCurrentSticker(); }
        });
        BitmapStickerIcon flip = new BitmapStickerIcon(square(10), BitmapStickerIcon.RIGHT_TOP);
        flip.setIconEvent(new FlipHorizontallyEvent());
        BitmapStickerIcon rotate = new BitmapStickerIcon(square(10), BitmapStickerIcon.LEFT_BOTTOM);
        rotate.setIconEvent(new RotateIconEvent());
        BitmapStickerIcon zoom = new BitmapStickerIcon(square(10), BitmapStickerIcon.RIGHT_BOTTOM);
        zoom.setIconEvent(new ZoomIconEvent());
        view.setIcons(Arrays.asList(delete, zoom, flip, rotate));
        view.addSticker(sticker);

        // The zoom icon sits at the bottom-right corner (300,300); pulling it to (400,400) doubles
        // the side to 400 about the fixed centre.
        drag(300, 300, 400, 400);
        assertEquals(400, side(sticker), 0.01f);
        assertEquals(new PointF(200, 200), sticker.getMappedCenterPoint());

        // The rotate icon is now at (0,400), 135° around the centre; moving it to (400,400), at
        // 45°, turns the sticker 90° so its first edge runs straight up, side unchanged.
        drag(0, 400, 400, 400);
        float[] p = sticker.getMappedPoints();
        assertEquals(400, side(sticker), 0.01f);
        assertEquals(-400, p[3] - p[1], 0.01f);

        // p holds the corners after rotation, so p[2],p[3] is where the right-top flip icon now
        // is; a tap there flips in place.
        drag(p[2], p[3], p[2], p[3]);
        assertTrue(sticker.isFlippedHorizontally());

        // p[0],p[1] is the left-top corner, where the delete icon's up handler removes the current
        // sticker.
        drag(p[0], p[1], p[0], p[1]);
        assertNull(view.getCurrentSticker());
        assertFalse(touch(MotionEvent.ACTION_DOWN, 200, 200));
        // Rotation logs only its down.
        assertEquals(Arrays.asList("added", "down", "zoomFinished", "down", "down", "flipped", "down", "deleted", "down:null"), events);
    }
}
