/*
 * Drives the share screen over a real file on faked external storage. Setup writes an empty
 * picture under Pictures/3D Collage and opens ShareActivity with its path. One test checks that
 * share sends the picture as a content URI of the app's provider. The other follows save through
 * the quality dialog to SaveActivity, and its home button back to MainActivity.
 */
package com.rs.a3dcollage.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.rs.a3dcollage.MainActivity;
import com.rs.a3dcollage.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Share and save: the saved picture to an app through the FileProvider; save, then home. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    private File saved;
    private ShareActivity share;

    @Before
    public void open() throws Exception {
        // One storage root for the whole run: the FileProvider keeps the roots it first saw.
        File storage = new File("target/storage").getAbsoluteFile();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        // Both roots point at one folder, so the public Pictures directory lies under the storage
        // root.
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath());
        Robolectric.setupContentProvider(PicassoProvider.class);
        saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "3D Collage/MI_1.jpg");
        saved.getParentFile().mkdirs();
        // An empty file is enough: only paths and intents are checked.
        new FileOutputStream(saved).close();
        share = Robolectric.buildActivity(ShareActivity.class,
                new Intent().putExtra("imagePath", saved.getAbsolutePath())).setup().get();
    }

    @Test
    public void sharingSendsThePictureThroughTheFileProvider() {
        share.findViewById(R.id.btn_share).performClick();
        Intent send = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The authority is the package name plus ".provider"; a change to it must be matched here.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName() + ".provider", stream.getAuthority());
        // Only the tail is checked, since the prefix the provider gives its root is not fixed by
        // this test.
        assertTrue(stream.getPath().endsWith("/Pictures/3D Collage/MI_1.jpg"));
    }

    @Test
    public void saveOpensTheSavedScreenWhoseHomeReturnsToMain() {
        share.findViewById(R.id.btn_save).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Picking high quality leads to SaveActivity only after the looper is idled.
        dialog.findViewById(R.id.btn_high).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent save = shadowOf(share).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), save.getComponent().getClassName());
        // SaveActivity receives the same file under the path extra, not imagePath.
        assertEquals(saved.getAbsolutePath(), save.getStringExtra("path"));
        SaveActivity saveActivity = Robolectric.buildActivity(SaveActivity.class, save).setup().get();
        saveActivity.findViewById(R.id.btn_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(saveActivity).getNextStartedActivity().getComponent().getClassName());
        // Home must both start MainActivity and finish SaveActivity.
        assertTrue(saveActivity.isFinishing());
    }
}
