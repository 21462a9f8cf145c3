/*
 * Checks that the loader's background load returns null rather than throwing when its query fails.
 * A provider under the media authority throws SecurityException on every query.
 */
package com.rs.a3dcollage.imagePicker.loader;

import static org.junit.Assert.assertNull;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SuppressExceptionCursorLoaderTest {

    /** A media store that refuses every query, as one does without the storage permission. */
    public static class RefusingProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Every query throws, whatever the URI or arguments; the other operations return inert
         * values because nothing calls them.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { throw new SecurityException("no permission"); }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aFailedQueryGivesNoCursor() {
        Robolectric.setupContentProvider(RefusingProvider.class, "media");
        SuppressExceptionCursorLoader loader = new SuppressExceptionCursorLoader(RuntimeEnvironment.getApplication(),
                Uri.parse("content://media/external/images/media"), null, null, null, "date_added DESC");
        // Called directly on the test thread; null, not an empty cursor, is what a failed query
        // must give.
        assertNull(loader.loadInBackground());
    }
}
