/*
 * Holds one photo and a matrix from photo pixels to cell pixels; pan and zoom change that matrix,
 * and keepCovered then corrects it so the photo always covers the cell. Drawing goes through
 * drawMasked, which the shadow builder also calls with a plain fill, so the shadow has exactly the
 * cell's clipped and masked shape. The polygon region and the mask's alpha together decide which
 * touches belong to the cell. TemplateView creates the cells, passes them cell-local touch
 * coordinates and draws their shadows.
 */
package com.rs.a3dcollage.templateUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.View;

import com.rs.a3dcollage.listener.IBitmapDrawable;

/**
 * One cell of a TemplateView: its photo, panned and zoomed by a matrix that keeps the cell
 * covered, clipped to the cell's polygon and masked by the cell's mask image (stretched over the
 * cell).
 */
public class TemplateCellView extends View implements IBitmapDrawable {
    private final int index;
    private final String name;
    private final Path path;
    private final Bitmap mask;
    private final RectF bounds;
    /**
     * The polygon rasterised once, clipped to the cell rectangle, for integer hit tests.
     */
    private final Region region = new Region();
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap bitmap;
    private Bitmap shadow;
    private int shadowRadius;
    /**
     * Filled by extractAlpha with where the blurred bitmap's top-left lies relative to the cell;
     * negative when the blur spreads past the cell.
     */
    private final int[] shadowOffset = new int[2];

    /**
     * path is the polygon in the cell's own coordinates; width x height is the cell's size.
     */
    TemplateCellView(Context context, int index, String name, Path path, Bitmap mask, int width, int height) {
        super(context);
        this.index = index;
        this.name = name;
        this.path = path;
        this.mask = mask;
        bounds = new RectF(0, 0, width, height);
        region.setPath(path, new Region(0, 0, width, height));
        // DST_IN keeps what is already drawn only where the mask has alpha, scaled by that alpha.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Puts in a photo: fit centres it to fill the cell; otherwise the current pan and zoom stay,
     * moved only as far as needed to keep the cell covered.
     */
    public void setImageBitmap(Bitmap bitmap, boolean fit) {
        this.bitmap = bitmap;
        if (fit && bitmap != null) {
            // Cover scale is the larger ratio: a 400×300 cell with a 1000×1000 photo gives
            // max(0.4, 0.3) = 0.4, a 400×400 image centred with 50 px cut from top and bottom.
            float scale = Math.max(bounds.width() / bitmap.getWidth(), bounds.height() / bitmap.getHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate((bounds.width() - bitmap.getWidth() * scale) / 2,
                    (bounds.height() - bitmap.getHeight() * scale) / 2);
        }
        keepCovered();
    }

    /**
     * Puts in a photo (or none) keeping the current pan and zoom as they are.
     */
    public void setImageBitmapWithStatKeep(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    void pan(float dx, float dy) {
        matrix.postTranslate(dx, dy);
        keepCovered();
    }

    void zoom(float scale, float focusX, float focusY) {
        matrix.postScale(scale, scale, focusX, focusY);
        keepCovered();
    }

    private void keepCovered() {
        if (bitmap != null) {
            RectF photo = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(photo);
            // Scale needed to cover again; it exceeds 1 only when the photo has become smaller
            // than the cell on some axis, e.g. 300 wide in a 400-wide cell needs 400/300 ≈ 1.33.
            float scale = Math.max(bounds.width() / photo.width(), bounds.height() / photo.height());
            if (scale > 1) {
                matrix.postScale(scale, scale, photo.centerX(), photo.centerY());
                // Re-mapped after the extra scale so the edge checks below use the new size.
                photo.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                matrix.mapRect(photo);
            }
            // Moves an edge that has come inside the cell back to the cell edge: a left edge at 20
            // moves −20, and a right edge at 380 in a 400-wide cell moves +20. Since the photo is
            // at least as large as the cell, only one side per axis can need it.
            matrix.postTranslate(photo.left > 0 ? -photo.left : Math.max(0, bounds.right - photo.right),
                    photo.top > 0 ? -photo.top : Math.max(0, bounds.bottom - photo.bottom));
        }
        // Redraws even when there is no photo.
        invalidate();
    }

    /**
     * Whether the cell's point (x, y) lies in its polygon and on a non-clear pixel of its mask.
     */
    boolean contains(float x, float y) {
        if (!region.contains((int) x, (int) y)) return false;
        if (mask == null) return true;
        // The mask is read by proportion: in a 400-wide cell with a 200-wide mask, x 300 reads
        // column 150.
        int mx = (int) (x * mask.getWidth() / bounds.width());
        int my = (int) (y * mask.getHeight() / bounds.height());
        // Clamped so a point on the far edge (x equal to the width) does not read one past the
        // mask.
        return Color.alpha(mask.getPixel(Math.min(mx, mask.getWidth() - 1), Math.min(my, mask.getHeight() - 1))) != 0;
    }

    /**
     * The cell's shape (polygon and mask) blurred by radius, as an alpha bitmap to be drawn at the
     * cell's position plus getShadowOffset().
     */
    Bitmap getShadow(int radius) {
        // Rebuilt only when no shadow exists yet or the radius differs; the path and mask are
        // final, so nothing else changes the shape.
        if (shadow == null || shadowRadius != radius) {
            Bitmap shape = Bitmap.createBitmap((int) bounds.width(), (int) bounds.height(), Bitmap.Config.ARGB_8888);
            // A null photo makes drawMasked fill the whole polygon, giving a solid silhouette.
            drawMasked(new Canvas(shape), null);
            Paint blur = new Paint();
            // A radius of 0 adds no blur filter, giving a sharp silhouette.
            if (radius > 0) blur.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
            shadow = shape.extractAlpha(blur, shadowOffset);
            shadowRadius = radius;
            // The shape is only an intermediate; extractAlpha returned a separate bitmap.
            shape.recycle();
        }
        return shadow;
    }

    int[] getShadowOffset() {
        return shadowOffset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) drawMasked(canvas, bitmap);
    }

    /**
     * Draws the photo (a solid fill when photo is null) clipped to the polygon, then keeps it only
     * where the mask is opaque.
     */
    private void drawMasked(Canvas canvas, Bitmap photo) {
        // An offscreen layer, so DST_IN masks only this cell's drawing and not what lies beneath
        // it on the canvas.
        int saved = canvas.saveLayer(bounds, null);
        canvas.save();
        canvas.clipPath(path);
        if (photo != null) canvas.drawBitmap(photo, matrix, paint);
        else canvas.drawPaint(paint);
        // The mask goes over the whole layer: under the clip its edge would keep some photo.
        canvas.restore();
        if (mask != null) canvas.drawBitmap(mask, null, bounds, maskPaint);
        // Composites the masked layer back onto the canvas.
        canvas.restoreToCount(saved);
    }
}
