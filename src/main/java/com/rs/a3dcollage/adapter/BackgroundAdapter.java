/*
 * Binds a list of background models to category tiles for a RecyclerView. Each bind loads the
 * model's stored file with Glide and sets the category name. A tap is passed to an optional
 * listener as the bound position, which the caller uses to look up the category in its own list.
 */
package com.rs.a3dcollage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rs.a3dcollage.R;
import com.rs.a3dcollage.listener.ClickLisetnerView;

import java.io.File;
import java.util.List;

import sollebex.nikunj.nikssmanager2.model.BaseBGModel;

/**
 * Background categories: one row per category (the caller groups by cat_name), shown with the
 * row's own image and the category name. A tap reports the position in the same list.
 */
public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference and never copied, so the caller must notify the adapter after changing it,
     * or the count and bound rows will disagree.
     */
    private List<BaseBGModel> list;
    /**
     * Optional and null until set; it may be set at any time, because the click handler reads it
     * on each tap.
     */
    private ClickLisetnerView clickLisetnerView;

    public BackgroundAdapter(Context mContext, List<BaseBGModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setClickLisetnerView(ClickLisetnerView clickLisetnerView) {
        this.clickLisetnerView = clickLisetnerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_collage_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // get(position) throws IndexOutOfBoundsException if the list shrank without a notify call.
        BaseBGModel model = list.get(position);
        holder.txtItem.setText(model.getCat_name());
        // Loads from a file path rather than a URL, so store_path must point to a file already on
        // the device.
        Glide.with(mContext).load(new File(model.getStore_path())).into(holder.ivItem);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before setClickLisetnerView is called is ignored.
                if (clickLisetnerView != null) {
                    clickLisetnerView.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivItem;
        TextView txtItem;

        ViewHolder(View itemView) {
            super(itemView);
            ivItem = itemView.findViewById(R.id.iv_item);
            txtItem = itemView.findViewById(R.id.txt_item);
        }
    }
}
