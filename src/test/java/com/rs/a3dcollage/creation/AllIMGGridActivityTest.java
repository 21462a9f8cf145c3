/*
 * Checks the creations grid against files in the public Pictures/3D Collage folder, which
 * ShadowEnvironment redirects into a per-test temporary folder. One test creates two files with
 * different modification times, expects the newer one first, and taps it to start ShareActivity
 * with its absolute path. The other test expects an empty adapter and the empty-state text.
 */
package com.rs.a3dcollage.creation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.a3dcollage.R;
import com.rs.a3dcollage.share.ShareActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** My creations: the saved pictures, newest first; a tap opens one in ShareActivity. */
@RunWith(RobolectricTestRunner.class)
public class AllIMGGridActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void storage() {
        // Runs before each test, so the public directory resolves inside the TemporaryFolder,
        // which JUnit deletes afterwards. Tests therefore never see each other's files.
        ShadowEnvironment.setExternalStoragePublicDirectory(folder.getRoot().toPath());
    }

    @Test
    public void savedPicturesAreListedAndOneOpensInShare() throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "3D Collage");
        dir.mkdirs();
        File older = new File(dir, "MI_1.jpg");
        File newer = new File(dir, "MI_2.jpg");
        // Empty files are enough here, because the test checks listing order and the path passed
        // on, not decoded images.
        new FileOutputStream(older).close();
        new FileOutputStream(newer).close();
        // Order comes from modification time: 2,000,000 ms is later than 1,000,000 ms, so MI_2.jpg
        // is newest and sits at position 0.
        older.setLastModified(1000000L);
        newer.setLastModified(2000000L);
        AllIMGGridActivity activity = Robolectric.buildActivity(AllIMGGridActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler_creation);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Hidden while the adapter has items. The second test shows it VISIBLE when there are
        // none.
        assertEquals(View.GONE, activity.findViewById(R.id.txtEmpty).getVisibility());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), open.getStringExtra("imagePath"));
    }

    @Test
    public void noSavedPictureShowsAnEmptyGrid() {
        AllIMGGridActivity activity = Robolectric.buildActivity(AllIMGGridActivity.class).setup().get();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_creation)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtEmpty).getVisibility());
    }
}
