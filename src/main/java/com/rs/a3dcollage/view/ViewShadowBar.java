/*
 * A shadow control bar: it inflates a layout holding two seek bars, one for shadow color and one
 * for shadow value, and forwards their progress to a single registered listener as a mode plus
 * progress pair (1 for color, 2 for value). Callers can also set both bars from code, through the
 * setters or reset, which update the cached fields and the bar positions together. Reporting is
 * gated by a flag that turns on the first time the user starts dragging either bar.
 */
package com.rs.a3dcollage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.rs.a3dcollage.R;

public class ViewShadowBar extends RelativeLayout {

    static String TAG = "ViewShadowBarView";
    public OnCropSeekBarChangeListener mListener;
    int mode = 1;
    int shadowcolor = 0;
    int shadowvalue = 10;
    /**
     * Set to true in onStartTrackingTouch and never set back, so it stays true after the first
     * drag on either bar.
     */
    private boolean seekbarTouched = false;
    private View resize_function_layout;
    private SeekBar seekBarShadowColor;
    private SeekBar seekBarShadowValue;

    public ViewShadowBar(Context context) {
        super(context);
        init(context);
    }

    public ViewShadowBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_shadow_bar, this, true);
        resize_function_layout = findViewById(R.id.layout_resize);
        resize_function_layout.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                Log.v(ViewShadowBar.TAG, "resize_function_layout");
            }
        });
        // Each bar gets its own listener instance, but both instances share the view's state, and
        // onProgressChanged tells the bars apart by identity.
        seekBarShadowColor = (SeekBar) findViewById(R.id.seekbarcolor);
        seekBarShadowColor.setOnSeekBarChangeListener(new OnSeekBarCornerChangeListener());
        seekBarShadowValue = (SeekBar) findViewById(R.id.seekbarvalue);
        seekBarShadowValue.setOnSeekBarChangeListener(new OnSeekBarCornerChangeListener());
    }

    /**
     * Restores color 0 and value 10. Once seekbarTouched is true, these setProgress calls also
     * reach mListener.
     */
    public void reset() {
        shadowcolor = 0;
        seekBarShadowColor.setProgress(0);
        shadowvalue = 10;
        seekBarShadowValue.setProgress(10);
    }


    public void setShadowColorValue(int color) {
        shadowcolor = color;
        seekBarShadowColor.setProgress(color);
    }

    public void setShadowValue(int value) {
        shadowvalue = value;
        seekBarShadowValue.setProgress(value);
    }

    /**
     * Only the value bar is enabled or disabled; the color bar keeps its state.
     */
    public void setEnable(Boolean b) {
        seekBarShadowValue.setEnabled(b);
    }

    public void setOnSeekBarChangeListener(OnCropSeekBarChangeListener listener) {
        mListener = listener;
    }

    /**
     * Reports user changes of the shadow color (mode 1) and shadow value (mode 2) bars.
     */
    class OnSeekBarCornerChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress is forwarded only while a listener is set and after a first user drag;
            // fromUser is not checked. Before any drag, changes made from code stay silent.
            if (mListener != null && seekbarTouched) {
                if (seekBar == seekBarShadowColor) {
                    mListener.progressChanged(1, progress);
                    shadowcolor = progress;
                } else if (seekBar == seekBarShadowValue) {
                    mListener.progressChanged(2, progress);
                    shadowvalue = progress;
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            seekbarTouched = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

    }

    public interface OnCropSeekBarChangeListener {
        public abstract void progressChanged(int mode, int progress);
    }

}
