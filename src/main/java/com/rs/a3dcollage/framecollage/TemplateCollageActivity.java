/*
 * Runs the frame collage editor screen. onCreate reads the photo Uris, creates the
 * TemplateManager, wires the panels, the text entry and the sticker strip, and then starts a
 * background crop. Once the cropped bitmaps arrive, layoutCollage waits for the collage area to be
 * measured, fixes containerSize and applies the first template. Only after that do template
 * changes and resets take effect. The bottom-bar panels are mutually exclusive through showPanel.
 * LongOperation captures the square "total" view on the UI thread, writes it as a PNG in the
 * background, and then opens the share screen or a chosen app.
 */
package com.rs.a3dcollage.framecollage;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.rs.a3dcollage.R;
import com.rs.a3dcollage.adapter.StickerAdapter;
import com.rs.a3dcollage.adapter.StickerGridAdapter;
import com.rs.a3dcollage.imagePicker.dialog.ProcessDialogFragment;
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
import com.rs.a3dcollage.templateUtils.wb.WBRes;
import com.rs.a3dcollage.templatemodel.Constant;
import com.rs.a3dcollage.templatemodel.TextItem;
import com.rs.a3dcollage.unique.N_uniqframeeditor;
import com.rs.a3dcollage.utils.AsyncBitmapsCrop;
import com.rs.a3dcollage.view.CollageBackgroundView;
import com.rs.a3dcollage.view.CommonBarView;
import com.rs.a3dcollage.view.TemplateTopBar;
import com.rs.a3dcollage.view.ViewShadowBar;
import com.rs.a3dcollage.view.ViewTemplateBottomBar;
import com.rs.a3dcollage.view.ViewTemplateFrame;
import com.rs.a3dcollage.view.ViewTemplateHorizonList;
import com.rs.a3dcollage.view.ViewTemplateLens;
import com.simple.ads_pro.dialog.SureExitDialog;
import com.simple.ads_pro.handle.Utils.BannerUtil;
import com.simple.ads_pro.handle.Utils.InterstitialAdUtil;
import com.simple.ads_pro.handle.listener.DialogClicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel_Table;

/**
 * Frame collage editor. The photos of the "uris" extra are cropped and laid out in the built-in
 * grid templates; the bottom bar opens one panel at a time (layouts, background, frame, lens,
 * shadow, the common bar, stickers) or adds a text; the top bar's share exports the collage as a
 * PNG and opens ShareActivity with it.
 */
public class TemplateCollageActivity extends AppCompatActivity {
    /**
     * Every built-in grid template spans 3060×3060 template units.
     */
    private static final int TEMPLATE_SIZE = 3060;

    /**
     * Draws the photos in the current template, along with its background and shadow.
     */
    TemplateView tlView;
    /**
     * The square container that is sized to containerSize and captured whole when the collage is
     * exported.
     */
    FrameLayout total;
    /**
     * Overlays on top of the collage for the chosen frame and lens pictures.
     */
    ImageView imgFrame, imgLens;
    /**
     * The sticker layer. Text and picture stickers are added here, and it holds the single shared
     * set of corner icons.
     */
    StickerView sfcView_faces;
    TemplateTopBar viewTemplateTopBar;
    ViewTemplateHorizonList viewTemplateList;
    CollageBackgroundView viewBackground;
    ViewTemplateFrame viewFrame;
    ViewTemplateLens viewLens;
    ViewShadowBar viewShadow;
    CommonBarView viewCommon;
    LinearLayout layout_sticker;
    /**
     * The panels that showPanel and onBackPressed treat as a group; at most one of them is visible
     * at a time.
     */
    private View[] panels;
    private RelativeLayout layout_text;
    private EditText edtText;
    private SeekBar seekbarLensOpacity;
    private RecyclerView recyclerViewMainSticker, recyclerGridSticker;
    /**
     * Holds one row per sticker category. Positions in the category strip index into this list.
     */
    List<BaseStickerModel> baseStickerModels;

