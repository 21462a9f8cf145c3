/*
 * One photo slot of a template, read from JSON: a mask image name and a list of integer coordinate
 * pairs, which getPointList turns into Android Point objects.
 */
package com.rs.a3dcollage.templatemodel;

import android.graphics.Point;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ImageItem {
    @SerializedName("mask")
    @Expose
    String maskimage;
    ImagePoints imagePoints;

    @SerializedName("pointFs")
    @Expose
    private List<List<Integer>> pointFs;

    public ImageItem(String maskimage, ImagePoints imagePoints) {
        this.maskimage = maskimage;
        this.imagePoints = imagePoints;
    }

    public String getMaskimage() {
        return maskimage;
    }

    public void setMaskimage(String maskimage) {
        this.maskimage = maskimage;
    }

    public ImagePoints getImagePoints() {
        return imagePoints;
    }

    public void setImagePoints(ImagePoints imagePoints) {
        this.imagePoints = imagePoints;
    }

    public List<List<Integer>> getPointFs() {
        return pointFs;
    }

    /**
     * Builds a new list on each call, taking element 0 of every pair as x and element 1 as y; for
     * example [[10,20],[30,40]] gives Point(10,20) and Point(30,40), and any extra elements are
     * ignored.
     */
    public List<Point> getPointList() {
        List<Point> points = new ArrayList<>();
        for (List<Integer> pointF : pointFs) {
            Point point = new Point(pointF.get(0), pointF.get(1));
            points.add(point);
        }
        return points;
    }

    public void setPointFs(List<List<Integer>> pointFs) {
        this.pointFs = pointFs;
    }


}
