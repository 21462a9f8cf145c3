/*
 * Builds a background picker panel with three tabs: plain colors, background images stored in the
 * database, and bundled gradient patterns. init inflates the layout, makes each tab show its own
 * frame and hide the other two, and fills the lists. Each pick becomes either an ARGB int or a
 * Bitmap and goes to the OnNewBgItemClickListenerColor. Background images have two levels:
 * setAdapter lists one row per category, and setSubAdapter loads that category's rows, where a tap
 * decodes the row's file path. The color listener must be set before the user taps anything,
 * because none of the handlers checks it for null.
 */
package com.rs.a3dcollage.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.devsmart.android.ui.HorizontalListView;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.rs.a3dcollage.R;
import com.rs.a3dcollage.adapter.BackgroundAdapter;
import com.rs.a3dcollage.adapter.BackgroundSubAdapter;
import com.rs.a3dcollage.adapter.GalleryImageAdapterEffect;
import com.rs.a3dcollage.adapter.GradientColorAdapter;
import com.rs.a3dcollage.colorpicker.ColorPickerView;
import com.rs.a3dcollage.colorpicker.OnColorSelectedListener;
import com.rs.a3dcollage.colorpicker.builder.ColorPickerClickListener;
import com.rs.a3dcollage.colorpicker.builder.ColorPickerDialogBuilder;
import com.rs.a3dcollage.listener.ClickLisetnerSubStickerView;
import com.rs.a3dcollage.listener.ClickLisetnerView;
import com.rs.a3dcollage.listener.OnKeyDownViewAction;
import com.rs.a3dcollage.templateUtils.wb.WBRes;
import com.rs.a3dcollage.templatemodel.Constant;
import com.simple.ads_pro.handle.Utils.InterstitialAdUtil;

import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikssmanager2.model.BaseBGModel;
import sollebex.nikunj.nikssmanager2.model.BaseBGModel_Table;

