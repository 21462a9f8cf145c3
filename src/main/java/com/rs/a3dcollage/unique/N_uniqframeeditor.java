/*
 * Builds a photo collage on a template and lets the user layer stickers and editable text over it,
 * then saves and shares the result. On start it parses the "uris" extra, crops the photos to a
 * size picked by how many there are, and lays them into a TemplateView sized to the template's
 * background image. Tapping a cell, or picking a new photo, replaces that cell's bitmap through
 * onActivityResult. Stickers and text stickers live in one StickerView. Every text tool (font,
 * colour, gradient, texture, shadow, opacity) reads that view's current sticker, casts it to
 * TextSticker, changes it and then calls replace and invalidate. Share captures the whole frame on
 * the UI thread, writes a PNG in the background and opens the share screen after an interstitial
 * ad closes.
 */
package com.rs.a3dcollage.unique;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.devsmart.android.ui.HorizontalListView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.rs.a3dcollage.R;
import com.rs.a3dcollage.adapter.ColorFunctionAdapter;
import com.rs.a3dcollage.adapter.FOntaAdapter;
import com.rs.a3dcollage.adapter.GalleryImageAdapterEffect;
import com.rs.a3dcollage.adapter.ImageBackgroundAdapter;
import com.rs.a3dcollage.adapter.StickerAdapter;
import com.rs.a3dcollage.adapter.StickerGridAdapter;
import com.rs.a3dcollage.adapter.TextureAdapter;
import com.rs.a3dcollage.colorpicker.ColorPickerView;
import com.rs.a3dcollage.colorpicker.OnColorSelectedListener;
import com.rs.a3dcollage.colorpicker.builder.ColorPickerClickListener;
import com.rs.a3dcollage.colorpicker.builder.ColorPickerDialogBuilder;
import com.rs.a3dcollage.imagePicker.Utils.ScreenInfoUtil;
import com.rs.a3dcollage.imagePicker.dialog.ProcessDialogFragment;
import com.rs.a3dcollage.listener.ClickLisetnerSubStickerView;
import com.rs.a3dcollage.listener.ClickLisetnerView;
import com.rs.a3dcollage.share.ShareActivity;
import com.rs.a3dcollage.stickerviewlib.BitmapStickerIcon;
import com.rs.a3dcollage.stickerviewlib.DrawableSticker;
import com.rs.a3dcollage.stickerviewlib.FlipHorizontallyEvent;
import com.rs.a3dcollage.stickerviewlib.RotateIconEvent;
import com.rs.a3dcollage.stickerviewlib.Sticker;
import com.rs.a3dcollage.stickerviewlib.StickerIconEvent;
import com.rs.a3dcollage.stickerviewlib.StickerView;
import com.rs.a3dcollage.stickerviewlib.TextSticker;
import com.rs.a3dcollage.stickerviewlib.ZoomIconEvent;
import com.rs.a3dcollage.templateUtils.TemplateManager;
import com.rs.a3dcollage.templateUtils.TemplateRes;
import com.rs.a3dcollage.templateUtils.TemplateView;
import com.rs.a3dcollage.templatemodel.Constant;
import com.rs.a3dcollage.templatemodel.StickerItem;
import com.rs.a3dcollage.templatemodel.TemplateModel;
import com.rs.a3dcollage.templatemodel.TextItem;
import com.rs.a3dcollage.utils.AsyncBitmapsCrop;
import com.rs.a3dcollage.view.TemplateTopBar;
import com.simple.ads_pro.dialog.SureExitDialog;
import com.simple.ads_pro.handle.TinyDB;
import com.simple.ads_pro.handle.Utils.BannerUtil;
import com.simple.ads_pro.handle.Utils.InterstitialAdUtil;
import com.simple.ads_pro.handle.listener.DialogClicker;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import sollebex.nikunj.nikssmanager2.ManageUtil;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel_Table;

