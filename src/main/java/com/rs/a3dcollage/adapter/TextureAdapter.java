/*
 * Supplies 44dp square ImageViews showing drawable textures to a BaseAdapter view. Views are
 * recycled when possible and fully reset on each call. getItem returns the drawable id boxed as an
 * Integer.
 */
package com.rs.a3dcollage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rs.a3dcollage.imagePicker.Utils.ScreenInfoUtil;

/**
 * Texture thumbnails from drawable ids. Position i is textures[i].
 */
public class TextureAdapter extends BaseAdapter {
    private final Context context;
    private final int[] textures;

    public TextureAdapter(Context context, int[] textures) {
        this.context = context;
        this.textures = textures;
    }

    @Override
    public int getCount() {
        return textures.length;
    }

    @Override
    public Object getItem(int position) {
        return textures[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only an ImageView can be recycled; any other convertView is replaced.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        int size = ScreenInfoUtil.dip2px(context, 44);
        int padding = ScreenInfoUtil.dip2px(context, 4);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        imageView.setPadding(padding, padding, padding, padding);
        // CENTER_CROP fills the square without distortion and trims the overflow, unlike the
        // stretched colour swatches.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(textures[position]);
        return imageView;
    }
}
