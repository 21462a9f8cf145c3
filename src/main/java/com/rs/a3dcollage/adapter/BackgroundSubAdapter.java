/*
 * Binds the backgrounds of one category as thumbnails in a RecyclerView. Each row loads its stored
 * file with Glide. A tap hands the position and that same path to an optional listener, so the
 * caller can decode the file without looking it up again.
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
import com.rs.a3dcollage.listener.ClickLisetnerSubStickerView;

import java.io.File;
import java.util.List;

import sollebex.nikunj.nikssmanager2.model.BaseBGModel;

/**
 * The background images of one category. A tap reports the position and the image's stored file
 * path, which the caller decodes.
 */
public class BackgroundSubAdapter extends RecyclerView.Adapter<BackgroundSubAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The caller's list, read directly by onBindViewHolder and getItemCount; changes need a notify
     * call.
     */
    private List<BaseBGModel> list;
    private ClickLisetnerSubStickerView click;

    public BackgroundSubAdapter(Context mContext, List<BaseBGModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setclick(ClickLisetnerSubStickerView click) {
        this.click = click;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_collage_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Captured once per bind, so the listener gets the path that was loaded into this row even
        // if the model object changes later.
        final String path = list.get(position).getStore_path();
        Glide.with(mContext).load(new File(path)).into(holder.ivItem);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped until setclick provides a listener.
                if (click != null) {
                    click.onClick(position, path);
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
