/*
 * Wraps CursorLoader's background query so that failures reach the loader's callbacks as a null
 * cursor.
 */
package com.rs.a3dcollage.imagePicker.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.core.os.OperationCanceledException;
import androidx.loader.content.CursorLoader;

/**
 * A CursorLoader whose query failures (a missing permission, a bad selection) give a null cursor
 * instead of an exception on the loader thread.
 */
public class SuppressExceptionCursorLoader extends CursorLoader {

    public SuppressExceptionCursorLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public Cursor loadInBackground() {
        try {
            // Runs the ordinary query on the loader's worker thread.
            return super.loadInBackground();
        } catch (OperationCanceledException e) {
            // Cancellation is rethrown untouched, because the loader framework relies on this
            // exception to tell a cancelled load from a finished one.
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            // Any other failure is logged and delivered as null, so onLoadFinished must accept a
            // null cursor.
            return null;
        }
    }
}
