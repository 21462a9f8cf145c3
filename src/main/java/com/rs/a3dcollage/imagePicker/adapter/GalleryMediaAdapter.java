/*
 * Shows the rows of a media cursor as square grid cells and tracks which media the user has
 * picked. bindView loads each thumbnail with Glide and shows a selection badge from
 * GalleryActivity when multiple selection is on. updateMediaSelected adds or removes a MediaItem
 * in mMediaListSelected and keeps the numbers on the selected views, held in
 * mPickerImageViewSelected, in step with the list order. syncMediaSelectedAsOptions empties the
 * list when the options allow only one item of the current type, so a new pick replaces the old
 * one. release recycles the bitmaps of every cell this adapter created.
 */
package com.rs.a3dcollage.imagePicker.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cursoradapter.widget.CursorAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;
import com.rs.a3dcollage.D3CollageApplication;
import com.rs.a3dcollage.R;
import com.rs.a3dcollage.imagePicker.Utils.BitmapUtil;
import com.rs.a3dcollage.imagePicker.Utils.IconBitmapPool;
import com.rs.a3dcollage.imagePicker.Utils.MediaUtils;
import com.rs.a3dcollage.imagePicker.Utils.ScreenInfoUtil;
import com.rs.a3dcollage.imagePicker.activity.GalleryActivity;
import com.rs.a3dcollage.imagePicker.model.MediaItem;
import com.rs.a3dcollage.imagePicker.model.MediaOptions;
import com.rs.a3dcollage.imagePicker.view.MyPickerImageView;
import com.rs.a3dcollage.imagePicker.view.PickerImageView;

import java.util.ArrayList;
import java.util.List;

public class GalleryMediaAdapter extends CursorAdapter implements AbsListView.RecyclerListener {

    /**
     * Static, so every adapter instance shares it; it collects the URIs whose thumbnail failed to
     * load.
     */
    public static ArrayList<Uri> errlist=new ArrayList<>();
    private int mMediaType;

    private List<MediaItem> mMediaListSelected = new ArrayList<MediaItem>();

    private RelativeLayout.LayoutParams mImageViewLayoutParams;

    private AbsListView.LayoutParams mGridViewLayoutParams;

    private int mItemHeight = 0;

    private MediaOptions mMediaOptions;

    public int mNumColumns = 0;

    private IconBitmapPool iconBitmapPool;

    /**
     * Views currently showing a selection, kept so their numbers can be changed when an earlier
     * item is deselected.
     */
    private List<PickerImageView> mPickerImageViewSelected = new ArrayList<PickerImageView>();

    /**
     * Every holder created by newView, kept so release can recycle each cell's image.
     */
    private List<ViewHolder> holderList;

    public GalleryMediaAdapter(Context context, Cursor c, int flags, int mediaType, MediaOptions mediaOptions) {
        this(context, c, flags, null, mediaType, mediaOptions);
    }

