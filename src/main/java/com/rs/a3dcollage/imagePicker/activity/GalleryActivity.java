/*
 * Photo picker screen for the collage feature. It lists the device's image folders as tabs of a
 * ViewPager, each tab a GalleryFragment, and gathers chosen photos into the static uriList, which
 * a horizontal strip at the bottom shows. Photos arrive three ways: picks reported from a tab
 * through onHasSelected, the camera writing into a MediaStore row made in advance, and the system
 * content picker. In multi-pick mode each way appends to uriList and then updates the strip
 * adapter and the count label. Once enough photos are picked, OK shows an interstitial and hands
 * the URI strings to one of two editor activities, while single-pick modes send one photo straight
 * to MainActivity or back as an activity result.
 */
package com.rs.a3dcollage.imagePicker.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.rs.a3dcollage.D3CollageApplication;
import com.rs.a3dcollage.MainActivity;
import com.rs.a3dcollage.R;
import com.rs.a3dcollage.framecollage.TemplateCollageActivity;
import com.rs.a3dcollage.imagePicker.Utils.ClickStyle;
import com.rs.a3dcollage.imagePicker.Utils.IconBitmapPool;
import com.rs.a3dcollage.imagePicker.Utils.Utils;
import com.rs.a3dcollage.imagePicker.adapter.GallerySelectedListAdapter;
import com.rs.a3dcollage.imagePicker.fragement.GalleryFragment;
import com.rs.a3dcollage.imagePicker.interfacecustom.MediaSelectedListener;
import com.rs.a3dcollage.imagePicker.interfacecustom.OnSelectDelete;
import com.rs.a3dcollage.imagePicker.model.MediaItem;
import com.rs.a3dcollage.imagePicker.model.MediaOptions;
import com.rs.a3dcollage.imagePicker.view.PagerSlidingTabStrip;
import com.rs.a3dcollage.imagePicker.view.WrapContentLinearLayoutManager;
import com.rs.a3dcollage.unique.N_uniqframeeditor;
import com.simple.ads_pro.handle.Utils.BannerUtil;
import com.simple.ads_pro.handle.Utils.InterstitialAdUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the selection listener for the picker. onHasSelected adds a batch of picks,
 * onHasNoSelected hides OK when the list is empty, and onSelectDeletePos asks the visible tab's
 * fragment to refresh after a removal.
 */
public class GalleryActivity extends FragmentActivityTemplate implements MediaSelectedListener, OnSelectDelete, FragmentManager.OnBackStackChangedListener {
    private ViewPager pager;
    private PagerSlidingTabStrip tab;
    public LinearLayout cover_ll;
    private ImageView cover_img;
    private View okButtn;
    private View photobt;
    private Uri tempUri;
    public boolean canclick = true;
    public RecyclerView recyclerView;
    /**
     * Indexed by pager position. getItem stores each fragment it creates at that position, so
     * onDestroy can release every fragment that was built.
     */
    public ArrayList<GalleryFragment> galleryFragmentSet = new ArrayList<>();
    public GallerySelectedListAdapter selectedListAdapter;
    /**
     * Static, so the selection is shared by all instances of this screen and can be read by the
     * static urinum. onCreate clears it on each launch. Nothing stops the same URI from being
     * added twice, which is why urinum counts matches rather than testing for one.
     */
    public static ArrayList<Uri> uriList = new ArrayList<>();
    public TextView selectImageNum;
    /**
     * Main-thread handler for deferred UI work. onDestroy removes its pending callbacks and then
     * sets it to null.
     */
    public Handler handler = new Handler();
    /**
     * Directory paths, one per tab. Index 0 is the literal "all" that iniActivity inserts, and the
     * rest come from findFolder.
     */
    public ArrayList<String> folderList;
    /**
     * Intent extra naming how many photos to collect. onCreate falls back to 20 when the extra is
     * absent.
     */
    public static final String MAX_SELECT_PIC_KEY = "max_select_pic_key";
    /**
     * Intent extra for the launch mode read into startActivtyType. The modes this class tests for
     * are 1, 3 and 102.
     */
    public static final String START_ACTIVITY_KEY = "start_activity_key";
    public static final String EXTRA_MEDIA_OPTIONS = "extra_media_options";
    /**
     * Result extra that carries one picked URI, as a string, back to the caller in single-pick
     * flows.
     */
    public static final String SELECT_SINGLE_RESULT_URI_KEY = "select_single_result_key";

