/*
 * Exercises the photo picker against an in-memory media store. MediaProvider, registered under the
 * media authority, holds an images table whose rows point at real JPEG files in the app's files
 * dir. Each test inserts images through the content resolver, opens GalleryActivity with a start
 * key and a maximum pick count, and calls settle() so the loaders' background queries finish and
 * their results reach the main thread. Assertions then read the folder tabs, the current
 * fragment's grid, the strip of picked photos, the count label, per-cell badges and the
 * indicator's dotsPosition. They also check the intents and results exchanged with the camera, the
 * system gallery and the editor.
 */
package com.rs.a3dcollage.imagePicker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.a3dcollage.R;
import com.rs.a3dcollage.imagePicker.fragement.GalleryFragment;
import com.rs.a3dcollage.imagePicker.model.MediaOptions;
import com.rs.a3dcollage.unique.N_uniqframeeditor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GalleryActivityTest {

    /** The device's media store as the test fills it: one SQLite table of images kept on disk. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Created in onCreate. setUp registers a fresh provider before every test, so each test
         * starts with an empty table.
         */
        private SQLiteDatabase db;

        @Override public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // Columns use the MediaStore names. _id is the row id that ContentUris appends to item
            // URIs. addImage never fills mime_type or datetaken, so they stay null.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _size INTEGER, width INTEGER, height INTEGER, date_added INTEGER, mime_type TEXT, datetaken INTEGER)");
            return true;
        }

        /**
         * Narrows a query to one row when the URI ends in a number. For example, .../media/7
         * becomes _id=7, and any caller selection is ANDed in parentheses. Collection URIs pass
         * the selection through unchanged.
         */
        private static String where(Uri uri, String selection) {
            if (!uri.getLastPathSegment().matches("\\d+")) return selection;
            return "_id=" + uri.getLastPathSegment() + (selection == null ? "" : " AND (" + selection + ")");
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Any path outside the external images collection, such as video or thumbnail URIs,
            // gets an empty cursor with the requested columns.
            if (!uri.getPath().startsWith("/external/images/media")) return new MatrixCursor(projection); // no thumbnails
            return db.query("images", projection, where(uri, selection), args, null, null, sort);
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            // The returned URI carries the new row id, which delete and openFile later turn back
            // into an _id filter through where().
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, db.insert("images", null, values));
        }

        @Override public int delete(Uri uri, String selection, String[] args) { return db.delete("images", where(uri, selection), args); }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }

        /**
         * Resolves the URI to its _data path through query(), so an unknown or deleted id raises
         * FileNotFoundException. Files open read-only.
         */
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try (Cursor c = query(uri, new String[]{"_data"}, null, null, null)) {
                if (!c.moveToFirst()) throw new FileNotFoundException(uri.toString());
                return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
            }
        }

    }

    /**
     * Root of the JPEGs that addImage writes. Folder tabs and picked URIs are compared against
     * paths under it.
     */
    private File root;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        root = RuntimeEnvironment.getApplication().getFilesDir();
    }

    /** A 400x400 JPEG in root/folder, listed in the media store with the given size and date. */
    private Uri addImage(String folder, String name, long size, long dateAdded) throws Exception {
        // The parent directory becomes the folder the picker groups by, for example
        // root/DCIM/Camera for c1.jpg.
        File file = new File(root, folder + "/" + name);
        file.getParentFile().mkdirs();
        // A real, decodable JPEG. The unreadable case uses a file that was never written.
        ImageIO.write(new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB), "jpg", file);
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        // The tab test's split between 50000 and 200000 depends on this stored _size, not on the
        // file's real length.
        values.put("_size", size);
        values.put("width", 400);
        values.put("height", 400);
        // Higher date_added values are newer and come first in the grid.
        values.put("date_added", dateAdded);
        return RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** Opens the picker as MainActivity does after a template with max images was chosen. */
    private GalleryActivity start(int max) {
        return open(max).get();
    }

    private ActivityController<GalleryActivity> open(int max) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
                .putExtra(GalleryActivity.START_ACTIVITY_KEY, 102).putExtra(GalleryActivity.MAX_SELECT_PIC_KEY, max);
        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class, intent).setup();
        // Settling inside open() means every test begins with the loaders' first results on
        // screen.
        settle();
        return controller;
    }

    /** Lets the loaders' queries end on their threads and the main thread handle what they post. */
    private static void settle() {
        // 20 rounds of a 20 ms real sleep plus 100 ms of looper time. The sleeps let background
        // queries finish, and idleFor advances the paused main clock so delayed posts also run.
        // That is about 0.4 s real and 2 s simulated.
        for (int i = 0; i < 20; i++) {
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static GridView grid(GalleryActivity activity) {
        // The grid of the fragment the pager shows now, so after a tab click it is the new
        // folder's grid.
        return activity.pagerAdapter.getCurrentFragment().mGridView;
    }

    private static void pick(GalleryActivity activity, int position) {
        GridView grid = grid(activity);
        // Passes the child view as a real tap would. getChildAt counts visible children, which
        // equal adapter positions only while the grid is scrolled to the top.
        grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
        settle();
    }

    private static String badge(GalleryActivity activity, int position) {
        View item = grid(activity).getChildAt(position);
        // Returns an empty string while the selected overlay is hidden. Otherwise it returns the
        // overlay's number, for example "2" after the same photo is picked twice.
        if (item.findViewById(R.id.layout_selected).getVisibility() != View.VISIBLE) return "";
        return ((TextView) item.findViewById(R.id.num_selected)).getText().toString();
    }

    private static String count(GalleryActivity activity) {
        return activity.selectImageNum.getText().toString();
    }

    private static int dot(GalleryActivity activity) {
        // Reads the indicator's dotsPosition field by reflection.
        return ReflectionHelpers.getField(activity.findViewById(R.id.indicator), "dotsPosition");
    }

    @Test
    public void tabsAreAllThenTheFirstDcimFolderThenFoldersOfLargeImagesNewestFirst() throws Exception {
        // All four images are listed under all, but the 50000-byte one gets no folder tab. Tabs
        // run all, then DCIM/Camera, then the remaining folder of large images, newest first.
        addImage("Pictures/Screenshots", "s.jpg", 200000, 4);
        addImage("Download", "small.jpg", 50000, 3);
        addImage("DCIM/Camera", "c1.jpg", 200000, 2);
        addImage("DCIM/Camera", "c2.jpg", 200000, 1);
        GalleryActivity activity = start(4);

        // The all tab holds every image, the small one included, so its grid shows 4.
        assertEquals(Arrays.asList("all", root + "/DCIM/Camera", root + "/Pictures/Screenshots"), activity.folderList);
        assertEquals(4, grid(activity).getCount());
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.indicator)).getChildAt(0);
        // Tab labels show only the last path segment, and child 0 is the all tab.
        assertEquals("Camera", ((TextView) tabs.getChildAt(1)).getText().toString());
        // Switching tabs loads that folder through a loader, so settle() runs before the new grid
        // is read.
        tabs.getChildAt(1).performClick();
        settle();
        assertEquals(2, grid(activity).getCount());
        tabs.getChildAt(2).performClick();
        settle();
        assertEquals(1, grid(activity).getCount());
    }

    @Test
    public void picksGoToTheStripAndTheCountUpToTheLimit() throws Exception {
        addImage("DCIM/Camera", "a.jpg", 200000, 2);
        addImage("DCIM/Camera", "b.jpg", 200000, 1);
        GalleryActivity activity = start(3);
        final List<String> inserted = new ArrayList<>();
        // Records every insertion into the strip as start+count. The list "0+1", "1+1", "2+1"
        // shows that picks are appended one at a time and the strip is never rebuilt.
        activity.selectedListAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeInserted(int start, int n) { inserted.add(start + "+" + n); }
        });

        // Picking the same photo twice adds two strip entries, and the third pick reaches the
        // limit of 3.
        pick(activity, 0);
        pick(activity, 0);
        pick(activity, 1);
        assertEquals(Arrays.asList("0+1", "1+1", "2+1"), inserted);
        assertEquals("(3)", count(activity));
        assertEquals(3, activity.selectedListAdapter.getItemCount());
        assertEquals("2", badge(activity, 0));
        assertEquals(0, dot(activity));

        // The limit is the max extra, 3 here, so a fourth pick is refused and the count stays the
        // same.
        pick(activity, 1);
        assertEquals("You can select at most 3 photos.", ShadowToast.getTextOfLatestToast());
        assertEquals("(3)", count(activity));
    }

    @Test
    public void removingFromTheStripAndClearingUpdateCountGridAndDot() throws Exception {
        addImage("DCIM/Camera", "a.jpg", 200000, 2);
        addImage("DCIM/Camera", "b.jpg", 200000, 1);
        GalleryActivity activity = start(3);
        // The strip becomes a, b, a. Deleting position 0 twice leaves only the second a, so a's
        // badge drops to 1 and b's badge clears.
        pick(activity, 0);
        pick(activity, 1);
        pick(activity, 0);

        // The second tap hits the row that moved up, which must now remove the first entry.
        for (int i = 0; i < 2; i++) {
            activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_delete).performClick();
            settle();
        }
        assertEquals("(1)", count(activity));
        assertEquals("1", badge(activity, 0));
        assertEquals("", badge(activity, 1));
        assertEquals(0, dot(activity));

        // Clears the whole strip at once. With nothing picked, the next button is hidden.
        activity.findViewById(R.id.gallery_delete).performClick();
        settle();
        assertEquals("(0)", count(activity));
        assertEquals("", badge(activity, 0));
        assertEquals(-1, dot(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.gallery_next).getVisibility());
    }

    @Test
    public void cameraAndGalleryResultsAreAddedAndAnUnreadableOneIsRefused() throws Exception {
        Uri photo = addImage("DCIM/Camera", "a.jpg", 200000, 1);
        // CAMERA is granted as well, so the camera button starts capture directly. The next test
        // covers the case without it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        GalleryActivity activity = start(3);
        ShadowActivity shadow = shadowOf(activity);

        // Request code 6 is the camera and 9 the system gallery, which tells the picker which
        // result has arrived.
        activity.findViewById(R.id.btn_gallery_camera).performClick();
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(6, camera.requestCode);
        // A camera result carries no data, so the picker adds the EXTRA_OUTPUT URI it set when
        // starting the capture. uriList is static and lists picks in order.
        shadow.receiveResult(camera.intent, GalleryActivity.RESULT_OK, null);
        assertEquals(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), GalleryActivity.uriList.get(0));

        activity.findViewById(R.id.btn_gallery).performClick();
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        assertEquals(9, gallery.requestCode);
        shadow.receiveResult(gallery.intent, GalleryActivity.RESULT_OK, new Intent().setData(photo));
        assertEquals(Uri.fromFile(new File(root, "DCIM/Camera/a.jpg")), GalleryActivity.uriList.get(1));

        activity.findViewById(R.id.btn_gallery).performClick();
        // gone.jpg was never written, so reading it fails. The picker shows a toast and keeps the
        // two earlier picks.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, GalleryActivity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(root, "gone.jpg"))));
        assertEquals("This picture cannot be used.", ShadowToast.getTextOfLatestToast());
        assertEquals("(2)", count(activity));
    }

    @Test
    public void theCameraWaitsForTheCameraPermissionNotTheStorageOne() {
        // Only storage is granted, so the camera button requests CAMERA. The recorded intent is
        // the permission request, not ACTION_IMAGE_CAPTURE.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GalleryActivity activity = start(3);
        activity.findViewById(R.id.btn_gallery_camera).performClick();
        assertFalse(MediaStore.ACTION_IMAGE_CAPTURE.equals(shadowOf(activity).getNextStartedActivityForResult().intent.getAction()));
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void aReloadThatFindsNoPhotosEmptiesTheGrid() throws Exception {
        Uri photo = addImage("DCIM/Camera", "a.jpg", 200000, 1);
        ActivityController<GalleryActivity> controller = open(3);
        assertEquals(1, grid(controller.get()).getCount());
        // Deleting through the resolver removes the row but leaves the file on disk. The picker
        // sees only what the query returns.
        RuntimeEnvironment.getApplication().getContentResolver().delete(photo, null, null);
        // The restart cycle makes the picker query again. settle() then lets the empty result
        // arrive.
        controller.pause().stop().restart().start().resume();
        settle();
        assertEquals(0, grid(controller.get()).getCount());
        // With no results, the grid is hidden as well as emptied.
        assertEquals(View.GONE, grid(controller.get()).getVisibility());
    }

    @Test
    public void aVideoOnlyGridLoadsNoPhotos() throws Exception {
        addImage("DCIM/Camera", "a.jpg", 200000, 1);
        GalleryActivity activity = start(3);
        // Options that allow only multiple videos make the fragment report media type 2. The
        // provider returns nothing for video URIs, so its grid stays empty even though an image
        // exists.
        GalleryFragment videos = GalleryFragment.newInstance(new MediaOptions.Builder().canSelectMultiVideo(true).build(), "all", 3, null);
        // commitNow attaches the fragment synchronously, so its loader has started before
        // settle().
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, videos).commitNow();
        settle();
        assertEquals(2, videos.getMediaType());
        assertEquals(0, videos.mGridView.getCount());
    }

    @Test
    public void okNeedsEveryPhotoTheTemplateHasThenOpensTheEditor() throws Exception {
        addImage("DCIM/Camera", "a.jpg", 200000, 2);
        addImage("DCIM/Camera", "b.jpg", 200000, 1);
        GalleryActivity activity = start(2);
        // The header takes the template's photo count from the max extra.
        assertEquals("Select 2 photos", ((TextView) activity.findViewById(R.id.tv_selected)).getText().toString());
        pick(activity, 0);
        // With 1 of 2 photos picked, OK shows a toast and leaves the picker open.
        activity.findViewById(R.id.gallery_next).performClick();
        settle();
        assertEquals("select 2 photos.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        pick(activity, 1);
        activity.findViewById(R.id.gallery_next).performClick();
        settle();
        // Once both photos are picked, the editor gets image_Number 2 and the URIs as strings in
        // pick order, and the picker finishes.
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(N_uniqframeeditor.class.getName(), editor.getComponent().getClassName());
        assertEquals(2, editor.getIntExtra("image_Number", 0));
        assertEquals(Arrays.asList(GalleryActivity.uriList.get(0).toString(), GalleryActivity.uriList.get(1).toString()),
                editor.getStringArrayListExtra("uris"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesThePicker() {
        GalleryActivity activity = start(2);
        // onKeyDown is called directly with a back key-down event, and it finishes the picker with
        // nothing picked.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle();
        assertTrue(activity.isFinishing());
    }
}
