/*
 * Draws text inside a drawable-sized box. The drawable's intrinsic size is the sticker's size, and
 * the drawable is drawn first, then a StaticLayout of the text centred vertically. Fill, shadow
 * and opacity setters change the shared TextPaint. The text itself is laid out only by resizeText,
 * so setText and setTypeface need a call to it afterwards. The shadow and gradient values are also
 * stored so the editor can read them back.
 */
package com.rs.a3dcollage.stickerviewlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * A text sticker. The drawable is its box (the editor passes a transparent bitmap); the text is
 * laid out centred inside it, and resizeText() picks the largest size at which every word fits the
 * width and all lines fit the height. Colour, gradient and texture are one fill: setting one
 * replaces the others. The shadow and the opacity stay across them.
 */
public class TextSticker extends Sticker {
    /**
     * The one paint used both for measuring in the size search and for drawing the layout.
     */
    final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Drawable drawable;
    private final float minTextSizePixels;
    private StaticLayout staticLayout;
    private String text;
    /**
     * Kept as 0 to 255 so setTextColor can reapply it, because setColor replaces the paint's alpha
     * with the colour's own.
     */
    private int alpha = 255;
    /**
     * Stored only for the getters; color here is the shadow's colour, not the text's.
     */
    private float radius, dx, dy;
    private int color = Color.BLACK;
    private int firstColor, secondColor;

    public TextSticker(Context context, Drawable drawable) {
        this.drawable = drawable;
        // Bounds are fixed here from the intrinsic size, and the box keeps that size afterwards.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        // 6 sp converted to pixels with the display's scaled density; this is the floor of the
        // size search.
        minTextSizePixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6,
                context.getResources().getDisplayMetrics());
        textPaint.setColor(Color.BLACK);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        applyTransform(canvas);
        drawable.draw(canvas);
        if (staticLayout != null) {
            // Centres the block vertically: a 300-high box with a 120-high layout shifts down 90.
            // Horizontal centring comes from ALIGN_CENTER.
            canvas.translate(0, (getHeight() - staticLayout.getHeight()) / 2f);
            staticLayout.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    public TextSticker setText(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }

    public TextSticker setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        return this;
    }

    public TextSticker setTextColor(int color) {
        // Clears any gradient or texture, since a paint shader overrides its colour.
        textPaint.setShader(null);
        textPaint.setColor(color);
        textPaint.setAlpha(alpha);
        return this;
    }

    /**
     * A left-to-right gradient across the box from firstColor to secondColor.
     */
    public TextSticker setshaderGreident(int firstColor, int secondColor) {
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        // Spans local x 0 to the box width, with CLAMP holding the end colours beyond. Being in
        // box coordinates, it scales and turns with the sticker.
        textPaint.setShader(new LinearGradient(0, 0, getWidth(), 0, firstColor, secondColor, Shader.TileMode.CLAMP));
        return this;
    }

    public int getFirstColor() {
        return firstColor;
    }

    public int getSecondColor() {
        return secondColor;
    }

    /**
     * Fills the text with the bitmap, repeated.
     */
    public TextSticker setshader(Bitmap bitmap) {
        // Tiles start at the box's local top-left and move with the sticker.
        textPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        return this;
    }

    /**
     * Like Paint.setShadowLayer: a radius of 0 draws no shadow.
     */
    public TextSticker setShadow(float radius, float dx, float dy, int color) {
        this.radius = radius;
        this.dx = dx;
        this.dy = dy;
        this.color = color;
        textPaint.setShadowLayer(radius, dx, dy, color);
        return this;
    }

    public float getRadius() {
        return radius;
    }

    public float getDx() {
        return dx;
    }

    public float getDy() {
        return dy;
    }

    public int getColor() {
        return color;
    }

    /**
     * Opacity of the text, from 0 (clear) to 1 (opaque).
     */
    public TextSticker setAlpha(float alpha) {
        // Clamped, then scaled: 0.5 gives round(127.5) = 128, −1 gives 0 and 2 gives 255.
        this.alpha = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        textPaint.setAlpha(this.alpha);
        return this;
    }

    /**
     * Lays the text out again at the largest size that fits the box, searching between 6sp and
     * the box height.
     */
    public TextSticker resizeText() {
        // With no text or a zero-size box there is no layout, so draw shows only the drawable.
        if (text == null || text.length() == 0 || getWidth() <= 0 || getHeight() <= 0) {
            staticLayout = null;
            return this;
        }
        float low = minTextSizePixels;
        float high = getHeight();
        // Bisection to within 0.5 px. low holds the largest size found to fit (the 6 sp floor is
        // kept even if nothing fits), and high the smallest that failed. A range of 6 to 200 px
        // takes about 9 halvings.
        while (high - low > 0.5f) {
            float size = (low + high) / 2;
            if (fits(size)) {
                low = size;
            } else {
                high = size;
            }
        }
        // low, not the last size tried, because the last trial may have failed and the paint still
        // holds it.
        textPaint.setTextSize(low);
        staticLayout = layout();
        return this;
    }

    private boolean fits(float size) {
        textPaint.setTextSize(size);
        // Any single word wider than the box fails the size, so the chosen size never needs a word
        // split across lines.
        for (String word : text.split("\\s+")) {
            if (textPaint.measureText(word) > getWidth()) {
                return false;
            }
        }
        return layout().getHeight() <= getHeight();
    }

    private StaticLayout layout() {
        // The width is the box width, with line spacing 1 and no extra; includepad is true, so
        // font padding counts in the height check.
        return new StaticLayout(text, textPaint, getWidth(), Layout.Alignment.ALIGN_CENTER, 1f, 0f, true);
    }
}
