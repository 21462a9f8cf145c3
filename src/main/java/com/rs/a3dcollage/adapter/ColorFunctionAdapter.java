/*
 * Supplies TextView tabs, one per label, to a Gallery. Each view is either recycled or new, and is
 * fully restyled on every call. Its text colour comes from a colour state list, so the Gallery's
 * selection state, not this adapter, decides which tab is highlighted.
 */
package com.rs.a3dcollage.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rs.a3dcollage.R;
import com.rs.a3dcollage.imagePicker.Utils.ScreenInfoUtil;

/**
 * Tab labels for a Gallery of text-tool tabs; the Gallery's selected tab shows in the accent
 * colour. Position i is labels[i].
 */
public class ColorFunctionAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Its length sets getCount; null would fail in getCount.
     */
    private final String[] labels;

    public ColorFunctionAdapter(Context context, String[] labels) {
        this.context = context;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView; any other view type is replaced by a
        // fresh one.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = ScreenInfoUtil.dip2px(context, 12);
        // Vertical padding is half the horizontal: if dip2px gives 24 for 12, the padding is 24
        // left and right and 12 top and bottom.
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(16);
        // A state list rather than a single colour, so the text colour changes with the Gallery's
        // selection without rebinding.
        textView.setTextColor(ContextCompat.getColorStateList(context, R.color.tools_tab_text));
        // Gallery.LayoutParams is required because the Gallery is the parent; both sides wrap the
        // text.
        textView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.WRAP_CONTENT, Gallery.LayoutParams.WRAP_CONTENT));
        textView.setText(labels[position]);
        return textView;
    }
}
