/*
 * Runs only through AsyncBitmapCropExecute. onPreExecute reports the start, doInBackground loads
 * each Uri in turn, and onPostExecute turns the list or null into success or failure. Each Uri is
 * opened three times (for its size, its pixels and its EXIF tag) because every read consumes the
 * stream.
 */
package com.rs.a3dcollage.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the picked photos off the main thread, each turned upright by its EXIF orientation and
 * fitted within size x size, and reports on the main thread: start, then either one bitmap per
 * Uri in Uri order, or a failure when any of them cannot be read.
 */
public class AsyncBitmapsCrop extends AsyncTask<Void, Void, List<Bitmap>> {

    public interface OnBitmapCropListener {
        void onBitmapCropStart();

        void onBitmapCropSuccess(List<Bitmap> bitmaps);

        void onBitmapCriopFaile();
    }

    private final ContentResolver resolver;
    private final List<Uri> uris;
    private final int size;
    private final OnBitmapCropListener listener;

    private AsyncBitmapsCrop(Context context, List<Uri> uris, int size, OnBitmapCropListener listener) {
        this.resolver = context.getContentResolver();
        this.uris = uris;
        this.size = size;
        this.listener = listener;
    }

    public static void AsyncBitmapCropExecute(Context context, List<Uri> uris, int size, OnBitmapCropListener listener) {
        new AsyncBitmapsCrop(context, uris, size, listener).execute();
    }

    @Override
    protected void onPreExecute() {
        listener.onBitmapCropStart();
    }

    @Override
    protected List<Bitmap> doInBackground(Void... voids) {
        List<Bitmap> bitmaps = new ArrayList<>();
        for (Uri uri : uris) {
            Bitmap bitmap = load(uri);
            // The first unreadable Uri ends the whole run with null, so the listener never gets a
            // partial list.
            if (bitmap == null) return null;
            bitmaps.add(bitmap);
        }
        return bitmaps;
    }

    @Override
    protected void onPostExecute(List<Bitmap> bitmaps) {
        if (bitmaps == null) listener.onBitmapCriopFaile();
        else listener.onBitmapCropSuccess(bitmaps);
    }

    private Bitmap load(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = resolver.openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // Bounds of zero or less mean the stream held no decodable image.
            if (options.outWidth <= 0 || options.outHeight <= 0) return null;
            // Halve while the result stays at least size on its longer edge.
            int longEdge = Math.max(options.outWidth, options.outHeight);
            options.inSampleSize = 1;
            while (longEdge / (options.inSampleSize * 2) >= size) options.inSampleSize *= 2;
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap;
            try (InputStream in = resolver.openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) return null;
            int orientation;
            try (InputStream in = resolver.openInputStream(uri)) {
                orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            }
            Matrix matrix = new Matrix();
            // The exact fit happens here: a 1500 px long edge with size 1000 gives scale 0.667. An
            // image already within size keeps scale 1 and is never enlarged.
            float scale = Math.min(1f, (float) size / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            matrix.postScale(scale, scale);
            // Rotation is added after the scale; the longer edge is the same either way, so the
            // scale still holds.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) matrix.postRotate(90);
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) matrix.postRotate(180);
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) matrix.postRotate(270);
            // With no scaling and a normal orientation, the decoded bitmap is returned as is, with
            // no copy.
            if (matrix.isIdentity()) return bitmap;
            Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // The source is recycled only when createBitmap made a new bitmap, so the returned one
            // is never recycled.
            if (result != bitmap) bitmap.recycle();
            return result;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
