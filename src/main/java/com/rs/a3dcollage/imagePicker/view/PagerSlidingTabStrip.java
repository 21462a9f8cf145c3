/*
 * Builds one TextView tab per page title of a ViewPager and keeps the strip in step with the
 * pager. Page changes recolor the tabs, underline the current one and scroll it to the middle. A
 * tap on a tab moves the pager to that page. onDraw paints the underline under currentPosition and
 * a small dot on the tab at dotsPosition.
 */
package com.rs.a3dcollage.imagePicker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A scrolling row of tabs over a ViewPager, one per page title. The current page's tab is
 * underlined, a tap on a tab shows its page, and a dot marks the tab set by setDotsPosition
 * (-1 for none).
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * Holds one child view per pager page, in page order, so a page's index is also its tab's
     * child index.
     */
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ViewPager pager;
    private int currentPosition = 0;
    private int dotsPosition = -1;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes the tab row at least as wide as the strip, so a few short tabs still fill it.
        setFillViewport(true);
        // HorizontalScrollView skips onDraw by default, and the underline and dot are painted
        // there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        density = getResources().getDisplayMetrics().density;
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        // A listener is added on every call, and tabs are rebuilt from the adapter as it is at
        // that moment. The pager must already have an adapter.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                View tab = tabsContainer.getChildAt(position);
                if (tab != null)
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                updateTabStyles();
                invalidate();
            }
        });
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // 16 dp of side padding per tab, turned into pixels.
        int padding = (int) (16 * density);
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy of the index, so each click listener keeps its own page.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Starts highlighted on whatever page the pager already shows, not always page 0.
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    public void setDotsPosition(int position) {
        // Only stores the index. The dot appears on the next draw. Passing -1 hides it, because
        // getChildAt returns null for an index out of range.
        dotsPosition = position;
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == currentPosition ? Color.WHITE : Color.parseColor("#9E9E9E"));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = tabsContainer.getChildAt(currentPosition);
        if (current != null) {
            paint.setColor(Color.parseColor("#FF4081"));
            // The underline spans the tab's full width and is 3 dp tall at the strip's bottom
            // edge, for example 6 px at density 2.
            canvas.drawRect(current.getLeft(), getHeight() - 3 * density, current.getRight(), getHeight(), paint);
        }
        View dotTab = tabsContainer.getChildAt(dotsPosition);
        if (dotTab != null) {
            paint.setColor(Color.parseColor("#4CAF50"));
            // A circle of radius 4 dp, centred 8 dp in from the tab's right edge and 10 dp down
            // from the top.
            canvas.drawCircle(dotTab.getRight() - 8 * density, 10 * density, 4 * density, paint);
        }
    }
}