    public int getSelectSum() {
        return selectSum;
    }

    /**
     * Copied from the isOnepic extra. When true, a photo picked in a tab opens MainActivity
     * directly instead of joining the selection.
     */
    private boolean isOnePic = false;
    public boolean isopen = false;
    /**
     * Static so other classes can read it through getIsSingle. onCreate sets it for single-pick
     * launches, and onResume clears it again for mode 102.
     */
    private static boolean isSingle = false;
    private int magzineID = 0;
    /**
     * Scratch copy of the latest batch passed to onHasSelected. It is cleared at the start of each
     * multi-pick call.
     */
    private ArrayList<MediaItem> mediaItemList = new ArrayList<>();
    private TextView selectedText;
    private View bottomBar;
    /**
     * Target count. OK proceeds only once uriList holds at least this many, and the camera and
     * picker buttons refuse new photos at this size. onCreate overwrites it from the intent.
     */
    public int selectSum = 10;
    TabPageIndicatorAdapter pagerAdapter;
    /**
     * Launch mode. Modes 1 and 102 collect several photos for an editor, and mode 3 returns a
     * single URI as the activity result. Mode 102 also re-arms OK on every resume.
     */
    public int startActivtyType = 1;
    /**
     * Interstitial shown before leaving through OK or back. Navigation continues inside its close
     * callback.
     */
    InterstitialAdUtil interstitialAdUtil;

    public boolean isOnePic() {
        return isOnePic;
    }

    public static boolean getIsSingle() {
        return isSingle;
    }

    /**
     * Counts how often the given URI occurs in the selection, comparing string forms so that equal
     * URIs held in different Uri objects still match. A null URI or an empty list gives 0. For
     * example, a list [a, b, a] gives 2 for a.
     */
    public static int urinum(Uri uri) {
        int i = 0;
        if (uri == null) {
            return 0;
        }
        if (uriList == null || uriList.size() == 0) {
            return 0;
        }
        for (Uri temp : uriList) {
            if (temp.toString().equals(uri.toString()))
                ++i;
        }
        return i;
    }

