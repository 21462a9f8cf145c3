/*
 * Holds one text's content and style. Every field starts with a usable default, so a TextItem
 * built from the text alone is centred, half the canvas wide and high, size 40 and white.
 */
package com.rs.a3dcollage.templatemodel;

/**
 * A text of a template or the editor: position and box size are fractions of the canvas, the
 * colour is "#RRGGBB" and the type face an asset path.
 */
public class TextItem {
    private String text;
    /**
     * The default font, given as an asset path.
     */
    private String typeFace = "fonts/26.ttf";
    private float xpos = .5f;
    private float ypos = .5f;
    /**
     * On a 1080 px wide canvas the default .5 gives a 540 px box.
     */
    private float width = .5f;
    private float height = .5f;
    private float textSize = 40f;
    private String textColor = "#ffffff";
    private float rotate;

    public TextItem() {
    }

    /**
     * Keeps every default except the text.
     */
    public TextItem(String text) {
        this.text = text;
    }

    /**
     * Sets every field, so nothing keeps its default: a null typeFace or textColor passed here
     * stays null.
     */
    public TextItem(String text, String typeFace, float xpos, float ypos, float width, float height,
                    float textSize, String textColor, float rotate) {
        this.text = text;
        this.typeFace = typeFace;
        this.xpos = xpos;
        this.ypos = ypos;
        this.width = width;
        this.height = height;
        this.textSize = textSize;
        this.textColor = textColor;
        this.rotate = rotate;
    }

    public String getText() {
        return text;
    }

    public String getTypeFace() {
        return typeFace;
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

    public String getTextColor() {
        return textColor;
    }

    public float getRotate() {
        return rotate;
    }
}
