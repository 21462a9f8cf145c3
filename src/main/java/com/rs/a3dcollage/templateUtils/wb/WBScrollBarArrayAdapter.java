/*
 * Feeds WBRes resources to the strip. The constructor hands each resource the context it needs to
 * read its icon, and getView sizes a new or reused item and fills it. The setters change sizes or
 * selection and then redraw the list. Decoded icons are cached by position, so scrolling back does
 * not decode them again.
 */
package com.rs.a3dcollage.templateUtils.wb;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.rs.a3dcollage.R;
import com.rs.a3dcollage.imagePicker.Utils.ScreenInfoUtil;

/**
 * The template strip's items: each resource's icon in a frame, the selected one with its border
 * shown. Icons are read once and kept until dispose.
 */
public class WBScrollBarArrayAdapter extends ArrayAdapter<WBRes> {
    private final SparseArray<Bitmap> icons = new SparseArray<>();
    /**
     * Defaults in dp, turned into pixels by setSize on every getView.
     */
    private int itemSize = 70, borderSize = 68, imageSize = 62;
    /**
     * -1 matches no position, so no border shows until setSelectPosition is called.
     */
    private int selectPosition = -1;

    public WBScrollBarArrayAdapter(Context context, WBRes[] resources) {
        super(context, R.layout.view_template_list_item, resources);
        for (WBRes res : resources) res.setContext(context);
    }

    /**
     * Sizes in dp of the item, its border and its icon.
     */
    public void setImageBorderViewLayout(int itemSize, int borderSize, int imageSize) {
        this.itemSize = itemSize;
        this.borderSize = borderSize;
        this.imageSize = imageSize;
        notifyDataSetChanged();
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.view_template_list_item, parent, false);
        // Size, border and bitmap are set on every call because a reused convertView still carries
        // the previous item's state.
        setSize(item, itemSize);
        View border = item.findViewById(R.id.item_border);
        setSize(border, borderSize);
        // INVISIBLE keeps the border's space, so items do not shift when the selection moves.
        border.setVisibility(position == selectPosition ? View.VISIBLE : View.INVISIBLE);
        ImageView icon = item.findViewById(R.id.item_icon);
        setSize(icon, imageSize);
        Bitmap bitmap = icons.get(position);
        // A failed decode stores null, which reads back as absent, so that icon is tried again
        // when it is next drawn.
        if (bitmap == null) {
            bitmap = getItem(position).getIconBitmap();
            icons.put(position, bitmap);
        }
        icon.setImageBitmap(bitmap);
        return item;
    }

    private void setSize(View view, int dp) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = params.height = ScreenInfoUtil.dip2px(getContext(), dp);
        view.setLayoutParams(params);
    }

    public void dispose() {
        icons.clear();
    }
}
