/*
 * Drives a template browser activity under Robolectric against a local HTTP server; each subclass
 * names the activity, its download folder, its catalogue and its lock tables. setUp starts the
 * server, unpacks the catalogue assets, and wires Picasso and the FileDownloader service into this
 * process before any test opens the activity. Tests open the activity, use waitFor to run the main
 * looper until the tab-0 grid is bound, then click rows and check dialogs, downloaded files,
 * database locks and the activity result.
 */
package sollebex.nikunj.nikssmanager2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.simple.ads_pro.handle.TinyDB;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import net.lingala.zip4j.core.ZipFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The browser tests, run the same way for the 3D and the Unique browser (subclasses), against the
 * stand-in template server. The test plays the host: it unpacks the catalogue the way MainActivity
 * does and hosts Picasso's provider and FileDownloader's service.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TemplateBrowserTest {
    protected Application app;
    /**
     * Started fresh for every test and stopped in tearDown, so a test may stop it early to make
     * downloads fail.
     */
    protected HttpServer server;
    protected Activity activity;
    /**
     * Kept so a test can recreate the activity as on rotation.
     */
    protected ActivityController<? extends Activity> controller;

    /**
     * The activity under test, built by open().
     */
    protected abstract Class<? extends Activity> browser();

    /** Download folder under the external cache. */
    protected abstract String folder();

    /**
     * Suffix added to the package name to form the TinyDB key that the browser sets once it has
     * read the catalogue.
     */
    protected abstract String loadedFlag();

    /** Catalogue name (index_<name>.json, the server's folder); tab 0's category, free and locked template. */
    protected abstract String[] catalogue();

    /** Lock of the template in the catalogue table and in the downloaded table. */
    protected abstract int[] locks(String name);

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = TemplateServer.start();
        unpackCatalogue();
        // Picasso takes its context from this provider, so the provider must exist before the
        // activity loads thumbnails.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The download service runs in the test process, and its binder answers any bindService
        // call for SeparateProcessService, so FileDownloader connects without a second process.
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), service.onBind(new Intent()));
        // Service and app share this process: the service's messages go to the app side directly.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Unbinding lets the next test bind to its own new service instance.
        FileDownloader.getImpl().unBindService();
    }

    /** As MainActivity: assets/jsonfile.zip copied to and extracted in <external cache>/D3Frame/. */
    protected void unpackCatalogue() throws Exception {
        File dir = new File(app.getExternalCacheDir(), "D3Frame");
        dir.mkdirs();
        File zip = new File(dir, "jsonfile.zip");
        try (InputStream in = app.getAssets().open("jsonfile.zip")) {
            Files.copy(in, zip.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        new ZipFile(zip).extractAll(dir.getAbsolutePath() + File.separator);
    }

    /**
     * Polls the condition for up to 30 seconds. Each round runs 20 ms of main-looper time and
     * sleeps 10 ms of real time, so that both background download threads and posted UI work can
     * progress. The final check fails with "timed out" if the condition is still false, and a
     * condition that is already true returns at once without idling.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long start = System.currentTimeMillis();
        for (long end = start + 30000; !condition.call() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.call());
    }

    protected void open() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be found at once.
        controller = Robolectric.buildActivity(browser()).setup();
        activity = controller.get();
    }

    protected View view(int id) {
        return activity.findViewById(id);
    }

    /** The grid of the first tab once its templates are bound. */
    protected RecyclerView grid() throws Exception {
        ViewPager pager = (ViewPager) view(R.id.viewpager);
        // Tab 0's fragment comes from the pager adapter; the wait below lasts until the grid has
        // an adapter and every item has a child view, so thumbnails may still be loading.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        RecyclerView grid = page.getView().findViewById(R.id.recycler_sticker_manager);
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == grid.getAdapter().getItemCount());
        return grid;
    }

    /** The row of tab 0 that is locked (crown shown) or free. */
    protected View row(boolean locked) throws Exception {
        RecyclerView grid = grid();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            // A row counts as locked when its crown is visible; the first row whose crown state
            // matches is returned, and an AssertionError is thrown if none matches.
            if ((row.findViewById(R.id.ivCrown).getVisibility() == View.VISIBLE) == locked) {
                return row;
            }
        }
        throw new AssertionError("no such row");
    }

    /**
     * The label reads FREE before a download and USE once the template is in its folder, as the
     * tests below expect.
     */
    protected static String label(View row) {
        return ((TextView) row.findViewById(R.id.txtFree)).getText().toString();
    }

    protected File templateDir(String name) {
        return new File(app.getExternalCacheDir(), folder() + "/" + name);
    }

    @Test
    public void opensCatalogueOnceAsTabsOfThreeColumnGrids() throws Exception {
        open();
        TabLayout tabs = (TabLayout) view(R.id.tabs);
        waitFor(() -> tabs.getVisibility() == View.VISIBLE);
        assertEquals(2, tabs.getTabCount());
        assertEquals(catalogue()[1], tabs.getTabAt(0).getText());
        assertTrue(new TinyDB(app).getBoolean(app.getPackageName() + loadedFlag()));
        RecyclerView grid = grid();
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, grid.getChildCount());
        waitFor(() -> ((ImageView) grid.getChildAt(0).findViewById(R.id.iv_template_item)).getDrawable()
                instanceof BitmapDrawable);

        // Read once: later opens come from the database even with the JSON gone.
        activity.finish();
        deleteTree(new File(app.getExternalCacheDir(), "D3Frame/jsonfile"));
        open();
        waitFor(() -> ((TabLayout) view(R.id.tabs)).getVisibility() == View.VISIBLE);
        assertEquals(2, ((TabLayout) view(R.id.tabs)).getTabCount());
    }

    @Test
    public void recreatedTabKeepsItsCategory() throws Exception {
        open();
        grid();
        // rotation: the system rebuilds the tab fragments without the pager adapter
        activity = controller.recreate().get();
        waitFor(() -> view(R.id.tabs).getVisibility() == View.VISIBLE);
        // The rebuilt tab-0 grid still holds the two templates of its category.
        assertEquals(2, grid().getAdapter().getItemCount());
    }

    @Test
    public void freeTemplateDownloadsThenReturnsItsFolder() throws Exception {
        open();
        String name = catalogue()[2];
        row(false).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing() && dialog.findViewById(R.id.pieView) != null);
        waitFor(() -> "USE".equals(label(row(false))));
        assertFalse(dialog.isShowing());
        File dir = templateDir(name);
        for (String file : new String[]{"demo.png", "bg.png", "m1.png", "m2.png"}) {
            assertArrayEquals(file, Files.readAllBytes(new File(TemplateServer.ROOT, catalogue()[0] + "/" + name + "/" + file).toPath()),
                    Files.readAllBytes(new File(dir, file).toPath()));
        }
        // The template's index.json must be a copy of its index_<name>.json from the unpacked
        // catalogue.
        assertArrayEquals(Files.readAllBytes(new File(app.getExternalCacheDir(), "D3Frame/jsonfile/index_" + name + ".json").toPath()),
                Files.readAllBytes(new File(dir, "index.json").toPath()));

        // With the template downloaded, the same row now finishes the browser with RESULT_OK and
        // passes its folder path, ending in a slash, as the data extra.
        row(false).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(dir.getAbsolutePath() + "/", shadowOf(activity).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void lockedTemplateUnlocksThroughTheAdFallbackAndDownloads() throws Exception {
        open();
        String name = catalogue()[3];
        row(true).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Unlock is pressed in the dialog; by the time the use button shows, the template is
        // unlocked in both tables and its files are downloaded.
        dialog.findViewById(R.id.btnUnlock).performClick();
        waitFor(() -> dialog.findViewById(R.id.btnuse).getVisibility() == View.VISIBLE);
        assertArrayEquals(new int[]{0, 0}, locks(name));
        assertTrue(new File(templateDir(name), "m2.png").exists());

        dialog.findViewById(R.id.btnuse).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(templateDir(name).getAbsolutePath() + "/", shadowOf(activity).getResultIntent().getStringExtra("data"));
    }

    /**
     * Deletes depth first. listFiles returns null for a plain or missing file, so such a file is
     * just deleted, and a failed delete is ignored.
     */
    protected static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}
