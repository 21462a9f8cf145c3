/*
 * Builds content uris for photos and videos from the current row of a MediaStore cursor. The two
 * projections ask only for the _id column, which is all these builders read.
 */
package com.rs.a3dcollage.imagePicker.Utils;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class MediaUtils {
    public static final String[] PROJECT_PHOTO = {MediaStore.Images.Media._ID};
    public static final String[] PROJECT_VIDEO = {MediaStore.Video.Media._ID};

    /**
     * The content uri of the cursor's current row, built from its _id, so the same photo always
     * gives the same uri string.
     */
    public static Uri getPhotoUri(Cursor cursor) {
        // The cursor must already be on a row and must include the _id column, for example because
        // it was queried with PROJECT_PHOTO.
        return getMediaUri(cursor, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    public static Uri getVideoUri(Cursor cursor) {
        return getMediaUri(cursor, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
    }

    private static Uri getMediaUri(Cursor cursor, Uri baseUri) {
        // If the column is absent, getColumnIndex gives -1. A row with _id 42 yields the base uri
        // with "/42" appended.
        long id = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
        return ContentUris.withAppendedId(baseUri, id);
    }
}
