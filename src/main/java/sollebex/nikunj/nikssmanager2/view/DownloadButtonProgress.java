/*
 * Custom view that fills a single circle, dark blue while idle and dark green once finished.
 * setIdle and setFinish change the flag and call invalidate, so onDraw repaints with the new
 * colour.
 */
package sollebex.nikunj.nikssmanager2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round download button of a template row: idle (blue, waiting to download) or finished (green).
 */
public class DownloadButtonProgress extends View {

    boolean finished = false;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DownloadButtonProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIdle() {
        finished = false;
        invalidate();
    }

    public void setFinish() {
        finished = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(finished ? Color.parseColor("#2E7D32") : Color.parseColor("#1565C0"));
        // The radius is half the shorter side, so the circle fits inside a view that is not
        // square. Example: a 120 x 80 px view gives centre (60, 40) and radius 40.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
