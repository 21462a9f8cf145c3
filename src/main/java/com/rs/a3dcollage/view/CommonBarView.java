/*
 * Inflates a toolbar row whose items each report a fixed integer code to one
 * OnCommonClickedListener, and sizes the toolbar from the screen width. init inflates the layout
 * and wires the social items to codes 111 to 555. It wires the reset, straw, gradient and shadow
 * items to the COMMON_ constants, then computes one item width. Clicks made before a listener is
 * set are dropped. The remaining methods only swap the blur image, the add icon's visibility and
 * the shadow icon.
 */
package com.rs.a3dcollage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rs.a3dcollage.R;
import com.rs.a3dcollage.imagePicker.Utils.ScreenInfoUtil;
import com.rs.a3dcollage.imagePicker.view.IgnoreRecycleImageView;

public class CommonBarView extends RelativeLayout {


    public View item_straw;
    /**
     * These are the codes passed to CommonClicked, but the social items send 111, 222, 333, 444
     * and 555 instead, so a listener that switches on the code must handle both sets.
     */
    public static final int COMMON_RESET = 0;
    public static final int COMMON_STRAW = 1;
    public static final int COMMON_GRADIENT = 3;
    public static final int COMMON_SHADOW = 4;
    public static final int COMMON_SCALETYPE = 5;
    public static final int COMMON_MOSAIC = 6;

    public OnCommonClickedListener mListener;
    private View item_reset;
    private View item_gradient;
    private View item_shadow;
    private View item_scaletype;
    private IgnoreRecycleImageView img_blur;
    private View img_add;
    public FrameLayout itemFacebook, itemPintrest, itemInstagram, itemTwitter, itemLinkedin;



    private void initView() {
        this.itemFacebook=(FrameLayout)findViewById(R.id.item_facebook);
        this.itemPintrest=(FrameLayout)findViewById(R.id.item_pintrest);
        this.itemInstagram=(FrameLayout)findViewById(R.id.item_instagram);
        this.itemTwitter=(FrameLayout)findViewById(R.id.item_twitter);
        this.itemLinkedin=(FrameLayout)findViewById(R.id.item_linkedin);

        setItemOnClickListener(itemFacebook, 111);
        setItemOnClickListener(itemPintrest, 222);
        setItemOnClickListener(itemInstagram, 333);
        setItemOnClickListener(itemTwitter, 444);
        setItemOnClickListener(itemLinkedin, 555);

    }

    public interface OnCommonClickedListener {
        public void CommonClicked(int itemType);
    }

    public CommonBarView(Context context) {
        super(context);
        init(context);
    }

    public CommonBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public void setOnCommonClickedListener(OnCommonClickedListener l) {
        mListener = l;
    }
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.square_view_size_common, this,
                true);
        initView();
        item_reset=findViewById(R.id.item_reset);
        setItemOnClickListener(item_reset, COMMON_RESET);
        item_straw=findViewById(R.id.item_straw);
        setItemOnClickListener(item_straw, COMMON_STRAW);
        item_gradient=findViewById(R.id.item_gradient);
        setItemOnClickListener(item_gradient, COMMON_GRADIENT);
        item_shadow=findViewById(R.id.item_shadow);
        setItemOnClickListener(item_shadow, COMMON_SHADOW);
        img_blur=(IgnoreRecycleImageView)findViewById(R.id.img_blur);
        img_add=findViewById(R.id.img_add);
        int itemWidth = 0;
        // Fits seven items on wide screens and 5.5 otherwise. For example, on a 1080 px screen
        // where dip2px(65) is 195, 7 × 195 = 1365 exceeds 1080, so itemWidth = 1080 / 5.5 = 196. A
        // result under 40 dp is raised to 45 dp.
        if (ScreenInfoUtil.screenWidth(context) > 7 * ScreenInfoUtil.dip2px(context, 65.0f)) {
            itemWidth = ScreenInfoUtil.screenWidth(context) / 7;
        }else {
            itemWidth = (int) (ScreenInfoUtil.screenWidth(context) / 5.5f);
        }
        if (itemWidth < ScreenInfoUtil.dip2px(context, 40.0f)) {

            itemWidth = ScreenInfoUtil.dip2px(context, 45.0f);
        }

        // The container is always seven item widths, so with the 5.5 divisor it is wider than the
        // screen (196 × 7 = 1372 px in the example above). The three items below get itemWidth
        // here, and the rest keep their layout widths.
        findViewById(R.id.common_toolbar_container).getLayoutParams().width = itemWidth * 7;
        findViewById(R.id.item_gradient).getLayoutParams().width = itemWidth;
        findViewById(R.id.item_shadow).getLayoutParams().width = itemWidth;
        findViewById(R.id.item_reset).getLayoutParams().width = itemWidth;
    }
    /**
     * Captures mode for each item and reads mListener only at click time, so the listener may be
     * set or replaced after init.
     */
    private void setItemOnClickListener(View item,final int mode){
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.CommonClicked(mode);
                }
            }
        });
    }

    public void setBlurImage(Bitmap bitmap){
        img_blur.setImageBitmap(bitmap);
    }
    public void setImgAddVisible(boolean visible){
        if(visible){
            img_add.setVisibility(View.VISIBLE);
        }else {
            img_add.setVisibility(View.GONE);
        }
    }
    /**
     * isHide true shows the plain shadow drawable, and false shows the pressed one.
     */
    public void changeIsShadow(boolean isHide){
        ImageView imgShadow = (ImageView)findViewById(R.id.img_shadow);
        if(isHide){
            imgShadow.setImageResource(R.drawable.square_img_shadow);
        }else{
            imgShadow.setImageResource(R.drawable.square_img_shadow_pressed);
        }
    }


}
