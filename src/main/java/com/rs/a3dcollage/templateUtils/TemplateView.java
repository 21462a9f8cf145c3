/*
 * Builds one cell view per polygon of a TemplateRes, placed by layout margins inside this
 * FrameLayout, and draws the background and shadows beneath them in dispatchDraw. Touches are
 * routed by hand. Down finds the topmost cell whose polygon and mask contain the point, later
 * moves pan or pinch-zoom that cell in its own coordinates, and an up with no movement selects it.
 * The selection lives in the static m_vSel, shared by every instance, and is cleared by a new
 * layout, a touch outside the cells or a detach. Photos go in by index, with cell i getting bitmap
 * i.
 */
package com.rs.a3dcollage.templateUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.rs.a3dcollage.templateUtils.wb.LibCollageInfo;
import com.rs.a3dcollage.templateUtils.wb.LibCollagePoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The collage surface: a background image (or the view's background colour), the cells' shadows
 * when on, and one TemplateCellView per cell of a TemplateRes. A tap in a cell selects it
 * (m_vSel) and reports it; a drag pans and a pinch zooms the photo of the touched cell. Everything
 * is drawn through View.draw, so the editors export it with view.draw(canvas).
 */
public class TemplateView extends FrameLayout {

    public interface OnItemClickListener {
        void ItemClick(int index, View v, String name);
    }

    /**
     * The cell last tapped, or null after a tap outside every cell or a new layout.
     */
    public static TemplateCellView m_vSel;

    /**
     * The number of photos the editor put in.
     */
    public int imagecount;

    /**
     * In the order of the layout's infos, so a cell's index is also its info's position.
     */
    private final List<TemplateCellView> cells = new ArrayList<>();
    private List<LibCollageInfo> infos = new ArrayList<>();
    /**
     * Kept so a later setCollageStyle refills the new cells with the same photos.
     */
    private List<Bitmap> bitmapList;
    private OnItemClickListener listener;
    private Bitmap bgBitmap;
    private final Paint bgPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private boolean shadow;
    private int shadowValue = 10;
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    /**
     * The cell the current gesture acts on, fixed at down.
     */
    private TemplateCellView touched;
    /**
     * lastSpacing 0 means there is no pinch baseline yet.
     */
    private float lastX, lastY, lastSpacing;
    /**
     * Set once the gesture has panned or had a second finger, after which its up is not a tap.
     */
    private boolean moved;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Lays one cell per LibCollageInfo: its polygon, given in the template's tplWidth x tplHeight
     * (the extent of all points when those are 0), scaled to the container, inset by its margin at
     * the container's edges and half its padding elsewhere, its corners rounded by its round.
     * Refills the cells from the list given to setBitmapList, if any.
     */
    public void setCollageStyle(TemplateRes res, int containerHeight, int containerWidth, int tplWidth, int tplHeight) {
        // Old cells go with their pan and zoom, and the selection goes with them.
        removeAllViews();
        cells.clear();
        m_vSel = null;
        infos = res.getCollageInfo();
        // Example: points reaching x 600 and y 800 give a 600×800 template when the sizes passed
        // are 0.
        if (tplWidth <= 0 || tplHeight <= 0) {
            for (LibCollageInfo info : infos) {
                for (LibCollagePoint point : info.getPoints()) {
                    tplWidth = Math.max(tplWidth, point.getOriPoint().x);
                    tplHeight = Math.max(tplHeight, point.getOriPoint().y);
                }
            }
        }
        // Template units to container pixels per axis: a 600-wide template in a 1080-wide
        // container gives sx = 1.8. The parameters take height before width.
        float sx = (float) containerWidth / tplWidth;
        float sy = (float) containerHeight / tplHeight;
        for (int i = 0; i < infos.size(); i++) {
            LibCollageInfo info = infos.get(i);
            Path path = new Path();
            for (LibCollagePoint point : info.getPoints()) {
                Point p = point.getOriPoint();
                // The first point starts the polygon, the rest join it, and close returns to the
                // start.
                if (path.isEmpty()) path.moveTo(p.x * sx, p.y * sy);
                else path.lineTo(p.x * sx, p.y * sy);
            }
            path.close();
            RectF box = new RectF();
            path.computeBounds(box, true);
            float inner = info.getPadding() / 2f;
            Rect frame = new Rect(
                    Math.round(box.left + (box.left < 1 ? info.getMargin() : inner)),
                    Math.round(box.top + (box.top < 1 ? info.getMargin() : inner)),
                    Math.round(box.right - (box.right > containerWidth - 1 ? info.getMargin() : inner)),
                    Math.round(box.bottom - (box.bottom > containerHeight - 1 ? info.getMargin() : inner)));
            Matrix toCell = new Matrix();
            // Maps the polygon's bounds onto the inset rectangle, so the polygon shrinks to the
            // frame and its top-left becomes (0,0) in the cell.
            toCell.setRectToRect(box, new RectF(0, 0, frame.width(), frame.height()), Matrix.ScaleToFit.FILL);
            path.transform(toCell);
            if (info.getRound() > 0) {
                Paint rounder = new Paint();
                rounder.setPathEffect(new CornerPathEffect(info.getRound()));
                Path rounded = new Path();
                // The default FILL style makes the fill path the outline with the corner effect
                // applied, i.e. with rounded corners.
                rounder.getFillPath(path, rounded);
                path = rounded;
            }
            // The index is the position in infos, used later for the shadow flag and in the click
            // callback.
            TemplateCellView cell = new TemplateCellView(getContext(), i, info.getMaskName(), path,
                    info.getMaskBitmap(), frame.width(), frame.height());
            LayoutParams params = new LayoutParams(frame.width(), frame.height());
            // Cells are placed by their left and top margins from this view's top-left corner.
            params.leftMargin = frame.left;
            params.topMargin = frame.top;
            addView(cell, params);
            cells.add(cell);
        }
        // New cells get fit-centred photos, so any earlier pan and zoom is lost.
        if (bitmapList != null) setCollageImages(bitmapList, true);
        requestLayout();
    }

    public void setBitmapList(List<Bitmap> bitmaps) {
        bitmapList = bitmaps;
    }

    /**
     * Puts photo i into cell i; fit centres each to fill its cell, otherwise a cell's pan and zoom
     * stay.
     */
    public void setCollageImages(List<Bitmap> bitmaps, boolean fit) {
        // Extra photos or extra cells are left alone.
        for (int i = 0; i < Math.min(bitmaps.size(), cells.size()); i++) {
            cells.get(i).setImageBitmap(bitmaps.get(i), fit);
        }
    }

    /**
     * Draws bitmap over the whole view behind the cells, repeated as tiles when tile is true,
     * stretched otherwise. Null shows the view's background colour.
     */
    public void setBackgroundImageBitmap(Bitmap bitmap, boolean tile) {
        bgBitmap = bitmap;
        // A shader is made only for tiling; dispatchDraw tells the two modes apart by whether a
        // shader is set.
        bgPaint.setShader(bitmap != null && tile ? new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT) : null);
        invalidate();
    }

    /**
     * Cells cast a blurred shadow of their shape (the cells that may, see
     * LibCollageInfo.setIsCanShadow) while on. Off at first.
     */
    public void setShadow(boolean shadow) {
        this.shadow = shadow;
        invalidate();
    }

    public void setShadowColor(int color) {
        shadowPaint.setColor(color);
        invalidate();
    }

    /**
     * The shadow's blur radius in pixels.
     */
    public void setShadowValue(int value) {
        shadowValue = value;
        invalidate();
    }

    public void setItemOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The selected cell's photo, unmasked, or null when none is selected.
     */
    public Bitmap getSelBitmap() {
        return m_vSel != null ? m_vSel.getBitmap() : null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn before the children, so the background and shadows sit under every cell; a
        // background bitmap covers the view's own background, which View.draw paints earlier.
        if (bgBitmap != null) {
            if (bgPaint.getShader() != null) canvas.drawPaint(bgPaint);
            else canvas.drawBitmap(bgBitmap, null, new Rect(0, 0, getWidth(), getHeight()), bgPaint);
        }
        if (shadow) {
            for (TemplateCellView cell : cells) {
                // infos is indexed by the cell's index, which matches because both come from the
                // same list in setCollageStyle.
                if (!infos.get(cell.getIndex()).isCanShadow()) continue;
                Bitmap alpha = cell.getShadow(shadowValue);
                int[] offset = cell.getShadowOffset();
                // Placed at the cell's position plus the blur offset; the bitmap holds alpha only,
                // so shadowPaint's colour gives it its colour.
                canvas.drawBitmap(alpha, cell.getLeft() + offset[0], cell.getTop() + offset[1], shadowPaint);
            }
        }
        // The cells draw last, over their shadows.
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touched = null;
                // Topmost first, since later cells draw above earlier ones; subtracting the cell's
                // position makes the point cell-local.
                for (int i = cells.size() - 1; i >= 0 && touched == null; i--) {
                    TemplateCellView cell = cells.get(i);
                    if (cell.contains(event.getX() - cell.getLeft(), event.getY() - cell.getTop())) touched = cell;
                }
                if (touched == null) {
                    // Outside every cell: nothing is selected and the tap goes on to the views behind.
                    m_vSel = null;
                    // Returning false on down means no further events of this gesture come here.
                    return false;
                }
                lastX = event.getX();
                lastY = event.getY();
                // A fresh gesture starts as a possible tap.
                moved = false;
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger sets the pinch baseline, and the gesture can no longer be a tap.
                lastSpacing = spacing(event);
                moved = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only the first two pointers drive the pinch.
                if (event.getPointerCount() > 1) {
                    float spacing = spacing(event);
                    // Zooms by the ratio of spacings since the last move, e.g. 200 to 220 gives
                    // 1.1, focused on the midpoint between the fingers in cell coordinates. While
                    // lastSpacing is 0 this move only sets the baseline.
                    if (lastSpacing > 0) touched.zoom(spacing / lastSpacing,
                            (event.getX(0) + event.getX(1)) / 2 - touched.getLeft(),
                            (event.getY(0) + event.getY(1)) / 2 - touched.getTop());
                    lastSpacing = spacing;
                } else if (moved || Math.hypot(event.getX() - lastX, event.getY() - lastY) > touchSlop) {
                    moved = true;
                    // The delta is taken from the last move, not from the down point, because the
                    // cell's matrix changes step by step.
                    touched.pan(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays goes on panning from where it is.
                int stay = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stay);
                lastY = event.getY(stay);
                // Clears the pinch baseline so the next two-finger move only sets it, with no jump
                // in zoom.
                lastSpacing = 0;
                return true;
            case MotionEvent.ACTION_UP:
                // Only a tap changes the selection: down and up in the cell without passing the
                // slop or adding a finger.
                if (!moved) {
                    m_vSel = touched;
                    if (listener != null) listener.ItemClick(touched.getIndex(), touched, touched.getName());
                }
                return true;
            default:
                return true;
        }
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // m_vSel is static: drop it with the screen it belongs to.
        if (cells.contains(m_vSel)) m_vSel = null;
    }
}
