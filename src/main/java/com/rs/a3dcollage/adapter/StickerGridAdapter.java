/*
 * Shows the stickers of one category as a grid in a RecyclerView. Each cell loads its stored file
 * with Glide. A tap passes the cell's current position and that sticker's path to an optional
 * listener.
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

import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;

/**
 * The stickers of one category. A tap reports the position and the sticker's file path.
 */
public class StickerGridAdapter extends RecyclerView.Adapter<StickerGridAdapter.StickerHolder> {
    private final Context context;
    /**
     * Read live by binding, counting and the click handler; edits need a notify call.
     */
    private final List<BaseStickerModel> stickers;
    private ClickLisetnerSubStickerView click;

    public StickerGridAdapter(Context context, List<BaseStickerModel> stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    public void setclick(ClickLisetnerSubStickerView click) {
        this.click = click;
    }

    @Override
    public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerHolder(LayoutInflater.from(context).inflate(R.layout.item_sticker, parent, false));
    }

    @Override
    public void onBindViewHolder(final StickerHolder holder, int position) {
        Glide.with(context).load(new File(stickers.get(position).getStore_path())).into(holder.image);
        // The listener is on the image, so taps on padding outside it are not reported.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taken at tap time; NO_POSITION (-1) means the holder no longer maps to an item,
                // for example after removal, and the tap is dropped.
                int position = holder.getAdapterPosition();
                if (click != null && position != RecyclerView.NO_POSITION) {
                    // The path is looked up again at tap time, so it matches the current list, not
                    // the one at bind time.
                    click.onClick(position, stickers.get(position).getStore_path());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    static class StickerHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        StickerHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_sticker);
        }
    }
}
