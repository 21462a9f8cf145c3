/*
 * Shows sticker categories in a RecyclerView, one row per model passed in. Each row shows the
 * model's stored picture and its category name. A tap on the row's image area reports the row's
 * current position, which the caller uses to pick the category from the same list.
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

import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;

/**
 * Sticker categories: one row per model (the caller passes one sticker of each category), shown by
 * that sticker's picture and the category name. A tap on the row's linear_image reports the row's
 * position.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.CategoryHolder> {
    private final Context context;
    /**
     * The caller's list is kept by reference; getItemCount and binding read it live.
     */
    private final List<BaseStickerModel> categories;
    /**
     * Null until set; the click handler reads it on each tap.
     */
    private ClickLisetnerView clickLisetnerView;

    public StickerAdapter(Context context, List<BaseStickerModel> categories) {
        this.context = context;
        this.categories = categories;
    }

    public void setClickLisetnerView(ClickLisetnerView clickLisetnerView) {
        this.clickLisetnerView = clickLisetnerView;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHolder(LayoutInflater.from(context).inflate(R.layout.item_sticker_category, parent, false));
    }

    @Override
    public void onBindViewHolder(final CategoryHolder holder, int position) {
        BaseStickerModel model = categories.get(position);
        holder.name.setText(model.getCat_name());
        // Loads the stored sticker file for the row's thumbnail; the path must refer to a file on
        // the device.
        Glide.with(context).load(new File(model.getStore_path())).into(holder.image);
        // Only linear_image is clickable; taps elsewhere on the row, such as on the name, do
        // nothing.
        holder.itemView.findViewById(R.id.linear_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickLisetnerView != null) {
                    // The position is re-read at tap time, so it reflects moves since binding.
                    clickLisetnerView.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class CategoryHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        CategoryHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_category);
            name = itemView.findViewById(R.id.text_category);
        }
    }
}
