/*
 * A RecyclerView adapter shows the URIs in the caller's list as thumbnails, each with a delete
 * button. A tap on delete passes the row position to itemClickListener. On small screens the cells
 * get fixed dp sizes. The list is shared with the caller, so the caller changes it and then calls
 * addData or removeData to refresh the rows. dispose recycles the images of every holder created.
 */
package com.rs.a3dcollage.imagePicker.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rs.a3dcollage.R;
import com.rs.a3dcollage.imagePicker.Utils.BitmapUtil;
import com.rs.a3dcollage.imagePicker.Utils.IconBitmapPool;
import com.rs.a3dcollage.imagePicker.Utils.ScreenInfoUtil;
import com.rs.a3dcollage.imagePicker.Utils.SysConfig;
import com.rs.a3dcollage.imagePicker.interfacecustom.OnSelectDelete;
import com.rs.a3dcollage.imagePicker.view.IgnoreRecycleImageView;

import java.util.ArrayList;
import java.util.List;

public class GallerySelectedListAdapter extends RecyclerView.Adapter<GallerySelectedListAdapter.SelectedListHolder> {
    /**
     * The caller's own list; this adapter only reads it.
     */
    private List<Uri> uris;

    private Context mContext;

    private IconBitmapPool iconBitmapPool;

    private List<SelectedListHolder> holders;

    /**
     * Thumbnail edge in px; -1 means not yet computed, and the first use sets it to 65 dp.
     */
    int size=-1;

    public GallerySelectedListAdapter(Context context, List<Uri> uris) {
        mContext = context;
        iconBitmapPool=IconBitmapPool.getSingleton();
        holders=new ArrayList<>();
        this.uris=uris;
    }

    @Override
    public SelectedListHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View view = mInflater.inflate(R.layout.view_gallery_selected_item, null);
            RecyclerView.LayoutParams params=new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,RecyclerView.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(params);

            // Small screens use a 70 dp item, a 65 dp background and a 55 dp icon, all converted
            // to px.
            if(SysConfig.isMinScreen()) {
                View root_layout=view.findViewById(R.id.root_layout);
                ViewGroup.LayoutParams layoutParams=new ViewGroup.LayoutParams(ScreenInfoUtil.dip2px(mContext,70),ViewGroup.LayoutParams.MATCH_PARENT);
                root_layout.setLayoutParams(layoutParams);
                root_layout.setMinimumWidth(ScreenInfoUtil.dip2px(mContext,70));

                if(size==-1) {
                     size = ScreenInfoUtil.dip2px(mContext, 65);
                }

                int icon_size=ScreenInfoUtil.dip2px(mContext, 55);

                View bg_item_layout=view.findViewById(R.id.bg_item_layout);
                FrameLayout.LayoutParams bg_item_layout_params=new FrameLayout.LayoutParams(size,size);
                bg_item_layout_params.gravity= Gravity.RIGHT|Gravity.CENTER_VERTICAL;
                bg_item_layout.setLayoutParams(bg_item_layout_params);

                View bgIconImage=view.findViewById(R.id.bg_icon_image);
                FrameLayout.LayoutParams bg_icon_image_params=(FrameLayout.LayoutParams)bgIconImage.getLayoutParams();
                bg_icon_image_params.width=icon_size;
                bg_icon_image_params.height=icon_size;
                bgIconImage.setLayoutParams(bg_icon_image_params);
            }

            SelectedListHolder selectedListHolder= new SelectedListHolder(view);
            // Every holder is kept so dispose can recycle its images.
            holders.add(selectedListHolder);

            return selectedListHolder;
    }

    private OnSelectDelete onSelectDelete;

    public void setOnSelectDelete(OnSelectDelete onSelectDelete){
        this.onSelectDelete=onSelectDelete;
    }

    @Override
    public void onBindViewHolder(final SelectedListHolder selectedListHolder, int i) {

        // The position is captured when the row is bound, so the listener is only correct until
        // the rows are rebound.
        final int pos = i;
        if(uris.get(i)!=null) {
            selectedListHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabling the button ignores further taps on this row until it is bound
                    // again with a new listener.
                    selectedListHolder.delete.setClickable(false);
                    if(itemClickListener!=null){
                        // The listener gets no parent or view and an id of 0; only the position
                        // carries meaning.
                        itemClickListener.onItemClick(null,null,pos,0);
                    }
                }
            });

            // Covers the case where onCreateViewHolder skipped the small-screen branch and size is
            // still -1.
            size=size==-1?ScreenInfoUtil.dip2px(mContext,65):size;

            Glide.with(mContext).load(uris.get(i)).override(size, size).into(selectedListHolder.icon);

        }

    }

    // 返回item的总数
    @Override
    public int getItemCount() {
        return uris.size();
    }

    public AdapterView.OnItemClickListener itemClickListener;

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }

    /**
     * Recycles the icon and delete images of every holder created so far.
     */
    public void dispose(){

        for (SelectedListHolder holder:holders) {
            BitmapUtil.RecycleImageView(holder.icon);
            BitmapUtil.RecycleImageView(holder.delete);
        }
    }

    @Override
    public void onViewRecycled(SelectedListHolder holder) {
    }

    public void addData(int position){
        // Call after the item is already in uris: one row is new, at position.
        notifyItemInserted(position);
    }

    public void onClickQuick(){
    }

    public void removeData(int position){
        // Read from uris as it is now; e.g. with 4 items left and position 1, rows 1 to 3 are
        // rebound so their delete listeners get their new positions.
        int itemCount=uris.size();
        notifyItemRemoved(position);
        notifyItemRangeChanged(position,itemCount-position);
    }

    /**
     * Holds the thumbnail and delete button of one row.
     */
    public class SelectedListHolder extends RecyclerView.ViewHolder {

        public IgnoreRecycleImageView icon;
        public ImageView delete;

        public SelectedListHolder(View view) {
            super(view);
            this.icon=view.findViewById(R.id.bg_icon_image);
            this.delete=view.findViewById(R.id.item_delete);
        }
    }
}
