/*
 * Covers the route from the splash through the start screen to MainActivity, and the remote status
 * flag that holds the splash. Also covered: the first-run import of the bundled archives into four
 * DBFlow tables, what each home button starts, a downloaded template's result leading to the
 * picker, and back through the exit screen. Activities are built with Robolectric, and the intents
 * they record are read instead of launching real screens. The next() and press() helpers drain the
 * main looper first, so work posted by lifecycle calls or click handlers has run before the intent
 * is examined.
 */
package com.rs.a3dcollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.rs.a3dcollage.activity.ExitActivity;
import com.rs.a3dcollage.activity.StartActivity;
import com.rs.a3dcollage.creation.AllIMGGridActivity;
import com.rs.a3dcollage.imagePicker.activity.GalleryActivity;
import com.rs.a3dcollage.templatemodel.Constant;
import com.simple.ads_pro.handle.TinyDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import sollebex.nikunj.nikssmanager2.model.BaseBGModel;
import sollebex.nikunj.nikssmanager2.model.BaseFrameModel;
import sollebex.nikunj.nikssmanager2.model.BaseLenseResponse;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;
import sollebex.nikunj.nikssmanager2.ui.d3frame.D3TemplateMActivity;
import sollebex.nikunj.nikssmanager2.ui.uniqueFrame.UniqueTemplateMActivity;