public class CollageBackgroundView extends FrameLayout
        implements OnKeyDownViewAction {


    /**
     * Position 0 is an icon file name, not a color: the color list's click opens the picker for it
     * and parses only positions 1 to 10, so the entries must stay in the order the adapter shows
     * them.
     */
    public static String[] mcolors = {
            "ic_color_wheel.png", "#FF007F", "#FF0000", "#FF7F00",
            "#FFFF00", "#00FF00", "#00FFFF", "#007FFF", "#0000FF",
            "#7F00FF", "#FF00FF"
    };

    /**
     * These are the three tab panels; a tab click makes one VISIBLE and the others INVISIBLE, so
     * the hidden panels keep their layout space.
     */
    private FrameLayout framecolor_layout, frame_bg,frame_gredient;
    private HorizontalListView BgColorView,BgGredientView;
    private RecyclerView BgImageView,rv_SubCategory;
    private OnNewBgItemClickListener mListener;

    private ImageView ivColor, ivTexture, ivGredient;
    private TextView txtColor, txtTexture, txtGredient;

    private LinearLayout txt_Color, txt_texture, txt_gredient,layout_bgTools,layout_sub;
    private RelativeLayout layout_mainBg;
    BackgroundAdapter backgroundAdapter;
    BackgroundSubAdapter backgroundSubAdapter;
    private View ly_back, ly_return;
    private OnNewBgItemClickListenerColor onNewBgItemClickListenerColor;
   private InterstitialAdUtil interstitialAdUtil;

    private FrameLayout ly_right;
    /**
     * The end of init also reads this list to open the first category.
     */
    private List<BaseBGModel> baseBGModels;

    String color_functiontext[] = {"COLOR", "BACKGROUND", "GRADIENT"};

    int color_icon[] =
            {R.drawable.ic_colorpicker, R.drawable.ic_fragment_editor_text_shadow
                    , R.drawable.ic_gradient};

    /**
     * The gradient list's adapter and its click both index this array by position, so reordering
     * it changes which pattern a tap decodes.
     */
    int pattern_gredient[] =
            {
                    R.drawable.pattern_gradient_01, R.drawable.pattern_gradient_02, R.drawable.pattern_gradient_03
                    , R.drawable.pattern_gradient_04, R.drawable.pattern_gradient_05, R.drawable.pattern_gradient_06
                    , R.drawable.pattern_gradient_07, R.drawable.pattern_gradient_08, R.drawable.pattern_gradient_09
                    , R.drawable.pattern_gradient_10, R.drawable.pattern_gradient_11, R.drawable.pattern_gradient_12
                    , R.drawable.pattern_gradient_13, R.drawable.pattern_gradient_14, R.drawable.pattern_gradient_15
                    , R.drawable.pattern_gradient_16, R.drawable.pattern_gradient_17, R.drawable.pattern_gradient_18
                    , R.drawable.pattern_gradient_19, R.drawable.pattern_gradient_20, R.drawable.pattern_gradient_21
                    , R.drawable.pattern_gradient_22, R.drawable.pattern_gradient_23
            };
    private View color_layout;
    private Context mContext;

    /**
     * Every constructor stores the context before init, because init and its helpers read
     * mContext.
     */
    public CollageBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        init(context);
    }

    public CollageBackgroundView(Context context) {
        super(context);
        mContext=context;
        init(context);
    }

    public CollageBackgroundView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
        mContext=context;
        init(context);
    }


    private void initView() {
        ivColor = findViewById(R.id.ivColor);
        txtColor = findViewById(R.id.txtColor);

        ivTexture = findViewById(R.id.ivTexture);
        txtTexture = findViewById(R.id.txtTexture);

        ivGredient = findViewById(R.id.ivGredient);
        txtGredient = findViewById(R.id.txtGredient);
    }

    public void setOnNewBgItemClickListener(OnNewBgItemClickListener l) {
        mListener = l;
    }
    public void setOnNewBgItemClickListenerColor(OnNewBgItemClickListenerColor onNewBgItemClickListenerColor) {

        this.onNewBgItemClickListenerColor = onNewBgItemClickListenerColor;
    }
    public void dispose() {
    }


    public void initBgAdapter() {

    }


    public void initColorAdapter() {

    }

    /**
     * Lists one row per cat_name. The click reads baseBGModels by position, so the adapter
     * and the click must share this same list. This runs inside init() before layout_mainBg and
     * layout_sub are looked up, so it may touch them only inside the click callback, never
     * directly.
     */
    public void setAdapter() {
        baseBGModels = new ArrayList<>();
        // groupBy on cat_name yields one row per category; the row returned for each category is
        // whatever SQLite picks for that group.
        baseBGModels =  SQLite.select().from(BaseBGModel.class).groupBy(BaseBGModel_Table.cat_name).queryList();
        Log.e("base", baseBGModels.size() + "...");
         backgroundAdapter = new BackgroundAdapter(mContext, baseBGModels);
        BgImageView.setAdapter(backgroundAdapter);
        backgroundAdapter.setClickLisetnerView(new ClickLisetnerView() {
            @Override
            public void onClick(int position) {
                layout_mainBg.setVisibility(GONE);
                layout_sub.setVisibility(VISIBLE);
                setSubAdapter(baseBGModels.get(position).getCat_name());
            }
        });
    }

    /**
     * Shows the image level and replaces its adapter with every row whose cat_name equals the
     * argument. Calling it again swaps in a fresh adapter, and an empty result leaves an empty
     * list.
     */
    public void setSubAdapter(String cat_name) {
        layout_mainBg.setVisibility(GONE);
        layout_sub.setVisibility(VISIBLE);
        List<BaseBGModel> subModels =  SQLite.select().from(BaseBGModel.class).where(BaseBGModel_Table.cat_name.eq(cat_name))
                .queryList();
        Log.e("subModels", subModels.size() + ".." + cat_name);
        backgroundSubAdapter = new BackgroundSubAdapter(mContext, subModels);
        rv_SubCategory.setAdapter(backgroundSubAdapter);
        backgroundSubAdapter.setclick(new ClickLisetnerSubStickerView() {
            @Override
            public void onClick(int position, String url) {
                try {
                    // url is treated as a local file path; decodeFile returns null if the file
                    // cannot be decoded, and that null is still passed on. Any exception thrown
                    // here or by the listener is swallowed, so a failed tap does nothing visible.
                    Bitmap bitmap = BitmapFactory.decodeFile(url);

                    onNewBgItemClickListenerColor.onBgImagegredient(bitmap);
                } catch (Exception e) {
                }
            }
        });
    }

    public void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true this view becomes the parent, so the findViewById calls
        // below search the inflated children.
        inflater.inflate(R.layout.collage_view_image_bg_view, this, true);
        BgImageView = (RecyclerView) findViewById(R.id.horizontalListView1);
        rv_SubCategory = (RecyclerView) findViewById(R.id.rv_SubCategory);
        layout_bgTools = (LinearLayout) findViewById(R.id.layout_bgTools);

        // Setting a click listener, even a null one, marks the tools panel clickable, so taps on
        // its empty areas stop there instead of reaching views behind it.
        layout_bgTools.setOnClickListener(null);

        this.framecolor_layout = (FrameLayout) findViewById(R.id.framecolor_layout);
        this.frame_gredient=(FrameLayout)findViewById(R.id.frame_gredient);
        this.frame_bg = (FrameLayout) findViewById(R.id.frame_bg);
        this.ly_right = (FrameLayout) findViewById(R.id.ly_right);

        this.txt_Color = (LinearLayout) findViewById(R.id.txt_Color);
        this.txt_texture = (LinearLayout) findViewById(R.id.txt_texture);
        this.txt_gredient = (LinearLayout) findViewById(R.id.txt_gredient);

        // initView has to run before reset is called at the end of init, because reset writes to
        // the three icons and three labels that it looks up.
        initView();

        // A RecyclerView draws nothing without a layout manager, so both are set before any
        // adapter is attached.
        BgImageView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_SubCategory.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        BgColorView = (HorizontalListView) findViewById(R.id.list_color);
        BgGredientView = (HorizontalListView) findViewById(R.id.list_gredient);
        BgColorView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // the first item opens the color wheel picker
                if (position == 0) {
                    // The chosen color reaches the listener only through the ok button; the live
                    // selection callback and cancel do nothing. The dialog opens on mcolors[1].
                    ColorPickerDialogBuilder
                            .with(CollageBackgroundView.this.getContext())
                            .setTitle("Choose color")
                            .initialColor(Color.parseColor(CollageBackgroundView.mcolors[1]))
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

                                    onNewBgItemClickListenerColor.onBgChanged(selectedColor);

                                }
                            })
                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .build()
                            .show();
                } else {

                    // position indexes mcolors directly, which works because the adapter below is
                    // built from the same array; for position 3, "#FF7F00" is parsed and sent.
                    onNewBgItemClickListenerColor.onBgChanged(Color.parseColor(mcolors[position]));

                }
            }
        });

        // Reports cancel to the owner without changing this panel's own state.
        ly_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                onNewBgItemClickListenerColor.onCancel();
            }
        });

        setAdapter();
        BgGredientView.setAdapter(new GradientColorAdapter(getContext(),pattern_gredient));
        BgColorView.setAdapter(new GalleryImageAdapterEffect(getContext(), mcolors));

        // Each tab click recolors the tab buttons through reset and then sets all three frames, so
        // the frame shown matches the highlighted tab.
        txt_Color.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reset(ivColor, txtColor);
                framecolor_layout.setVisibility(View.VISIBLE);
                frame_bg.setVisibility(View.INVISIBLE);
                frame_gredient.setVisibility(View.INVISIBLE);

            }
        });


        txt_texture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reset(ivTexture, txtTexture);
                frame_bg.setVisibility(View.VISIBLE);
                framecolor_layout.setVisibility(View.INVISIBLE);
                frame_gredient.setVisibility(View.INVISIBLE);

            }
        });


        txt_gredient.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reset(ivGredient, txtGredient);

                framecolor_layout.setVisibility(View.INVISIBLE);
                frame_bg.setVisibility(View.INVISIBLE);
                frame_gredient.setVisibility(View.VISIBLE);
            }
        });

        BgGredientView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap decodes a new Bitmap from the drawable; this view keeps no reference to
                // it and leaves it to the listener.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                        pattern_gredient[position]);
                onNewBgItemClickListenerColor.onBgImagegredient(bitmap);

            }
        });
        ly_back = findViewById(R.id.ly_back);
        ly_return = findViewById(R.id.ly_return);
        // The category level and the image level are two sibling containers, and only one is shown
        // at a time.
        layout_sub = (LinearLayout) findViewById(R.id.layout_sub);

        layout_mainBg = (RelativeLayout) findViewById(R.id.layout_mainBg);

        // Only logs the ad counter and changes no view.
        ly_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("intads", "onClick: " + Constant.anIntAds);

            }
        });

        // Goes back from a category's images to the category list; setSubAdapter makes the
        // opposite switch.
        ly_return.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_sub.setVisibility(View.GONE);
                layout_mainBg.setVisibility(View.VISIBLE);
            }
        });

        // init ends on the image level of the first category rather than on the category list. If
        // the table has no rows, the image level is shown with no adapter.
        layout_mainBg.setVisibility(View.GONE);
        layout_sub.setVisibility(View.VISIBLE);

        if (baseBGModels != null && baseBGModels.size() > 0) {
            setSubAdapter(baseBGModels.get(0).getCat_name());
        }
        // Highlights the background tab as the starting selection.
        reset(ivTexture, txtTexture);


    }

    /**
     * Paints all three icons and labels in the normal color first, then the given pair in the
     * selected color. Because the later calls override the earlier ones, exactly one pair ends up
     * highlighted when one of the three tab pairs is passed in.
     */
    public void reset(ImageView imgView, TextView txtView) {
        ivColor.setColorFilter(getResources().getColor(R.color.iconColor));
        ivGredient.setColorFilter(getResources().getColor(R.color.iconColor));
        ivTexture.setColorFilter(getResources().getColor(R.color.iconColor));

        txtColor.setTextColor(getResources().getColor(R.color.iconColor));
        txtGredient.setTextColor(getResources().getColor(R.color.iconColor));
        txtTexture.setTextColor(getResources().getColor(R.color.iconColor));

        imgView.setColorFilter(getResources().getColor(R.color.selectorColor));
        txtView.setTextColor(getResources().getColor(R.color.selectorColor));
    }

    /**
     * onBgChanged receives an ARGB color: every caller passes a parsed or picked color, never a
     * list position.
     */
    public interface OnNewBgItemClickListenerColor {
        public abstract void onBgChanged(int color);

        void onBgImagegredient(Bitmap bitmap);
        void onCancel();

    }


    /**
     * Returning false leaves every key unconsumed, so the caller keeps handling back and all other
     * keys.
     */
    @Override
    public boolean onMyKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public interface OnNewBgItemClickListener {
        public abstract void onBgChanged(WBRes res, int position);

        public abstract void onBgImageSeekbarChanged(float degress);
    }
}
