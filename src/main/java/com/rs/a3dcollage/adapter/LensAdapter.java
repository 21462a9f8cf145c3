/*
 * Lists the stored lenses as thumbnails in a RecyclerView. Each row loads the model's src_path
 * with Glide. Taps reach an optional listener as the bound position in the caller's list.
 */
package com.rs.a3dcollage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rs.a3dcollage.R;
import com.rs.a3dcollage.listener.ClickLisetnerView;

import java.io.File;
import java.util.List;

import sollebex.nikunj.nikssmanager2.model.BaseLenseResponse;

/**
 * Every stored lens, one thumbnail each. A tap reports the position in the same list.
 */
public class LensAdapter extends RecyclerView.Adapter<LensAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Read directly, never copied; the caller notifies the adapter after any change.
     */
    private List<BaseLenseResponse> list;
    /**
     * Optional; checked on each tap, so it can be attached after rows are bound.
     */
    private ClickLisetnerView clickLisetnerView;

    public LensAdapter(Context mContext, List<BaseLenseResponse> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setClickLisetnerView(ClickLisetnerView clickLisetnerView) {
        this.clickLisetnerView = clickLisetnerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares the thumbnail row layout used by the other image strips.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_collage_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Unlike the other image adapters this one loads src_path, not store_path, as a local
        // File.
        Glide.with(mContext).load(new File(list.get(position).getSrc_path())).into(holder.ivItem);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickLisetnerView != null) {
                    // Reports the position captured when the row was bound.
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

        ViewHolder(View itemView) {
            super(itemView);
            ivItem = itemView.findViewById(R.id.iv_item);
        }
    }
}
