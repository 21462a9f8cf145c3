/*
 * Adds nothing to HorizontalListView but its name; scrolling, item layout and click reporting all
 * come from the parent class.
 */
package com.rs.a3dcollage.templateUtils.wb;

import android.content.Context;
import android.util.AttributeSet;

import com.devsmart.android.ui.HorizontalListView;

/**
 * The template strip's list: one row that scrolls sideways; a tap on an item reports it to the
 * OnItemClickListener.
 */
public class WBHorizontalListView extends HorizontalListView {

    /**
     * Only the two-argument constructor exists, the one layout inflation calls.
     */
    public WBHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
