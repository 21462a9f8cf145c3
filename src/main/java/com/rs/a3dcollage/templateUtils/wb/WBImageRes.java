/*
 * Adds to WBRes the full image's file name, its location kind and its fit, each set through its
 * own setter.
 */
package com.rs.a3dcollage.templateUtils.wb;

/**
 * A resource with a full image besides its icon: the image's file name, where it lies and how it
 * fills its area.
 */
public class WBImageRes extends WBRes {
    /**
     * TITLE repeats the image as tiles; SCALE stretches it over the area.
     */
    public enum FitType {
        TITLE, SCALE
    }

    private String image;
    /**
     * Tells whether image is an asset path or a storage path, as WBRes.LocationType does for the
     * icon.
     */
    private LocationType imageType;
    private FitType scaleType;

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageType(LocationType imageType) {
        this.imageType = imageType;
    }

    public void setScaleType(FitType scaleType) {
        this.scaleType = scaleType;
    }
}
