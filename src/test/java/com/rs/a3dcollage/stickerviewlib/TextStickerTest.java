/*
 * Checks TextSticker's text fitting and fill state. The helper builds a sticker over a blank
 * bitmap of the given size, sets the text and fits it; the tests then read the text paint directly
 * from the same package.
 */
package com.rs.a3dcollage.stickerviewlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextStickerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private TextSticker sticker(int width, int height, String text) {
        Bitmap box = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        return new TextSticker(context, new BitmapDrawable(context.getResources(), box)).setText(text).resizeText();
    }

    @Test
    public void resizeTextShrinksTextThatDoesNotFitTheBox() {
        // The fitted size has a floor of 6 times the scaled density; a long word in a 20 px wide
        // box stops there.
        float floor = 6 * context.getResources().getDisplayMetrics().scaledDensity;
        TextSticker word = sticker(20, 100, "Hi");
        TextSticker longWord = sticker(20, 100, "Supercalifragilisticexpialidocious");
        assertEquals(floor, longWord.textPaint.getTextSize(), 0.01f);
        assertTrue(word.textPaint.getTextSize() > floor);
        // A short word stays above the floor but no taller than the 100 px box.
        assertTrue(word.textPaint.getTextSize() <= 100);
    }

    @Test
    public void fillsReplaceEachOtherWhileOpacityAndShadowStay() {
        TextSticker text = sticker(200, 100, "Text");
        // Opacity 0.6 survives every fill change: 0.6 × 255 = 153 alpha at the end.
        text.setAlpha(0.6f);
        text.setshaderGreident(Color.RED, Color.BLUE);
        assertTrue(text.textPaint.getShader() instanceof LinearGradient);
        assertEquals(Color.RED, text.getFirstColor());
        assertEquals(Color.BLUE, text.getSecondColor());
        text.setshader(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        assertTrue(text.textPaint.getShader() instanceof BitmapShader);
        text.setTextColor(Color.GREEN);
        // A solid colour clears the shader, so gradient, bitmap and colour each replace the last.
        assertNull(text.textPaint.getShader());
        // Only RGB is compared, as alpha holds the opacity.
        assertEquals(Color.GREEN & 0xFFFFFF, text.textPaint.getColor() & 0xFFFFFF);
        assertEquals(153, text.textPaint.getAlpha());

        // the editor's shadow arrows read the shadow back and move it 2 px at a time
        text.setShadow(1f, 8, 8, Color.BLACK);
        // Passing the read-back values again moves the shadow: 8 + 2 = 10, 8 − 2 = 6, radius 1
        // kept.
        text.setShadow(text.getRadius(), text.getDx() + 2, text.getDy() - 2, text.getColor());
        assertEquals(10, text.getDx(), 0);
        assertEquals(6, text.getDy(), 0);
        assertEquals(1, text.getRadius(), 0);
    }
}
