/*
 * Keeps the stickers in draw order and draws them over the FrameLayout's children, then the
 * selected sticker's border and icons. Each touch runs a small state machine. On down it checks
 * the icons of the selected sticker first, else picks the topmost unlocked sticker under the
 * finger, and records the start matrix plus the finger's centre, distance and angle. Moves then
 * either translate from that start matrix or go to the icon, which calls back into
 * zoomAndRotateCurrentSticker. Up reports a click, a double tap or a drag end. All geometry is in
 * view coordinates, and every change is written back into the sticker's own matrix.
 */
package com.rs.a3dcollage.stickerviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Layer of text and picture stickers over the collage. A touch that starts on a sticker selects
 * and drags it; one that starts on an icon of the selected sticker goes to that icon's event. A
 * touch that starts on nothing is reported to onStickerTouchedDown(null), clears the selection and
 * is not consumed, so it reaches the views beneath.
 */
public class StickerView extends FrameLayout {
    /**
     * Which gesture the current touch drives; set on down and reset to ACTION_NONE on every up.
     */
    private static final int ACTION_NONE = 0;
    private static final int ACTION_DRAG = 1;
    private static final int ACTION_ICON = 2;

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>(4);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Snapshot of the selected sticker's matrix at touch down; each move rebuilds from it, so the
     * result depends only on the finger's present offset from the down point.
     */
    private final Matrix downMatrix = new Matrix();
    /**
     * Scratch matrix reused on every move; setMatrix copies it into the sticker, so the two never
     * share one object.
     */
    private final Matrix moveMatrix = new Matrix();
    private final int touchSlop;

