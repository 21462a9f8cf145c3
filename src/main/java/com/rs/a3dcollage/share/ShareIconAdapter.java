/*
 * RecyclerView adapter for the share icon row, built from a fixed list of seven ShareTarget
 * entries made in the constructor. onBindViewHolder sets each cell's icon and title, changes the
 * title's case with capitalizeText, and sizes the cell with calculateWidth. That width comes from
 * the screen width and an 80 dp base width. The adapter handles no taps; ShareActivity reacts to
 * positions, so the list order is the contract between them.
 */
package com.rs.a3dcollage.share;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.a3dcollage.R;
import com.rs.a3dcollage.templatemodel.ShareTarget;

import java.util.ArrayList;

public class ShareIconAdapter extends RecyclerView.Adapter<ShareIconAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Applied to every cell in onBindViewHolder; nothing here changes it from true.
     */
    private boolean itemsEnabled = true;
    /**
     * Base cell width: 80 dp converted to pixels once, in the constructor.
     */
    private int itemWidth;
    ArrayList<ShareTarget> arrayList;

    public ShareIconAdapter(Context mContext) {
        this.mContext = mContext;
        this.itemWidth = dpToPx(mContext, 80);

        arrayList = new ArrayList<>();

        Resources res = mContext.getResources();
        // List order fixes adapter positions 0 to 6, which ShareActivity's switch maps to share
        // actions; the first ShareTarget argument (0, 2 to 7) is not that position.
        arrayList.add(new ShareTarget(0, R.drawable.icon_share, res.getString(R.string.results_page_share_other), "other"));
        arrayList.add(new ShareTarget(2, R.drawable.icon_instagram, res.getString(R.string.results_page_share_instagram), "com.instagram.android"));
        arrayList.add(new ShareTarget(3, R.drawable.icon_whatsapp, res.getString(R.string.results_page_share_whatsapp), "com.whatsapp"));
        arrayList.add(new ShareTarget(4, R.drawable.icon_facebook, res.getString(R.string.results_page_share_facebook), "com.facebook.katana"));
        arrayList.add(new ShareTarget(5, R.drawable.icon_messanger, res.getString(R.string.results_page_share_messenger), "com.facebook.orca"));
        arrayList.add(new ShareTarget(6, R.drawable.icon_twitter, res.getString(R.string.results_page_share_twitter), "com.twitter.android"));
        arrayList.add(new ShareTarget(7, R.drawable.icon_email, res.getString(R.string.results_page_share_email), ""));
    }

    /**
     * Converts density-independent pixels to pixels and truncates, e.g. 80 dp at density 2.75
     * gives 220 px.
     */
    public static int dpToPx(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        ShareTarget share = arrayList.get(position);
        viewHolder.setShareId(share.getId());

        viewHolder.imageView.setImageResource(share.getIcon());
        viewHolder.textView.setText(share.getTitle());
        capitalizeText(viewHolder.textView, mContext);
        viewHolder.itemView.setEnabled(itemsEnabled);


        ViewGroup.LayoutParams lp = viewHolder.itemView.getLayoutParams();
        int marginPx = dpToPx(mContext, 0);
        int width = 0;

        // Recomputed on every bind from the full list size, so all cells get the same width.
        width = calculateWidth(mContext, itemWidth, marginPx, arrayList != null ? arrayList.size() : 0);
        lp.width = width;
        viewHolder.itemView.setLayoutParams(lp);
    }

    /**
     * Example with a 1080 px screen and 220 px items. Integer division gives 4 whole columns, so
     * noColumns is 4.5. Seven items are not fewer than 4.5, so each cell is 1080 / 4.5 = 240 px,
     * and four whole cells plus half a fifth span the screen. With three items (3 < 4.5), each
     * cell keeps its 220 px base width.
     */
    public static int calculateWidth(Context context, int itemWidthPx, int marginPx, int itemCount) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int widthPx = metrics.widthPixels - marginPx;
        // whole columns that fit, plus a half column
        float noColumns = (widthPx / itemWidthPx) + 0.5f;
        if (itemCount < noColumns) {
            return itemWidthPx;
        } else {
            return (int) (widthPx / noColumns);
        }
    }

    /**
     * Uppercases the first character and lowercases the rest, e.g. "WHATSAPP" becomes "Whatsapp"
     * and "Send Email" becomes "Send email". A null view, context or text, and an empty string,
     * leave the view unchanged.
     */
    public static void capitalizeText(TextView textView, Context context) {
        if (textView != null && context != null && textView.getText() != null) {
            String textString = textView.getText().toString();
            if (!TextUtils.isEmpty(textString)) {
                try {
                    textString = textString.substring(0, 1).toUpperCase() + textString.substring(1, textString.length()).toLowerCase();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                textView.setText(textString);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params, whose width onBindViewHolder later overrides.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.result_page_grid_layout, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView imageView;
        public TextView textView;
        private int shareId;

        public ViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.share_image);
            textView = v.findViewById(R.id.share_text);
        }

        public void setShareId(int shareId) {
            this.shareId = shareId;
        }

        public int getShareId() {
            return shareId;
        }

        public TextView getTextView() {
            return textView;
        }
    }

}