/** Start, home and exit: the launcher's path to the home screen, the home buttons, back. */
@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {

    /**
     * Idling before reading matters: a start issued from posted work would otherwise not be
     * recorded yet. Returns null when nothing was started, and removes the intent it returns.
     */
    private static Intent next(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void splashLeadsThroughStartToHome() {
        // setup() takes the splash through resume. next() then idles the looper and returns the
        // intent for StartActivity.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent start = next(splash);
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Passing the recorded intent on gives StartActivity whatever extras the splash supplied.
        StartActivity startActivity = Robolectric.buildActivity(StartActivity.class, start).setup().get();
        startActivity.findViewById(R.id.btnStart).performClick();
        assertEquals(MainActivity.class.getName(), next(startActivity).getComponent().getClassName());
        assertTrue(startActivity.isFinishing());
    }

    @Test
    public void remoteAppStatusOffBlocksTheSplash() {
        // The flag is written to TinyDB before the splash is built, so it is already stored when
        // the splash is created.
        new TinyDB(RuntimeEnvironment.getApplication()).putBoolean("app_status", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Taken right after setup, before next() idles, and then checked to still be showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNull(next(splash));
        assertTrue(dialog.isShowing());
        // Not cancelable, so pressing back cannot dismiss the dialog and get past the splash.
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(splash.isFinishing());
    }

    /**
     * Sum of rows across the four tables the import fills, cast to int because count() returns
     * long.
     */
    private static int rows() {
        return (int) (SQLite.select().from(BaseStickerModel.class).count() + SQLite.select().from(BaseBGModel.class).count()
                + SQLite.select().from(BaseFrameModel.class).count() + SQLite.select().from(BaseLenseResponse.class).count());
    }

    @Test
    public void firstRunImportsTheArchivesOnceAndEveryStartUnpacksTheCatalogues() throws Exception {
        // With no storage permission granted yet, creating home requests it under request code
        // 1111.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertEquals(1111, shadowOf(first.get()).getLastRequestedPermission().requestCode);
        // The grant is recorded before the callback is invoked by hand, so any permission check
        // inside onRequestPermissionsResult finds both permissions held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        first.get().onRequestPermissionsResult(1111, storage,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        File catalogue = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "D3Frame/jsonfile/index_new3d.json");
        // The import and the catalogue unpacking finish without the main looper being idled, so
        // the test polls. It waits at most 500 × 10 ms = 5 s until there are 20 rows and
        // index_new3d.json exists. On timeout it falls through to the assertions, which then fail.
        for (int i = 0; i < 500 && (rows() < 20 || !catalogue.exists()); i++) {
            Thread.sleep(10);
        }
        // sticker.zip 6, bg.zip 6, frame.zip 5 and lens.zip 3 pictures
        assertEquals(6, SQLite.select().from(BaseStickerModel.class).count());
        // 6 + 6 + 5 + 3 = 20, the archive counts listed above.
        assertEquals(20, rows());
        first.pause().stop().destroy();

        // Truncates the catalogue to zero bytes, so a non-zero length later proves the second
        // start wrote it again.
        new FileOutputStream(catalogue).close();
        // Permissions are already granted at this point, so this launch has no request step.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Same 5 s bound, this time waiting for the catalogue to be rewritten.
        for (int i = 0; i < 500 && catalogue.length() == 0; i++) {
            Thread.sleep(10);
        }
        assertTrue(catalogue.length() > 0);
        // Allows 200 ms for any further rows to appear. A count still at 20 shows that the
        // archives were not imported a second time.
        Thread.sleep(200);
        assertEquals(20, rows());
    }

    /**
     * Clears earlier recorded starts first, so the returned intent belongs to this button. Returns
     * null if the click started nothing.
     */
    private static ShadowActivity.IntentForResult press(MainActivity home, int button) {
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivityForResult();
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.IntentForResult opened = press(home, R.id.btn3d);
        assertEquals(D3TemplateMActivity.class.getName(), opened.intent.getComponent().getClassName());
        // The request code is stored with the intent. receiveResult later matches this intent and
        // delivers a result to home under the same code.
        assertEquals(100, opened.requestCode);
        opened = press(home, R.id.btnUnique);
        assertEquals(UniqueTemplateMActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(200, opened.requestCode);
        assertEquals(AllIMGGridActivity.class.getName(), press(home, R.id.btnCreation).intent.getComponent().getClassName());
        Intent picker = press(home, R.id.btnFrame).intent;
        assertEquals(GalleryActivity.class.getName(), picker.getComponent().getClassName());
        assertTrue(picker.getBooleanExtra("isFrame", false));
        assertEquals(4, picker.getIntExtra("max_select_pic_key", 0));
    }

    @Test
    public void aDownloadedTemplateOpensThePickerWithItsSlots() throws Exception {
        // Lays out a downloaded 3D template the way home reads it: D3Frame/<name>/index.json under
        // the external cache.
        File folder = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "D3Frame/t1");
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "index.json"))) {
            // One item with two imageItems, each holding a mask and a polygon of points. The
            // picker's limit of 2, asserted below, matches the number of imageItems.
            out.write(("{\"items\":[{\"bgUrl\":\"bg.png\",\"width\":100,\"height\":100,\"imageItems\":["
                    + "{\"mask\":\"m1.png\",\"pointFs\":[[0,0],[50,0],[50,100]]},"
                    + "{\"mask\":\"m2.png\",\"pointFs\":[[50,0],[100,0],[100,100]]}]}]}").getBytes());
        }
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Delivers RESULT_OK for the 3D button's request, with the folder path plus a trailing
        // slash in the data extra. The same string, slash included, must come back in
        // Constant.templatesPath.
        shadowOf(home).receiveResult(press(home, R.id.btn3d).intent, Activity.RESULT_OK,
                new Intent().putExtra("data", folder.getPath() + "/"));
        // next() idles, so the picker start issued from onActivityResult is recorded.
        Intent picker = next(home);
        assertEquals(GalleryActivity.class.getName(), picker.getComponent().getClassName());
        assertFalse(picker.getBooleanExtra("isFrame", true));
        assertEquals(2, picker.getIntExtra("max_select_pic_key", 0));
        // templatesPath is a static field, so it holds the chosen path for any code in the
        // process.
        assertEquals(folder.getPath() + "/", Constant.templatesPath);
    }

    @Test
    public void backOnHomeGoesThroughExitAndCloses() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back does not finish home directly. It starts ExitActivity for a result.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult exit = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ExitActivity.class.getName(), exit.intent.getComponent().getClassName());
        ExitActivity exitActivity = Robolectric.buildActivity(ExitActivity.class, exit.intent).setup().get();
        exitActivity.findViewById(R.id.btnExit).performClick();
        // The exit button finishes ExitActivity and sets RESULT_OK as its result.
        assertTrue(exitActivity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(exitActivity).getResultCode());
        // Robolectric does not route results between separately built activities, so the result is
        // fed back to home by hand, and home then finishes.
        shadowOf(home).receiveResult(exit.intent, Activity.RESULT_OK, null);
        assertTrue(home.isFinishing());
    }
}
