package com.rs.a3dcollage.templatemodel;

/**
 * The polygon of an image slot as the template JSON may give it. The cell's points are read from
 * ImageItem's "pointFs", so this carries nothing of its own.
 */
public class ImagePoints {
}
