/*
 * Shows images or videos from the device media store in a grid and reports taps to the host.
 * onStart asks the LoaderManager for a cursor, and onCreateLoader filters out GIFs and images 300
 * pixels or smaller in either dimension, newest first. onLoadFinished passes the cursor to
 * bindData, which creates or reuses one GalleryMediaAdapter and restores the saved scroll state. A
 * tap builds a MediaItem, records it while the activity's shared uriList is under the limit, and
 * passes it to the MediaSelectedListener. The host must be a GalleryActivity implementing
 * MediaSelectedListener, because onAttach and onActivityCreated cast it to each type.
 */
package com.rs.a3dcollage.imagePicker.fragement;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.rs.a3dcollage.R;
import com.rs.a3dcollage.imagePicker.Utils.IconBitmapPool;
import com.rs.a3dcollage.imagePicker.Utils.MediaUtils;
import com.rs.a3dcollage.imagePicker.activity.GalleryActivity;
import com.rs.a3dcollage.imagePicker.adapter.GalleryMediaAdapter;
import com.rs.a3dcollage.imagePicker.interfacecustom.MediaSelectedListener;
import com.rs.a3dcollage.imagePicker.loader.SuppressExceptionCursorLoader;
import com.rs.a3dcollage.imagePicker.model.MediaItem;
import com.rs.a3dcollage.imagePicker.model.MediaOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * This object serves as both the loader callback and the grid's click listener. mMediaType decides
 * whether cursor rows become photo or video URIs.
 */
public class GalleryFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener {

    private static final String KEY_GRID_STATE = "grid_state";
    private static final String KEY_MEDIA_TYPE = "media_type";
    private static final String KEY_MEDIA_SELECTED_LIST = "media_selected_list";
    private static final String LOADER_EXTRA_URI = "loader_extra_uri";
    private static final String LOADER_EXTRA_PROJECT = "loader_extra_project";
    private static final String LOADER_EXTRA_WHERE = "loader_extra_loader_where";
    /**
     * A static counter shared by all instances in the process; each onCreate increments it, so the
     * third fragment created gets id 3.
     */
    private static int lastLoaderID = 0;

    private Context mContext;
    private MediaSelectedListener mMediaSelectedListener;
    public GalleryMediaAdapter mMediaAdapter;

    public GridView mGridView;
    private MediaOptions mMediaOptions;
    private List<MediaItem> mMediaSelectedList;

    public int mPhotoSize, mPhotoSpacing;
    /**
     * 20 is only the starting value; onActivityCreated replaces it with
     * GalleryActivity.getSelectSum().
     */
    private int Maxnum = 20;

    /**
     * A path prefix for the photo query; null means every photo is queried.
     */
    private String selectFolder;

    /**
     * Cleared at the end of the first onStart.
     */
    private boolean isCreate = true;
    /**
     * When true, tapped cells never keep the selected badge visible.
     */
    private boolean isOnePic = false;

    private ImageView checkImg;
    /**
     * Set only by the four-argument newInstance and given to the adapter when it is first created.
     */
    private int mNumColumns;

    public int mMediaType;
    private int loaderID = 0;
    /**
     * Outlives the view, so the grid state stored in onDestroyView is still there for bindData
     * after the view is rebuilt; after a restore it is the bundle passed to onCreate.
     */
    private Bundle mSavedInstanceState = new Bundle();
    /**
     * Assigned directly by newInstance and not stored in the arguments, so it is null in a
     * fragment the framework re-creates; onItemClick checks for that.
     */
    private TransferListener listener;
    private static final String BUNDLE_SELECT_FOLDER = "bundle_select_folder";

    /**
     * The framework needs this empty public constructor to re-create the fragment; configuration
     * comes from the arguments.
     */
    public GalleryFragment() {
    }

