/*
 * Inflates its own layout into itself and wires both buttons in the constructor. Each button goes
 * through setItemClick, which maps a view id to the enum value passed to the listener.
 */
package com.rs.a3dcollage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.rs.a3dcollage.R;

/**
 * The editor's top bar: Back and Share, each reported to the listener. setEnabled does not block
 * them.
 */
public class TemplateTopBar extends FrameLayout {

    public enum TemplateTopBarType {
        TOP_BACK, TOP_SHARE
    }

    public interface OnTemplateTopBarListener {
        void onTopItemClick(TemplateTopBarType type);
    }

    private OnTemplateTopBarListener mListener;

    public TemplateTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_template_top_bar, this, true);
        setItemClick(R.id.top_back, TemplateTopBarType.TOP_BACK);
        setItemClick(R.id.top_share, TemplateTopBarType.TOP_SHARE);
    }

    private void setItemClick(int id, final TemplateTopBarType type) {
        findViewById(id).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set later still gets clicks. Clicks
                // made before any listener is set are dropped.
                if (mListener != null) mListener.onTopItemClick(type);
            }
        });
    }

    /**
     * Passing null stops the reports.
     */
    public void setOnTemplateTopBarListener(OnTemplateTopBarListener listener) {
        mListener = listener;
    }
}