    private float downX, downY;
    /**
     * The finger's distance and angle in degrees from the sticker centre at touch down, the
     * baselines for icon zoom and rotate.
     */
    private float oldDistance, oldRotation;
    /**
     * Sticker centre in view coordinates at touch down; zoom and rotate pivot on this fixed point
     * for the whole gesture.
     */
    private PointF midPoint = new PointF();
    private int currentMode = ACTION_NONE;
    private Sticker handlingSticker;
    private BitmapStickerIcon currentIcon;
    private boolean locked;
    private boolean constrained;
    private boolean showBorderAndIcon = true;
    /**
     * Event time of the last click, compared with the next click's time to detect a double tap.
     */
    private long lastClickTime;
    private OnStickerOperationListener onStickerOperationListener;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Slop is in pixels for this display; a lift that stays under it on both axes counts as a
        // click.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.WHITE);
        // A 2 dp stroke converted to pixels by the display density.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        iconPaint.setColor(0x99000000);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so stickers always lie above the FrameLayout's child views.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        // Border and icons appear only when there is a selection, they are shown and the view is
        // unlocked; the stickers themselves always draw.
        if (handlingSticker != null && showBorderAndIcon && !locked) {
            float[] p = handlingSticker.getMappedPoints();
            // Top, left, right and bottom edges join the corner pairs in getMappedPoints order, so
            // a rotated sticker gets a rotated outline.
            canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
            canvas.drawLine(p[0], p[1], p[4], p[5], borderPaint);
            canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
            canvas.drawLine(p[4], p[5], p[6], p[7], borderPaint);
            // Icons are repositioned every frame from the current corners, so they follow changes
            // made without a touch, such as addSticker.
            placeIcons();
            for (BitmapStickerIcon icon : icons) {
                icon.draw(canvas, iconPaint);
            }
        }
    }

    private void placeIcons() {
        float[] p = handlingSticker.getMappedPoints();
        for (BitmapStickerIcon icon : icons) {
            // Gravity g picks pair 2g, 2g+1, so gravity must be 0 to 3: gravity 3 reads p[6],
            // p[7], the right-bottom corner.
            icon.setPosition(p[icon.getGravity() * 2], p[icon.getGravity() * 2 + 1]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            // While locked, the FrameLayout's default handling decides and no sticker state
            // changes.
            return super.onTouchEvent(event);
        }
        // Only the primary pointer's down, move and up are handled; other actions change nothing
        // but are still consumed.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onTouchDown(event);
            case MotionEvent.ACTION_MOVE:
                if (currentMode == ACTION_DRAG && handlingSticker != null) {
                    moveMatrix.set(downMatrix);
                    // The offset is measured from the down point, not the last move: a finger 30
                    // px right of where it went down puts the sticker exactly 30 px right of its
                    // down position.
                    moveMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    handlingSticker.setMatrix(moveMatrix);
                    // Runs after setMatrix and nudges the sticker's live matrix, so the centre is
                    // clamped on every move.
                    if (constrained) {
                        constrainSticker(handlingSticker);
                    }
                } else if (currentMode == ACTION_ICON && handlingSticker != null) {
                    // The zoom and rotate icons call back into zoomAndRotateCurrentSticker from
                    // here.
                    currentIcon.onActionMove(this, event);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
        }
        return true;
    }

    private boolean onTouchDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        // Icons are checked first, against the sticker already selected, so an icon that overlaps
        // another sticker still wins.
        currentIcon = findCurrentIconTouched();
        if (currentIcon == null) {
            // Replaces the selection, with null when the touch lands on empty space, so a tap
            // outside clears it.
            handlingSticker = findHandlingSticker();
        }
        if (onStickerOperationListener != null) {
            // Called before the early return below, so listeners also hear about touches on
            // nothing.
            onStickerOperationListener.onStickerTouchedDown(handlingSticker);
        }
        invalidate();
        if (handlingSticker == null) {
            currentMode = ACTION_NONE;
            // Returning false lets this down, and so the whole gesture, pass to the views beneath.
            return false;
        }
        currentMode = currentIcon != null ? ACTION_ICON : ACTION_DRAG;
        // Baselines for this gesture. Example: a centre at (100,100) and a down at (200,100) give
        // distance 100 and angle 0°.
        downMatrix.set(handlingSticker.getMatrix());
        midPoint = handlingSticker.getMappedCenterPoint();
        oldDistance = distance(midPoint.x, midPoint.y, downX, downY);
        oldRotation = rotation(midPoint.x, midPoint.y, downX, downY);
        if (currentIcon != null) {
            // The icon's down runs last, once the baselines it may use are set.
            currentIcon.onActionDown(this, event);
        }
        return true;
    }

    private void onTouchUp(MotionEvent event) {
        if (currentMode == ACTION_ICON && handlingSticker != null) {
            currentIcon.onActionUp(this, event);
        } else if (currentMode == ACTION_DRAG && handlingSticker != null && onStickerOperationListener != null) {
            // With a slop of 16 px, a lift 10 px right and 5 px down of the down point is a click,
            // while a lift 20 px right is a drag end.
            if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                onStickerOperationListener.onStickerClicked(handlingSticker);
                // The second of two clicks closer together than the system double-tap timeout
                // fires both clicked and double-tapped.
                if (event.getEventTime() - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                    onStickerOperationListener.onStickerDoubleTapped(handlingSticker);
                }
                lastClickTime = event.getEventTime();
            } else {
                onStickerOperationListener.onStickerDragFinished(handlingSticker);
            }
        }
        // Reset so that moves arriving after the up do nothing.
        currentMode = ACTION_NONE;
        invalidate();
    }

    private BitmapStickerIcon findCurrentIconTouched() {
        // With no selection or with icons hidden, icons cannot be hit even though they are still
        // in the list.
        if (handlingSticker == null || !showBorderAndIcon) {
            return null;
        }
        // Positions are refreshed first, since the sticker may have changed after the last draw.
        placeIcons();
        for (BitmapStickerIcon icon : icons) {
            if (icon.isTouched(downX, downY)) {
                return icon;
            }
        }
        return null;
    }

    /**
     * The topmost unlocked sticker under the touch.
     */
    private Sticker findHandlingSticker() {
        // Walks from the end because later stickers draw on top, so the visible one wins an
        // overlap.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            if (!sticker.isLocked() && sticker.contains(downX, downY)) {
                return sticker;
            }
        }
        return null;
    }

    /**
     * Called from the zoom and rotate icons while their touch moves: turns the current sticker
     * about its centre by the angle the finger has swept since the touch began and, when scale is
     * set, scales it by the change in the finger's distance from the centre.
     */
    public void zoomAndRotateCurrentSticker(MotionEvent event, boolean scale) {
        if (handlingSticker == null) {
            return;
        }
        // Rebuilt from the down matrix on every move, so scale and angle are totals since touch
        // down, not increments.
        moveMatrix.set(downMatrix);
        // A down exactly on the centre gives distance 0; scaling is then skipped to avoid dividing
        // by zero, and only rotation applies.
        if (scale && oldDistance > 0) {
            // Example: a finger that started 100 px from the centre and is now 150 px away gives
            // factor 1.5, which is 1.5 times the size at touch down.
            float factor = distance(midPoint.x, midPoint.y, event.getX(), event.getY()) / oldDistance;
            moveMatrix.postScale(factor, factor, midPoint.x, midPoint.y);
        }
        // Swept angle about the centre: starting at 0° (right of centre) and now at 90° (below it,
        // since view y grows downward) turns the sticker 90° clockwise.
        moveMatrix.postRotate(rotation(midPoint.x, midPoint.y, event.getX(), event.getY()) - oldRotation,
                midPoint.x, midPoint.y);
        handlingSticker.setMatrix(moveMatrix);
    }

    public void flipCurrentSticker() {
        if (handlingSticker == null) {
            return;
        }
        // Only the flag toggles. The matrix, and so the corners and icons, stay put, and the
        // content mirrors inside the box at the next draw.
        handlingSticker.setFlippedHorizontally(!handlingSticker.isFlippedHorizontally());
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerFlipped(handlingSticker);
        }
        invalidate();
    }

    /**
     * Moves the sticker back so that its centre stays inside the view.
     */
    private void constrainSticker(Sticker sticker) {
        PointF center = sticker.getMappedCenterPoint();
        // Clamps the centre to 0..width and shifts by the difference: a centre at x −40 in a
        // 500-wide view moves 40 px right, while a centre inside the view moves 0.
        float dx = Math.max(0, Math.min(getWidth(), center.x)) - center.x;
        float dy = Math.max(0, Math.min(getHeight(), center.y)) - center.y;
        // Written to the live matrix from getMatrix, so no setMatrix call is needed.
        sticker.getMatrix().postTranslate(dx, dy);
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float rotation(float x1, float y1, float x2, float y2) {
        // atan2 yields −180° to 180°; a sweep across ±180° still turns correctly, since rotating
        // by 340° equals rotating by −20°.
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    /**
     * Adds the sticker centred in the view, scaled to fit half of it, and selects it.
     */
    public StickerView addSticker(Sticker sticker) {
        // Half the fitting scale: a 400×200 sticker in a 1000×800 view gets min(2.5, 4)/2 = 1.25
        // and shows 500×250. The view must be laid out first, because while its size is 0 the
        // scale is 0.
        float scale = Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()) / 2;
        Matrix matrix = sticker.getMatrix();
        matrix.reset();
        // Translating first centres the unscaled box; scaling about the view centre then keeps it
        // centred.
        matrix.postTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        return addStickerImmediately(sticker);
    }

    /**
     * Adds the sticker as laid out on a cWidth×cHeight sticker canvas, and selects it: its centre
     * goes to (x + xpos·cWidth, y + ypos·cHeight) and its size is in canvas pixels. The canvas is
     * mapped onto the whole view (the size by the smaller of the two ratios), then the sticker is
     * turned by rotateDeg about its centre.
     */
    public StickerView addSticker(Sticker sticker, int cWidth, int cHeight, int x, int y, float xpos, float ypos, float rotateDeg) {
        // Example: a 1080×1920 canvas on a 540×960 view gives both ratios 0.5, so x 0 with xpos
        // 0.5 puts the centre at view x 270.
        float scaleX = (float) getWidth() / cWidth;
        float scaleY = (float) getHeight() / cHeight;
        float centerX = (x + xpos * cWidth) * scaleX;
        float centerY = (y + ypos * cHeight) * scaleY;
        // The smaller ratio sizes the sticker so it keeps its proportions when the canvas and view
        // aspects differ; only the centre uses each axis's own ratio.
        float scale = Math.min(scaleX, scaleY);
        Matrix matrix = sticker.getMatrix();
        matrix.reset();
        // Scale and rotate both pivot on the target centre, so the centre set by this translate
        // never moves.
        matrix.postTranslate(centerX - sticker.getWidth() / 2f, centerY - sticker.getHeight() / 2f);
        matrix.postScale(scale, scale, centerX, centerY);
        matrix.postRotate(rotateDeg, centerX, centerY);
        return addStickerImmediately(sticker);
    }

    private StickerView addStickerImmediately(Sticker sticker) {
        // Appended, so the new sticker draws above all others and is hit first.
        stickers.add(sticker);
        handlingSticker = sticker;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
        invalidate();
        return this;
    }

    /**
     * Puts the sticker in the place of the current one, with its matrix and mirroring. The editor
     * passes the current sticker itself after changing it, which just redraws it.
     */
    public boolean replace(Sticker sticker) {
        if (handlingSticker == null || sticker == null) {
            return false;
        }
        // The same sticker, or one already in the list, is only redrawn; a new one takes the old
        // one's slot and so keeps its draw order.
        if (sticker != handlingSticker && !stickers.contains(sticker)) {
            sticker.setMatrix(handlingSticker.getMatrix());
            sticker.setFlippedHorizontally(handlingSticker.isFlippedHorizontally());
            stickers.set(stickers.indexOf(handlingSticker), sticker);
            handlingSticker = sticker;
        }
        invalidate();
        return true;
    }

    public boolean remove(Sticker sticker) {
        // When the sticker is not in the list, including null from removeCurrentSticker with no
        // selection, nothing changes and no callback fires.
        if (!stickers.remove(sticker)) {
            return false;
        }
        if (handlingSticker == sticker) {
            handlingSticker = null;
        }
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDeleted(sticker);
        }
        invalidate();
        return true;
    }

    public boolean removeCurrentSticker() {
        return remove(handlingSticker);
    }

    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    /**
     * Replaces the icons drawn on whichever sticker is selected.
     */
    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        // Copies the elements, so later changes to the caller's list do not reach the view.
        this.icons.addAll(icons);
        invalidate();
    }

    /**
     * Hides the selection border and icons, as before an export.
     */
    public void clearAllStickerBox() {
        // Also stops icon hits, since findCurrentIconTouched checks the same flag.
        showBorderAndIcon = false;
        invalidate();
    }

    public void setShowBorderAndIcon() {
        showBorderAndIcon = true;
        invalidate();
    }

    /**
     * A locked view lets every touch through and shows no selection.
     */
    public StickerView setLocked(boolean locked) {
        // Stickers still draw; only the border, the icons and touch handling stop.
        this.locked = locked;
        invalidate();
        return this;
    }

    /**
     * When set, a dragged sticker's centre cannot leave the view.
     */
    public StickerView setConstrained(boolean constrained) {
        this.constrained = constrained;
        return this;
    }

    public StickerView setOnStickerOperationListener(OnStickerOperationListener onStickerOperationListener) {
        this.onStickerOperationListener = onStickerOperationListener;
        return this;
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        /**
         * Fired by the zoom icon's up, not by this class.
         */
        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);

        /**
         * Every touch that starts on the view, with the sticker it selects, or null when it
         * starts on nothing.
         */
        void onStickerTouchedDown(Sticker sticker);
    }
}
