/*
 * Gives views press feedback through touch listeners: the alpha drops to 0.6 on down and returns
 * to full on up or cancel, or bounce animations from anim resources play, on the touched view or
 * on a separate feedback view. A view holds only one touch listener, so each method here replaces
 * whatever listener an earlier call installed. Every touch listener returns false, so the view's
 * own touch and click handling still sees each event. The class also offers a click listener that
 * does nothing and a ripple background.
 */
package com.rs.a3dcollage.imagePicker.Utils;

import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.rs.a3dcollage.R;

public class ClickStyle {

    /**
     * Dims the touched view itself; a null view gets no listener.
     */
    public static void setClickStyle(View view) {
        if (view != null) {
            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // getAction() keeps the pointer index bits, so secondary-pointer events such
                    // as a second finger going down never match the cases below and leave alpha
                    // unchanged, as do moves.
                    int eventAction = event.getAction();

                    switch (eventAction) {

                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha(0.6f);
                        break;
                    case MotionEvent.ACTION_UP:
                        v.setAlpha(1.0f);
                        break;
                    // Cancel restores alpha just like up, so a gesture taken over by a parent,
                    // such as a scroll, does not leave the view dimmed.
                    case MotionEvent.ACTION_CANCEL:
                        v.setAlpha(1.0f);
                        break;

                    }

                    // Returning false reports the event as unhandled, so the view's onTouchEvent
                    // still runs and its click listener fires as usual.
                    return false;
                }
            });
        }
    }

    /**
     * The touch is read on view while the dimming is shown on feedbackView. If either is null, no
     * listener is attached.
     */
    public static void setClickStyle(View view, final View feedbackView) {
        if (view != null && feedbackView != null) {
            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int eventAction = event.getAction();

                    switch (eventAction) {

                    case MotionEvent.ACTION_DOWN:
                        feedbackView.setAlpha(0.6f);
                        break;
                    case MotionEvent.ACTION_UP:
                        feedbackView.setAlpha(1.0f);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        feedbackView.setAlpha(1.0f);
                        break;

                    }

                    return false;
                }
            });
        }
    }

    /**
     * setOnClickListener also makes the view clickable, so it consumes taps that would otherwise
     * reach views behind it, while running no action.
     */
    public static void setClickNothing(View view) {
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // DO NOTHING
                }
            });
        }
    }

    /**
     * Plays bounce_down on press and bounce_up on release or cancel on the touched view, loading a
     * fresh Animation from context for each event.
     */
    public static void setClickSpring(View view, final Context context) {
        if (view != null) {
            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int eventAction = event.getAction();

                    switch (eventAction) {

                    case MotionEvent.ACTION_DOWN:
                        Animation bounceDown =
                                AnimationUtils.loadAnimation(context, R.anim.bounce_down);
                        // Fill-after holds the view at the last frame of bounce_down until the
                        // release animation replaces it, instead of snapping back when the press
                        // animation ends.
                        bounceDown.setFillAfter(true);
                        v.startAnimation(bounceDown);
                        break;
                    case MotionEvent.ACTION_UP:
                        Animation bounceUp =
                                AnimationUtils.loadAnimation(context, R.anim.bounce_up);
                        bounceUp.setFillAfter(true);
                        v.startAnimation(bounceUp);
                        break;
                    // Cancel plays the same release animation, so an interrupted press does not
                    // stay at the pressed frame.
                    case MotionEvent.ACTION_CANCEL:
                        Animation bounceUpCancel =
                                AnimationUtils.loadAnimation(context, R.anim.bounce_up);
                        bounceUpCancel.setFillAfter(true);
                        v.startAnimation(bounceUpCancel);
                        break;

                    }

                    return false;
                }
            });
        }
    }

    /**
     * Same as above, but the touch is read on view and the centered animations play on feedbackView. Both
     * views must be non-null.
     */
    public static void setClickSpring(View view, final View feedbackView, final Context context) {
        // If either view is null, nothing is attached and the call returns quietly.
        if (view != null && feedbackView != null) {
            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int eventAction = event.getAction();

                    switch (eventAction) {

                    case MotionEvent.ACTION_DOWN:
                        Animation bounceDown =
                                AnimationUtils.loadAnimation(context, R.anim.bounce_down_center);
                        bounceDown.setFillAfter(true);
                        feedbackView.startAnimation(bounceDown);
                        break;
                    case MotionEvent.ACTION_UP:
                        Animation bounceUp =
                                AnimationUtils.loadAnimation(context, R.anim.bounce_up_center);
                        bounceUp.setFillAfter(true);
                        feedbackView.startAnimation(bounceUp);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        Animation bounceUpCancel =
                                AnimationUtils.loadAnimation(context, R.anim.bounce_up_center);
                        bounceUpCancel.setFillAfter(true);
                        feedbackView.startAnimation(bounceUpCancel);
                        break;

                    }

                    return false;
                }
            });
        }
    }

    /**
     * Same press and release pattern as the two-argument setClickSpring on the touched view, using
     * the bounce_down_quick and bounce_up_quick resources.
     */
    public static void setClickSpringQuick(View view, final Context context) {
        if (view != null) {
            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int eventAction = event.getAction();

                    switch (eventAction) {

                    case MotionEvent.ACTION_DOWN:
                        Animation bounceDown =
                                AnimationUtils.loadAnimation(context, R.anim.bounce_down_quick);
                        bounceDown.setFillAfter(true);
                        v.startAnimation(bounceDown);
                        break;
                    case MotionEvent.ACTION_UP:
                        Animation bounceUp =
                                AnimationUtils.loadAnimation(context, R.anim.bounce_up_quick);
                        bounceUp.setFillAfter(true);
                        v.startAnimation(bounceUp);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        Animation bounceUpCancel =
                                AnimationUtils.loadAnimation(context, R.anim.bounce_up_quick);
                        bounceUpCancel.setFillAfter(true);
                        v.startAnimation(bounceUpCancel);
                        break;

                    }

                    return false;
                }
            });
        }
    }

    /**
     * Installs a listener that handles nothing; since a view keeps one touch listener, this drops
     * any dimming or bounce set earlier and leaves clicks to the view.
     */
    public static void setClickStyleNull(View view) {
        if (view != null) {
            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    event.getAction();
                    return false;
                }
            });
        }
    }

    /**
     * Only API 21 and later get the ripple background; older versions leave the view unchanged.
     */
    public static void setClickWave(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A null view or a failing resource load throws inside the try; the exception is
            // printed and not rethrown.
            try {
                view.setBackgroundResource(R.drawable.ripple_bg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
