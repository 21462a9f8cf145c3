/*
 * Opens TemplateCollageActivity with four solid-colour photos, as the picker hands them over, then
 * drives its bottom-bar panels and checks the result pixel by pixel. The @Before step seeds one
 * background, frame, lens and sticker row pointing at generated PNGs, builds the activity, and
 * waits until the grid has four cells. Most checks read pixel (5,5) of the whole collage rendered
 * to a bitmap, a spot the photos do not cover, so a change there shows what a panel drew. click(),
 * tap() and waitFor() drain the main looper after each action, so posted UI work is applied before
 * any pixel is read.
 */
package com.rs.a3dcollage.framecollage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.a3dcollage.R;
import com.rs.a3dcollage.share.ShareActivity;
import com.rs.a3dcollage.templateUtils.TemplateCellView;
import com.rs.a3dcollage.templatemodel.Constant;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import sollebex.nikunj.nikssmanager2.model.BaseBGModel;
import sollebex.nikunj.nikssmanager2.model.BaseFrameModel;
import sollebex.nikunj.nikssmanager2.model.BaseLenseResponse;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;

/**
 * The frame collage's jobs, from the picker's extras: four photos in the built-in grids, the
 * bottom bar's panels, stickers, reset and share.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TemplateCollageActivityTest {
    /**
     * One colour per photo, so a single pixel matches each cell to its source. The index here is
     * the photo's position in the uris extra.
     */
    private static final int[] PHOTOS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private TemplateCollageActivity activity;

    /**
     * Writes a 300x300 PNG of one solid colour into the temporary folder and returns its absolute
     * path. PNG is lossless, so decoding gives back the exact colour and later comparisons can use
     * equality.
     */
    private String png(String name, int colour) throws Exception {
        File file = folder.newFile(name);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about 5 s, idling the main looper each time so that
     * posted results are applied. The final assert fails the test on timeout.
     */
    private void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first, so the panel's list has laid out and bound its rows.
     * findViewHolderForAdapterPosition returns null for an unbound position, and the click would
     * then throw.
     */
    private void tap(View panel, int listId, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) panel.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The collage's corner, in its margin: background, frame and lens show there. */
    private int corner() {
        return activity.viewToBitmap(activity.total).getPixel(5, 5);
    }

    /**
     * The grid's children are the cells in slot order, so index i holds PHOTOS[i] once loading is
     * done.
     */
    private TemplateCellView cell(int i) {
        return (TemplateCellView) activity.tlView.getChildAt(i);
    }

    @Before
    public void open() throws Exception {
        // Pictures/ under the storage root the FileProvider shares, as on a device; one root for
        // the whole run, since the FileProvider keeps the roots it first saw.
        File storage = new File("target/storage").getAbsoluteFile();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath());
        // The rows the first-run import saves from bg.zip, frame.zip, lens.zip and sticker.zip.
        new BaseBGModel("bg.png", "Plain", 1, png("bg.png", Color.MAGENTA)).save();
        new BaseFrameModel("frame.png", "Border", 1, png("frame.png", Color.CYAN)).save();
        new BaseLenseResponse("lens.png", "lens.png", png("lens.png", Color.BLACK)).save();
        new BaseStickerModel("s.png", "Cute", 1, png("s.png", Color.BLACK)).save();
        ArrayList<String> uris = new ArrayList<>();
        for (int i = 0; i < PHOTOS.length; i++) {
            uris.add(Uri.fromFile(new File(png("photo" + i + ".png", PHOTOS[i]))).toString());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateCollageActivity.class)
                .putStringArrayListExtra("uris", uris).putExtra("image_Number", uris.size());
        activity = Robolectric.buildActivity(TemplateCollageActivity.class, intent).setup().get();
        // setup() returns before the cells exist, so every test first waits for the grid to be
        // filled.
        waitFor(() -> activity.tlView.getChildCount() == 4);
    }

    @Test
    public void fourPhotosOpenInTheFirstGridAndAnotherLayoutRelaysThem() {
        String[] first = new String[4];
        for (int i = 0; i < 4; i++) {
            first[i] = cell(i).getName();
            assertEquals(PHOTOS[i], cell(i).getBitmap().getPixel(10, 10));
        }
        // The name of the default layout.
        assertEquals("template/l.png", first[0]);

        click(R.id.ly_template);
        assertEquals(View.VISIBLE, activity.viewTemplateList.getVisibility());
        AdapterView<?> list = activity.viewTemplateList.findViewById(R.id.templateList);
        // Position 1 picks another layout. The cells are rebuilt, but the same four photos must
        // land in the same order.
        list.performItemClick(null, 1, 1);
        assertEquals(4, activity.tlView.getChildCount());
        assertNotEquals(first[0], cell(0).getName());
        for (int i = 0; i < 4; i++) {
            assertEquals(PHOTOS[i], cell(i).getBitmap().getPixel(10, 10));
        }
    }

    @Test
    public void backgroundColourGradientAndImageEachShowBehindTheCells() {
        // Taken before any change, so the gradient can be told apart from the starting look.
        int start = corner();
        click(R.id.ly_bg);
        ((AdapterView<?>) activity.viewBackground.findViewById(R.id.list_color)).performItemClick(null, 1, 1);
        // Position 1 of the colour list gives a plain #FF007F, which shows at the corner.
        assertEquals(Color.parseColor("#FF007F"), corner());
        ((AdapterView<?>) activity.viewBackground.findViewById(R.id.list_gredient)).performItemClick(null, 0, 0);
        // The gradient's exact value is not asserted, only that it differs from both the start and
        // the plain colour.
        int gradient = corner();
        assertNotEquals(start, gradient);
        assertNotEquals(Color.parseColor("#FF007F"), gradient);
        // Position 0 of the image list is the seeded background PNG, which is solid magenta.
        tap(activity.viewBackground, R.id.rv_SubCategory, 0);
        assertEquals(Color.MAGENTA, corner());
    }

    @Test
    public void aFrameIsDrawnOverTheCollageAndNoneTakesItOff() {
        int start = corner();
        click(R.id.ly_frame);
        tap(activity.viewFrame, R.id.rv_SubCategory, 0);
        assertEquals(Color.CYAN, corner());
        // ly_back in the frame panel removes the frame, and the corner returns to the value taken
        // before.
        activity.viewFrame.findViewById(R.id.ly_back).performClick();
        assertEquals(start, corner());
    }

    @Test
    public void aLensIsLaidOverAndItsOpacityBarFadesIt() {
        click(R.id.ly_lens);
        activity.viewLens.findViewById(R.id.ly_return).performClick();
        // The seeded lens PNG is solid black, so while fully opaque it turns the corner pure
        // black.
        tap(activity.viewLens, R.id.frameList, 0);
        assertEquals(Color.BLACK, corner());
        ((SeekBar) activity.viewLens.findViewById(R.id.seekbar_opacity)).setProgress(50);
        // Progress 50 gives alpha 0.5. Blending with what lies beneath then moves the corner off
        // black.
        assertEquals(0.5f, activity.imgLens.getAlpha(), 0.001f);
        assertNotEquals(Color.BLACK, corner());
    }

    @Test
    public void shadowAndTheCommonItemsDoWhatTheirCodesSayAndResetRestoresTheStart() throws Exception {
        // A full render of the starting state, kept for the reset comparison at the end.
        Bitmap start = activity.viewToBitmap(activity.total);
        click(R.id.ly_common);
        // item_straw stays hidden in this screen's common panel.
        assertEquals(View.GONE, activity.viewCommon.item_straw.getVisibility());
        click(R.id.item_shadow);
        Bitmap shadowed = activity.viewToBitmap(activity.total);
        // Comparing whole renders with sameAs catches a shadow anywhere, not only at the corner.
        assertFalse(start.sameAs(shadowed));

        click(R.id.ly_adjust);
        SeekBar size = activity.viewShadow.findViewById(R.id.seekbarvalue);
        // ACTION_DOWN at width − 2 moves the bar to near its maximum. SeekBar sets its progress on
        // the down event, so no move or up event is needed to change the shadow size.
        long t = SystemClock.uptimeMillis();
        size.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, size.getWidth() - 2, 5, 0));
        assertFalse(shadowed.sameAs(activity.viewToBitmap(activity.total)));

        click(R.id.ly_common);
        // The gradient item in the common panel opens the background panel with its gradient list
        // already shown.
        click(R.id.item_gradient);
        assertEquals(View.VISIBLE, activity.viewBackground.getVisibility());
        assertEquals(View.VISIBLE, activity.viewBackground.findViewById(R.id.frame_gredient).getVisibility());
        ((AdapterView<?>) activity.viewBackground.findViewById(R.id.list_gredient)).performItemClick(null, 3, 3);

        // The shadow, the new shadow size and gradient 3 are now all applied, so the reset check
        // covers each of them.
        click(R.id.ly_common);
        click(R.id.item_instagram);
        // The intent is awaited rather than read at once. peek leaves it in place, and the get
        // below removes it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The intent targets a single package instead of a chooser. EXTRA_STREAM carries the Uri
        // of the saved image.
        assertEquals("com.instagram.android", sent.getPackage());
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));

        // Reset must restore the exact pixels of the first render and set the size bar to 10.
        click(R.id.ly_reset);
        assertTrue(start.sameAs(activity.viewToBitmap(activity.total)));
        assertEquals(10, size.getProgress());
    }

    @Test
    public void aTextAndAPictureStickerAreKeptInTheExportedPng() throws Exception {
        // The label button shows the text-entry layout, and Done adds the typed text to the
        // collage.
        click(R.id.ly_label);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_text).getVisibility());
        ((TextView) activity.findViewById(R.id.edt_text)).setText("Hello");
        click(R.id.txtDone);
        click(R.id.ly_sticker);
        // Position 0 of the sticker grid is the seeded sticker, which is solid black.
        tap(activity.layout_sticker, R.id.recyclerGridSticker, 0);

        // Share saves the collage and starts ShareActivity with the saved file's path once saving
        // is done.
        click(R.id.top_share);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        String path = share.getStringExtra("imagePath");
        // Every PNG begins with the byte 0x89 followed by ASCII P, N and G, so these four bytes
        // confirm the format without decoding.
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(path)) {
            in.read(head);
        }
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
        Bitmap saved = BitmapFactory.decodeFile(path);
        // The export has the collage view's width, so it was drawn at view size, not scaled.
        assertEquals(activity.total.getWidth(), saved.getWidth());
        assertEquals(path, Constant.path);
        // Samples every second pixel in each direction, a quarter of the image. Any exact white
        // pixel is counted for the text and any exact black pixel for the picture sticker.
        int white = 0, black = 0;
        for (int x = 0; x < saved.getWidth(); x += 2) {
            for (int y = 0; y < saved.getHeight(); y += 2) {
                int p = saved.getPixel(x, y);
                if (p == Color.WHITE) white++;
                if (p == Color.BLACK) black++;
            }
        }
        assertTrue("text sticker", white > 0);
        assertTrue("picture sticker", black > 0);
    }
}
