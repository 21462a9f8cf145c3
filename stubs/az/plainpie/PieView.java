package az.plainpie;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Stands in for the PlainPie library's PieView (not served): a pie that fills with the percentage
 * (0-100) in the given colour, over a light grey disc, with the percentage as centre text.
 */
public class PieView extends View {

    float percentage = 0;
    Paint piePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    RectF oval = new RectF();

    public PieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        piePaint.setColor(Color.DKGRAY);
        backPaint.setColor(Color.parseColor("#E0E0E0"));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setPercentageTextSize(15);
    }

    public float getPercentage() {
        return percentage;
    }

    public void setPercentage(float percentage) {
        this.percentage = Math.max(0, Math.min(100, percentage));
        invalidate();
    }

    public void setPercentageBackgroundColor(int color) {
        piePaint.setColor(color);
        invalidate();
    }

    /** The size is in sp. */
    public void setPercentageTextSize(float size) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        oval.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        canvas.drawOval(oval, backPaint);
        canvas.drawArc(oval, -90, 360 * percentage / 100, true, piePaint);
        canvas.drawText((int) percentage + "%", oval.centerX(),
                oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
