/*
 * A plain value for a sticker, set all at once by the five-argument constructor and read back by
 * getters.
 */
package com.rs.a3dcollage.templatemodel;

/**
 * A picture sticker of a template: its file name, and its position and size as fractions of the
 * canvas.
 */
public class StickerItem {
    private String name;
    /**
     * A fraction of the canvas width: 0.25 on an 800 px canvas gives x = 200 px.
     */
    private float xpos;
    private float ypos;
    private float width;
    private float height;

    /**
     * Leaves every number zero and name null.
     */
    public StickerItem() {
    }

    public StickerItem(String name, float xpos, float ypos, float width, float height) {
        this.name = name;
        this.xpos = xpos;
        this.ypos = ypos;
        this.width = width;
        this.height = height;
    }

    public float getXpos() {
        return xpos;
    }

    public float getYpos() {
        return ypos;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
