/*
 * Checks that starting the application under Robolectric sets the static context, passes the
 * application to the file downloader, and leaves the DBFlow database ready, so a sticker row can
 * be saved and counted back.
 */
package com.rs.a3dcollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;

@RunWith(RobolectricTestRunner.class)
public class D3CollageApplicationTest {

    @Test
    public void startSetsUpTheDatabaseAndTheDownloader() {
        D3CollageApplication app = (D3CollageApplication) RuntimeEnvironment.getApplication();
        assertSame(app, D3CollageApplication.context);
        assertSame(app, FileDownloadHelper.getAppContext());
        // One save followed by a count of exactly 1 shows that the table exists and starts empty
        // in this test's application.
        new BaseStickerModel("a.png", "love", 1, "/a.png").save();
        assertEquals(1, SQLite.select().from(BaseStickerModel.class).count());
    }
}
