/*
 * A vertical or horizontal LinearLayoutManager whose layout pass catches index errors instead of
 * crashing the app.
 */
package com.rs.a3dcollage.imagePicker.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager that survives a layout pass after the adapter reported changes that do
 * not match its data (the selected strip notifies wider ranges than it changed).
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // If RecyclerView's records and the adapter's real size disagree, this throws. The
            // exception is logged and that layout pass ends early.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
