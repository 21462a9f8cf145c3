/*
 * Robolectric tests for the collage's option panels, each built straight from a context without an
 * activity. Tests save database rows for backgrounds, frames or lenses that point at PNG files of
 * a chosen width. They then build a panel, attach a listener that appends what it receives to got,
 * and tap list items and buttons. The widths in got show which picture reached the listener, and
 * the list's order shows the order of the callbacks. Items are only found after laidOut(), which
 * tap() calls every time.
 */
package com.rs.a3dcollage.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.a3dcollage.R;
import com.rs.a3dcollage.templateUtils.wb.WBRes;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikssmanager2.model.BaseBGModel;
import sollebex.nikunj.nikssmanager2.model.BaseFrameModel;
import sollebex.nikunj.nikssmanager2.model.BaseLenseResponse;

/**
 * Native graphics lets the saved PNGs decode to their real widths.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollagePanelsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every listener call appends one value, so asserts can check both content and order.
     */
    private final List<Object> got = new ArrayList<>();

    /**
     * A blank square PNG of side w, whose width identifies it later. Its absolute path is what the
     * database row stores.
     */
    private String png(String name, int w) throws Exception {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Measures 720 px wide exactly and at most 1000 high. A RecyclerView only creates item views
     * once laid out, so without this findViewHolderForAdapterPosition finds nothing.
     */
    private static <V extends View> V laidOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 720, view.getMeasuredHeight());
        return view;
    }

    /**
     * Lays out again on every tap, because the previous tap may have swapped the list's contents.
     */
    private static void tap(View panel, int listId, int position) {
        RecyclerView list = panel.findViewById(listId);
        laidOut(panel);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Counts adapter items, so it needs no layout.
     */
    private static int count(View panel, int listId) {
        return ((RecyclerView) panel.findViewById(listId)).getAdapter().getItemCount();
    }

    @Test
    public void backgroundListsCategoriesThenTheTappedCategorysImagesAndReportsEachChoice() throws Exception {
        // Two rows in "Plain" and one in "Shapes" make two categories.
        new BaseBGModel("a.png", "Plain", 1, png("a.png", 20)).save();
        new BaseBGModel("b.png", "Plain", 1, png("b.png", 30)).save();
        new BaseBGModel("c.png", "Shapes", 1, png("c.png", 40)).save();
        CollageBackgroundView bg = new CollageBackgroundView(context);
        bg.setOnNewBgItemClickListenerColor(new CollageBackgroundView.OnNewBgItemClickListenerColor() {
            public void onBgChanged(int color) { got.add(color); }
            public void onBgImagegredient(Bitmap bitmap) { got.add(bitmap.getWidth()); }
            public void onCancel() { got.add("cancel"); }
        });
        assertEquals(2, count(bg, R.id.horizontalListView1));
        assertEquals(2, count(bg, R.id.rv_SubCategory)); // the first category opens at start

        bg.findViewById(R.id.ly_return).performClick();
        assertEquals(View.VISIBLE, bg.findViewById(R.id.layout_mainBg).getVisibility());
        // Tapping category 1 hides the category list and shows the one picture of "Shapes".
        tap(bg, R.id.horizontalListView1, 1);
        assertEquals(View.GONE, bg.findViewById(R.id.layout_mainBg).getVisibility());
        assertEquals(1, count(bg, R.id.rv_SubCategory));
        tap(bg, R.id.rv_SubCategory, 0);

        ((AdapterView<?>) bg.findViewById(R.id.list_color)).performItemClick(null, 1, 1);
        ((AdapterView<?>) bg.findViewById(R.id.list_gredient)).performItemClick(null, 0, 0);
        bg.findViewById(R.id.ly_right).performClick();
        // got holds, in order, the tapped picture's width, the colour at position 1, the gradient
        // entry's bitmap width, and the cancel from ly_right.
        assertEquals(40, got.get(0));
        assertEquals(Color.parseColor("#FF007F"), got.get(1));
        assertNotNull(got.get(2));
        assertEquals("cancel", got.get(3));

        // txt_gredient swaps the panels: the gradient frame is shown, and the background frame is
        // made invisible but keeps its space.
        bg.findViewById(R.id.txt_gredient).performClick();
        assertEquals(View.VISIBLE, bg.findViewById(R.id.frame_gredient).getVisibility());
        assertEquals(View.INVISIBLE, bg.findViewById(R.id.frame_bg).getVisibility());
    }

    @Test
    public void frameListsCategoriesReportsTheTappedFrameAndItsCancel() throws Exception {
        new BaseFrameModel("a.png", "Border", 1, png("a.png", 50)).save();
        new BaseFrameModel("b.png", "Round", 1, png("b.png", 60)).save();
        // A row whose file does not exist, giving "Round" two entries.
        new BaseFrameModel("gone.png", "Round", 1, "/no/such/file.png").save();
        ViewTemplateFrame frame = new ViewTemplateFrame(context, null);
        frame.setOnTemplateFrameSeletorListener(new ViewTemplateFrame.OnTemplateFrameSeletorListener() {
            public void onFrameChange(WBRes res) { got.add(res); }
            public void onFrameChange(Bitmap bm) { got.add(bm == null ? null : bm.getWidth()); }
            public void onFrameCancel() { got.add("cancel"); }
        });
        assertEquals(2, count(frame, R.id.frameList));
        // The first category, "Border", opens at start with its one frame.
        assertEquals(1, count(frame, R.id.rv_SubCategory));

        frame.findViewById(R.id.ly_return).performClick();
        assertEquals(View.VISIBLE, frame.findViewById(R.id.layout_mainBg).getVisibility());
        assertEquals(View.GONE, frame.findViewById(R.id.layout_sub).getVisibility());
        tap(frame, R.id.frameList, 1);
        assertEquals(2, count(frame, R.id.rv_SubCategory));
        tap(frame, R.id.rv_SubCategory, 0);
        // Tapping the missing file's entry still calls the listener, with a null bitmap.
        tap(frame, R.id.rv_SubCategory, 1);
        frame.findViewById(R.id.ly_back).performClick();
        List<Object> expected = new ArrayList<>();
        expected.add(60);
        expected.add(null); // an unreadable file reaches the listener as null
        expected.add("cancel");
        // Comparing the whole list also proves that the WBRes overload never fires.
        assertEquals(expected, got);
    }

    @Test
    public void lensListsEveryRowSkipsUnreadableFilesAndReportsTheRawOpacity() throws Exception {
        new BaseLenseResponse("a.png", "a.png", png("a.png", 70)).save();
        new BaseLenseResponse("gone.png", "gone.png", "/no/such/file.png").save();
        ViewTemplateLens lens = new ViewTemplateLens(context, null);
        lens.setOnTemplateFrameSeletorListener(new ViewTemplateLens.OnTemplateFrameSeletorListener() {
            public void onFrameChange(Bitmap res) { got.add(res.getWidth()); }
            public void onOpacityChange(int opacity) { got.add("opacity " + opacity); }
        });
        assertEquals(2, count(lens, R.id.frameList));
        // Both rows are listed, but tapping the missing file's entry reaches no listener, so only
        // 70 is recorded.
        tap(lens, R.id.frameList, 0);
        tap(lens, R.id.frameList, 1);
        ((SeekBar) lens.findViewById(R.id.seekbar_opacity)).setProgress(40);
        assertEquals("[70, opacity 40]", got.toString());
    }

    @Test
    public void commonBarSendsEachItemsCodeAndSwapsTheShadowIcon() {
        CommonBarView bar = new CommonBarView(context);
        bar.setOnCommonClickedListener(got::add);
        int[] ids = {R.id.item_reset, R.id.item_straw, R.id.item_gradient, R.id.item_shadow, R.id.item_facebook,
                R.id.item_pintrest, R.id.item_instagram, R.id.item_twitter, R.id.item_linkedin};
        for (int id : ids) bar.findViewById(id).performClick();
        // Each item sends its own code, and none of these items sends 2.
        assertEquals("[0, 1, 3, 4, 111, 222, 333, 444, 555]", got.toString());

        ImageView icon = bar.findViewById(R.id.img_shadow);
        // The icon is inverted: false shows the pressed drawable and true the plain one. The
        // shadow records which resource each drawable was created from.
        bar.changeIsShadow(false);
        assertEquals(R.drawable.square_img_shadow_pressed, org.robolectric.Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());
        bar.changeIsShadow(true);
        assertEquals(R.drawable.square_img_shadow, org.robolectric.Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void commonBarShowsTheBlurImageAndTogglesTheAddImage() {
        CommonBarView bar = new CommonBarView(context);
        Bitmap blur = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bar.setBlurImage(blur);
        // The bar shows the given bitmap instance itself, not a copy.
        assertSame(blur, ((BitmapDrawable) ((ImageView) bar.findViewById(R.id.img_blur)).getDrawable()).getBitmap());
        bar.setImgAddVisible(true);
        assertEquals(View.VISIBLE, bar.findViewById(R.id.img_add).getVisibility());
        // false hides the image with GONE, so it takes no space.
        bar.setImgAddVisible(false);
        assertEquals(View.GONE, bar.findViewById(R.id.img_add).getVisibility());
    }
}