public class N_uniqframeeditor extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code for the image editor screen started from a cell tap. onActivityResult matches
     * it, and also 12345 for a gallery pick and 0 for a returned sticker category.
     */
    private static final int CHANGEPICK = 56;
    static int clickfirst;
    static int clicksecond;
    static int currentid;
    static boolean isfirstporter, islastporter, issecondporter;
    /**
     * Index of the collage cell last tapped, set in ItemClick. Both the image editor result and
     * the gallery pick write their bitmap into mSrcBitmaps at this index, so it defaults to 0
     * until a cell is tapped.
     */
    static int mSrcBitmapsposition;
    public static FrameLayout seekbarlayout;
    private LinearLayout FrameColor;
    private LinearLayout Gredient;
    private LinearLayout arrowLayout;
    /**
     * Holds the selected cell's bitmap, read from tlView.getSelBitmap() just before the image
     * editor screen is started.
     */
    public static Bitmap editedBitmap;
    ImageView color;
    private ImageView firstColor;
    private Button ic_downarrow, ic_leftarrow, ic_rightarrow, ic_uparrow;
    LinearLayout ivSharp;
    private Button ivColor;
    private Button ivFont;
    private Button ivKeyboard, ivPattern, ivRight, iv_opacity;
    LinearLayout ivblend;
    LinearLayout ivblur;
    LinearLayout ivclose;
    LinearLayout ivcontrast;
    LinearLayout iveffect;
    private LinearLayout layout_mainTextborder;
    LinearLayout ivmirror;
    LinearLayout ivphoto;
    LinearLayout ivreset;
    LinearLayout ivrotate;
    LinearLayout ivswipe;
    private LinearLayout linear_seekbar;
    private LinearLayout framelinecolorpicker;
    int screenHeight;
    int screenWidth;
    private ImageView secondColor;
    TemplateTopBar viewTemplateTopBar;
    /**
     * Asset paths of the selectable fonts. The position reported by FOntaAdapter and by
     * ImageAdapter indexes this array directly, so its order is the order shown in the font list.
     */
    String[] style1 = {"fonts/4.ttf", "fonts/5.ttf", "fonts/7.ttf", "fonts/8.ttf", "fonts/9.ttf", "fonts/10.ttf", "fonts/11.ttf", "fonts/12.ttf", "fonts/13.ttf", "fonts/14.ttf", "fonts/15.ttf", "fonts/16.ttf", "fonts/17.ttf", "fonts/18.otf", "fonts/19.ttf", "fonts/20.ttf", "fonts/21.ttf", "fonts/22.ttf", "fonts/23.ttf", "fonts/24.otf", "fonts/25.ttf", "fonts/26.ttf", "fonts/27.ttf", "fonts/28.ttf", "fonts/29.ttf"};
    RelativeLayout swipeLayout;
    ImageView text;
    LinearLayout editorlistview;
    RelativeLayout layout_text;
    RelativeLayout ly_sub_function;
    private int containerWidth;
    private FrameLayout fg_editor_text_control_rl;
    HorizontalListView gridBackground;
    RecyclerView gridFont;
    public static LinearLayout bottomtextfunction;
    private FrameLayout lyBack;
    /**
     * Entries shared by the text colour list and the shadow colour list. Position 0 is an image
     * name, not a colour, so every click handler treats position 0 as opening the colour wheel and
     * only parses positions 1 and up with Color.parseColor. For example, position 2 gives
     * "#FF0000".
     */
    public static String mcolors[]={"ic_color_wheel.png","#FF007F","#FF0000","#FF7F00","#FFFF00","#00FF00","#00FFFF","#007FFF","#0000FF","#7F00FF","#FF00FF"};

    FloatingActionButton reset_shadow;

    int background=0;

    /**
     * Drawable ids for the texture list; the clicked position indexes this array to decode the
     * bitmap used as the text shader.
     */
    int[] pattern_texture={R.drawable.basic_1,R.drawable.basic_2,R.drawable.basic_3,
            R.drawable.basic_14,R.drawable.basic_15,R.drawable.basic_13,R.drawable.basic_12,
            R.drawable.basic_6,R.drawable.basic_9,R.drawable.basic_10};

    TemplateView tlView;
    int containerHeight;
    private TemplateModel templateModel;
    SharedPreferences preferences;

    MediaScannerConnection msConn;
    List<Uri> uris;
    /**
     * Cropped source photos in cell order. Results from the image editor and the gallery replace
     * entries in place at mSrcBitmapsposition. Because the field is static, it outlives this
     * activity instance.
     */
    public static List<Bitmap> mSrcBitmaps;
    /**
     * Mutable copies of each cropped photo, taken once right after cropping and before any result
     * replaces entries in mSrcBitmaps.
     */
    public static List<Bitmap>mSrcBitmapsCopy;
    ProcessDialogFragment dlg;
    /**
     * Aspect multipliers for the square-ish canvas that stickers and new text are placed on. With
     * both at 1, the mulX > mulY test fails and the else branch gives cHeight = screenWidth and
     * cWidth = screenWidth × (1 / 1), so a 1080 px wide screen yields a 1080 × 1080 canvas.
     */
    public float mulX = 1f, mulY = 1f;
    List<BaseStickerModel> baseStickerModels;
    private Gallery shadow_function;
    /**
     * Tab labels for the shadow panel. Positions 0, 1 and 2 pick colour grid, arrow pad and blur
     * seek bar in the shadow_function listener.
     */
    String[] shadow_functiontext={"Color","Position","Blur"};
    private HorizontalListView picker;
    private Gallery color_function;
    /**
     * Tab labels for the text colour panel. Positions 0, 1 and 2 pick the solid colour list, the
     * two-colour gradient and the texture list in the color_function listener.
     */
    String[] color_functiontext={"Color","Gredient","Texture"};

    private HorizontalListView texture;
    Sticker mCurrentFace;
    StickerView sfcView_faces;
    Dialog main_dialog;
    ManageUtil manageUtil;
    /**
     * Set once in addtext. The edit icon of a text sticker calls it with the sticker's text, the
     * sticker and its view.
     */
    EditClickListener editClickListener;
    StickerAdapter stickerAdapter;
    StickerGridAdapter stickerGridAdapter;
    AlertDialog textaddDialog;
    private SeekBar seekbar_opacity;
    private SeekBar shadowblurSeekbar;
    /**
     * Width divided by height of the measured background image; for example, 1080 × 1350 gives
     * 0.8.
     */
    float screenscale;
    FrameLayout frameLayout;
    private List<Bitmap> stickerBitmapList;
    FrameLayout ly_right;
    private EditText edtText;
    private TextView txtDone;
    private TextView txtCancel;
    FrameLayout total;
    TextView tvEnteredname;
    LinearLayout ly_sticker;
    private FrameLayout frameFunction;
    private TinyDB tinyDB;
    Bitmap filterBitmap;

    LinearLayout ly_text;
    LinearLayout ly_template;
    private TemplateManager mtlManager;

    private LinearLayout layout_sticker;
    private RecyclerView recyclerViewMainSticker;
    private RecyclerView recyclerGridSticker;
    InterstitialAdUtil interstitialAdUtil;




    /**
     * Renders the view and all its children into a new ARGB_8888 bitmap of the view's current
     * size. Areas the view leaves undrawn stay transparent.
     */
    public Bitmap viewToBitmap(View currentFrameLayout) {
        Bitmap returnedBitmap = Bitmap.createBitmap(currentFrameLayout.getWidth(), currentFrameLayout.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(returnedBitmap);
        currentFrameLayout.draw(canvas);

        return returnedBitmap;
    }
    /**
     * Builds Pictures/<app name>/MI_<current millis>.png in public storage, creating the folder on
     * first use. It returns null when the folder does not exist and mkdirs fails. Two saves in the
     * same millisecond would map to the same name.
     */
    private File getOutputMediaFile() {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + getString(R.string.app_name));

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        String mImageName = "MI_" + String.valueOf(System.currentTimeMillis()) + ".png";
        return new File(mediaStorageDir.getPath() + File.separator + mImageName);

    }

    /**
     * Asks the system to index the saved file so galleries can see it. From KitKat on it
     * broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with the file URI; before that it sends
     * ACTION_MEDIA_MOUNTED for the file.
     */
    public void scanPhoto(final String imageFileName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File file = new File(imageFileName);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            this.sendBroadcast(mediaScanIntent);
        } else {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(new File(imageFileName))));
        }


    }

    /**
     * Writes the image as PNG, where the quality of 100 has no effect because the format is
     * lossless, and asks the media scanner to index the file. It returns null when no output
     * file could be made or writing it failed.
     */
    private File storeImage(Bitmap image) {
        File pictureFile = getOutputMediaFile();
        if (pictureFile == null) {
            Log.e("Yoyo", "Error creating media file, check storage permissions: " );
            return pictureFile;
        }
        try {
            // A failure here is only logged; the FileOutputStream below still creates or opens the
            // file, and its own failure is what makes storeImage return null.
            pictureFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            image.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
            // The scan is requested only after the stream is closed, so the indexed file is
            // complete.
            scanPhoto(pictureFile.getPath());
        } catch (FileNotFoundException e) {
            Log.e("Yoyo", "File not found: " + e.getMessage());
            return null;
        } catch (IOException e) {
            Log.e("Yoyo", "Error accessing file: " + e.getMessage());
            return null;
        }
        return pictureFile;
    }

    /**
     * Shows the exit confirmation. "Yes" shows an interstitial ad and finishes the activity only
     * once the ad reports it has closed. "No" leaves the screen as it is.
     */
    private void onBackImpl() {
        new SureExitDialog().createRateDialog(this).setButtonListner(new DialogClicker() {
            @Override
            public void yesClicked() {
                interstitialAdUtil.showInterstitial(new InterstitialAdUtil.Callback() {
                    @Override
                    public void OnClose(boolean isClicked) {
                        finish();
                    }
                });
            }

            @Override
            public void noClicked() {

            }
        }).show();
    }

    @Override
    public void onBackPressed() {
        if (layout_text.getVisibility() == View.VISIBLE) {
            layout_text.setVisibility(View.GONE);
        } else if (bottomtextfunction.getVisibility()==View.VISIBLE) {
            bottomtextfunction.setVisibility(View.GONE);
        } else if (layout_sticker.getVisibility()==View.VISIBLE) {
            layout_sticker.setVisibility(View.GONE);
        } else {
            onBackImpl();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main3dlayout);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        interstitialAdUtil = new InterstitialAdUtil(this);
        tinyDB =new TinyDB(this);

        // Closing the soft keyboard also closes the text entry panel, so the panel never stays
        // open without a keyboard. The null check covers keyboard events that arrive before
        // addtext has bound layout_text.
        KeyboardVisibilityEvent.setEventListener(this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                if (!isOpen && layout_text != null && layout_text.getVisibility() == View.VISIBLE) {
                    layout_text.setVisibility(View.GONE);
                }
            }
        });

        BannerUtil.loadBanner(this, (RelativeLayout) findViewById(R.id.ad_container));
        screenHeight = ScreenInfoUtil.screenHeight(this);
        screenWidth = ScreenInfoUtil.screenWidth(this);
        // Fullscreen is set after the banner and screen size are read, so screenWidth and
        // screenHeight come from ScreenInfoUtil rather than from this window's final size.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // The launching intent must carry a "uris" string list. Each entry is parsed into a Uri in
        // order, and that order becomes the cell order of mSrcBitmaps.
        List<String> dataList = getIntent().getStringArrayListExtra("uris");
        uris = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++){
            uris.add(Uri.parse(dataList.get(i)));
        }
        Log.e("Uri",uris.toString()+":");

        stickerBitmapList = new ArrayList<>();
        frameLayout = findViewById(R.id.image);
        tlView = findViewById(R.id.templateView);
        // The template comes from the static Constant.templateModel, which must be set before this
        // screen starts. TemplateManager reads its layout resources from it.
        templateModel = Constant.templateModel;
        mtlManager = new TemplateManager(this, templateModel);

        // The crop size follows the photo count through getCollageCropSize. For example, 3 photos
        // are cropped for a 700 size and 9 for 400. The process dialog is shown on start and
        // dismissed on success or failure.
        AsyncBitmapsCrop.AsyncBitmapCropExecute(this, uris, getCollageCropSize(uris.size()),new AsyncBitmapsCrop.OnBitmapCropListener() {
            @Override
            public void onBitmapCropStart() {
                showProcessDialog();
            }

            @Override
            public void onBitmapCropSuccess(final List<Bitmap> mSrcBitmapss) {
                Log.e("successs...", mSrcBitmapss.size() + ":Bitmaps.....");

                mSrcBitmaps = mSrcBitmapss;
                mSrcBitmapsCopy=new ArrayList<>();
                // copy(config, true) makes a separate mutable bitmap with the same pixel config,
                // so later in-place edits of one list do not touch the other's pixels.
                for(int i=0;i<mSrcBitmaps.size();i++){
                    mSrcBitmapsCopy.add(mSrcBitmaps.get(i).copy(mSrcBitmaps.get(i).getConfig(), true));
                }

                // The template is laid out only when the model has a background path. The
                // background image's measured size then decides the size of the collage container.
                if (templateModel.getBgUrl() != null){
                    final ImageView imageView = findViewById(R.id.imageView);
                    Picasso.get().load(new File(getFile(templateModel.getBgUrl()))).into(imageView);
                    // The size is known only after layout, so this listener waits for a measured
                    // height above zero and removes itself at once so the setup runs a single
                    // time. It then gives tlView the image's width and height, builds the collage
                    // from template resource 0 and the cropped photos, and sets the background
                    // bitmap.
                    imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (imageView.getMeasuredHeight() > 0){
                                imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                                int width = imageView.getMeasuredWidth();
                                int height = imageView.getMeasuredHeight();
                                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tlView.getLayoutParams();
                                params.width = width;
                                params.height = height;
                                screenscale = ((float) width / (float) height);
                                containerWidth = params.width;
                                containerHeight = params.height;
                                Bitmap bgBitmap = BitmapFactory.decodeFile(getFile(templateModel.getBgUrl()));
                                TemplateRes templateRes =  mtlManager.getRes(0);
                                // Passes the container size in pixels together with the template's
                                // own width and height, from which the view can scale the
                                // template's cell geometry to the container.
                                tlView.setCollageStyle(templateRes, containerHeight, containerWidth, templateModel.getWidth(), templateModel.getHeight());
                                tlView.imagecount = mSrcBitmaps.size();
                                tlView.setBitmapList(mSrcBitmaps);
                                tlView.setCollageImages(mSrcBitmaps, true);

                                // decodeFile returns null when the background file cannot be read.
                                // In that case the collage keeps no background bitmap instead of
                                // failing.
                                if (bgBitmap != null){
                                    tlView.setBackgroundImageBitmap(bgBitmap, false);
                                }
                            }
                        }
                    });
                }

                // A cell tap records its bitmap and index in the static fields, then opens the
                // image editor. Its result is handled under CHANGEPICK in onActivityResult.
                tlView.setItemOnClickListener(new TemplateView.OnItemClickListener() {
                    @Override
                    public void ItemClick(int index, View v, String name) {
                        Log.e("lense", "onCollageViewItemClick: "+ index);
                        editedBitmap = tlView.getSelBitmap();
                        mSrcBitmapsposition = index;
                        Intent i = new Intent(N_uniqframeeditor.this,N_uniqimageeditor.class);
                        startActivityForResult(i,N_uniqframeeditor.CHANGEPICK);

                    }
                });


                dismissProcessDialog();
                Log.e("mSrcBitmaps", mSrcBitmaps.toString() + ":");
                Log.e("mSrcBitmapsCopy", mSrcBitmapsCopy.toString() + ":");
                // An empty crop result still dismisses the dialog and only shows a toast. No cells
                // are filled.
                if (mSrcBitmaps == null || mSrcBitmaps.size() < 1) {
                    Toast.makeText(N_uniqframeeditor.this, "Image is not exist!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onBitmapCriopFaile() {
                dismissProcessDialog();
            }
        });


        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The sticker layer is transparent so the collage shows through. setConstrained(true) is
        // applied here and again in initStickerView each time icons are rebuilt.
        sfcView_faces = (StickerView) findViewById(R.id.img_facial);
        sfcView_faces.setBackgroundColor(Color.TRANSPARENT);
        sfcView_faces.setLocked(false);
        sfcView_faces.setConstrained(true);
        // Tapping a sticker rebuilds the corner icons for its type and shows the text tool bar
        // only for text stickers. Deleting a text sticker hides that bar, and a touch that lands
        // on no sticker hides it too.
        sfcView_faces.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                initStickerView(sticker);
                if (sticker instanceof TextSticker) {
                    bottomtextfunction.setVisibility(View.VISIBLE);
                } else {
                    bottomtextfunction.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                if (sticker instanceof TextSticker) {
                    bottomtextfunction.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {
                if (sticker == null) {
                    bottomtextfunction.setVisibility(View.GONE);
                }
            }
        });

        viewTemplateTopBar= (TemplateTopBar) findViewById(R.id.templateTopBar);
        // The back item runs the same exit confirmation as the back key. The share item redraws
        // the sticker layer and then starts the save-and-share task.
        viewTemplateTopBar.setOnTemplateTopBarListener(new TemplateTopBar.OnTemplateTopBarListener() {
            @Override
            public void onTopItemClick(TemplateTopBar.TemplateTopBarType type) {

                if (type==TemplateTopBar.TemplateTopBarType.TOP_BACK) {
                    onBackImpl();
                }

                if (type==TemplateTopBar.TemplateTopBarType.TOP_SHARE){
                    sfcView_faces.invalidate();
                    new LongOperation().execute("");

                }

            }
        });

        total = (FrameLayout) findViewById(R.id.total);
        ly_sub_function = (RelativeLayout) findViewById(R.id.ly_sub_function);
        ly_template = (LinearLayout) findViewById(R.id.ly_template);
        ly_text = (LinearLayout) findViewById(R.id.ly_text);
        ly_sticker = (LinearLayout) findViewById(R.id.ly_sticker);


        editorlistview = (LinearLayout) findViewById(R.id.bottomSubFunctions);
        swipeLayout = (RelativeLayout) findViewById(R.id.swiplayout);
        iveffect = (LinearLayout) findViewById(R.id.effect);
        ivrotate = (LinearLayout) findViewById(R.id.rorate);
        ivmirror = (LinearLayout) findViewById(R.id.mirror);
        ivclose = (LinearLayout) findViewById(R.id.dismis);
        ivcontrast = (LinearLayout) findViewById(R.id.contrast);
        ivblend = (LinearLayout) findViewById(R.id.blend);
        ivreset= (LinearLayout) findViewById(R.id.reset);
        ivblur = (LinearLayout) findViewById(R.id.blur);
        ivSharp = (LinearLayout) findViewById(R.id.sharpen);
        ivphoto = (LinearLayout) findViewById(R.id.changePhoto);
        ivswipe = (LinearLayout) findViewById(R.id.swip);
        ivphoto.setOnClickListener(this);
        ivswipe.setOnClickListener(this);
        ivclose.setOnClickListener(this);
        // A tap on the frame itself closes the photo effect panels through reset().
        total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        });
        // Template, text and sticker entries go to this activity's onClick, where the first switch
        // opens the matching panel.
        ly_template.setOnClickListener(this);
        ly_text.setOnClickListener(this);
        ly_sticker.setOnClickListener(this);


        // These bind the text panel and the sticker picker. onBackPressed and onClick read the
        // views they set, so both must run before any panel can be opened.
        addtext();
        initViewsticker();

    }

    /**
     * Sets up the sticker picker: a horizontal row of categories and a horizontal row of the
     * stickers in the chosen category. The first category is loaded at start, and tapping a
     * category reloads the sticker row. The close button on the right hides the picker.
     */
    private void initViewsticker() {
        layout_sticker = findViewById(R.id.layout_sticker);
        lyBack = findViewById(R.id.ly_back);
        ly_right = findViewById(R.id.ly_right);

        lyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              
            }
        });

        ly_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_sticker.setVisibility(View.GONE);
            }
        });

        recyclerViewMainSticker = (RecyclerView) findViewById(R.id.recyclerViewMainSticker);
        recyclerGridSticker = (RecyclerView) findViewById(R.id.recyclerGridSticker);
        recyclerViewMainSticker.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerGridSticker.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        setAdapter();

        // Skips the first load when the database holds no categories, so get(0) is never called on
        // an empty list.
        if (baseStickerModels.size() > 0) {
            setSubAdapter(baseStickerModels.get(0).getCat_name());
        }

        stickerAdapter.setClickLisetnerView(new ClickLisetnerView() {
            @Override
            public void onClick(int position) {
                setSubAdapter(baseStickerModels.get(position).getCat_name());
            }
        });
    }

    /**
     * Queries every BaseStickerModel row whose cat_name equals the given name and puts them in a
     * new grid adapter. Tapping a sticker decodes its file, fits it into 40% of the canvas and
     * places it at the canvas centre (0.5, 0.5). For example, a 1080 × 1080 canvas gives a 432 ×
     * 432 box. A file that cannot be decoded adds nothing.
     */
    public void setSubAdapter(String cat_name){

        List<BaseStickerModel> subModels = SQLite.select().from(BaseStickerModel.class)
                .where(BaseStickerModel_Table.cat_name.eq(cat_name)).queryList();
        Log.e("subModels",subModels.size()+".."+cat_name);
        stickerGridAdapter = new StickerGridAdapter(this, subModels);
        recyclerGridSticker.setAdapter(stickerGridAdapter);

        stickerGridAdapter.setclick(new ClickLisetnerSubStickerView() {
            @Override
            public void onClick(int position, String url) {
                int cWidth, cHeight;
                if (mulX > mulY){
                    cWidth = screenWidth;
                    cHeight = (int) (screenWidth * (mulY / mulX));
                }else {
                    cHeight = screenWidth;
                    cWidth = (int) (screenWidth * (mulX / mulY));
                }
                StickerItem stickerItem = new StickerItem("stick1_tmp5", 0.5f, 0.5f, 0.4f, 0.4f);
                Bitmap bitmap = BitmapFactory.decodeFile(url);
                if (bitmap != null){
                    Bitmap sticker = resize(bitmap, (int) (cWidth * stickerItem.getWidth()), (int) (cHeight * stickerItem.getHeight()));
                    addStickerFromTemplate(sticker,  cWidth, cHeight, 0, 0, stickerItem.getXpos(), stickerItem.getYpos(), 0f);
                }
            }
        });
    }
    /**
     * Scales the image to fit inside maxWidth × maxHeight while keeping its aspect ratio. For
     * example, 800 × 400 into 432 × 432 gives a bitmap ratio of 2.0 against a box ratio of 1.0;
     * the box is not wider, so finalHeight = 432 / 2 = 216 and the result is 432 × 216. If either
     * limit is 0 or less, the input is returned unscaled.
     */
    public static Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
        if (maxHeight > 0 && maxWidth > 0) {
            int width = image.getWidth();
            int height = image.getHeight();
            float ratioBitmap = (float) width / (float) height;
            float ratioMax = (float) maxWidth / (float) maxHeight;

            int finalWidth = maxWidth;
            int finalHeight = maxHeight;
            if (ratioMax > ratioBitmap) {
                finalWidth = (int) ((float)maxHeight * ratioBitmap);
            } else {
                finalHeight = (int) ((float)maxWidth / ratioBitmap);
            }
            image = Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);
            return image;
        } else {
            return image;
        }
    }
    /**
     * groupBy on cat_name returns one row per category, and each row stands for its category in
     * the top list. The empty list made first is replaced at once by the query result.
     */
    public void setAdapter() {
        baseStickerModels = new ArrayList<>();
        baseStickerModels = SQLite.select().from(BaseStickerModel.class).groupBy(BaseStickerModel_Table.cat_name).queryList();
        stickerAdapter = new StickerAdapter(this, baseStickerModels);
        recyclerViewMainSticker.setAdapter(stickerAdapter);

    }
    /**
     * Requeries the categories and builds a fresh adapter. The click listener has to be registered
     * again because the new adapter does not carry the old one's. baseStickerModels is reassigned,
     * so the listener's position lookups use the new rows.
     */
    public void notifyadapter(){
        baseStickerModels = SQLite.select().from(BaseStickerModel.class).groupBy(BaseStickerModel_Table.cat_name).queryList();
        stickerAdapter = new StickerAdapter(this,baseStickerModels);
        recyclerViewMainSticker.setAdapter(stickerAdapter);
        stickerAdapter.setClickLisetnerView(new ClickLisetnerView() {
            @Override
            public void onClick(int position) {
                setSubAdapter(baseStickerModels.get(position).getCat_name());
            }
        });

    }

    /**
     * Wraps the bitmap as an unlocked DrawableSticker, rebuilds the corner icons for it and adds
     * it at the relative position (xpos, ypos) of a cWidth × cHeight canvas with the given offset
     * and rotation.
     */
    public void addStickerFromTemplate(Bitmap bitmap, int cWidth, int cHeight, int x, int y, float xpos, float ypos, float rotate) {
        DrawableSticker drawableSticker = new DrawableSticker(new BitmapDrawable(getResources(), bitmap));
        drawableSticker.setLocked(false);
        initStickerView(drawableSticker);
        sfcView_faces.addSticker(drawableSticker, cWidth, cHeight, x, y, xpos, ypos, rotate);
        sfcView_faces.invalidate();
    }

    /**
     * Same as the overload above but also gives the sticker a PorterDuff blend mode before it is
     * added.
     */
    public void addStickerFromTemplate(Bitmap bitmap, int cWidth, int cHeight, int x, int y, float xpos, float ypos, float rotate, PorterDuff.Mode mode) {
        DrawableSticker drawableSticker = new DrawableSticker(new BitmapDrawable(getResources(), bitmap));
        drawableSticker.setLocked(false);
        drawableSticker.setMode(mode);
        initStickerView(drawableSticker);
        sfcView_faces.addSticker(drawableSticker, cWidth, cHeight, x, y, xpos, ypos, rotate);
        sfcView_faces.invalidate();
    }


    /**
     * Builds a TextSticker over the given bitmap with the item's text, colour and the given
     * typeface, then sizes it to the text. The rotation handed to addSticker is
     * textItem.getRotate(), not the rotate argument. Color.parseColor throws
     * IllegalArgumentException for an unparseable colour string.
     */
    public void addTextFromTemplate(Context context, TextItem textItem, Typeface typeface, Bitmap bitmap, int cWidth, int cHeight, int x, int y, float dX, float dY, float rotate) {
        TextSticker textSticker = new TextSticker(context, new BitmapDrawable(getResources(), bitmap));
        textSticker.setText(textItem.getText());
        textSticker.setTextColor(Color.parseColor(textItem.getTextColor()));
        textSticker.setTypeface(typeface);
        textSticker.resizeText();
        textSticker.setLocked(false);
        initStickerView(textSticker);
        Log.e(" my vallye    ", textSticker + "   " + cWidth + "   " + cHeight + "  " + x + "   " + y + "  " + dX + "  " + dY + "  " + rotate);
        sfcView_faces.addSticker(textSticker, cWidth, cHeight, x, y, dX, dY, textItem.getRotate());
    }



    /**
     * Puts four icons on the StickerView: delete at top left, zoom at bottom right, rotate at
     * bottom left, and at top right an edit icon for text stickers or a horizontal flip for
     * others. The icons belong to the whole view, so the set follows the last sticker passed in;
     * that is why a sticker click calls this again. It also registers the same operation listener
     * as onCreate again.
     */
    private void initStickerView(final Sticker deleteaddsticker) {
        Drawable d = getResources().getDrawable(R.drawable.sticker_ic_close_white_18dp);
        Log.e("draw",d+"....");
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(d, BitmapStickerIcon.LEFT_TOP);
        deleteIcon.setIconEvent(new StickerIconEvent() {
            @Override
            public void onActionDown(StickerView stickerView, MotionEvent event) {

            }

            @Override
            public void onActionMove(StickerView stickerView, MotionEvent event) {

            }

            @Override
            public void onActionUp(StickerView stickerView, MotionEvent event) {
                // A sticker whose id is 99 cannot be removed with the delete icon.
                if (stickerView.getCurrentSticker().getId() != 99) {
                    stickerView.removeCurrentSticker();
                }
            }
        });
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getBaseContext(),
                R.drawable.sticker_ic_scale_white_18dp),
                BitmapStickerIcon.RIGHT_BOTTOM);
        zoomIcon.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon flipIcon;

        if (deleteaddsticker instanceof TextSticker) {
            flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getBaseContext(),
                    R.drawable.sticker_ic_edit_white_18dp),
                    BitmapStickerIcon.RIGHT_TOP);
            flipIcon.setIconEvent(new StickerIconEvent() {
                @Override
                public void onActionDown(StickerView stickerView, MotionEvent event) {

                }

                @Override
                public void onActionMove(StickerView stickerView, MotionEvent event) {

                }

                @Override
                public void onActionUp(StickerView stickerView, MotionEvent event) {

                    // The edit icon acts on whichever sticker is current when the finger lifts.
                    // For a text sticker it hands the text on to editClickListener; a drawable
                    // sticker gets no action.
                    Sticker sticker = stickerView.getCurrentSticker();

                    if (sticker instanceof TextSticker) {
                        TextSticker sticker1 = (TextSticker) sticker;
                        final String text = sticker1.getText();
                        Log.e("templ",text+"..."+editClickListener);
                        if (editClickListener != null) {
                            editClickListener.edit(text,sticker,stickerView);
                        }
                    } else if (sticker instanceof DrawableSticker) {

                    }
                }
            });

        } else {
            flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getBaseContext(), R.drawable.sticker_ic_flip_white_18dp), BitmapStickerIcon.RIGHT_TOP);
            flipIcon.setIconEvent(new FlipHorizontallyEvent());
        }

        BitmapStickerIcon rotateIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getBaseContext(), R.drawable.sticker_ic_rotate_white_18dp), BitmapStickerIcon.LEFT_BOTTOM);
        rotateIcon.setIconEvent(new RotateIconEvent());


        sfcView_faces.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon, rotateIcon));


        sfcView_faces.setBackgroundColor(Color.TRANSPARENT);
        sfcView_faces.setLocked(false);
        sfcView_faces.setConstrained(true);
        sfcView_faces.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                initStickerView(sticker);
                if (sticker instanceof TextSticker) {
                    bottomtextfunction.setVisibility(View.VISIBLE);
                } else {
                    bottomtextfunction.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                if (sticker instanceof TextSticker) {
                    bottomtextfunction.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {
                if (sticker == null) {
                    bottomtextfunction.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Sets new text on the current sticker and refits it. The current sticker must be a
     * TextSticker, otherwise the cast throws ClassCastException.
     */
    public void replace(String text) {
        Sticker sticker = getcurrentSticker();
        TextSticker textSticker = (TextSticker) sticker;
        textSticker.setText(text);
        textSticker.resizeText();
        sfcView_faces.replace(sticker);
        sfcView_faces.invalidate();
    }

    public StickerView getcurrentStickerView() {
        return sfcView_faces;
    }

    public Sticker getcurrentSticker() {
        return sfcView_faces.getCurrentSticker();
    }

    public void setEditClickListener(EditClickListener editClickListener) {
        this.editClickListener = editClickListener;
    }

    /**
     * Callback the text sticker's edit icon uses to open the text entry panel with the sticker's
     * current text.
     */
    public interface EditClickListener {
        void edit(String text,Sticker sticker,StickerView stickerView);
    }
    @Override
    public void onClick(View v) {
        reset();
        switch (v.getId()) {

            case R.id.changePhoto:
                // The picked photo comes back under request code 12345 and replaces the cell at
                // mSrcBitmapsposition.
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, 12345);
                break;
                case R.id.ly_text:
                    // Opens an empty text entry panel with focus and keyboard. The Done listener
                    // is set again on each open, so only the most recently set listener decides
                    // what Done does.
                    edtText.setText(null);
                    layout_text.setVisibility(View.VISIBLE);
                    edtText.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(edtText, InputMethodManager.SHOW_IMPLICIT);
                    txtDone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hideKeyboard(N_uniqframeeditor.this);
                            // The layout changes and the sticker creation run 200 ms after
                            // hideKeyboard is called, not in the same click.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    bottomtextfunction.setVisibility(View.VISIBLE);
                                    layout_text.setVisibility(View.GONE);
                                    viewTemplateTopBar.setEnabled(false);
                                    layout_mainTextborder.setVisibility(View.VISIBLE);
                                    fg_editor_text_control_rl.setVisibility(View.VISIBLE);

                                    // Blank or whitespace-only text adds no sticker and hides the
                                    // text tool bar again.
                                    if (edtText.getText().toString().trim().length() == 0) {
                                        bottomtextfunction.setVisibility(View.GONE);
                                        return;
                                    }
                                    // New text uses font 26, white, centred at (0.5, 0.5) with
                                    // half the canvas width and height, size 40 and no rotation.
                                    TextItem textItem = new TextItem(edtText.getText().toString(), "fonts/26.ttf", 0.5f,
                                            0.5f, 0.5f, 0.5f, 40f, "#ffffff", 0f);

                                    int cWidth, cHeight;
                                    if (mulX > mulY){
                                        cWidth = screenWidth;
                                        cHeight = (int) (screenWidth * (mulY / mulX));
                                    }else {
                                        cHeight = screenWidth;
                                        cWidth = (int) (screenWidth * (mulX / mulY));
                                    }

                                    // The sticker's backing bitmap is half the canvas on each
                                    // side; for example, a 1080 × 1080 canvas gives 540 × 540.
                                    Bitmap bitmap = Bitmap.createBitmap((int) (textItem.getWidth() * cWidth), (int) (textItem.getHeight() * cHeight), Bitmap.Config.ARGB_8888);
                                    Typeface typeface = Typeface.createFromAsset(getAssets(), textItem.getTypeFace());
                                    addTextFromTemplate(N_uniqframeeditor.this, textItem, typeface, bitmap, cWidth, cHeight, 0, 0, textItem.getXpos(), textItem.getYpos(), 0f);
                                }
                            }, 200);
                        }

                    });

                    break;

            case R.id.ly_sticker:
                layout_sticker.setVisibility(View.VISIBLE);
                break;

        }
        // Read once for the text tool cases below. Each of those cases casts it to TextSticker, so
        // they depend on a text sticker being current, as it is when the text tool bar was opened
        // by a text sticker click or new text.
        final Sticker mycurrentsticker=getcurrentSticker();
        final StickerView mycurrentstickerview=getcurrentStickerView();
        switch (v.getId()) {

            // Reopens the text entry panel filled with the current sticker's text. On Done it
            // writes the edited text back into that sticker. If the view lookup were null it would
            // instead add a new plain text sticker.
            case R.id.iv_keyboard:
                fg_editor_text_control_rl.setVisibility(View.GONE);
                layout_text.setVisibility(View.VISIBLE);
                reset_shadow.hide();
                viewTemplateTopBar.setEnabled(false);
                final String srt1= ((TextSticker) mycurrentsticker).getText();
                Log.e("srttrtrt",srt1+"...");
                layout_text.setVisibility(View.VISIBLE);
                seekbar_opacity.setVisibility(View.GONE);
                edtText.setFocusable(true);
                edtText.requestFocus();
                InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.showSoftInput(edtText, InputMethodManager.SHOW_IMPLICIT);
                edtText.setText(srt1);
                txtDone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        layout_text.setVisibility(View.GONE);
                        viewTemplateTopBar.setEnabled(false);
                        layout_mainTextborder.setVisibility(View.VISIBLE);
                        hideKeyboard(N_uniqframeeditor.this);
                        Sticker sticker = getcurrentSticker();
                        StickerView stickerView = getcurrentStickerView();
                        if (stickerView != null) {
                            TextSticker textSticker = (TextSticker) sticker;
                            textSticker.setText(edtText.getText().toString());
                            textSticker.resizeText();
                            stickerView.replace(sticker);
                            stickerView.invalidate();
                        } else {
                            TextItem textItem = new TextItem(edtText.getText().toString());
                            Bitmap bitmap = Bitmap.createBitmap((int) (textItem.getWidth() * 0.5f), (int) (textItem.getHeight() * 0.5f), Bitmap.Config.ARGB_8888);
                            addSticker(N_uniqframeeditor.this, bitmap, textItem);
                        }
                    }
                });
            break;
            // Each arrow press moves the shadow offset by 2 px on one axis. Left subtracts 2 from
            // dx, right adds 2, up subtracts 2 from dy, and down adds 2.
            case R.id.ic_leftarrow:
                TextSticker texts1 = (TextSticker) mycurrentsticker;
                // setShadow takes radius, dx, dy and colour. After the shadow button's default
                // offset of (8, 8), one left press gives dx 6 while radius, dy and colour stay.
                texts1.setShadow(texts1.getRadius(), texts1.getDx() - 2, texts1.getDy(), texts1.getColor());
                texts1.resizeText();
                mycurrentstickerview.replace(mycurrentsticker);
                mycurrentstickerview.invalidate();
                break;
            case R.id.ic_rightarrow:
                TextSticker texts2 = (TextSticker) mycurrentsticker;
                texts2.setShadow(texts2.getRadius(), texts2.getDx()+2, texts2.getDy(), texts2.getColor());
                texts2.resizeText();
                mycurrentstickerview.replace(mycurrentsticker);
                mycurrentstickerview.invalidate();
                break;
            case R.id.ic_uparrow:
                TextSticker texts3 = (TextSticker) mycurrentsticker;
                texts3.setShadow(texts3.getRadius(), texts3.getDx(), texts3.getDy()-2, texts3.getColor());
                texts3.resizeText();
                mycurrentstickerview.replace(mycurrentsticker);
                mycurrentstickerview.invalidate();
                break;
            case R.id.ic_downarrow:
                TextSticker texts4 = (TextSticker) mycurrentsticker;
                texts4.setShadow(texts4.getRadius(), texts4.getDx(), texts4.getDy()+2, texts4.getColor());
                texts4.resizeText();
                mycurrentstickerview.replace(mycurrentsticker);
                mycurrentstickerview.invalidate();
                break;


            // The font, colour and opacity buttons each show their own panel inside the text
            // control area and hide the panels of the other tools, and they hide the shadow reset
            // button.
            case R.id.iv_font:
                fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                gridFont.setVisibility(View.VISIBLE);
                gridBackground.setVisibility(View.GONE);
                framelinecolorpicker.setVisibility(View.GONE);
                picker.setVisibility(View.GONE);
                linear_seekbar.setVisibility(View.GONE);
                FrameColor.setVisibility(View.GONE);
                reset_shadow.hide();
                break;

            case R.id.iv_color:
                fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                gridFont.setVisibility(View.GONE);
                gridBackground.setVisibility(View.GONE);
                picker.setVisibility(View.VISIBLE);
                framelinecolorpicker.setVisibility(View.GONE);
                linear_seekbar.setVisibility(View.GONE);
                reset_shadow.hide();
                FrameColor.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_pattern:
                fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                gridFont.setVisibility(View.GONE);
                TextSticker textaddshadow = (TextSticker)mycurrentsticker;
                // Opening the shadow panel applies a default shadow of radius 1, offset (8, 8),
                // black, each time it is pressed. This overwrites any earlier shadow colour,
                // position or blur on the sticker.
                textaddshadow.setShadow(1.0f, 8, 8, Color.BLACK);
                textaddshadow.resizeText();
                mycurrentstickerview.replace(mycurrentsticker);
                mycurrentstickerview.invalidate();
                gridBackground.setVisibility(View.VISIBLE);
                framelinecolorpicker.setVisibility(View.VISIBLE);
                linear_seekbar.setVisibility(View.GONE);
                picker.setVisibility(View.VISIBLE);
                frameFunction.setVisibility(View.VISIBLE);
                arrowLayout.setVisibility(View.GONE);
                FrameColor.setVisibility(View.GONE);
                reset_shadow.show();
                //add shadow

                break;
            // The check button closes the text tool bar and its control area.
            case R.id.iv_right:
                bottomtextfunction.setVisibility(View.GONE);
                fg_editor_text_control_rl.setVisibility(View.GONE);
                linear_seekbar.setVisibility(View.GONE);
                reset_shadow.hide();
                break;

            case R.id.iv_opacity:
                fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                gridFont.setVisibility(View.GONE);
                gridBackground.setVisibility(View.GONE);
                picker.setVisibility(View.GONE);
                framelinecolorpicker.setVisibility(View.GONE);
                linear_seekbar.setVisibility(View.VISIBLE);
                FrameColor.setVisibility(View.GONE);
                reset_shadow.hide();
                break;
            case R.id.reset_shadow:
                TextSticker textsticker = (TextSticker)mycurrentsticker;
                // Sets the shadow radius and both offsets to zero, keeping black as the colour.
                textsticker.setShadow(0,0, 0f, Color.BLACK);
                textsticker.resizeText();
                mycurrentstickerview.replace(mycurrentsticker);
                mycurrentstickerview.invalidate();
                break;
        }
    }

    /**
     * Draws the bitmap onto a same-size transparent ARGB_8888 canvas in SCREEN mode. With a fully
     * transparent destination, SCREEN (S + D − S·D with D = 0) yields the source pixels, so the
     * output is a copy of the input.
     */
    public static Bitmap getCroppedBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));

        canvas.drawBitmap(bitmap, 0, 0, paint);

        return output;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode ==CHANGEPICK && resultCode == Activity.RESULT_OK) {

            Log.e("mSrcBitmaps", mSrcBitmaps.toString() + ":");
            // The editor's finalimg replaces the tapped cell's entry. Then the selected cell view,
            // held in TemplateView's static m_vSel, is cleared, given the new bitmap and redrawn.
            mSrcBitmaps.set(mSrcBitmapsposition, N_uniqimageeditor.finalimg);
            Log.e("mSrcBitmaps", mSrcBitmaps.toString() + ":");


            if(islastporter){
                TemplateView.m_vSel.setImageBitmapWithStatKeep(null);
                TemplateView.m_vSel.setImageBitmap(N_uniqimageeditor.finalimg, false);
                TemplateView.m_vSel.invalidate();

            }else
            {
                TemplateView.m_vSel.setImageBitmapWithStatKeep(null);
                TemplateView.m_vSel.setImageBitmap(N_uniqimageeditor.finalimg, false);
                TemplateView.m_vSel.invalidate();


            }

        }
        // A photo picked from the gallery replaces the selected cell's photo, read and sized as
        // the starting photos are.
        if (requestCode == 12345 && resultCode == RESULT_OK) {
            // The crop size comes from the original photo count, so a replacement is prepared at
            // the same size as the photos it joins. For example, a 4-photo collage crops it for
            // 600. Only the first returned bitmap is used.
            AsyncBitmapsCrop.AsyncBitmapCropExecute(this, Arrays.asList(data.getData()), getCollageCropSize(uris.size()), new AsyncBitmapsCrop.OnBitmapCropListener() {
                @Override
                public void onBitmapCropStart() {
                    showProcessDialog();
                }

                @Override
                public void onBitmapCropSuccess(List<Bitmap> bitmaps) {
                    dismissProcessDialog();
                    mSrcBitmaps.set(mSrcBitmapsposition, bitmaps.get(0));
                    TemplateView.m_vSel.setImageBitmapWithStatKeep(null);
                    TemplateView.m_vSel.setImageBitmap(bitmaps.get(0), false);
                    TemplateView.m_vSel.invalidate();
                }

                @Override
                public void onBitmapCriopFaile() {
                    dismissProcessDialog();
                }
            });
        }
        // The result carries a category name under "data". The category list is reloaded, its row
        // is found and its item is clicked in code to select it. findViewHolderForAdapterPosition
        // returns null for a row that is not laid out, and the caught NullPointerException skips
        // that click. setSubAdapter then loads the category's stickers either way.
        if (requestCode == 0&&resultCode==RESULT_OK)
        {
            String stiker=data.getExtras().getString("data");
            if (stiker != null) {
                notifyadapter();
                   for (int i = 0; i < baseStickerModels.size(); i++) {
                       if (baseStickerModels.get(i).getCat_name().equals(stiker)) {
                           try {
                               View child = recyclerViewMainSticker.findViewHolderForAdapterPosition(i).itemView;
                               child.findViewById(R.id.linear_image).performClick();
                           } catch (NullPointerException e) {

                           }
                           break;
                       }
                   }

                setSubAdapter(stiker);
            }

        }
    }

    /**
     * Hides the photo swipe and effect bars and empties the sub function container.
     */
    private void reset() {
        swipeLayout.setVisibility(View.GONE);
        editorlistview.setVisibility(View.GONE);
        ly_sub_function.removeAllViews();
    }

    /**
     * 处理对话框
     */
    protected void showProcessDialog() {
        // Any earlier dialog fragment is removed first, so one processing dialog is shown at a
        // time. Every exception in showing it is swallowed.
        try {
            if (dlg != null) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.remove(dlg);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                dlg = null;
            }

            // dlg is always null at this point, so a new fragment with the processing text is
            // built each time.
            if (dlg == null) {
                dlg = new ProcessDialogFragment();
                Bundle args = new Bundle();
                args.putString("text", getResources().getString(R.string.dlg_processing));
                dlg.setArguments(args);
            }
            dlg.show(getSupportFragmentManager(), "process");
        } catch (Exception e) {

        }
        Log.e("dialogggggggggggggggg", "open.............");
    }

    /**
     * 隐藏处理对话框
     */
    protected void dismissProcessDialog() {
        // dismissAllowingStateLoss lets the dialog close even after the activity state is saved.
        // Setting dlg to null makes a second call do nothing.
        try {
            if (dlg != null) {
                dlg.dismissAllowingStateLoss();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.remove(dlg);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                dlg = null;
            }
        } catch (Exception e) {

        }
        Log.e("dialogggggggggggggggg", "close.............");
    }

    /**
     * Template assets live under Constant.templatesPath, and name is relative to that folder.
     */
    public String getFile(String name) {
        // For example, "bg.png" resolves to Constant.templatesPath + "/bg.png".
        return Constant.templatesPath + "/" + name;
    }

    /**
     * Opens a colour wheel starting at the shared Constant.color. On OK it stores the pick back in
     * Constant.color, so the next opening starts there, and applies it to tvEnteredname's text and
     * hint colour.
     */
    private void showColorPickerDialogDemo() {
        ColorPickerDialogBuilder.with(this)
                .setTitle("Choose color")
                .initialColor(Constant.color)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        Constant.color = selectedColor;
                        tvEnteredname.setTextColor(selectedColor);
                        tvEnteredname.setTextColor(selectedColor);
                        tvEnteredname.setHintTextColor(selectedColor);
                        if (allColors != null) {
                            StringBuilder sb = null;
                            for (Integer color : allColors) {
                                if (color == null) continue;
                                if (sb == null) sb = new StringBuilder("Color List:");
                                sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                            }

                        }
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .showColorEdit(true)
                .setColorEditTextColor(getResources().getColor(android.R.color.holo_blue_bright))
                .build()
                .show();
    }

    /**
     * Draws text over a background stretched to the text's box plus 100 px each way. For example,
     * measureText 200, ascent −30 and descent 8 give baseline 30, width 300 and height 138. The
     * text starts at x 0, so the extra space falls right of and below it. getResizedBitmap
     * recycles bitmapbg, so the caller cannot use that bitmap afterwards.
     */
    public Bitmap textAsBitmapBg(String text, float textSize, int textColor, Typeface typeface, Bitmap bitmapbg) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent(); // ascent() is negative
        int width = (int) (paint.measureText(text) + 100f + 0.5f); // round
        int height = (int) (baseline + paint.descent() + 100f + 0.5f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        Bitmap resized = getResizedBitmap(bitmapbg, width, height);
        canvas.drawBitmap(resized, 0, 0, paint);
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }

    /**
     * Same sizing as textAsBitmapBg but on a transparent bitmap with no background image.
     */
    public Bitmap textAsBitmap(String text, float textSize, int textColor,Typeface typeface){
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent(); // ascent() is negative
        int width = (int) (paint.measureText(text) + 100f + 0.5f); // round
        int height = (int) (baseline + paint.descent() + 100f + 0.5f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paint);
        return image;

    }

    /**
     * Scales to exactly newWidth × newHeight without keeping the aspect ratio; for example, 200 ×
     * 100 to 300 × 138 scales by 1.5 and 1.38. The source bitmap is recycled, so only the returned
     * bitmap may be used.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        bm.recycle();
        return resizedBitmap;
    }

    /**
     * Adds a text sticker with only the item's text, at the StickerView's default placement and
     * with the TextSticker defaults for colour and typeface.
     */
    public void addSticker(Context context, Bitmap bitmap, TextItem textItem) {
        TextSticker textSticker = new TextSticker(context, new BitmapDrawable(getResources(), bitmap));
        textSticker.setText(textItem.getText());
        textSticker.resizeText();
        textSticker.setLocked(false);
        initStickerView(textSticker);
        sfcView_faces.addSticker(textSticker);
    }

    /**
     * Binds the text entry panel and the text tool bar and wires every text tool. Each tool reads
     * the current sticker at the moment it fires, so the tools always act on the most recently
     * selected or added sticker.
     */
    public void addtext() {
        bottomtextfunction = findViewById(R.id.bottomtextfunction);
        layout_mainTextborder = findViewById(R.id.layout_mainTextborder);
        fg_editor_text_control_rl = findViewById(R.id.fg_editor_text_control_rl);
        edtText = findViewById(R.id.edt_text);
        txtDone = findViewById(R.id.txtDone);
        txtCancel = findViewById(R.id.txtCancel);
        ivKeyboard = findViewById(R.id.iv_keyboard);
        ivFont = findViewById(R.id.iv_font);
        ivColor = findViewById(R.id.iv_color);
        ivPattern = findViewById(R.id.iv_pattern);
        ivRight = findViewById(R.id.iv_right);
        color_function = (Gallery) findViewById(R.id.color_function);
        color_function.setAdapter(new ColorFunctionAdapter(this, color_functiontext));
        framelinecolorpicker = findViewById(R.id.framelinecolorpicker);
        picker = (HorizontalListView) findViewById(R.id.picker);
        Gredient = (LinearLayout) findViewById(R.id.Gredient);
        firstColor = (ImageView) findViewById(R.id.firstColor);
        secondColor = (ImageView) findViewById(R.id.secondColor);
        
        texture = (HorizontalListView) findViewById(R.id.texture);
        
        FrameColor = (LinearLayout) findViewById(R.id.FrameColor);
        ly_sub_function = (RelativeLayout) findViewById(R.id.ly_sub_function);
        layout_text = (RelativeLayout) findViewById(R.id.layout_text);
        gridFont = (RecyclerView) findViewById(R.id.gridViewFont);
        shadow_function = (Gallery) findViewById(R.id.shadow_function);
        gridBackground = findViewById(R.id.gridViewBackground);

        seekbar_opacity = findViewById(R.id.seekbar_opacity);
        iv_opacity = (Button) findViewById(R.id.iv_opacity);
        arrowLayout = findViewById(R.id.arrowLayout);
        ic_leftarrow = (Button) findViewById(R.id.ic_leftarrow);
        ic_rightarrow = (Button) findViewById(R.id.ic_rightarrow);
        ic_uparrow = (Button)findViewById(R.id.ic_uparrow);
        ic_downarrow = (Button)findViewById(R.id.ic_downarrow);

        frameFunction = findViewById(R.id.frameFunction);
        shadowblurSeekbar = findViewById(R.id.shadowblurSeekbar);

        linear_seekbar = (LinearLayout) findViewById(R.id.linear_seekbar);
        gridFont.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        final FOntaAdapter fOntaAdapter = new FOntaAdapter(this,style1);
        gridFont.setAdapter(fOntaAdapter);

        reset_shadow = (FloatingActionButton)findViewById(R.id.reset_shadow);
        // The shadow reset and the four arrow buttons go to this activity's onClick, where the
        // second switch handles them.
        reset_shadow.setOnClickListener(this);
        ic_leftarrow.setOnClickListener(this);
        ic_rightarrow.setOnClickListener(this);
        ic_uparrow.setOnClickListener(this);
        ic_downarrow.setOnClickListener(this);

        // Selecting a shadow tab swaps the shadow panel's content. Position 0 shows the shadow
        // colour grid, 1 shows the arrow pad for the offset, and 2 shows the blur seek bar.
        shadow_function.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position==0){
                    frameFunction.setVisibility(View.VISIBLE);
                    gridBackground.setVisibility(View.VISIBLE);
                    arrowLayout.setVisibility(View.GONE);
                    shadowblurSeekbar.setVisibility(View.GONE);
                }
                if(position==1){
                    frameFunction.setVisibility(View.VISIBLE);
                    arrowLayout.setVisibility(View.VISIBLE);
                    shadowblurSeekbar.setVisibility(View.GONE);
                    gridBackground.setVisibility(View.GONE);
                }
                if(position==2){
                    frameFunction.setVisibility(View.VISIBLE);
                    shadowblurSeekbar.setVisibility(View.VISIBLE);
                    gridBackground.setVisibility(View.GONE);
                    arrowLayout.setVisibility(View.GONE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        shadowblurSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The blur bar casts the current sticker without a null check, so it relies on the
                // shadow panel being open only while a text sticker is current.
                TextSticker textSticker = (TextSticker) getcurrentSticker();
                StickerView stickerView = getcurrentStickerView();
                // The radius follows the progress; progress 0 is the radius 1 the shadow panel
                // starts with.
                textSticker.setShadow(progress + 1, textSticker.getDx(), textSticker.getDy(), textSticker.getColor());
                textSticker.resizeText();
                stickerView.replace(textSticker);
                stickerView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // gridBackground sets the shadow colour and picker sets the text colour. Both show
        // mcolors, so position 0 opens the colour wheel in each.
        shadow_function.setAdapter(new ImageBackgroundAdapter(this, shadow_functiontext));
        gridBackground.setAdapter(new GalleryImageAdapterEffect(this, mcolors));

        texture.setAdapter(new TextureAdapter(this, pattern_texture));
        picker.setAdapter(new GalleryImageAdapterEffect(this, mcolors));
        // Selecting a colour tab swaps the colour panel. The gradient tab at once resets the
        // swatches and the sticker to a black-to-white gradient, so the two swatches always match
        // what the sticker shows.
        color_function.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                if (position == 0) {
                    picker.setVisibility(View.VISIBLE);
                    texture.setVisibility(View.GONE);
                    Gredient.setVisibility(View.GONE);
                }
                if (position == 1) {
                    picker.setVisibility(View.GONE);
                    texture.setVisibility(View.GONE);
                    Gredient.setVisibility(View.VISIBLE);
                    firstColor.setBackgroundColor(Color.parseColor("#000000"));
                    secondColor.setBackgroundColor(Color.parseColor("#ffffff"));
                    Sticker sticker = getcurrentSticker();
                    StickerView stickerView = getcurrentStickerView();
                    TextSticker textSticker = (TextSticker) sticker;
                    textSticker.setshaderGreident(Color.parseColor("#000000"), Color.parseColor("#ffffff"));
                    textSticker.resizeText();
                    stickerView.replace(sticker);
                    stickerView.invalidate();
                }
                if (position == 2) {
                    picker.setVisibility(View.GONE);
                    texture.setVisibility(View.VISIBLE);
                    Gredient.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // A texture tap decodes the drawable at that position and sets it as the text shader.
        // Unlike most tools it does not call resizeText, and it does nothing when no sticker is
        // current.
        texture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Sticker sticker = getcurrentSticker();
                StickerView stickerview = getcurrentStickerView();
                if (sticker != null) {
                    TextSticker textSticker = (TextSticker) sticker;
                    textSticker.setshader(BitmapFactory.decodeResource(getResources(), pattern_texture[position]));
                    stickerview.replace(sticker);
                    stickerview.invalidate();
                }
            }
        });

        iv_opacity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seekbar_opacity.setVisibility(View.VISIBLE);
            }
        });
        // Opacity is progress over the bar's maximum. For example, with a maximum of 100, a
        // progress of 25 sets alpha 0.25 on the current text sticker.
        seekbar_opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Sticker sticker = getcurrentSticker();
                StickerView stickerView = getcurrentStickerView();
                if (sticker != null) {
                    TextSticker textSticker = (TextSticker) sticker;
                    textSticker.setAlpha((float) progress / (seekBar.getMax() * 1.0f));
                    stickerView.replace(sticker);
                    stickerView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        ivFont.setOnClickListener(N_uniqframeeditor.this);
        ivKeyboard.setOnClickListener(N_uniqframeeditor.this);
        ivColor.setOnClickListener(N_uniqframeeditor.this);
        ivPattern.setOnClickListener(N_uniqframeeditor.this);
        ivRight.setOnClickListener(N_uniqframeeditor.this);
        iv_opacity.setOnClickListener(N_uniqframeeditor.this);

        // The edit icon path opens the entry panel with the sticker's text and at once writes that
        // same text back through replace(). On Done, after the 200 ms delay, it updates the
        // sticker that was edited rather than whatever is current then. Blank text leaves the
        // sticker unchanged and hides the tool bar.
        setEditClickListener(new EditClickListener() {
            @Override
            public void edit(String textfromsticker, final Sticker sticker, final StickerView stickerView) {
                viewTemplateTopBar.setEnabled(false);
                Log.e("srttrtrt",textfromsticker+"...");
                layout_text.setVisibility(View.VISIBLE);
                edtText.setFocusable(true);
                edtText.requestFocus();
                InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.showSoftInput(edtText, InputMethodManager.SHOW_IMPLICIT);
                edtText.setText(textfromsticker);
                replace(edtText.getText().toString());
                txtDone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideKeyboard(N_uniqframeeditor.this);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                layout_text.setVisibility(View.GONE);
                                viewTemplateTopBar.setEnabled(false);
                                bottomtextfunction.setVisibility(View.VISIBLE);
                                layout_mainTextborder.setVisibility(View.VISIBLE);
                                fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                                if (edtText.getText().toString().trim().length() == 0) {
                                    bottomtextfunction.setVisibility(View.GONE);
                                    return;
                                }
                                if (stickerView != null) {
                                    TextSticker textSticker = (TextSticker) sticker;
                                    textSticker.setText(edtText.getText().toString());
                                    textSticker.resizeText();
                                    stickerView.replace(sticker);
                                    stickerView.invalidate();
                                } else {
                                    TextItem textItem = new TextItem(edtText.getText().toString());
                                    Bitmap bitmap = Bitmap.createBitmap(
                                            (int) (textItem.getWidth() * 0.5f),
                                            (int) (textItem.getHeight() * 0.5f),
                                            Bitmap.Config.ARGB_8888);
                                    addSticker(N_uniqframeeditor.this, bitmap, textItem);
                                }
                            }
                        }, 200);
                    }
                });
                // The font listener set here does the same as the one set below; each edit sets it
                // again.
                fOntaAdapter.setClickLisetnerView(new ClickLisetnerView() {
                    @Override
                    public void onClick(int position) {
                        // Guards against an empty font path, which createFromAsset could not load.
                        if (!style1[position].equals("")) {
                            Typeface typeface = Typeface.createFromAsset(getAssets(), style1[position]);
                            Sticker sticker = getcurrentSticker();
                            StickerView stickerView = getcurrentStickerView();
                            if (sticker != null) {
                                TextSticker textSticker = (TextSticker) sticker;
                                textSticker.setTypeface(typeface);
                                textSticker.resizeText();
                                stickerView.replace(sticker);
                                stickerView.invalidate();
                            }
                        }
                    }
                });
            }
        });
        
        // A font tap loads that asset typeface, applies it to the current text sticker and refits
        // the text. It does nothing when no sticker is current.
        fOntaAdapter.setClickLisetnerView(new ClickLisetnerView() {
            @Override
            public void onClick(int position) {
                if (!style1[position].equals("")){
                    Typeface typeface = Typeface.createFromAsset(getAssets(), style1[position]);
                    Sticker sticker = getcurrentSticker();
                    StickerView stickerView = getcurrentStickerView();
                    if(sticker!=null)
                    {
                        TextSticker textSticker = (TextSticker) sticker;
                        textSticker.setTypeface(typeface);
                        textSticker.resizeText();
                        stickerView.replace(sticker);
                        stickerView.invalidate();

                    }
                }
            }
        });

        // The first swatch picks the gradient's start colour and keeps the sticker's current end
        // colour. The second swatch below does the reverse.
        firstColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColorPickerDialogBuilder.with(N_uniqframeeditor.this)
                        .setTitle("Choose color")
                        .initialColor(Color.parseColor("#ff007f"))
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                                firstColor.setBackgroundColor(selectedColor);
                                Sticker sticker = getcurrentSticker();
                                StickerView stickerView=getcurrentStickerView();
                                TextSticker textSticker= (TextSticker) sticker;
                                textSticker.setshaderGreident(selectedColor,textSticker.getSecondColor());
                                textSticker.resizeText();
                                stickerView.replace(sticker);
                                stickerView.invalidate();

                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .build().show();
            }
        });
        secondColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColorPickerDialogBuilder.with(N_uniqframeeditor.this)
                        .setTitle("Choose color")
                        .initialColor(Color.parseColor("#ff007f"))
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor){
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                                secondColor.setBackgroundColor(selectedColor);
                                Sticker sticker = getcurrentSticker();
                                StickerView stickerView=getcurrentStickerView();
                                TextSticker textSticker= (TextSticker) sticker;
                                textSticker.setshaderGreident(textSticker.getFirstColor(),selectedColor);
                                textSticker.resizeText();
                                stickerView.replace(sticker);
                                stickerView.invalidate();
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .build().show();
            }
        });

        // Sets only the shadow colour and keeps the radius and offset. Position 0 opens the colour
        // wheel; any other position parses the matching mcolors entry, for example position 4
        // gives "#FFFF00".
        gridBackground.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(position==0){
                    ColorPickerDialogBuilder.with(N_uniqframeeditor.this)
                            .setTitle("Choose color")
                            .initialColor(Color.parseColor("#ff007f"))
                            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                            .density(12)
                            .setOnColorSelectedListener(new OnColorSelectedListener() {
                                @Override
                                public void onColorSelected(int selectedColor) {
                                }
                            })
                            .setPositiveButton("ok", new ColorPickerClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                    Sticker sticker = getcurrentSticker();
                                    StickerView stickerview = getcurrentStickerView();
                                    TextSticker textsticker=(TextSticker) sticker;
                                    textsticker.setShadow(textsticker.getRadius(),textsticker.getDx(), textsticker.getDy(), selectedColor);
                                    textsticker.resizeText();
                                    stickerview.replace(sticker);
                                    stickerview.invalidate();
                                }
                            })
                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .build().show();
                }else {
                    Sticker sticker = getcurrentSticker();
                    StickerView stickerview = getcurrentStickerView();
                    TextSticker textsticker=(TextSticker)sticker;
                    textsticker.setShadow(textsticker.getRadius(),textsticker.getDx(), textsticker.getDy(), Color.parseColor(mcolors[position]));
                    textsticker.resizeText();
                    stickerview.replace(sticker);
                    stickerview.invalidate();
                }
            }
        });
        // Sets the text colour of the current sticker. Position 0 opens the colour wheel, and the
        // wheel's OK applies the pick only when a sticker is current. Other positions use the
        // parsed mcolors entry.
        picker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    ColorPickerDialogBuilder.with(N_uniqframeeditor.this)
                            .setTitle("Choose color")
                            .initialColor(Color.parseColor("#ff007f"))
                            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                            .density(12)
                            .setOnColorSelectedListener(new OnColorSelectedListener() {
                                @Override
                                public void onColorSelected(int selectedColor) {
                                }
                            })
                            .setPositiveButton("ok", new ColorPickerClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                    Sticker sticker = getcurrentSticker();
                                    StickerView stickerView = getcurrentStickerView();
                                    if (sticker != null) {
                                        TextSticker textSticker = (TextSticker) sticker;
                                        textSticker.setTextColor(selectedColor);
                                        stickerView.replace(sticker);
                                        stickerView.invalidate();
                                    }
                                }
                            })
                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .build().show();
                } else {
                    Sticker sticker = getcurrentSticker();
                    StickerView stickerView = getcurrentStickerView();
                    if (position != 0) {
                        TextSticker textSticker = (TextSticker) sticker;
                        textSticker.setTextColor(Color.parseColor(mcolors[position]));
                    }
                    stickerView.replace(sticker);
                    stickerView.invalidate();
                }
            }
        });
        // Cancel closes the entry panel 200 ms after hiding the keyboard and leaves the sticker
        // unchanged. It is also the only path here that enables the top bar again; Done keeps it
        // disabled.
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(N_uniqframeeditor.this);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewTemplateTopBar.setEnabled(true);
                        layout_text.setVisibility(View.GONE);
                    }
                }, 200);
            }
        });
    }

    /**
     * Hides the soft keyboard using the focused view's window token. When nothing has focus it
     * uses a new, unattached View instead.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(
                view.getWindowToken(), 0);
    }

    /**
     * Lists one "Font" sample per entry in style1, drawn in that typeface. Tapping a sample
     * applies the typeface to tvEnteredname and stores the position in Constant.styleposition.
     * Each call inflates a new row and does not reuse convertView.
     */
    public class ImageAdapter extends BaseAdapter {
        public int getCount() {
            return style1.length;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return position;
        }


        public View getView(final int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View grid = inflater.inflate(R.layout.fontlayout, null);
            final TextView sampleLayoutTextView = (TextView) grid.findViewById(R.id.grid_text);
            sampleLayoutTextView.setText("Font");
            sampleLayoutTextView.setTextSize(25);

            final Typeface face = Typeface.createFromAsset(getAssets(), style1[position]);
            sampleLayoutTextView.setTypeface(face);

            sampleLayoutTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvEnteredname.setTypeface(face);
                    Constant.styleposition = position;
                }
            });
            return grid;
        }
    }
    /**
     * Fewer photos get a larger crop: 1 → 960, 2 → 800, 3 → 700, 4 → 600, 5 → 520, 6 → 460, 7 →
     * 450, 8 → 430, 9 → 400. Any other count, including 0 or 10 and more, gets 612.
     */
    public int getCollageCropSize(int size){



        switch (size) {
            case 1:
                return  960;

            case 2:
                return  800;
            case 3:
                return  700;
            case 4:
                return 600;

            case 5:
                return 520;

            case 6:
                return  460;

            case 7:
                return  450;

            case 8:
                return  430;

            case 9:

            return  400;

            default:
                return 612;

        }

    }


    /**
     * Runs the share in three steps. onPreExecute, on the UI thread, clears the sticker boxes and
     * captures the frame. doInBackground writes the PNG and, on success, stores the bitmap and
     * path in Constant. onPostExecute, back on the UI thread, opens the share screen after the ad
     * closes.
     */
    private class LongOperation extends AsyncTask<String, Void, String> {
        File f;
        Bitmap bitmap;
        @Override
        protected String doInBackground(String... params) {
            // storeImage runs off the UI thread here, and the media scan broadcast is sent from
            // this thread too. A null file means nothing was written, and Constant keeps its
            // earlier values.
            f=storeImage(bitmap);

            if (f != null) {
                Constant.finalImage = bitmap;
                Constant.path=f.getPath();
            }
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            // Nothing was saved, so there is nothing to share.
            if (f != null) {
                interstitialAdUtil.showInterstitial(new InterstitialAdUtil.Callback() {
                    @Override
                    public void OnClose(boolean isClicked) {
                        // The share screen gets the saved file's absolute path under the
                        // "imagePath" extra.
                        Intent shareIntent = new Intent(N_uniqframeeditor.this, ShareActivity.class);
                        shareIntent.putExtra("imagePath", f.getAbsolutePath());
                        startActivity(shareIntent);
                    }
                });
            }

            // Puts the sticker borders and icons back after the capture, whether or not saving
            // worked.
            if (sfcView_faces != null) {
                sfcView_faces.setShowBorderAndIcon();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (sfcView_faces != null) {
                // The sticker boxes are cleared before the capture below, so the captured image is
                // taken while they are off.
                sfcView_faces.clearAllStickerBox();
            }
            // Renders the total frame, collage plus stickers, into a bitmap on the UI thread;
            // viewToBitmap needs the frame to have a non-zero size.
            bitmap = viewToBitmap(total);
        }
    }



}
