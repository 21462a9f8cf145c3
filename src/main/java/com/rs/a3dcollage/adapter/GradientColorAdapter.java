/*
 * Fills a grid of thumbnail tiles with gradient drawables for a BaseAdapter view. Tiles inflate
 * the shared thumbnail layout only when no view is recycled. Position i shows gradients[i], and
 * getItem returns that resource id boxed as an Integer.
 */
package com.rs.a3dcollage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rs.a3dcollage.R;

/**
 * One tile per gradient drawable. Positions index the caller's array, which the click decodes.
 */
public class GradientColorAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Drawable resource ids; the array length is the tile count.
     */
    private int[] gradients;

    public GradientColorAdapter(Context mContext, int[] gradients) {
        this.mContext = mContext;
        this.gradients = gradients;
    }

    @Override
    public int getCount() {
        return gradients.length;
    }

    @Override
    public Object getItem(int position) {
        return gradients[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when nothing can be recycled, so a recycled row must come from this
            // same layout.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_collage_thumb, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.iv_item)).setImageResource(gradients[position]);
        return convertView;
    }
}
