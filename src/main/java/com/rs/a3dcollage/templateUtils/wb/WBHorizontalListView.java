package com.rs.a3dcollage.templateUtils.wb;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list laid out in one row that scrolls sideways by dragging; a tap on an item reports it to
 * the OnItemClickListener. Every item view is made once per data set (the strips are short).
 */
public class WBHorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter mAdapter;
    private int mScrollX;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            removeAllViewsInLayout();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };
    private final GestureDetector mGesture;

    public WBHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                scrollByX((int) dx);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        if (mAdapter != null) mAdapter.registerDataSetObserver(mObserver);
        mScrollX = 0;
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) return;
        int height = bottom - top;
        if (getChildCount() == 0) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                View child = mAdapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) params = generateDefaultLayoutParams();
                addViewInLayout(child, -1, params, true);
                child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, params.width),
                        getChildMeasureSpec(MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST), 0, params.height));
            }
        }
        mScrollX = Math.max(0, Math.min(mScrollX, contentWidth() - (right - left)));
        int x = -mScrollX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childTop = (height - child.getMeasuredHeight()) / 2;
            child.layout(x, childTop, x + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    private int contentWidth() {
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) width += getChildAt(i).getMeasuredWidth();
        return width;
    }

    private void scrollByX(int dx) {
        mScrollX += dx;
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGesture.onTouchEvent(event);
    }
}