    public static GalleryFragment newInstance(MediaOptions options, TransferListener listener) {

        Bundle args = new Bundle();
        args.putParcelable("extra_media_options", options);
        GalleryFragment fragment = new GalleryFragment();
        fragment.listener = listener;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * mNumColumns is a plain field like listener, so it falls back to 0 when the framework
     * re-creates the fragment.
     */
    public static GalleryFragment newInstance(MediaOptions options, String selectFolder, int numColumns, TransferListener listener) {

        Bundle args = new Bundle();
        args.putParcelable("extra_media_options", options);
        if (selectFolder != "all") {
            args.putString(BUNDLE_SELECT_FOLDER, selectFolder);
        }
        GalleryFragment fragment = new GalleryFragment();
        fragment.listener = listener;
        fragment.setArguments(args);
        fragment.mNumColumns = numColumns;
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host does not implement MediaSelectedListener.
        mMediaSelectedListener = (MediaSelectedListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh id is taken before anything else, so this instance's folder query does not share
        // an id with another instance.
        lastLoaderID++;
        loaderID = lastLoaderID;
        if (savedInstanceState != null) {
            // Reads the keys written by onSaveInstanceState; keeping the whole bundle also carries
            // over the saved grid scroll state.
            mMediaOptions = savedInstanceState.getParcelable("extra_media_options");
            mMediaType = savedInstanceState.getInt("media_type");
            mMediaSelectedList = savedInstanceState.getParcelableArrayList("media_selected_list");
            mSavedInstanceState = savedInstanceState;
        } else {
            mMediaOptions = getArguments().getParcelable("extra_media_options");
            // Photos are the default whenever they may be chosen; a non-empty preselected list
            // overrides this with its first item's type, so a selection that starts with a video
            // opens on videos.
            if (mMediaOptions.canSelectPhotoAndVideo() || mMediaOptions.canSelectPhoto()) {
                mMediaType = MediaItem.PHOTO;
            } else {
                mMediaType = MediaItem.VIDEO;
            }
            mMediaSelectedList = mMediaOptions.getMediaListSelected();

            if (mMediaSelectedList != null && mMediaSelectedList.size() > 0) {
                mMediaType = mMediaSelectedList.get(0).getType();
            }
        }
        // Read from the arguments in both branches because onSaveInstanceState does not write it.
        selectFolder = (getArguments().getString(BUNDLE_SELECT_FOLDER));
        mPhotoSize = getResources().getDimensionPixelSize(R.dimen.picker_photo_size);
        // With zero spacing, the column count in initView is just the grid width divided by
        // mPhotoSize.
        mPhotoSpacing = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_gallery, container, false);
        initView(v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        GalleryActivity activity = (GalleryActivity) mContext;
        // These settings are read here, after onCreate and before any view interaction, so the
        // first tap already sees the real limit.
        Maxnum = activity.getSelectSum();
        isOnePic = activity.isOnePic();
    }

    //申请对应文件夹下的照片
    private void requestPhotos(boolean isRestart) {
        if (selectFolder != null) {
            String[] argument = new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA};
            // 转义单引号，避免文件夹名破坏查询语句
            String folder = selectFolder.replace("'", "''");
            // Keeps only files directly inside the folder: for /sdcard/DCIM, /sdcard/DCIM/a.jpg
            // passes the prefix LIKE, while /sdcard/DCIM/x/a.jpg matches 'folder/%/%' and is
            // dropped.
            requestMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, argument, MediaStore.Images.ImageColumns.DATA + " LIKE '" + folder + "%'" + " AND " + MediaStore.Images.ImageColumns.DATA + " NOT LIKE '" + folder + "/%/%'", isRestart);
        } else {
            requestMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaUtils.PROJECT_PHOTO, isRestart);
        }
    }

    //申请视频
    private void requestVideos(boolean isRestart) {
        requestMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaUtils.PROJECT_VIDEO, isRestart);
    }

    //申请媒体文件
    private void requestMedia(Uri uri, String[] project, boolean isRestart) {
        Bundle data = new Bundle();
        data.putStringArray(LOADER_EXTRA_PROJECT, project);
        data.putString(LOADER_EXTRA_URI, uri.toString());
        if (isRestart) {
            // This form uses loader id 0 and puts no where clause in the bundle, so onCreateLoader
            // applies only its GIF and size filter.
            getLoaderManager().restartLoader(0, data, this);
        } else {
            getLoaderManager().initLoader(0, data, this);
        }
    }

    //重载申请文件方法
    private void requestMedia(Uri uri, String[] project, String where, boolean isRestart) {
        Bundle data = new Bundle();
        data.putStringArray(LOADER_EXTRA_PROJECT, project);
        data.putString(LOADER_EXTRA_URI, uri.toString());
        data.putString(LOADER_EXTRA_WHERE, where);
        if (isRestart) {
            // restartLoader discards the old query and runs this bundle; initLoader reuses an
            // existing loader with this id and ignores the new bundle.
            getLoaderManager().restartLoader(loaderID, data, this);
        } else {
            getLoaderManager().initLoader(loaderID, data, this);
        }
    }

    //当销毁，重启时执行
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mGridView != null) {
            // Writes into mSavedInstanceState and then copies it into outState. This way, grid
            // state saved earlier by onDestroyView still reaches outState when the view is already
            // gone.
            mSavedInstanceState.putParcelable(KEY_GRID_STATE, mGridView.onSaveInstanceState());
        }

        mSavedInstanceState.putParcelable("extra_media_options", mMediaOptions);

        mSavedInstanceState.putInt(KEY_MEDIA_TYPE, mMediaType);
        // Requires mMediaSelectedList to be an ArrayList or null; otherwise the cast throws
        // ClassCastException.
        mSavedInstanceState.putParcelableArrayList(KEY_MEDIA_SELECTED_LIST, (ArrayList<? extends Parcelable>) mMediaSelectedList);
        outState.putAll(mSavedInstanceState);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = Uri.parse(args.getString(LOADER_EXTRA_URI));
        String[] project = {"_id", "_data", "_size", MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
        // With no folder clause, the selection becomes " _data NOT LIKE '%.gif' AND width > 300
        // AND height > 300". A folder clause is placed first and joined with AND.
        String where = args.getString(LOADER_EXTRA_WHERE);
        where = TextUtils.isEmpty(where) ? " _data NOT LIKE '%.gif' " : (where + " AND _data NOT LIKE '%.gif' ");
        where = where + "AND " + MediaStore.Images.Media.WIDTH + " > 300 AND " + MediaStore.Images.Media.HEIGHT + " > 300";
        // mContext is set in onActivityCreated, which runs before onStart starts the load; the
        // query has no selection arguments and sorts by date_added, newest first.
        return new SuppressExceptionCursorLoader(mContext, uri, project, where, null, "date_added DESC");
    }

    //给GridView绑定媒体文件数据
    private void bindData(Cursor cursor) {
        // Keeps one adapter across loads: the first non-empty cursor creates it with mNumColumns,
        // and later cursors are swapped in along with the current media type.
        if (cursor != null && cursor.getCount() > 0) {
            switchToData();
            if (mMediaAdapter == null) {
                mMediaAdapter = new GalleryMediaAdapter(mContext, cursor, 0, mMediaType, mMediaOptions);
                mMediaAdapter.setNumColumns(mNumColumns);
            } else {
                mMediaAdapter.setMediaType(mMediaType);
                mMediaAdapter.swapCursor(cursor);
            }

            // The grid gets the adapter only once; later loads reach it through swapCursor.
            if (mGridView.getAdapter() == null) {
                mGridView.setAdapter(mMediaAdapter);
            }
            if (mMediaSelectedList != null) {
                mMediaAdapter.setMediaSelectedList(mMediaSelectedList);
            }

            // The saved scroll state is never removed, so it is applied again after every
            // successful bind, not only the first.
            Parcelable state = mSavedInstanceState.getParcelable(KEY_GRID_STATE);
            if (state != null) {
                mGridView.onRestoreInstanceState(state);
            }
        } else {
            switchToError();
        }
    }


    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        // A null cursor is ignored and leaves the grid as it was.
        if (cursor != null) {
            // An empty result replaces the old cursor, which the loader closes, and hides the grid.
            if (cursor.getCount() == 0) {
                if (mMediaAdapter != null) {
                    mMediaAdapter.swapCursor(cursor);
                }
                switchToError();
                return;
            }
            bindData(cursor);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (mMediaAdapter != null) {
            // Drops the adapter's reference to the cursor the loader is about to close.
            mMediaAdapter.swapCursor(null);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MediaItem mediaItem;
        View selectedLayout = view.findViewById(R.id.layout_selected);
        TextView num = view.findViewById(R.id.num_selected);
        Object object = parent.getAdapter().getItem(position);
        Uri uri;
        // Only cursor rows are handled; the URI is built from the row at the tapped position using
        // the current media type.
        if (object instanceof Cursor) {
            if (mMediaType == MediaItem.PHOTO) {
                uri = MediaUtils.getPhotoUri((Cursor) object);
            } else {
                uri = MediaUtils.getVideoUri((Cursor) object);
            }

            mediaItem = new MediaItem(mMediaType, uri);
            // The adapter is told about the tap even when the limit below is already reached.
            mMediaAdapter.setMediaSelected(mediaItem);

            // The limit is checked against the activity's static uriList, not this fragment's
            // list. With Maxnum 20 and 20 URIs already there, no badge or list entry is added, but
            // the item is still reported below.
            if (GalleryActivity.uriList.size() < Maxnum) {
                num.setText(String.valueOf(GalleryActivity.urinum(uri) + 1));
                mMediaSelectedList.add(mediaItem);
                selectedLayout.setVisibility(View.VISIBLE);
            }

            // In single-picture mode the badge is hidden again right after it would be shown.
            if (isOnePic) {
                selectedLayout.setVisibility(View.GONE);
            }
            if (listener != null) {
                // Runs on every handled tap, before the error check.
                listener.TransferListenerEnd();
            }

            // URIs in the adapter's static errlist produce a toast and hide the badge instead of
            // being reported. An item added to mMediaSelectedList above stays there.
            if (GalleryMediaAdapter.errlist.contains(uri)) {
                Toast.makeText(mContext, getText(R.string.imgload_faile), Toast.LENGTH_SHORT).show();
                selectedLayout.setVisibility(View.GONE);
            } else {
                ArrayList<MediaItem> mediaItemList = new ArrayList<MediaItem>();
                mediaItemList.add(mediaItem);
                mMediaSelectedListener.onHasSelected(mediaItemList);
                // The list is cleared after the call returns, so the listener must copy anything
                // it keeps.
                mediaItemList.clear();
            }
        }
    }

    public void switchMediaSelector() {
        // Does nothing unless both photos and videos may be chosen; otherwise it flips the type
        // and restarts the load, so the grid refills with the other kind.
        if (mMediaOptions.canSelectPhotoAndVideo()) {
            if (mMediaType == MediaItem.PHOTO) {
                mMediaType = MediaItem.VIDEO;
            } else {
                mMediaType = MediaItem.PHOTO;
            }
            switch (mMediaType) {
                case MediaItem.PHOTO:
                    requestPhotos(true);
                    break;
                case MediaItem.VIDEO:
                    requestVideos(true);
                    break;
            }
        }
    }

    public List<MediaItem> getMediaSelectedList() {
        // Returns the live list itself, so callers see later taps and can change it.
        return mMediaSelectedList;
    }

    public boolean hasMediaSelected() {
        return mMediaSelectedList != null && mMediaSelectedList.size() > 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mGridView != null) {
            // Scroll state is saved before the reference is dropped, so bindData can restore it in
            // a rebuilt view; a null mGridView also makes onSaveInstanceState skip the grid.
            mSavedInstanceState.putParcelable(KEY_GRID_STATE, mGridView.onSaveInstanceState());
            mGridView = null;
        }
    }

    public int getMediaType() {
        return mMediaType;
    }

    private void switchToData() {
        // Both view switches require initView to have set mGridView.
        mGridView.setVisibility(View.VISIBLE);
    }

    private void switchToError() {
        mGridView.setVisibility(View.GONE);
    }

    private void initView(View view) {
        mGridView = view.findViewById(R.id.grid);
        checkImg = view.findViewById(R.id.checkImg);

        mGridView.setOnItemClickListener(this);

        mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Object cursor = parent.getAdapter().getItem(position);
                if (cursor instanceof Cursor) {
                    Uri uri;
                    if (mMediaType == MediaItem.PHOTO) {
                        uri = MediaUtils.getPhotoUri((Cursor) cursor);
                    } else {
                        uri = MediaUtils.getVideoUri((Cursor) cursor);
                    }

                    ((GalleryActivity) getActivity()).cover(true, uri);
                }

                return true;
            }
        });

        mGridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ((GalleryActivity) getActivity()).cover(false, null);
                }
                return false;
            }
        });

        //根据GridView宽度计算列数和条目高度
        mGridView.getViewTreeObserver().addOnGlobalLayoutListener(new
                                                                          ViewTreeObserver
                                                                                  .OnGlobalLayoutListener() {
                                                                              @Override
                                                                              public void onGlobalLayout
                                                                                      () {
                                                                                  // Runs on every layout pass but does work only while
                                                                                  // the adapter reports 0 columns.
                                                                                  if (mMediaAdapter != null && mMediaAdapter.getNumColumns() == 0) {
                                                                                      // For a grid 1080 pixels wide with mPhotoSize 240
                                                                                      // and spacing 0, the integer division gives 4
                                                                                      // columns and items 1080 / 4 = 270 pixels tall.
                                                                                      final int numColumns = (int) Math.floor(mGridView.getWidth() / (mPhotoSize + mPhotoSpacing));
                                                                                      // A width of 0 before layout yields 0 columns, which
                                                                                      // is skipped to avoid dividing by zero.
                                                                                      if (numColumns > 0) {
                                                                                          final int columnWidth =
                                                                                                  (mGridView.getWidth() / numColumns) - mPhotoSpacing;
                                                                                          mMediaAdapter.setNumColumns(numColumns);
                                                                                          mMediaAdapter.setItemHeight(columnWidth);
                                                                                      }
                                                                                  }
                                                                              }
                                                                          });
    }

    @Override
    public void onStart() {
        // The first start uses initLoader, so a loader kept across recreation keeps its data.
        // Later starts restart the loader to pick up new media of the current type.
        if (mMediaType == MediaItem.PHOTO) {
            requestPhotos(!isCreate);
        } else {
            requestVideos(!isCreate);
        }
        isCreate = false;
        super.onStart();
    }

    @Override
    public void onStop() {
        // Adapter resources are released on stop unless the IconBitmapPool singleton reports that
        // it is caching.
        if (!IconBitmapPool.getSingleton().isCache()) {
            release();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Destroys the loader registered under this instance's own id.
        getLoaderManager().destroyLoader(loaderID);
        super.onDestroy();
    }

    public void release() {
        if (mMediaAdapter != null) {
            mMediaAdapter.release();
        }
    }

    public void notifyMediaAdapterData() {
        if (mMediaAdapter != null) {
            mMediaAdapter.notifyDataSetChanged();
        }
    }

    public interface TransferListener {
        /**
         * Called after each handled grid tap, before the tapped item is reported to the host.
         */
        void TransferListenerEnd();
    }
}
