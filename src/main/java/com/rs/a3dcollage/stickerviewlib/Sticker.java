/*
 * Base for everything a StickerView draws and hit-tests. Each sticker owns one matrix that maps
 * its local width×height box to view coordinates. StickerView reads that matrix and replaces it
 * while dragging, and subclasses call applyTransform between canvas save and restore in draw.
 * Corner and centre positions, and the inverse hit test, all come from mapping points through that
 * same matrix.
 */
package com.rs.a3dcollage.stickerviewlib;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

/**
 * One item on a StickerView. Its own content is drawn in a getWidth()×getHeight() box, and the
 * matrix places that box in the view. A horizontal flip mirrors the content inside the box, so the
 * corners (and the icons drawn on them) keep their places.
 */
public abstract class Sticker {
    private final Matrix matrix = new Matrix();
    private boolean isFlippedHorizontally;
    private boolean isLocked;
    /**
     * The editor's delete icon spares a sticker whose id is 99. Stickers start at 0.
     */
    protected int id;

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public int getId() {
        return id;
    }

    public boolean isLocked() {
        return isLocked;
    }

    /**
     * A locked sticker is still drawn but is never picked up by a touch.
     */
    public Sticker setLocked(boolean locked) {
        isLocked = locked;
        return this;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public Sticker setMatrix(Matrix matrix) {
        // set copies the values, so the caller may keep reusing its own matrix; StickerView passes
        // its shared moveMatrix on every move.
        this.matrix.set(matrix);
        return this;
    }

    public boolean isFlippedHorizontally() {
        return isFlippedHorizontally;
    }

    public Sticker setFlippedHorizontally(boolean flippedHorizontally) {
        isFlippedHorizontally = flippedHorizontally;
        return this;
    }

    /**
     * The box corners in view coordinates, as x,y pairs: left-top, right-top, left-bottom,
     * right-bottom. The icon gravities 0 to 3 index these pairs.
     */
    public float[] getMappedPoints() {
        float[] points = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    public PointF getMappedCenterPoint() {
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    /**
     * True when the view point (x, y) falls inside the box, whatever the rotation.
     */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A degenerate matrix, such as one scaled by 0, has no inverse, and such a sticker is then
        // never hit.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }

    /**
     * Moves the canvas into the sticker's own box; subclasses draw between save and restore.
     */
    protected void applyTransform(Canvas canvas) {
        canvas.concat(matrix);
        if (isFlippedHorizontally) {
            // Mirrors about the box centre after the matrix, so local x becomes width − x: in a
            // 200-wide box, content at x 20 lands where x 180 was, and the box outline does not
            // move.
            canvas.scale(-1, 1, getWidth() / 2f, getHeight() / 2f);
        }
    }
}
