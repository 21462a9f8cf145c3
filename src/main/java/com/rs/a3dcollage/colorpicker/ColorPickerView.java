/*
 * Draws a colour wheel and turns touches on it into colours. Rings are spaced by ringStep, and
 * ring r carries about 2πr dots, so neighbouring dots are about one step apart. Drawing and touch
 * hit-testing use the same ring, dot and colour mapping, so a touched dot gives exactly the colour
 * drawn there. State is the selected colour and the lightness (HSV value): setColor and
 * setLightness keep them in step, every change redraws, and listeners hear only when a touch
 * lifts.
 */
package com.rs.a3dcollage.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A colour wheel of dots in rings: the hue turns with the angle (0 to the right, counter-clockwise)
 * and the saturation grows from white in the middle to full on the outer ring, all at the current
 * lightness. Density is the number of rings. A touch picks the dot under the finger.
 */
public class ColorPickerView extends View {
    public enum WHEEL_TYPE {
        /** Dots grow towards the rim. */
        FLOWER,
        /** Dots of one size. */
        CIRCLE
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Never cleared; each listener added is called on every lifted touch.
     */
    private final List<OnColorSelectedListener> listeners = new ArrayList<>();
    private WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    /**
     * The number of rings, including the single centre dot as ring 0.
     */
    private int density = 10;
    private float lightness = 1f;
    private int selectedColor = Color.WHITE;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setRenderer(WHEEL_TYPE wheelType) {
        this.wheelType = wheelType;
        invalidate();
    }

    public void setDensity(int density) {
        // Raised to at least 2 because density - 1 is a divisor for saturation and dot size; with
        // density 1 ring 0 would compute 0/0.
        this.density = Math.max(2, density);
        invalidate();
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        listeners.add(listener);
    }

    /**
     * Selects this colour as it is (it need not lie on a dot); the wheel takes its lightness.
     */
    public void setColor(int color) {
        selectedColor = color;
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Takes the HSV value, so a dark colour darkens every dot on the wheel.
        lightness = hsv[2];
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public float getLightness() {
        return lightness;
    }

    /**
     * Redraws the wheel at this lightness (0 to 1) and moves the selected colour to it.
     */
    public void setLightness(float lightness) {
        this.lightness = lightness;
        float[] hsv = new float[3];
        Color.colorToHSV(selectedColor, hsv);
        // Hue and saturation are kept and only the value changes, so the marker stays on the same
        // dot.
        hsv[2] = lightness;
        selectedColor = Color.HSVToColor(hsv);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // When the height is unconstrained it copies the width, so the view stays square.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? width : MeasureSpec.getSize(heightMeasureSpec);
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    /**
     * Spaces the rings so that the outer dot's edge touches the border: (density - 1) * step +
     * step / 2 equals the radius. For a 300px view with density 10, step = 150 / 9.5 ≈ 15.8.
     */
    private float ringStep() {
        return Math.min(getWidth(), getHeight()) / 2f / (density - 0.5f);
    }

    /**
     * Ring 0 is one centre dot; ring r has round(2πr) dots, for example 6 on ring 1, 13 on ring 2
     * and 57 on ring 9.
     */
    private static int dotCount(int ring) {
        return ring == 0 ? 1 : Math.round((float) (2 * Math.PI * ring));
    }

    /**
     * Hue runs evenly round the ring, and saturation runs from 0 at the centre to 1 on ring
     * density - 1, so the centre is white at lightness 1.
     */
    private int dotColor(int ring, int dot) {
        return Color.HSVToColor(new float[]{360f * dot / dotCount(ring), (float) ring / (density - 1), lightness});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, step = ringStep();
        paint.setStyle(Paint.Style.FILL);
        for (int ring = 0; ring < density; ring++) {
            // FLOWER grows dots from a quarter step at the centre to half a step at the rim;
            // CIRCLE uses 0.4 step everywhere.
            float dotRadius = step * (wheelType == WHEEL_TYPE.FLOWER ? 0.25f + 0.25f * ring / (density - 1) : 0.4f);
            for (int dot = 0; dot < dotCount(ring); dot++) {
                double angle = 2 * Math.PI * dot / dotCount(ring);
                paint.setColor(dotColor(ring, dot));
                // The y offset is subtracted so that angles run counter-clockwise on screen,
                // matching the flipped y in onTouchEvent.
                canvas.drawCircle(cx + (float) (ring * step * Math.cos(angle)),
                        cy - (float) (ring * step * Math.sin(angle)), dotRadius, paint);
            }
        }
        float[] hsv = new float[3];
        Color.colorToHSV(selectedColor, hsv);
        double angle = Math.toRadians(hsv[0]);
        // Places the marker by the selected colour's own hue and saturation, so a colour from
        // setColor may sit between dots.
        float r = hsv[1] * (density - 1) * step;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(step / 6);
        // Contrasts with the dots: a black ring on light wheels, a white one on dark wheels.
        paint.setColor(lightness > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(cx + (float) (r * Math.cos(angle)), cy - (float) (r * Math.sin(angle)), step / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Centres the coordinates and flips y so up is positive, matching onDraw.
        float x = event.getX() - getWidth() / 2f, y = getHeight() / 2f - event.getY();
        // Distance in steps, rounded to the nearest ring; touches beyond the rim snap to the outer
        // ring.
        int ring = Math.min(density - 1, Math.round((float) Math.hypot(x, y) / ringStep()));
        double angle = (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
        // The modulo wraps the last slot onto dot 0: on ring 1 (6 dots) an angle of 350° gives
        // round(5.83) = 6, which becomes 0.
        int dot = (int) Math.round(angle / 360 * dotCount(ring)) % dotCount(ring);
        selectedColor = dotColor(ring, dot);
        invalidate();
        // Dragging updates the selection and marker on every event, but listeners are told only
        // once, on release.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            for (OnColorSelectedListener listener : listeners) {
                listener.onColorSelected(selectedColor);
            }
        }
        // Always consumes the event so that the view receives the following move and up events.
        return true;
    }
}