    public GalleryMediaAdapter(Context context, Cursor c, int flags,
                                List<MediaItem> mediaSelected, int mediaType, MediaOptions mediaOptions) {
        super(context, c, flags);
        if (mediaSelected != null) {
            mMediaListSelected = mediaSelected;
        }

        mMediaType = mediaType;
        mMediaOptions = mediaOptions;
        final int size = ScreenInfoUtil.screenWidth(context);
        // Cells are a quarter of the screen width, e.g. 1080 px wide gives 270 x 270 px.
        int imgsize=size/4;
        mImageViewLayoutParams = new RelativeLayout.LayoutParams(imgsize, imgsize);
        // Field initializers run before this constructor body, so this replaces the -1 default and
        // lets bindView's imgwidth != -1 check pass.
        imgwidth=imgsize;
        mGridViewLayoutParams = new AbsListView.LayoutParams(imgsize, imgsize);
        iconBitmapPool = IconBitmapPool.getSingleton();
        holderList = new ArrayList<ViewHolder>();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ViewHolder holder = (ViewHolder) view.getTag();
        final Uri uri;

        // media type 1 is photo, anything else is treated as video
        if (mMediaType == MediaItem.PHOTO) {
            uri =MediaUtils.getPhotoUri(cursor);
        } else {
            uri = MediaUtils.getVideoUri(cursor);
        }

        // Loads nothing while imgwidth is still -1.
        if(imgwidth!=-1) {
            // Only the main-thread request is sized to the cell with override; the other path
            // loads at Glide's own target size.
            if(Util.isOnMainThread()) {
                Glide.with(context).load(uri)

                        .placeholder(R.drawable.shape_gallery_default)
                        .error(R.mipmap.img_pic_fail)
                        .listener(new RequestListener<Drawable>() {
                                      @Override
                                      public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                                          // Skips the add when the URI is already listed, so each
                                          // failed URI appears once.
                                          if (!errlist.contains(uri)) {
                                              errlist.add(uri);
                                          }
                                          // Returning false lets Glide go on to show the error
                                          // drawable.
                                          return false;
                                      }

                                      @Override
                                      public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                          return false;
                                      }
                                  }

                        ).dontAnimate()
                        .override(imgwidth, imgwidth).into(holder.imageView);
            }else {
                Glide.with(context).load(uri)
                        .placeholder(R.drawable.shape_gallery_default)
                        .error(R.mipmap.img_pic_fail)
                        .listener(new RequestListener<Drawable>() {
                                      @Override
                                      public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                          errlist.add(uri);
                                          return false;
                                      }

                                      @Override
                                      public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                          return false;
                                      }
                                  }

                        ).dontAnimate()
                        .into(holder.imageView);
            }
        }

        // In single-selection mode the badge is always hidden; otherwise a result of 0 hides it
        // and any other value is shown as the badge number.
        if(!GalleryActivity.getIsSingle()) {
            int urinum = GalleryActivity.urinum(uri);

            if (urinum == 0) {
                holder.selected.setVisibility(View.GONE);
                holder.numSelected.setText("");
            } else {
                holder.selected.setVisibility(View.VISIBLE);
                holder.numSelected.setText(String.valueOf(urinum));
            }
        }else {
            holder.selected.setVisibility(View.GONE);
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {

        // Each cell is inflated once here and reused through bindView, with its child views cached
        // in the tag.
        final ViewHolder holder = new ViewHolder();
        View item = View.inflate(context, R.layout.item_gallery_media, null);
        // Padding is in raw pixels, not dp.
        item.setPadding(4, 4, 4, 4);
        holder.imageView = item.findViewById(R.id.thumbnail);
        holder.selected = item.findViewById(R.id.layout_selected);
        holder.numSelected = item.findViewById(R.id.num_selected);
        holder.container=item.findViewById(R.id.container);

        // One params object is shared by the image and the selection overlay, so both fill the
        // cell.
        RelativeLayout.LayoutParams item_layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        holder.imageView.setLayoutParams(item_layoutParams);
        holder.selected.setLayoutParams(item_layoutParams);
        // All cells share the same square params built in the constructor.
        item.setLayoutParams(mGridViewLayoutParams);
        item.setTag(holder);
        // The holder is kept even after its view is discarded, so release can still reach it.
        holderList.add(holder);
        return item;
    }

    /**
     * Caches the child views of one cell so bindView need not look them up again.
     */
    private class ViewHolder {
        RelativeLayout container;
        MyPickerImageView imageView;
        FrameLayout selected;
        TextView numSelected;
        Uri showUri;
    }

    public boolean hasSelected() {
        return mMediaListSelected.size() > 0;
    }

    /**
     * Matches by the item's original URI, so a null URI is never selected.
     */
    public boolean isSelected(Uri uri) {

        if(uri==null){
            return false;
        }

        for (MediaItem media : mMediaListSelected) {
            if(media.getUriOrigin().equals(uri)){
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the list's contains, so it depends on how MediaItem defines equals.
     */
    public boolean isSelected(MediaItem media) {
        return mMediaListSelected.contains(media);
    }

    /**
     * Syncing first means that when only one item is allowed the old one is cleared before the new
     * one is added; a duplicate is not added twice.
     */
    public void setMediaSelected(MediaItem media) {
        syncMediaSelectedAsOptions();
        if (!mMediaListSelected.contains(media)) {
            mMediaListSelected.add(media);
        }
    }

    public void updateMediaSelected(final MediaItem media, PickerImageView pickerImageView) {

        // Deselect path: clear this view, then renumber the remaining selected views.
        if (mMediaListSelected.contains(media)) {/*取消选择*/
            mMediaListSelected.remove(media);
            pickerImageView.setSelected(false);
            ((MyPickerImageView)pickerImageView).setUri(null);
            mPickerImageViewSelected.remove(pickerImageView);

            for(PickerImageView imageView:mPickerImageViewSelected){
                MyPickerImageView myPickerImageView=(MyPickerImageView) imageView;
                Uri showUri=myPickerImageView.getUri();

                // i is the 1-based position in the list; e.g. with [A, B, C] and A removed, B gets
                // 1 and C gets 2.
                int i=1;
                for (MediaItem item:mMediaListSelected){
                    if(item.getUriOrigin().equals(showUri)){
                        myPickerImageView.setNumber(i);
                        myPickerImageView.invalidate();

                    }
                    i++;
                }
            }

        } else/* 选中 */{
            // mNumColumns is the selection limit here; at the limit nothing is added and a toast
            // is shown instead.
            if (mMediaListSelected.size()<mNumColumns) {
                // A true result means the list was just emptied, so every view that showed a
                // selection is cleared before the new one is added.
                if (syncMediaSelectedAsOptions()) { // 如果有同步数据，将已经选择的全部取消最新的加入到队列 如果可以选择多个全部如果则直接加入队列
                    for (PickerImageView imageView : mPickerImageViewSelected) {
                        imageView.setSelected(false);
                    }
                    mPickerImageViewSelected.clear();
                }

                mMediaListSelected.add(media);
                pickerImageView.setSelected(true);
                mPickerImageViewSelected.add(pickerImageView);
            }else if(mMediaListSelected.size()>=mNumColumns) {

                // Posted through the handler so the toast runs on the handler's thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(D3CollageApplication.context, "Please select " + mNumColumns + " photo only.", Toast.LENGTH_SHORT).show();
                    }
                });


            }

        }
        // Runs on every path; when media is not in the list (after a removal or at the limit)
        // indexOf gives -1, so the number set is 0.
        int num = mMediaListSelected.indexOf(media);
        MyPickerImageView myPickerImageView=(MyPickerImageView) pickerImageView;
        myPickerImageView.setNumber(num+1);
        myPickerImageView.setUri(media.getUriOrigin());
        myPickerImageView.invalidate();
    }

    public List<MediaItem> getMediaSelectedList() {
        // Returns the live list, so callers see and change the adapter's own selection.
        return mMediaListSelected;
    }

    public void setMediaSelectedList(List<MediaItem> mediaList) {
        // Stores the given list itself; later changes to it affect this adapter.
        mMediaListSelected = mediaList;
    }

    public int imgwidth=-1;
    /**
     * Created at field init, so it is bound to the looper of the thread that builds the adapter.
     */
    private Handler handler=new Handler();
    // 同步已经选择和可选类型与个数
    private boolean syncMediaSelectedAsOptions() {
        // Any type other than PHOTO or VIDEO leaves the list untouched and returns false.
        boolean isClear = false;
        switch (mMediaType) {
            case MediaItem.PHOTO: {
                if (!mMediaOptions.canSelectMultiPhoto()) {
                    isClear = true;
                    mMediaListSelected.clear();
                }
            }
            break;

            case MediaItem.VIDEO:

                if (!mMediaOptions.canSelectMultiVideo()) {
                    isClear = true;
                    mMediaListSelected.clear();
                }
                break;

            default:
                break;
        }

        return isClear;
    }

    @Override
    public void onMovedToScrapHeap(View view) {

        // Drops the recycled cell's thumbnail so renumbering does not touch a view that now shows
        // other media.
        mPickerImageViewSelected.remove(view.findViewById(R.id.thumbnail));
    }

    public void setMediaType(int mediaType) {
        mMediaType = mediaType;
    }

    public void setNumColumns(int numColumns) {
        mNumColumns = numColumns;
    }

    public int getNumColumns() {
        return mNumColumns;
    }

    public void setItemHeight(int height) {
        // An unchanged height returns early and avoids a full notifyDataSetChanged.
        if (height == mItemHeight) {
            return;
        }
        mItemHeight = height;
        mImageViewLayoutParams.height = height;
        mImageViewLayoutParams.width = height;
        notifyDataSetChanged();
    }

    /**
     * Clears the selected views and recycles the image of every holder ever created; call it when
     * the grid is no longer used.
     */
    public void release(){
        mPickerImageViewSelected.clear();
        for(ViewHolder holder:holderList){
            BitmapUtil.RecycleImageView(holder.imageView);
        }
        holderList.clear();
    }
}
