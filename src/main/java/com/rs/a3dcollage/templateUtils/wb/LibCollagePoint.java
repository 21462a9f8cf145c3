/*
 * Wraps a single android.graphics.Point, which stays null until setOriPoint is called.
 */
package com.rs.a3dcollage.templateUtils.wb;

import android.graphics.Point;

/**
 * One corner of a collage cell, in the template's own coordinates.
 */
public class LibCollagePoint {
    private Point oriPoint;

    public Point getOriPoint() {
        return oriPoint;
    }

    /**
     * Stored as given, so changing that Point later moves the corner.
     */
    public void setOriPoint(Point oriPoint) {
        this.oriPoint = oriPoint;
    }
}
