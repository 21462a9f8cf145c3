/*
 * Renders and touches TemplateView with Robolectric's native graphics, so pixels and masks are
 * real. A two-cell template is parsed from JSON, its mask is saved as a PNG in a temporary
 * templates folder, and it is laid out in a 400x200 container. The tests check cell bounds, what
 * each cell shows, which cell a tap selects, and that a replaced photo keeps its pan. The last
 * test loads the built-in four-cell grids into the template strip, picks one by tap and checks a
 * cell's margins.
 */
package com.rs.a3dcollage.templateUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.rs.a3dcollage.R;
import com.rs.a3dcollage.templateUtils.wb.LibCollageInfo;
import com.rs.a3dcollage.templateUtils.wb.WBHorizontalListView;
import com.rs.a3dcollage.templateUtils.wb.WBRes;
import com.rs.a3dcollage.templatemodel.Constant;
import com.rs.a3dcollage.templatemodel.TemplateModel;
import com.rs.a3dcollage.view.ViewTemplateHorizonList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateViewTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Context context;
    private Bitmap photo;
    /**
     * Index of the last tapped cell from the item listener; null when no cell took a tap.
     */
    private int[] tapped;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // A downloaded template: a 200x100 canvas, a square cell masked to its top half and a
        // triangle cell without mask.
        Bitmap mask = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // A default Paint is opaque black, so the mask is opaque over rows 0 to 49 and clear
        // below; the square shows only its top half.
        new Canvas(mask).drawRect(0, 0, 100, 50, new Paint());
        try (FileOutputStream out = new FileOutputStream(folder.newFile("top.png"))) {
            mask.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Mask names resolve against this static path, set before any TemplateManager is built.
        Constant.templatesPath = folder.getRoot().getPath() + "/";
        // Left half red, right half blue.
        photo = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // Red over x 0 to 199, blue from 200.
        new Canvas(photo).drawRect(0, 0, 200, 200, red);
    }

    /** Lays the template out as N_uniqframeeditor does, in a 400x200 container. */
    private TemplateView modelCollage() {
        TemplateModel model = new Gson().fromJson("{\"bgUrl\":\"bg.png\",\"width\":200,\"height\":100,\"imageItems\":["
                + "{\"mask\":\"top.png\",\"pointFs\":[[0,0],[100,0],[100,100],[0,100]]},"
                + "{\"mask\":\"\",\"pointFs\":[[100,0],[200,0],[200,100]]}]}", TemplateModel.class);
        TemplateView view = new TemplateView(context, null);
        List<Bitmap> photos = Arrays.asList(photo, photo);
        // Fits the 200x100 model into the 400x200 container, a factor of 2, as the child bounds
        // below show.
        view.setCollageStyle(new TemplateManager(context, model).getRes(0), 200, 400, model.getWidth(), model.getHeight());
        view.imagecount = photos.size();
        view.setBitmapList(photos);
        view.setCollageImages(photos, true);
        view.setItemOnClickListener(new TemplateView.OnItemClickListener() {
            @Override
            public void ItemClick(int index, View v, String name) {
                tapped = new int[]{index};
            }
        });
        layout(view, 400, 200);
        return view;
    }

    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    private static Bitmap draw(View view) {
        Bitmap out = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        return out;
    }

    private static boolean touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** As a parent dispatches: the rest of a gesture only to a view that took its down. */
    private static void tap(View view, float x, float y) {
        if (touch(view, MotionEvent.ACTION_DOWN, x, y)) touch(view, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void cellsSitAtTheScaledPolygonsAndShowThePhotoOnlyInsidePolygonAndMask() {
        TemplateView view = modelCollage();
        View square = view.getChildAt(0), triangle = view.getChildAt(1);
        // The square (0,0)-(100,100) doubles to 0 to 200; the triangle's box, x 100 to 200 and y 0
        // to 100, becomes 200 to 400 by 0 to 200.
        assertEquals(Arrays.asList(0, 0, 200, 200), Arrays.asList(square.getLeft(), square.getTop(), square.getRight(), square.getBottom()));
        assertEquals(Arrays.asList(200, 0, 400, 200), Arrays.asList(triangle.getLeft(), triangle.getTop(), triangle.getRight(), triangle.getBottom()));

        Bitmap out = draw(view);
        // The photo is centred: the cell's x 50 shows the photo's x 150.
        assertEquals(Color.RED, out.getPixel(50, 50));
        assertEquals(0, Color.alpha(out.getPixel(50, 150)));    // masked off
        // Screen (380,20) is cell (180,20), above the triangle's diagonal y = x, and photo x 280,
        // in the blue half; screen (220,180) is cell (20,180), below it.
        assertEquals(Color.BLUE, out.getPixel(380, 20));        // inside the triangle
        assertEquals(0, Color.alpha(out.getPixel(220, 180)));   // outside the triangle
    }

    @Test
    public void aTapSelectsTheCellUnderItAndATapOutsideEveryCellSelectsNone() {
        TemplateView view = modelCollage();
        tap(view, 50, 50);
        // The selection is read from a static field on TemplateView, not from this view.
        assertSame(view.getChildAt(0), TemplateView.m_vSel);
        assertEquals(0, tapped[0]);
        // The selected bitmap is the very photo object passed in.
        assertSame(photo, view.getSelBitmap());

        tapped = null;
        // A clear mask pixel counts as a miss: nothing is selected and the earlier selection is
        // cleared.
        tap(view, 50, 150);     // in the square, where its mask is clear
        assertNull(TemplateView.m_vSel);
        tap(view, 220, 180);    // beside the triangle
        assertNull(TemplateView.m_vSel);
        // Neither miss reaches the item listener.
        assertNull(tapped);
    }

    @Test
    public void aReplacedPhotoKeepsThePanOfItsCell() {
        TemplateView view = modelCollage();
        tap(view, 50, 20);
        // Before panning, screen x 120 is cell x 120, photo x 220: blue.
        assertEquals(Color.BLUE, draw(view).getPixel(120, 20));
        touch(view, MotionEvent.ACTION_DOWN, 50, 20);
        // Dragging 60 px right moves the photo with it, so x 120 shows photo x 160: red.
        touch(view, MotionEvent.ACTION_MOVE, 110, 20);
        touch(view, MotionEvent.ACTION_UP, 110, 20);
        assertEquals(Color.RED, draw(view).getPixel(120, 20));

        // As N_uniqframeeditor puts back an edited photo.
        TemplateView.m_vSel.setImageBitmapWithStatKeep(null);
        TemplateView.m_vSel.setImageBitmap(photo.copy(photo.getConfig(), true), false);
        TemplateView.m_vSel.invalidate();
        assertEquals(Color.RED, draw(view).getPixel(120, 20));
    }

    @Test
    public void theBuiltInGridsListTheirIconsAndLayFourMaskedCells() {
        // The 4 picks the four-cell set, expected to hold 33 grids.
        TemplateManager manager = new TemplateManager(context, 4);
        assertEquals(33, manager.getCount());
        ViewTemplateHorizonList strip = new ViewTemplateHorizonList(context, null);
        final WBRes[] chosen = new WBRes[1];
        strip.setOnTemplateChangedListener(new ViewTemplateHorizonList.OnTemplateChangedListener() {
            @Override
            public void onTemplateChanged(Bitmap bitmap, WBRes templateRes) {
                assertNotNull(bitmap);
                chosen[0] = templateRes;
            }
        });
        strip.setManager(manager);
        // 1000 px is wide enough for all 33 items to be laid out as children.
        layout(strip, 1000, 74);
        WBHorizontalListView list = strip.findViewById(R.id.templateList);
        assertEquals(33, list.getChildCount());
        for (int i = 0; i < 33; i++) {
            assertNotNull(((ImageView) list.getChildAt(i).findViewById(R.id.item_icon)).getDrawable());
            // Every cell of every built-in grid needs a mask bitmap.
            for (LibCollageInfo cell : manager.getRes(i).getCollageInfo()) assertNotNull(cell.getMaskBitmap());
        }
        View third = list.getChildAt(2);
        // 5 px inside the third item, at y 30 of the 74 px strip, chooses grid 2; the listener
        // also requires an icon bitmap.
        tap(list, third.getLeft() + 5, 30);
        assertSame(manager.getRes(2), chosen[0]);

        // As the frame collage lays the chosen grid over a square container.
        TemplateView view = new TemplateView(context, null);
        view.setCollageStyle((TemplateRes) chosen[0], 720, 720, 3060, 3060);
        layout(view, 720, 720);
        View bottomLeft = view.getChildAt(1);
        int margin = manager.getRes(2).getCollageInfo().get(1).getMargin();
        // Outer edges keep the full margin and the centre seam gives half to each side, so
        // neighbours share one margin; with a margin of 10 the cell is 10, 365, 355, 710.
        assertEquals(Arrays.asList(margin, 360 + margin / 2, 360 - margin / 2, 720 - margin),
                Arrays.asList(bottomLeft.getLeft(), bottomLeft.getTop(), bottomLeft.getRight(), bottomLeft.getBottom()));
    }
}
