/*
 * Robolectric tests that drive the collage editor activity from the outside. open() writes a
 * two-cell template and a four-colour photo into a temporary folder, points the static Constant
 * fields at them, and starts the activity with the photo's URI once per cell. It then waits until
 * both cells are laid out. Tests act through touches on the collage view, clicks, dialogs and
 * activity results, and judge the outcome by rendering that view with viewToBitmap and reading
 * pixels or comparing renders. All helpers share the editor, the collage view and a gesture clock,
 * so open() must run before them, and sticker tests import stickers before open().
 */
package com.rs.a3dcollage.unique;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.*;
import android.graphics.*;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.devsmart.android.ui.HorizontalListView;
import com.google.gson.Gson;
import com.rs.a3dcollage.R;
import com.rs.a3dcollage.share.ShareActivity;
import com.rs.a3dcollage.stickerviewlib.*;
import com.rs.a3dcollage.templatemodel.*;
import com.squareup.picasso.PicassoProvider;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import net.lingala.zip4j.core.ZipFile;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;

/**
 * Native graphics makes drawing real, so rendered pixels can be read back. The qualifier fixes the
 * screen at 360x640 dp at xhdpi (2 px per dp), so layout sizes do not depend on a default device.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class N_uniqframeeditorTest {
    /**
     * A fresh folder for each test holds the template files, photos and stickers, so no test sees
     * another test's files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private N_uniqframeeditor editor;
    /**
     * The collage view, set by open(), rendered by shows() and the asserts, and the target of
     * every drag.
     */
    private View total;
    /**
     * Down time of the latest gesture; drag() moves it on by a second each time, so no gesture
     * shares a down time with the one before.
     */
    private long time;

    /**
     * Writes the bitmap as PNG, which is lossless so colours read back exactly, into the temporary
     * folder and returns the file.
     */
    private File png(String name, Bitmap bitmap) throws IOException {
        File file = new File(folder.getRoot(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Paints a solid rectangle into the given bitmap and returns that same bitmap, so calls can be
     * nested as in open().
     */
    private static Bitmap fill(Bitmap bitmap, int color, int x0, int y0, int x1, int y1) {
        Paint paint = new Paint();
        paint.setColor(color);
        new Canvas(bitmap).drawRect(x0, y0, x1, y1, paint);
        return bitmap;
    }

    /**
     * A new ARGB_8888 bitmap starts fully transparent, and the masks rely on that for their clear
     * parts.
     */
    private static Bitmap blank(int w, int h) {
        return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    }

    /** A downloaded template (background, masks, index.json) opened with two photos, as after the picker. */
    private void open() throws Exception {
        // The grey background has the template's own 600x400 size.
        png("bg.png", fill(blank(600, 400), Color.GRAY, 0, 0, 600, 400));
        // Only the top half of this mask is opaque and its bottom half stays transparent, while
        // the next mask is opaque everywhere.
        png("half.png", fill(blank(300, 400), Color.BLACK, 0, 0, 300, 200));
        png("full.png", fill(blank(300, 400), Color.BLACK, 0, 0, 300, 400));
        // One template with two 300x400 cells: the left under the half mask, the right under the
        // full mask. Assets are named by bare file names relative to templatesPath.
        Files.write(new File(folder.getRoot(), "index.json").toPath(), ("{\"items\":[{\"bgUrl\":\"bg.png\",\"width\":600,\"height\":400,\"imageItems\":["
                + "{\"mask\":\"half.png\",\"pointFs\":[[0,0],[300,0],[300,400],[0,400]]},"
                + "{\"mask\":\"full.png\",\"pointFs\":[[300,0],[600,0],[600,400],[300,400]]}]}]}").getBytes());
        // The activity reads its template from these static fields, so they are set before it is
        // built.
        Constant.templatesPath = folder.getRoot().getPath() + "/";
        Constant.templateModel = new Gson().fromJson(new FileReader(new File(folder.getRoot(), "index.json")), TemplateFile.class).getTemplateModels().get(0);
        // A 400x400 photo: red top-left, green top-right, blue bottom half.
        Bitmap photo = fill(fill(blank(400, 400), Color.RED, 0, 0, 200, 200), Color.GREEN, 200, 0, 400, 200);
        String uri = Uri.fromFile(png("photo.png", fill(photo, Color.BLUE, 0, 200, 400, 400))).toString();
        // Picasso takes its context from PicassoProvider, which Robolectric does not start by
        // itself, so the provider is set up before the activity.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The same photo fills both cells, and setup() runs the activity until it is resumed and
        // visible.
        editor = Robolectric.buildActivity(N_uniqframeeditor.class, new Intent()
                .putStringArrayListExtra("uris", new ArrayList<>(Arrays.asList(uri, uri)))).setup().get();
        total = editor.findViewById(R.id.total);
        ViewGroup cells = editor.findViewById(R.id.templateView);
        // Photos load off the main thread, so the cells only exist once that work reports back.
        waitUntil(() -> cells.getChildCount() == 2 && cells.getChildAt(1).getWidth() > 0);
    }

    /**
     * Polls up to 500 times. Each pass sleeps 10 ms of real time for background threads and
     * advances the paused main looper by 10 ms for posted callbacks, about five seconds in all. A
     * condition still false at the end fails the test.
     */
    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Runs every main-looper task that is already due, without moving the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so pending changes apply, then requires the view and all its ancestors to be
     * visible, so a step aimed at a hidden panel fails at once.
     */
    private <T extends View> T shown(int id) {
        idle();
        T view = editor.findViewById(id);
        assertTrue(view.isShown());
        return view;
    }

    private void click(int id) {
        shown(id).performClick();
        idle();
    }

    /**
     * The selection reaches the gallery's listener through the main looper, hence the idle.
     */
    private void select(int gallery, int position) {
        ((Gallery) shown(gallery)).setSelection(position);
        idle();
    }

    /**
     * The item view is null and the position doubles as the id. Callers wrap this in shows(),
     * which idles afterwards.
     */
    private void pick(int list, int position) {
        ((HorizontalListView) shown(list)).performItemClick(null, position, position);
    }

    /** The change shows on the collage. */
    private void shows(Runnable change) {
        // The check only proves that some pixel changed, not which one or how.
        Bitmap before = editor.viewToBitmap(total);
        change.run();
        idle();
        assertFalse(before.sameAs(editor.viewToBitmap(total)));
    }

    /**
     * Down, move and up share one down time and are 100 ms apart, and equal start and end points
     * make a tap. Coordinates are in the collage view's own space, since the events go straight to
     * it.
     */
    private void drag(float x1, float y1, float x2, float y2) {
        time += 1000;
        total.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x1, y1, 0));
        total.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, x2, y2, 0));
        total.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, x2, y2, 0));
        idle();
    }

    @Test
    public void opensWithThePhotosCroppedIntoTheMaskedCellsOverTheBackground() throws Exception {
        open();
        // The collage takes the template's size in pixels.
        assertEquals(Arrays.asList(600, 400), Arrays.asList(total.getWidth(), total.getHeight()));
        Bitmap out = editor.viewToBitmap(total);
        // Each cell shows the photo's middle 300 columns.
        assertEquals(Color.GREEN, out.getPixel(280, 20));
        assertEquals(Color.GRAY, out.getPixel(20, 300));    // the mask's clear half
        assertEquals(Color.BLUE, out.getPixel(320, 300));
    }

    @Test
    public void aTappedCellGetsItsPhotoBackRotatedAndMirrored() throws Exception {
        open();
        // A tap in the right cell starts the photo editor for a result, and the test builds that
        // activity itself from the same intent.
        drag(320, 20, 320, 20);
        Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
        N_uniqimageeditor photo = Robolectric.buildActivity(N_uniqimageeditor.class, started).setup().get();
        photo.findViewById(R.id.rorate).performClick();
        photo.findViewById(R.id.mirror).performClick();
        // Done reports RESULT_OK, which is then handed back to the collage editor as the answer to
        // its request.
        photo.findViewById(R.id.txtDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(photo).getResultCode());
        shadowOf(editor).receiveResult(started, Activity.RESULT_OK, null);
        Bitmap out = editor.viewToBitmap(total);
        assertEquals(Color.RED, out.getPixel(320, 20));
        assertEquals(Color.BLUE, out.getPixel(580, 20));    // green before
        assertEquals(Color.GREEN, out.getPixel(280, 20));   // the other cell keeps its photo
        // The edited picture passes through static fields: the image editor's finalimg becomes
        // entry 1 of mSrcBitmaps, the right cell's source.
        assertSame(N_uniqimageeditor.finalimg, N_uniqframeeditor.mSrcBitmaps.get(1));
    }

    @Test
    public void eachTextToolShowsOnTheTextSticker() throws Exception {
        open();
        // Opens the text panel; the sticker only appears once Done is pressed.
        click(R.id.ly_text);
        ((EditText) editor.findViewById(R.id.edt_text)).setText("Hello");
        shows(() -> {
            editor.findViewById(R.id.txtDone).performClick();
            // Advancing 200 ms runs work the editor posts with a delay after Done.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        });
        assertTrue(((StickerView) editor.findViewById(R.id.img_facial)).getCurrentSticker() instanceof TextSticker);
        click(R.id.iv_font);
        shows(() -> ((RecyclerView) shown(R.id.gridViewFont)).findViewHolderForAdapterPosition(1).itemView.performClick());
        click(R.id.iv_color);
        // Each later step picks a gallery entry first, so shown() checks that its controls are
        // visible before they are used.
        shows(() -> select(R.id.color_function, 1));       // gradient
        select(R.id.color_function, 2);
        shows(() -> pick(R.id.texture, 3));
        select(R.id.color_function, 0);
        shows(() -> pick(R.id.picker, 2));                  // a colour, in place of the texture
        shows(() -> click(R.id.iv_pattern));                // shadow
        shows(() -> pick(R.id.gridViewBackground, 2));      // its colour
        select(R.id.shadow_function, 1);
        shows(() -> click(R.id.ic_leftarrow));
        select(R.id.shadow_function, 2);
        shows(() -> ((SeekBar) shown(R.id.shadowblurSeekbar)).setProgress(5));
        click(R.id.iv_opacity);
        shows(() -> ((SeekBar) shown(R.id.seekbar_opacity)).setProgress(40));
    }

    @Test
    public void aPhotoPickedFromTheGalleryReplacesTheTappedCell() throws Exception {
        open();
        // The tap queues the photo editor's request, which is taken off unanswered so the next
        // started request is the picker's.
        drag(320, 20, 320, 20);
        shadowOf(editor).getNextStartedActivityForResult();   // the photo editor, left unanswered
        editor.findViewById(R.id.changePhoto).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri yellow = Uri.fromFile(png("yellow.png", fill(blank(400, 400), Color.YELLOW, 0, 0, 400, 400)));
        // The chosen picture arrives as the result's data URI.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(yellow));
        // The new photo loads asynchronously, so the test waits for the right cell's lower half to
        // turn yellow.
        waitUntil(() -> editor.viewToBitmap(total).getPixel(320, 300) == Color.YELLOW);
        assertEquals(Color.GREEN, editor.viewToBitmap(total).getPixel(280, 20));   // the other cell keeps its photo
    }

    /** As the first-run import: sticker.zip unpacked, one BaseStickerModel row per picture. */
    private void importStickers() throws Exception {
        // Each folder under "sticker" in the unpacked archive is a category. Each picture gets one
        // row that keeps its folder's name and its own path.
        File zip = new File(folder.getRoot(), "sticker.zip");
        // The archive comes from the app's own assets.
        Files.copy(RuntimeEnvironment.getApplication().getAssets().open("sticker/sticker.zip"), zip.toPath());
        new ZipFile(zip).extractAll(folder.getRoot().getPath());
        for (File category : new File(folder.getRoot(), "sticker").listFiles())
            for (File file : category.listFiles()) new BaseStickerModel(file.getName(), category.getName(), 1, file.getPath()).save();
    }

    @Test
    public void aStickerCategoryReturnedWithCode0IsListedAndEachRowStillShowsItsStickers() throws Exception {
        // importStickers runs before open() so the rows exist when the sticker panel fills its
        // lists.
        importStickers();
        open();
        click(R.id.ly_sticker);
        // A row in a new category is saved while the panel is open, then announced as the result
        // of request code 0 with the category name in "data".
        new BaseStickerModel("star.png", "stars", 1, png("star.png", blank(10, 10)).getPath()).save();
        editor.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("data", "stars"));
        RecyclerView categories = shown(R.id.recyclerViewMainSticker);
        // The bundled two categories plus "stars".
        assertEquals(3, categories.getAdapter().getItemCount());
        // Only the rows currently laid out are searched, and the "hearts" row is opened through
        // its picture area.
        for (int i = 0; i < categories.getChildCount(); i++) {
            View row = categories.getChildAt(i);
            if (((TextView) row.findViewById(R.id.text_category)).getText().toString().equals("hearts"))
                row.findViewById(R.id.linear_image).performClick();
        }
        assertEquals(3, ((RecyclerView) shown(R.id.recyclerGridSticker)).getAdapter().getItemCount());
    }

    @Test
    public void aPictureStickerMovesZoomsRotatesFlipsAndGoes() throws Exception {
        importStickers();
        open();
        click(R.id.ly_sticker);
        RecyclerView categories = shown(R.id.recyclerViewMainSticker);
        assertEquals(2, categories.getAdapter().getItemCount());
        // Category 1 holds three pictures in the bundled archive; tapping one makes it the current
        // sticker.
        categories.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.linear_image).performClick();
        RecyclerView grid = shown(R.id.recyclerGridSticker);
        assertEquals(3, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        StickerView stickers = editor.findViewById(R.id.img_facial);
        Sticker sticker = stickers.getCurrentSticker();
        assertTrue(sticker instanceof DrawableSticker);

        // getMappedPoints gives four corners as x,y pairs, and the drags below expect the icons
        // there: delete on the first, flip on the second, rotate on the third, zoom on the fourth.
        PointF c = sticker.getMappedCenterPoint();
        // A drag starting on the sticker's body moves it by exactly the drag, (30, 20).
        drag(c.x, c.y, c.x + 30, c.y + 20);
        assertEquals(new PointF(c.x + 30, c.y + 20), sticker.getMappedCenterPoint());
        c = sticker.getMappedCenterPoint();
        float[] p = sticker.getMappedPoints();
        float side = p[2] - p[0];
        // Moving the zoom corner to 1.5 times its distance from the centre, along the same line,
        // scales the sticker by 1.5. A 100 px side must become 150 px, within 1 px.
        drag(p[6], p[7], c.x + (p[6] - c.x) * 1.5f, c.y + (p[7] - c.y) * 1.5f);     // zoom icon
        p = sticker.getMappedPoints();
        assertEquals(side * 1.5f, p[2] - p[0], 1f);
        // Dragging the rotate corner to a point straight below the centre turns the sticker, so
        // its top corners no longer share a y within 10 px.
        drag(p[4], p[5], c.x, p[5] + 40);                                          // rotate icon
        p = sticker.getMappedPoints();
        assertNotEquals(p[1], p[3], 10f);
        // The flip and delete corners are read from the rotated points, so the taps land where
        // those icons now are.
        drag(p[2], p[3], p[2], p[3]);                                              // flip icon
        assertTrue(sticker.isFlippedHorizontally());
        drag(p[0], p[1], p[0], p[1]);                                              // delete icon
        assertNull(stickers.getCurrentSticker());
    }

    /**
     * Clicks a button of the latest dialog and idles so its handler runs.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void backAsksAndClosesOnlyOnYes() throws Exception {
        open();
        // Back opens a confirmation and No leaves the activity running; the top back button asks
        // again, and Yes finishes it.
        editor.onBackPressed();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(editor.isFinishing());
        click(R.id.top_back);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void shareSavesTheCollageAsPngAndOpensShareActivityWithIt() throws Exception {
        open();
        click(R.id.top_share);
        // Saving runs in the background, so the test waits until the share screen is started.
        waitUntil(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("imagePath"));
        // The file goes into an app-named folder under the public Pictures directory.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                editor.getString(R.string.app_name)), saved.getParentFile());
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap out = BitmapFactory.decodeFile(saved.getPath(), options);
        assertEquals("image/png", options.outMimeType);
        // Pixel (20, 20) lies in the left cell's opaque top half at photo column 70, row 20, which
        // is red.
        assertEquals(Color.RED, out.getPixel(20, 20));
    }

    @Test
    public void shareWhenThePicturesFolderCannotBeMadeNeitherCrashesNorOpensTheShareScreen() throws Exception {
        open();
        // The public directories now live inside the temporary folder.
        ShadowEnvironment.setExternalStoragePublicDirectory(folder.getRoot().toPath());
        // The app's folder cannot be made: its name leads into a plain file.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // folder.newFile() makes a plain file, so a path under it can never exist or become a
        // folder.
        Files.createSymbolicLink(new File(pictures, editor.getString(R.string.app_name)).toPath(), new File(folder.newFile(), "x").toPath());
        // AsyncTask background work now runs on the calling thread during the click, so an
        // exception there would fail the test.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);   // a background failure surfaces here
        click(R.id.top_share);
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

}
