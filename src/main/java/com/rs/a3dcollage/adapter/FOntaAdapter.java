/*
 * Shows one sample word per font asset in a RecyclerView so that the user can compare typefaces.
 * Every row reads "Font" at size 25 in its own typeface. A tap reports the row's current position,
 * which the caller uses as an index into the same fonts array.
 */
package com.rs.a3dcollage.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.a3dcollage.R;
import com.rs.a3dcollage.listener.ClickLisetnerView;

/**
 * One "Font" sample per font asset path; a tap reports its position, which indexes fonts.
 */
public class FOntaAdapter extends RecyclerView.Adapter<FOntaAdapter.FontHolder> {
    private final Context context;
    /**
     * Asset-relative paths; the array length is the item count.
     */
    private final String[] fonts;
    private ClickLisetnerView clickLisetnerView;

    public FOntaAdapter(Context context, String[] fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    public void setClickLisetnerView(ClickLisetnerView clickLisetnerView) {
        this.clickLisetnerView = clickLisetnerView;
    }

    @Override
    public FontHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontHolder(LayoutInflater.from(context).inflate(R.layout.fontlayout, parent, false));
    }

    @Override
    public void onBindViewHolder(final FontHolder holder, int position) {
        holder.text.setText("Font");
        holder.text.setTextSize(25);
        // A new Typeface is created from assets on every bind; Android's createFromAsset throws a
        // RuntimeException if the path does not name a readable font asset.
        holder.text.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[position]));
        // The listener sits on the TextView, so only taps on the text count.
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickLisetnerView != null) {
                    // The position is read at tap time rather than captured at bind, so it follows
                    // rows that have moved since binding.
                    clickLisetnerView.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return fonts.length;
    }

    static class FontHolder extends RecyclerView.ViewHolder {
        final TextView text;

        FontHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.grid_text);
        }
    }
}