    private TemplateManager mtlManager;
    List<Uri> uris;
    /**
     * Stays null until the crop succeeds. Template changes and resets check it before use.
     */
    List<Bitmap> mSrcBitmaps;
    /**
     * Edge of the square collage in pixels, fixed once the collage area is laid out.
     */
    int containerSize;
    /**
     * Tracks whether the shadow is on; it is toggled by the common bar and cleared by
     * resetCollage.
     */
    boolean isShadow;
    ProcessDialogFragment dlg;
    InterstitialAdUtil interstitialAdUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_collage);
        interstitialAdUtil = new InterstitialAdUtil(this);
        BannerUtil.loadBanner(this, (RelativeLayout) findViewById(R.id.ad_container));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The "uris" extra is required. Each string in it is parsed as a Uri.
        List<String> dataList = getIntent().getStringArrayListExtra("uris");
        uris = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            uris.add(Uri.parse(dataList.get(i)));
        }
        // The number of template slots comes from "image_Number" and defaults to the number of
        // photos.
        mtlManager = new TemplateManager(this, getIntent().getIntExtra("image_Number", uris.size()));

        tlView = findViewById(R.id.templateView);
        total = findViewById(R.id.total);
        imgFrame = findViewById(R.id.img_frame);
        imgLens = findViewById(R.id.img_lens);
        // The order matters: initPanels needs mtlManager, initText sets sfcView_faces, and
        // initViewsticker uses layout_sticker, which initPanels found.
        initPanels();
        initText();
        initViewsticker();

        viewTemplateTopBar = findViewById(R.id.templateTopBar);
        viewTemplateTopBar.setOnTemplateTopBarListener(new TemplateTopBar.OnTemplateTopBarListener() {
            @Override
            public void onTopItemClick(TemplateTopBar.TemplateTopBarType type) {
                if (type == TemplateTopBar.TemplateTopBarType.TOP_BACK) {
                    onBackImpl();
                }
                if (type == TemplateTopBar.TemplateTopBarType.TOP_SHARE) {
                    sfcView_faces.invalidate();
                    // A null package means the export ends on the share screen. The "" argument is
                    // not read by doInBackground.
                    new LongOperation(null).execute("");
                }
            }
        });

        // The crop edge depends on the photo count; three photos, for example, are cropped to 800
        // px.
        AsyncBitmapsCrop.AsyncBitmapCropExecute(this, uris, getCollageCropSize(uris.size()), new AsyncBitmapsCrop.OnBitmapCropListener() {
            @Override
            public void onBitmapCropStart() {
                showProcessDialog();
            }

            @Override
            public void onBitmapCropSuccess(List<Bitmap> bitmaps) {
                mSrcBitmaps = bitmaps;
                dismissProcessDialog();
                if (mSrcBitmaps == null || mSrcBitmaps.size() < 1) {
                    Toast.makeText(TemplateCollageActivity.this, "Image is not exist!", Toast.LENGTH_LONG).show();
                    return;
                }
                // The collage is laid out only once there is at least one bitmap.
                layoutCollage();
            }

            @Override
            public void onBitmapCriopFaile() {
                // If the crop fails, the dialog closes and the collage stays empty, because
                // mSrcBitmaps remains null.
                dismissProcessDialog();
            }
        });
    }

    /**
     * Sizes the collage to the largest square the collage area holds, once that area has a size,
     * and shows the photos in the first template.
     */
    private void layoutCollage() {
        final View image = findViewById(R.id.image);
        // A height of 0 means the area has not been measured yet. The listener waits for a real
        // height, removes itself so it runs once, and calls this method again.
        if (image.getHeight() == 0) {
            image.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (image.getHeight() > 0) {
                        image.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        layoutCollage();
                    }
                }
            });
            return;
        }
        // Takes the largest square that fits. An area of 1080×1300 gives 1080.
        containerSize = Math.min(image.getWidth(), image.getHeight());
        total.getLayoutParams().width = containerSize;
        total.getLayoutParams().height = containerSize;
        // Changing the LayoutParams fields alone does nothing until a new layout pass is
        // requested.
        total.requestLayout();
        tlView.imagecount = mSrcBitmaps.size();
        tlView.setBitmapList(mSrcBitmaps);
        setTemplate(mtlManager.getRes(0));
    }

    private void setTemplate(TemplateRes res) {
        // Maps the 3060-unit template onto the pixel square. With containerSize 1080, one unit is
        // about 0.353 px.
        tlView.setCollageStyle(res, containerSize, containerSize, TEMPLATE_SIZE, TEMPLATE_SIZE);
        // Reapplies the photos after every template change, so they fill the new slots.
        tlView.setCollageImages(mSrcBitmaps, true);
    }

    /**
     * Edge in pixels each photo is cropped to, by photo count, as in the template editor.
     */
    private static int getCollageCropSize(int size) {
        // Indexed by photo count, so index 0 is never chosen. Five photos give 520, while 0 or 10
        // or more fall back to 612.
        int[] sizes = {612, 960, 800, 700, 600, 520, 460, 450, 430, 400};
        return size > 0 && size < sizes.length ? sizes[size] : 612;
    }

    private void initPanels() {
        viewTemplateList = findViewById(R.id.viewTemplateList);
        viewBackground = findViewById(R.id.viewBackground);
        viewFrame = findViewById(R.id.viewFrame);
        viewLens = findViewById(R.id.viewLens);
        viewShadow = findViewById(R.id.viewShadow);
        viewCommon = findViewById(R.id.viewCommon);
        layout_sticker = findViewById(R.id.layout_sticker);
        panels = new View[]{viewTemplateList, viewBackground, viewFrame, viewLens, viewShadow, viewCommon, layout_sticker};

        ViewTemplateBottomBar bottomBar = findViewById(R.id.viewBottomBar);
        bottomBar.setOnTemplateBottomBarItemClickListener(new ViewTemplateBottomBar.OnTemplateBottomBarItemClickListener() {
            @Override
            public void OnTemplateBottomBarItemClick(ViewTemplateBottomBar.TemplateBottomItem item) {
                // Each button toggles its own panel through showPanel. "label" closes all panels
                // and opens a new, empty text, and "reset" restores the collage.
                switch (item) {
                    case Template:
                        showPanel(viewTemplateList);
                        break;
                    // Adjust opens the shadow bar.
                    case Adjust:
                        showPanel(viewShadow);
                        break;
                    case Background:
                        showPanel(viewBackground);
                        break;
                    case Frame:
                        showPanel(viewFrame);
                        break;
                    case Lens:
                        showPanel(viewLens);
                        break;
                    case Common:
                        showPanel(viewCommon);
                        break;
                    case Sticker:
                        showPanel(layout_sticker);
                        break;
                    case label:
                        showPanel(null);
                        openText(null);
                        break;
                    case reset:
                        resetCollage();
                        break;
                }
            }
        });

        // The template list offers the same templates that layoutCollage and resetCollage take
        // from.
        viewTemplateList.setManager(mtlManager);
        viewTemplateList.setOnTemplateChangedListener(new ViewTemplateHorizonList.OnTemplateChangedListener() {
            @Override
            public void onTemplateChanged(Bitmap bitmap, WBRes templateRes) {
                // A template picked before the crop and layout have finished is ignored.
                if (mSrcBitmaps != null && containerSize > 0) {
                    setTemplate((TemplateRes) templateRes);
                }
            }
        });

        viewBackground.setOnNewBgItemClickListenerColor(new CollageBackgroundView.OnNewBgItemClickListenerColor() {
            @Override
            public void onBgChanged(int color) {
                // The background image is cleared first so the plain colour can show.
                tlView.setBackgroundImageBitmap(null, false);
                tlView.setBackgroundColor(color);
            }

            @Override
            public void onBgImagegredient(Bitmap bitmap) {
                // A null gradient bitmap leaves the current background unchanged.
                if (bitmap != null) {
                    tlView.setBackgroundImageBitmap(bitmap, false);
                }
            }

            @Override
            public void onCancel() {
                showPanel(null);
            }
        });

        viewFrame.setOnTemplateFrameSeletorListener(new ViewTemplateFrame.OnTemplateFrameSeletorListener() {
            @Override
            public void onFrameChange(WBRes res) {
            }

            // Only this bitmap callback changes the frame overlay.
            @Override
            public void onFrameChange(Bitmap bm) {
                if (bm != null) {
                    imgFrame.setImageBitmap(bm);
                }
            }

            @Override
            public void onFrameCancel() {
                // Cancelling removes the frame overlay completely.
                imgFrame.setImageDrawable(null);
            }
        });

        seekbarLensOpacity = viewLens.findViewById(R.id.seekbar_opacity);
        viewLens.setOnTemplateFrameSeletorListener(new ViewTemplateLens.OnTemplateFrameSeletorListener() {
            @Override
            public void onFrameChange(Bitmap res) {
                imgLens.setImageBitmap(res);
            }

            @Override
            public void onOpacityChange(int opacity) {
                // Opacity is a fraction of the slider's maximum, so a full slider is fully opaque.
                // At a maximum of 100, a value of 40 gives alpha 0.4.
                imgLens.setAlpha(opacity / (float) seekbarLensOpacity.getMax());
            }
        });

        // Mode 1 is the shadow's grey level (black at 0), mode 2 its size.
        viewShadow.setOnSeekBarChangeListener(new ViewShadowBar.OnCropSeekBarChangeListener() {
            @Override
            public void progressChanged(int mode, int progress) {
                if (mode == 1) {
                    // The same value is used for all three channels, so 128 gives a mid grey.
                    tlView.setShadowColor(Color.rgb(progress, progress, progress));
                } else if (mode == 2) {
                    tlView.setShadowValue(progress);
                }
            }
        });

        viewCommon.item_straw.setVisibility(View.GONE);
        viewCommon.setOnCommonClickedListener(new CommonBarView.OnCommonClickedListener() {
            @Override
            public void CommonClicked(int itemType) {
                switch (itemType) {
                    case CommonBarView.COMMON_RESET:
                        resetCollage();
                        break;
                    case CommonBarView.COMMON_GRADIENT:
                        showPanel(viewBackground);
                        // Opens the background panel and then clicks its gradient tab, so the
                        // gradient choices appear straight away.
                        viewBackground.findViewById(R.id.txt_gredient).performClick();
                        break;
                    case CommonBarView.COMMON_SHADOW:
                        isShadow = !isShadow;
                        tlView.setShadow(isShadow);
                        // The bar always receives the opposite of isShadow, which matches
                        // resetCollage passing true when the shadow is off.
                        viewCommon.changeIsShadow(!isShadow);
                        break;
                    // These item codes export the collage and send it directly to the app with the
                    // given package name.
                    case 111:
                        new LongOperation("com.facebook.katana").execute("");
                        break;
                    case 222:
                        new LongOperation("com.pinterest").execute("");
                        break;
                    case 333:
                        new LongOperation("com.instagram.android").execute("");
                        break;
                    case 444:
                        new LongOperation("com.twitter.android").execute("");
                        break;
                    case 555:
                        new LongOperation("com.linkedin.android").execute("");
                        break;
                }
            }
        });
    }

    /**
     * Shows one panel and hides the others; the open panel, or null, hides them all.
     */
    private void showPanel(View panel) {
        // This is decided before the loop hides everything. Pressing a panel's button while that
        // panel is open therefore closes it rather than reopening it.
        boolean open = panel != null && panel.getVisibility() != View.VISIBLE;
        for (View v : panels) {
            v.setVisibility(View.GONE);
        }
        if (open) {
            panel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Back to the first template with the cropped photos, no frame, lens, background or shadow,
     * and no panel open. Stickers stay.
     */
    private void resetCollage() {
        showPanel(null);
        imgFrame.setImageDrawable(null);
        imgLens.setImageDrawable(null);
        // The lens slider and the lens alpha are reset together so they stay in step.
        seekbarLensOpacity.setProgress(seekbarLensOpacity.getMax());
        imgLens.setAlpha(1f);
        tlView.setBackgroundImageBitmap(null, false);
        // Removes a background colour set earlier through setBackgroundColor.
        tlView.setBackground(null);
        viewShadow.reset();
        isShadow = false;
        tlView.setShadow(false);
        viewCommon.changeIsShadow(true);
        // Restoring the first template needs both the cropped bitmaps and a measured container.
        if (mSrcBitmaps != null && containerSize > 0) {
            setTemplate(mtlManager.getRes(0));
        }
    }

    private void initText() {
        layout_text = findViewById(R.id.layout_text);
        edtText = findViewById(R.id.edt_text);
        findViewById(R.id.txtCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                N_uniqframeeditor.hideKeyboard(TemplateCollageActivity.this);
                layout_text.setVisibility(View.GONE);
            }
        });
        sfcView_faces = findViewById(R.id.img_facial);
        sfcView_faces.setBackgroundColor(Color.TRANSPARENT);
        // Stickers start unlocked so they can be moved and edited.
        sfcView_faces.setLocked(false);
        sfcView_faces.setConstrained(true);
        sfcView_faces.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
            }

            // The shared icon set is rebuilt to match the type of whichever sticker was clicked.
            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                // The icon set follows the type of the sticker just clicked.
                initStickerView(sticker);
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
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
            }
        });
    }

    /**
     * Opens the text entry, empty for a new text or with the text of the sticker to edit. Done
     * adds or rewrites the sticker; blank text adds nothing.
     */
    private void openText(final TextSticker editing) {
        // A null value empties the field for a new text.
        edtText.setText(editing == null ? null : editing.getText());
        layout_text.setVisibility(View.VISIBLE);
        edtText.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(edtText, InputMethodManager.SHOW_IMPLICIT);
        // The Done listener is replaced on every call, so it always acts on the sticker passed in
        // the latest call.
        findViewById(R.id.txtDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                N_uniqframeeditor.hideKeyboard(TemplateCollageActivity.this);
                layout_text.setVisibility(View.GONE);
                String text = edtText.getText().toString();
                // Text made only of whitespace is dropped, for a new sticker and an edit alike.
                if (text.trim().length() == 0) {
                    return;
                }
                if (editing != null) {
                    editing.setText(text);
                    // The sticker is resized to fit its new text, then swapped back in so the view
                    // redraws it at that size.
                    editing.resizeText();
                    sfcView_faces.replace(editing);
                    sfcView_faces.invalidate();
                    return;
                }
                TextItem textItem = new TextItem(text, "fonts/26.ttf", 0.5f, 0.5f, 0.5f, 0.5f, 40f, "#ffffff", 0f);
                // The blank backing bitmap is sized from the TextItem's width and height fractions
                // multiplied by containerSize.
                Bitmap bitmap = Bitmap.createBitmap((int) (textItem.getWidth() * containerSize), (int) (textItem.getHeight() * containerSize), Bitmap.Config.ARGB_8888);
                TextSticker textSticker = new TextSticker(TemplateCollageActivity.this, new BitmapDrawable(getResources(), bitmap));
                textSticker.setText(textItem.getText());
                textSticker.setTextColor(Color.parseColor(textItem.getTextColor()));
                textSticker.setTypeface(Typeface.createFromAsset(getAssets(), textItem.getTypeFace()));
                textSticker.resizeText();
                textSticker.setLocked(false);
                // The icons are set for a text sticker before adding it, so it shows the edit icon
                // instead of flip.
                initStickerView(textSticker);
                // The sticker is placed inside the containerSize square at the position and
                // rotation held in the TextItem.
                sfcView_faces.addSticker(textSticker, containerSize, containerSize, 0, 0, textItem.getXpos(), textItem.getYpos(), textItem.getRotate());
            }
        });
    }

    private void initViewsticker() {
        // The ly_right control hides the sticker panel directly, without going through showPanel.
        layout_sticker.findViewById(R.id.ly_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_sticker.setVisibility(View.GONE);
            }
        });
        recyclerViewMainSticker = layout_sticker.findViewById(R.id.recyclerViewMainSticker);
        recyclerGridSticker = layout_sticker.findViewById(R.id.recyclerGridSticker);
        recyclerViewMainSticker.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerGridSticker.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // groupBy on cat_name yields one row per category for the top strip.
        baseStickerModels = SQLite.select().from(BaseStickerModel.class).groupBy(BaseStickerModel_Table.cat_name).queryList();
        StickerAdapter stickerAdapter = new StickerAdapter(this, baseStickerModels);
        recyclerViewMainSticker.setAdapter(stickerAdapter);
        // Tapping a category replaces the contents of the grid below with that category's
        // stickers.
        stickerAdapter.setClickLisetnerView(position -> setSubAdapter(baseStickerModels.get(position).getCat_name()));
        // The first category is shown at start. With no stickers in the database, the grid stays
        // empty.
        if (baseStickerModels.size() > 0) {
            setSubAdapter(baseStickerModels.get(0).getCat_name());
        }
    }

    /**
     * Lists one sticker category; a tap puts that picture in the middle of the collage, fitted
     * into 0.4 of its size.
     */
    public void setSubAdapter(String cat_name) {
        // Every sticker whose cat_name matches the chosen category, which the lower grid shows.
        List<BaseStickerModel> subModels = SQLite.select().from(BaseStickerModel.class)
                .where(BaseStickerModel_Table.cat_name.eq(cat_name)).queryList();
        StickerGridAdapter stickerGridAdapter = new StickerGridAdapter(this, subModels);
        recyclerGridSticker.setAdapter(stickerGridAdapter);
        stickerGridAdapter.setclick((position, url) -> {
            // Reads the sticker file from the path in url. If it cannot be decoded, the tap does
            // nothing.
            Bitmap bitmap = BitmapFactory.decodeFile(url);
            if (bitmap != null) {
                // The sticker is bounded by 0.4 of the collage edge. With containerSize 1080, that
                // is 432×432.
                Bitmap sticker = N_uniqframeeditor.resize(bitmap, (int) (containerSize * 0.4f), (int) (containerSize * 0.4f));
                DrawableSticker drawableSticker = new DrawableSticker(new BitmapDrawable(getResources(), sticker));
                drawableSticker.setLocked(false);
                initStickerView(drawableSticker);
                // The sticker goes in the centre at (0.5, 0.5) with no rotation.
                sfcView_faces.addSticker(drawableSticker, containerSize, containerSize, 0, 0, 0.5f, 0.5f, 0f);
                sfcView_faces.invalidate();
            }
        });
    }

    /**
     * Delete, zoom and rotate icons, plus edit for a text sticker or flip for a picture.
     */
    private void initStickerView(Sticker sticker) {
        // A tap on the delete icon removes whichever sticker is currently selected.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp), BitmapStickerIcon.LEFT_TOP);
        deleteIcon.setIconEvent(new IconUpEvent() {
            @Override
            public void onActionUp(StickerView stickerView, MotionEvent event) {
                stickerView.removeCurrentSticker();
            }
        });
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), BitmapStickerIcon.RIGHT_BOTTOM);
        zoomIcon.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon flipIcon;
        // Text stickers get an edit icon in the top-right corner, where picture stickers get flip.
        if (sticker instanceof TextSticker) {
            flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_edit_white_18dp), BitmapStickerIcon.RIGHT_TOP);
            flipIcon.setIconEvent(new IconUpEvent() {
                @Override
                public void onActionUp(StickerView stickerView, MotionEvent event) {
                    // The current sticker is checked again when the icon is released, because the
                    // icon set is shared by every sticker in the view.
                    if (stickerView.getCurrentSticker() instanceof TextSticker) {
                        openText((TextSticker) stickerView.getCurrentSticker());
                    }
                }
            });
        } else {
            flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), BitmapStickerIcon.RIGHT_TOP);
            flipIcon.setIconEvent(new FlipHorizontallyEvent());
        }
        BitmapStickerIcon rotateIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_rotate_white_18dp), BitmapStickerIcon.LEFT_BOTTOM);
        rotateIcon.setIconEvent(new RotateIconEvent());
        // These four icons replace any previous set for the whole sticker view.
        sfcView_faces.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon, rotateIcon));
    }

    /**
     * Base class for icons that act only when released; down and move events do nothing.
     */
    private abstract static class IconUpEvent implements StickerIconEvent {
        @Override
        public void onActionDown(StickerView stickerView, MotionEvent event) {
        }

        @Override
        public void onActionMove(StickerView stickerView, MotionEvent event) {
        }
    }

    private void onBackImpl() {
        // Asks for confirmation first. On yes, an interstitial is shown and the activity closes
        // once it closes, whether or not it was clicked.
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
        // Back closes things in order: the text entry first, then an open panel, and only then the
        // exit dialog.
        if (layout_text.getVisibility() == View.VISIBLE) {
            layout_text.setVisibility(View.GONE);
            return;
        }
        for (View v : panels) {
            if (v.getVisibility() == View.VISIBLE) {
                showPanel(null);
                return;
            }
        }
        onBackImpl();
    }

    @Override
    protected void onDestroy() {
        // Each panel's dispose method is called before the activity goes away.
        viewTemplateList.dispose();
        viewLens.dispose();
        viewFrame.dispose();
        viewBackground.dispose();
        super.onDestroy();
    }

    protected void showProcessDialog() {
        try {
            // Closing any previous dialog first keeps only one processing dialog at a time. If
            // showing fails, the exception is ignored and the crop carries on.
            dismissProcessDialog();
            dlg = new ProcessDialogFragment();
            Bundle args = new Bundle();
            args.putString("text", getResources().getString(R.string.dlg_processing));
            dlg.setArguments(args);
            dlg.show(getSupportFragmentManager(), "process");
        } catch (Exception e) {
        }
    }

    protected void dismissProcessDialog() {
        try {
            if (dlg != null) {
                // dismissAllowingStateLoss also works after the activity's state has been saved.
                dlg.dismissAllowingStateLoss();
                dlg = null;
            }
        } catch (Exception e) {
        }
    }

    public Bitmap viewToBitmap(View view) {
        // The view must already be laid out, because its width and height set the bitmap size. The
        // bitmap is drawn at the view's pixel size, so the export is containerSize square.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(returnedBitmap));
        return returnedBitmap;
    }

    /**
     * Writes the picture as a PNG into Pictures/<app name>/ and asks the media scanner to index
     * it; null when that folder cannot be made or the picture cannot be written.
     */
    private File storeImage(Bitmap image) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.app_name));
        // Saving fails only when the folder is missing and cannot be created.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The name carries the current time in milliseconds, so two saves made in different
        // milliseconds never collide.
        File pictureFile = new File(dir, "MI_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            // PNG is lossless, so the quality value of 100 has no effect.
            image.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
            // The broadcast asks the media scanner to index the new file so gallery apps can see
            // it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(pictureFile)));
        } catch (IOException e) {
            Log.e("TemplateCollage", "Error saving file: " + e.getMessage());
            // A write error also returns null, which makes onPostExecute stop without sharing.
            return null;
        }
        return pictureFile;
    }

    /**
     * Exports the collage without sticker boxes. With no target package the share screen opens
     * after the interstitial; otherwise the picture goes to that app, or a toast says it is
     * missing.
     */
    private class LongOperation extends AsyncTask<String, Void, File> {
        /**
         * Null means open ShareActivity; otherwise this is the package of the app to send the
         * picture to.
         */
        private final String sharePackage;
        private Bitmap bitmap;

        LongOperation(String sharePackage) {
            this.sharePackage = sharePackage;
        }

        @Override
        protected void onPreExecute() {
            // Sticker borders and icons are hidden before the capture so they do not end up in the
            // export. The capture runs here on the UI thread because drawing views must happen
            // there.
            sfcView_faces.clearAllStickerBox();
            bitmap = viewToBitmap(total);
        }

        @Override
        protected File doInBackground(String... params) {
            // Only the disk write runs off the UI thread.
            File f = storeImage(bitmap);
            if (f != null) {
                // The exported bitmap and its path are stored in shared static fields only when
                // the save succeeded.
                Constant.finalImage = bitmap;
                Constant.path = f.getPath();
            }
            return f;
        }

        @Override
        protected void onPostExecute(final File f) {
            // Borders and icons are restored even if saving failed.
            sfcView_faces.setShowBorderAndIcon();
            if (f == null) {
                return;
            }
            if (sharePackage == null) {
                interstitialAdUtil.showInterstitial(new InterstitialAdUtil.Callback() {
                    @Override
                    public void OnClose(boolean isClicked) {
                        Intent shareIntent = new Intent(TemplateCollageActivity.this, ShareActivity.class);
                        shareIntent.putExtra("imagePath", f.getAbsolutePath());
                        startActivity(shareIntent);
                    }
                });
                return;
            }
            try {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                // The Uri comes from a FileProvider whose authority is this package name plus
                // ".provider".
                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(TemplateCollageActivity.this, getPackageName() + ".provider", f));
                share.setPackage(sharePackage);
                startActivity(share);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(TemplateCollageActivity.this, R.string.frame_no_app, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