    /**
     * Reads the launch extras before iniActivity runs, because iniActivity uses selectSum for the
     * hint label and for each tab fragment's limit.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_gallery);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(Color.BLACK);
        }
        interstitialAdUtil = new InterstitialAdUtil(this);
        BannerUtil.loadBanner(this, findViewById(R.id.admob_ad));
        Intent intent = getIntent();
        if (intent != null) {
            // Without the extras, the mode defaults to 1, a multi-pick that leads into an editor,
            // and the count defaults to 20.
            startActivtyType = intent.getIntExtra(START_ACTIVITY_KEY, 1);
            selectSum = intent.getIntExtra(MAX_SELECT_PIC_KEY, 20);
        }
        isOnePic = intent.getBooleanExtra(D3CollageApplication.isOnepic, false);
        // Empties the static list, so photos left over from an earlier launch of this screen do
        // not carry into this one.
        uriList.clear();
        iniActivity();
        // Single-pick mode: hide the selection bar
        if ((startActivtyType == 3) || (intent.getBooleanExtra(D3CollageApplication.isOnepic, false))) {
            bottomBar.setVisibility(View.GONE);
            // With the bar hidden, the bottom margin that kept the pager clear of it is set to
            // zero, so the grid reaches the bottom edge.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pager.getLayoutParams();
            params.bottomMargin = 0;
            pager.setLayoutParams(params);
            isSingle = true;
        }
    }

    public void onStart() {
        super.onStart();
    }

    private boolean isCanclick() {
        if (!canclick)
            return false;
        canclick = false;
        handler.postDelayed(new Runnable() {
            public void run() {
                canclick = true;
            }
        }, 500L);
        return true;
    }

    /**
     * Binds every view and listener and builds the folder tabs. It runs from onCreate and again
     * after a camera permission grant. The second run reloads folderList and installs a new pager
     * adapter and a new strip adapter.
     */
    public void iniActivity() {
        View back = findViewById(R.id.gallery_back);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                starthomepage();
            }
        });
        ClickStyle.setClickStyle(back, findViewById(R.id.btn_collage_back));
        okButtn = findViewById(R.id.gallery_next);
        ClickStyle.setClickSpring(okButtn, GalleryActivity.this);
        bottomBar = findViewById(R.id.gallery_bottom_bar);
        cover_ll = findViewById(R.id.cover_ll);
        cover_img = findViewById(R.id.cover_img);
        // On finger-up the preview overlay hides. Returning true consumes every event of the
        // gesture, so the touch goes no further than the preview.
        cover_img.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP)
                    cover_ll.setVisibility(View.GONE);
                return true;
            }
        });
        ImageView next = findViewById(R.id.iv_next);
        next.setImageResource(R.drawable.ic_next);

        findViewById(R.id.btn_gallery_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cap applies only to multi-pick. Mode 3 takes a single photo and returns, so
                // it is never blocked here.
                if ((uriList.size() >= selectSum) && (startActivtyType != 3)) {
                    handler.post(new Runnable() {
                        public void run() {
                            showselectmore();
                        }
                    });
                    return;
                }
                // requestPermission checks and requests the permission it is given. When it
                // returns false, a grant rebuilds the screen and the user must tap the camera again.
                if (requestPermission(Manifest.permission.CAMERA))
                    takePicture();
            }
        });

        photobt = findViewById(R.id.btn_gallery);
        ClickStyle.setClickStyle(photobt, findViewById(R.id.btn_gallery_native));
        photobt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applies the same cap as the camera button before the system picker opens.
                if ((uriList.size() >= selectSum) && (startActivtyType != 3)) {
                    showselectmore();
                    return;
                }
                try {
                    // Request code 9 sends the picked content to the branch of onActivityResult
                    // that turns it into a file URI.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(intent, 9);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        selectImageNum = findViewById(R.id.gallery_num);
        selectedText = findViewById(R.id.tv_selected);
        // OK needs selectSum photos, one per cell of the collage that follows.
        selectedText.setText("Select " + selectSum + " photos");
        tab = findViewById(R.id.indicator);
        pager = findViewById(R.id.pager);
        // Builds the folder tabs. Prepending "all" makes that pseudo-folder the first tab, with
        // findFolder's DCIM folder, when one exists, second.
        folderList = findFolder();
        folderList.add(0, "all");
        pagerAdapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        tab.setViewPager(pager);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        View gallery_delete = findViewById(R.id.gallery_delete);
        gallery_delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            // Drops every pick at once, resets the count label, redraws the strip, hides OK
            // through onHasNoSelected, and asks the visible tab to refresh through
            // onSelectDeletePos.
            if (uriList.size() > 0) {
                uriList.clear();
                selectImageNum.setText("(0)");
                selectedListAdapter.notifyDataSetChanged();
                onHasNoSelected();
                onSelectDeletePos();
            }
            }
        });
        recyclerView = findViewById(R.id.gallery_recycler_view);
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                switch (e.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // Swallow multi-touch on the selected list
                        return true;
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) { }
        });

        // Every change to uriList in this class is followed by addData, removeData or
        // notifyDataSetChanged on this adapter. Those calls must stay paired with the list changes
        // so the strip matches the selection.
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedListAdapter = new GallerySelectedListAdapter(this, uriList);
        selectedListAdapter.setItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Removal happens only while the strip is at
                // rest and the position is still inside the selection.
                if ((recyclerView != null) && (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) && (uriList.size() > position)) {
                    // This remove overload takes an index, not a value. The adapter is then told
                    // the same index, and the label reads the adapter's new count.
                    uriList.remove(position);
                    selectedListAdapter.removeData(position);
                    recyclerView.scrollToPosition(position - 1);
                    selectImageNum.setText("(" + String.valueOf(selectedListAdapter.getItemCount()) + ")");
                    onHasNoSelected();
                    onSelectDeletePos();
                }
            }
        });
        recyclerView.setAdapter(selectedListAdapter);
    }

    /**
     * Queries MediaStore for images larger than 100000 bytes, newest first, and reduces each file
     * path to its parent directory. It keeps the order in which folders are first seen and skips
     * duplicates. For example, /a/Pictures/y.jpg followed by /a/DCIM/Camera/x.jpg first gives
     * [/a/Pictures, /a/DCIM/Camera].
     */
    private ArrayList<String> findFolder() {
        ArrayList<String> strings = new ArrayList<>();
        try {
            String[] projection = {
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DATE_ADDED
            };

            Cursor cursor = getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    MediaStore.MediaColumns.SIZE + ">?",
                    new String[]{"100000"},
                    MediaStore.Images.Media.DATE_ADDED + " desc"
            );

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(1);
                    // A last slash at index 1 or later is required. This skips paths with no
                    // directory part, as well as files directly under the root, whose parent would
                    // be empty.
                    if (path != null && path.lastIndexOf("/") >= 1) {
                        path = path.substring(0, path.lastIndexOf("/"));
                        if (!strings.contains(path))
                            strings.add(path);
                    }
                }
                cursor.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Move the first DCIM folder to the front
        int dcimIndex = -1;
        for (String temp : strings) {
            if (temp.contains("DCIM")) {
                dcimIndex = strings.indexOf(temp);
                break;
            }
        }
        // Continuing the example, [/a/Pictures, /a/DCIM/Camera] becomes [/a/DCIM/Camera,
        // /a/Pictures]. The contains test matches DCIM anywhere in the path.
        if (dcimIndex != -1)
            strings.add(0, strings.remove(dcimIndex));
        return strings;
    }

    /**
     * For mode 102, OK is armed and the count label refreshed on every resume, so returning to
     * this screen shows the selection it still holds.
     */
    public void onResume() {
        super.onResume();
        if (startActivtyType == 102) {
            okButtn.setOnClickListener(clickOkListener);
            okButtn.setVisibility(View.VISIBLE);
            String selectNum = uriList != null ? String.valueOf(uriList.size()) : "0";
            selectImageNum.setText("(" + selectNum + ")");
            isSingle = false;
        }
        if (uriList != null) {
            if (startActivtyType == 102 && !getIntent().getBooleanExtra(D3CollageApplication.isOnepic, false)) {
                okButtn.setOnClickListener(clickOkListener);
                okButtn.setVisibility(View.VISIBLE);
                String selectNum = uriList != null ? String.valueOf(uriList.size()) : "0";
                selectImageNum.setText("(" + selectNum + ")");
            }
            // In one-picture mode the selection is emptied on each resume, so any return to this
            // screen starts with nothing chosen.
            if (getIntent().getBooleanExtra(D3CollageApplication.isOnepic, false)) {
                uriList.clear();
            }
        }
    }

    private void cyclerUriList() {
        if (this.recyclerView != null)
            this.recyclerView.scrollToPosition(uriList.size() - 1);
    }

    /**
     * Redraws the strip after the screen was stopped, but only when there is something to show.
     */
    public void onRestart() {
        super.onRestart();
        if (uriList.size() > 0)
            selectedListAdapter.notifyDataSetChanged();
    }

    public void onPause() {
        super.onPause();
    }

    public void onStop() {
        super.onStop();
        // Empties the shared icon bitmap pool whenever the screen leaves view.
        IconBitmapPool.getSingleton().clear();
    }

    /**
     * Releases each tab fragment that was created, clears Glide's memory caches and drops pending
     * handler work before the base class tears the activity down.
     */
    public void onDestroy() {
        for (GalleryFragment fragment : galleryFragmentSet) {
            if (fragment != null)
                fragment.release();
        }
        galleryFragmentSet.clear();
        Glide.get(getApplicationContext()).clearMemory();
        Glide.get(this).clearMemory();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        selectedListAdapter.dispose();
        System.gc();
        System.runFinalization();
        super.onDestroy();
    }

    public void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Acts only when the selection is empty. It then hides OK, detaches its listener and passes -1
     * to the tab strip's dot marker, which onHasSelected otherwise sets to the current tab.
     */
    @Override
    public void onHasNoSelected() {
        if (uriList.size() == 0) {
            okButtn.setOnClickListener(null);
            okButtn.setVisibility(View.GONE);
            tab.setDotsPosition(-1);
            tab.invalidate();
        }
    }

    /**
     * Runs the OK logic 200 ms after the tap, on a fresh Handler. isopen becomes true once an
     * editor has been started, and from then on later runs do nothing.
     */
    private View.OnClickListener clickOkListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (!isopen) {
                        // The URIs travel as strings because the next activity receives them as a
                        // String ArrayList extra.
                        ArrayList<String> uris = new ArrayList<>();
                        for (Uri uri : uriList) {
                            uris.add(uri.toString());
                        }
                        // Too few photos only shows a hint. For example, with selectSum 4 and
                        // three photos picked, nothing launches.
                        if (uriList.size() < selectSum) {
                            Toast.makeText(GalleryActivity.this, "select " + selectSum + " photos.", Toast.LENGTH_SHORT).show();
                        } else {
                            interstitialAdUtil.showInterstitial(new InterstitialAdUtil.Callback() {
                                @Override
                                public void OnClose(boolean isClicked) {
                                    // Only modes 1 and 102 launch an editor. The isFrame extra
                                    // picks the template collage over the frame editor, and either
                                    // one receives the URI strings plus their count as
                                    // image_Number.
                                    if (startActivtyType == 1
                                            || startActivtyType == 102) {
                                        if (getIntent().getBooleanExtra("isFrame", false)) {
                                            Intent intent = new Intent(GalleryActivity.this, TemplateCollageActivity.class);
                                            intent.putStringArrayListExtra("uris", uris);
                                            intent.putExtra("image_Number", uris.size());
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(GalleryActivity.this, N_uniqframeeditor.class);
                                            intent.putStringArrayListExtra("uris", uris);
                                            intent.putExtra("image_Number", uris.size());
                                            startActivity(intent);
                                        }
                                        isopen = true;
                                        finishThis();
                                    }
                                }
                            });

                        }
                    }
                }

            }, 200);
        }
    };

    /**
     * Handles a batch of items picked in a tab. One-picture mode opens MainActivity with the first
     * item's original URI. Mode 3 returns that URI as the result and finishes even when the item
     * or its URI is null. Otherwise the batch is appended while the selection is below the limit,
     * and any other case shows the limit toast.
     */
    public void onHasSelected(List<MediaItem> mediaItems) {
        if (isOnePic) {
            final MediaItem mediaItem = mediaItems.get(0);
            if (mediaItem != null) {
                if (mediaItem.getUriOrigin() != null) {
                    Intent intent = new Intent(GalleryActivity.this, MainActivity.class);
                    intent.putExtra(D3CollageApplication.isOnepic, isOnePic);
                    intent.setData(mediaItem.getUriOrigin());
                    startActivity(intent);
                    finishThis();
                }
            }
        } else if (startActivtyType == 3) {
            final MediaItem mediaItem = mediaItems.get(0);
            if (mediaItem != null) {
                if (mediaItem.getUriOrigin() != null) {
                    Intent intent = new Intent();
                    intent.putExtra(SELECT_SINGLE_RESULT_URI_KEY, mediaItem.getUriOrigin().toString());
                    setResult(RESULT_OK, intent);
                }
            }
            finish();
        } else if (uriList.size() < selectSum) {
            mediaItemList.clear();
            for (MediaItem item : mediaItems) {
                mediaItemList.add(item);
            }
            if (mediaItemList.size() > 0) {
                okButtn.setOnClickListener(clickOkListener);
                okButtn.setVisibility(View.VISIBLE);
                if (selectedListAdapter != null) {
                    for (MediaItem temp : mediaItemList) {
                        uriList.add(temp.getUriOrigin());
                    }
                    selectedListAdapter.addData(uriList.size() - 1);
                    recyclerView.scrollToPosition(uriList.size() - 1);
                    selectImageNum.setText("(" + String.valueOf(selectedListAdapter.getItemCount()) + ")");
                }
            }
            // Marks the current tab in the tab strip. This is the counterpart of the -1 that
            // onHasNoSelected sets.
            tab.setDotsPosition(pager.getCurrentItem());
            tab.invalidate();
        } else {
            handler.post(new Runnable() {
                public void run() {
                    showselectmore();
                }
            });
        }
    }

    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
        }
    }

    /**
     * Request 6 is a camera capture into tempUri, and request 9 is the content picker. A cancelled
     * capture deletes the MediaStore row that takePicture inserted, so no empty entry stays in the
     * gallery.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 6:
                    if (selectedListAdapter != null) {
                        if (tempUri != null) {
                            addimg(tempUri);
                        }
                    }
                    break;
                case 9:
                    try {
                        Uri uri;
                        // Content URIs are copied to a file through Utils.getFileFromUri and then
                        // used as file URIs. Other URIs are used as they are.
                        if (data.getData().toString().contains("content"))
                            uri = Uri.fromFile(Utils.getFileFromUri(this, data.getData()));
                        else
                            uri = data.getData();

                        // Uricanuse opens the URI once to confirm it can be read before it is
                        // added.
                        if (!Uricanuse(uri))
                            Toast.makeText(this, R.string.picerrortoast, Toast.LENGTH_SHORT).show();
                        else {
                            if (uri != null)
                                addimg(uri);
                            else
                                Toast.makeText(D3CollageApplication.context, R.string.noimg, Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        // A missing result intent or a failed copy ends up here and shows the
                        // no-image toast.
                        e.printStackTrace();
                        Toast.makeText(this, R.string.noimg, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } else if (resultCode == RESULT_CANCELED && requestCode == 6)
            deleteTemp();
    }

    /**
     * With selectSum 1, a single photo ends the screen: in one-picture mode it opens MainActivity,
     * otherwise it becomes the activity result. For larger counts it is appended to the strip and
     * OK is armed. The limit check happens in the click handlers before the camera or picker
     * opens, not here.
     */
    private void addimg(Uri uri) {
        if (selectSum == 1) {
            boolean isonTemplate = getIntent().getBooleanExtra(D3CollageApplication.isOnepic, false);
            if (isonTemplate) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra(D3CollageApplication.isOnepic, isonTemplate);
                intent.setData(uri);
                startActivity(intent);

            } else {
                Intent intent = new Intent();
                intent.putExtra(SELECT_SINGLE_RESULT_URI_KEY, uri.toString());
                setResult(RESULT_OK, intent);
            }

            finishThis();
        } else {
            okButtn.setVisibility(View.VISIBLE);
            okButtn.setOnClickListener(clickOkListener);
            uriList.add(uri);
            selectedListAdapter.addData(uriList.size() - 1);
            recyclerView.scrollToPosition(uriList.size() - 1);
            selectImageNum.setText("(" + String.valueOf(selectedListAdapter.getItemCount()) + ")");
        }
    }

    /**
     * Returns false when opening the stream throws FileNotFoundException. The stream is closed at
     * once, because only the ability to open it is being tested. It uses the application context,
     * so it works as a static helper.
     */
    public static boolean Uricanuse(Uri uri) {
        InputStream inputStream = null;
        try {
            inputStream = D3CollageApplication.context.getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (Throwable e) {
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Returns true only when the permission is already held. Otherwise it asks under request code
     * 10 and returns false, and the answer arrives in onRequestPermissionsResult.
     */
    public boolean requestPermission(String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED)
            return true;
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission))
            ActivityCompat.requestPermissions(this, new String[]{permission}, 10);
        else
            ActivityCompat.requestPermissions(this, new String[]{permission}, 10);
        return false;
    }

    /**
     * A grant for request code 10 rebuilds the screen through iniActivity on a later pass of the
     * main loop. A denial closes the screen.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                handler.post(new Runnable() {
                    public void run() {
                        iniActivity();
                    }
                });

            } else
                finishThis();
        }
    }

    /**
     * Shows a full-screen preview of the given URI, or hides it when open is false. A null URI
     * shows the overlay without loading anything, so the last loaded image stays in place.
     */
    public void cover(Boolean open, Uri uri) {
        if (open) {
            cover_ll.setVisibility(View.VISIBLE);
            if (uri != null)
                Glide.with(getApplicationContext()).load(uri).into(cover_img);
        } else {
            cover_ll.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSelectDeletePos() {
        // The visible fragment is the one that setPrimaryItem last recorded in the pager adapter.
        pagerAdapter.getCurrentFragment().notifyMediaAdapterData();
    }

    /**
     * Inserts an empty JPEG row into MediaStore first and passes its URI as EXTRA_OUTPUT. The
     * camera app writes the photo there, so result 6 can add tempUri directly without reading data
     * from the returned intent.
     */
    public void takePicture() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 10);
        } else {
            ContentValues values;
            try {
                values = new ContentValues(1);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
                values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                tempUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (tempUri != null) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                }
                try {
                    // Request code 6 brings the capture back through onActivityResult. A device
                    // without a camera app throws here and gets the no-camera toast.
                    startActivityForResult(intent, 6);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, R.string.nocamera, Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
                // If the insert or intent setup fails, tempUri is cleared so a later result cannot
                // add an old URI.
                tempUri = null;
                Toast.makeText(this, getString(R.string.errortoast), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public boolean isCameraCanUse() {
        Camera mCamera = null;
        try {
            mCamera = Camera.open(0);
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
        }
        if (mCamera == null)
            return false;
        mCamera.release();
        return true;
    }

    /**
     * Removes the placeholder row made by takePicture. It is called only when the capture is
     * cancelled.
     */
    private void deleteTemp() {
        if (tempUri != null) {
            getContentResolver().delete(tempUri, null, null);
        }
    }

    @Override
    public void onBackStackChanged() {

    }

    /**
     * Leaves only after the interstitial closes. The close callback finishes the screen whether or
     * not the ad was clicked.
     */
    public void starthomepage() {
        interstitialAdUtil.showInterstitial(new InterstitialAdUtil.Callback() {
            @Override
            public void OnClose(boolean isClicked) {
                finishThis();
            }
        });
    }

    public void finishThis() {
        finish();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the interstitial, and the activity
        // finishes in its close callback.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            starthomepage();
        return false;
    }

    /**
     * Shared limit message used by the camera and picker buttons and by onHasSelected.
     */
    public void showselectmore() {
        Toast.makeText(this, "You can select at most " + selectSum + " photos.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Creates one GalleryFragment per folderList entry, each limited to selectSum and starting
     * with an empty selection. It also tracks the page the pager marks as primary.
     */
    class TabPageIndicatorAdapter extends FragmentPagerAdapter {
        GalleryFragment fragment;

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            MediaOptions mediaOptions = new MediaOptions.Builder()
                    .canSelectMultiPhoto(true).canSelectMultiVideo(false).canSelectBothPhotoVideo().setMediaListSelected(new ArrayList<MediaItem>()).build();
            // Each new fragment goes into the slot at its position in galleryFragmentSet, and
            // getCount adds null slots for that purpose.
            GalleryFragment fragment = GalleryFragment.newInstance(mediaOptions, folderList.get(position), selectSum, null);
            galleryFragmentSet.set(position, fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // The tab title is the last path segment. For example, /storage/DCIM/Camera shows
            // Camera, and "all" contains no slash, so it shows unchanged.
            String title = folderList.get(position);
            return title.substring(title.lastIndexOf("/") + 1, title.length());
        }


        @Override
        public int getCount() {
            for (int i = 0; i < folderList.size(); i++)
                galleryFragmentSet.add(null);
            return folderList.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The pager calls this for the page now in front, so fragment holds the visible tab
            // that onSelectDeletePos refreshes.
            fragment = (GalleryFragment) object;
            super.setPrimaryItem(container, position, object);
        }


        public GalleryFragment getCurrentFragment() {
            return fragment;
        }
    }
}
