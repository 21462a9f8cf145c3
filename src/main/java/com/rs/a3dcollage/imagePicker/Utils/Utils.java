/*
 * Resolves a content uri to a readable File. It prefers the path in the provider's _data column
 * and falls back to copying the uri's bytes into the app cache.
 */
package com.rs.a3dcollage.imagePicker.Utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Utils {

    /**
     * The file behind a content uri: the file named in its _data column when that file exists,
     * otherwise a copy of the uri's stream in the cache folder. Failures are thrown to the caller.
     */
    public static File getFileFromUri(Context context, Uri uri) throws IOException {
        // Asks the provider only for the _data column, so column index 0 below is that path.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            try {
                // An empty cursor, a null path, or a path to a file that no longer exists all fall
                // through to the copy.
                if (cursor.moveToFirst() && cursor.getString(0) != null) {
                    File file = new File(cursor.getString(0));
                    if (file.exists())
                        return file;
                }
            } finally {
                // The finally block closes the cursor even when the early return above hands back
                // the existing file.
                cursor.close();
            }
        }
        // The fallback name has a millisecond timestamp and always ends in .jpg, whatever the
        // content is.
        File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        InputStream in = context.getContentResolver().openInputStream(uri);
        // openInputStream can return null, and the copy cannot start without a stream.
        if (in == null)
            throw new IOException("no stream for " + uri);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read reports end of stream. Both streams are closed in
            // the finally block even if a read or write throws.
            while ((len = in.read(buffer)) != -1)
                out.write(buffer, 0, len);
        } finally {
            in.close();
            out.close();
        }
        return file;
    }
}
