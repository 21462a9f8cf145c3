/*
 * Feeds a Gallery with 44dp square swatches built from colour strings. Entry 0 is read as an asset
 * name and decoded once into a cached bitmap. Every other entry is parsed as a colour and drawn as
 * a flat ColorDrawable.
 */
package com.rs.a3dcollage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rs.a3dcollage.imagePicker.Utils.ScreenInfoUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * Colour strip. Entry 0 is the asset name of the colour-wheel icon (the callers open the colour
 * dialog for it); every other entry is a "#RRGGBB" swatch. Position i is colors[i].
 */
public class GalleryImageAdapterEffect extends BaseAdapter {
    private final Context context;
    private final String[] colors;
    /**
     * Lazily filled by wheelIcon(); it stays null while decoding has not yet succeeded.
     */
    private Bitmap wheelIcon;

    public GalleryImageAdapterEffect(Context context, String[] colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled view only when it is an ImageView.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        int size = ScreenInfoUtil.dip2px(context, 44);
        int padding = ScreenInfoUtil.dip2px(context, 4);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        imageView.setPadding(padding, padding, padding, padding);
        // FIT_XY stretches the icon or swatch to fill the square inside the padding.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (position == 0) {
            imageView.setImageBitmap(wheelIcon());
        } else {
            // Color.parseColor throws IllegalArgumentException on an unparsable string; "#FF0000"
            // at position 1 gives a solid red tile.
            imageView.setImageDrawable(new ColorDrawable(Color.parseColor(colors[position])));
        }
        return imageView;
    }

    /**
     * Returns the decoded wheel icon, decoding it only on the first request. If opening the asset
     * fails, the error is logged, null is returned and the ImageView shows no image; the next call
     * tries again because the field is still null.
     */
    private Bitmap wheelIcon() {
        if (wheelIcon == null) {
            // try-with-resources closes the asset stream once decoding has finished, whether or
            // not it succeeded.
            try (InputStream in = context.getAssets().open(colors[0])) {
                wheelIcon = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                Log.e("GalleryImageAdapter", "no " + colors[0]);
            }
        }
        return wheelIcon;
    }
}
