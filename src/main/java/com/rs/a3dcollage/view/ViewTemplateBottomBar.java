/*
 * A horizontal bottom menu of editing tools for the collage screen: it inflates one layout, wires
 * a click handler on each tool's container, and reports the chosen tool to one listener as an enum
 * value. Each click first recolors every icon and label to the normal color, then marks the
 * clicked pair with the selector color, so exactly one pair looks selected after a click. Clicks
 * do nothing at all, including recoloring, until a listener is registered. The button row's
 * minimum width is derived from an item count so it fills the screen or scrolls past it.
 */
package com.rs.a3dcollage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.a3dcollage.R;
import com.rs.a3dcollage.imagePicker.Utils.ScreenInfoUtil;

import java.util.List;

public class ViewTemplateBottomBar extends LinearLayout {
    /**
     * Item containers exposed as public fields, so outside code can reach them directly.
     */
    public View ly_template, ly_common, ly_bg, ly_frame, ly_reset;
    OnTemplateBottomBarItemClickListener mListener;
    private ImageView ivReset, ivTemplate, ivAdjust, ivCommon, ivBg, ivText, ivSticker, ivFrame, ivBrush, ivLense;
    private TextView txtReset, txtTemplate, txtAdjust, txtCommon, txtBg, txtText, txtSticker, txtFrame, txtBrush, txtLense;
    private View ly_adjust, ly_label, ly_sticker, ly_brush, ly_lens;

    public ViewTemplateBottomBar(Context context) {
        super(context);
        initView();
    }

    public ViewTemplateBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Until this is called, every item click is ignored, including the highlight change.
     */
    public void setOnTemplateBottomBarItemClickListener(OnTemplateBottomBarItemClickListener listener) {
        mListener = listener;
    }

    protected void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.collage_view_template_bottom_bar, this, true);

        // Each handler follows one pattern: check the listener, highlight its own icon and text,
        // then send the matching enum value.
        ly_template = findViewById(R.id.ly_template);
        ly_template.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (null != mListener) {
                    reset(ivTemplate, txtTemplate);
                    mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.Template);
                }
            }
        });
        ly_adjust = findViewById(R.id.ly_adjust);
        ly_adjust.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (null != mListener) {
                    reset(ivAdjust, txtAdjust);
                    mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.Adjust);
                }
            }
        });
        ly_bg = findViewById(R.id.ly_bg);
        ly_bg.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (null != mListener) {
                    reset(ivBg, txtBg);
                    mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.Background);
                }
            }
        });
        ly_label = findViewById(R.id.ly_label);
        ly_label.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (null != mListener) {
                    reset(ivText, txtText);
                    mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.label);
                }
            }
        });
        ly_common = findViewById(R.id.ly_common);
        ly_common.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (null != mListener) {
                    reset(ivCommon, txtCommon);
                    mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.Common);
                }
            }
        });
        // ly_frame is looked up here but given its click handler only after ly_reset's.
        ly_frame = findViewById(R.id.ly_frame);
        ly_reset = findViewById(R.id.ly_reset);
        ly_reset.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (null != mListener) {
                    reset(ivReset, txtReset);
                    mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.reset);
                }
            }
        });
        ly_frame.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (null != mListener) {
                    reset(ivFrame, txtFrame);
                    mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.Frame);
                }
            }
        });

        ly_lens = findViewById(R.id.ly_lens);
        ly_lens.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (null != mListener) {
                    reset(ivLense, txtLense);
                    mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.Lens);
                }
            }
        });

        // The brush item is wired like the others but hidden with GONE, so it takes no space and
        // can't be clicked unless made visible again.
        ly_brush = findViewById(R.id.ly_brush);
        ly_brush.setVisibility(GONE);
        ly_brush.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (null != mListener) {
                    reset(ivBrush, txtBrush);
                    mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.Brush);
                }
            }
        });

        ly_sticker = findViewById(R.id.ly_sticker);
        ly_sticker.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (null != mListener) {
                    reset(ivSticker, txtSticker);
                    mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.Sticker);
                }
            }
        });

        // The icon and text fields are filled after the handlers are attached; because the
        // handlers run only on a later click, reset finds them set by then.
        ivReset = (ImageView) findViewById(R.id.ivReset);
        txtReset = (TextView) findViewById(R.id.txtReset);
        ivTemplate = (ImageView) findViewById(R.id.ivTemplate);
        txtTemplate = (TextView) findViewById(R.id.txtTemplate);
        ivCommon = (ImageView) findViewById(R.id.ivCommon);
        txtCommon = (TextView) findViewById(R.id.txtCommon);
        ivAdjust = (ImageView) findViewById(R.id.ivAdjust);
        txtAdjust = (TextView) findViewById(R.id.txtAdjust);
        ivBg = (ImageView) findViewById(R.id.ivBg);
        txtBg = (TextView) findViewById(R.id.txtBg);
        ivText = (ImageView) findViewById(R.id.ivText);
        txtText = (TextView) findViewById(R.id.txtText);
        ivSticker = (ImageView) findViewById(R.id.ivSticker);
        txtSticker = (TextView) findViewById(R.id.txtSticker);
        ivFrame = (ImageView) findViewById(R.id.ivFrame);
        txtFrame = (TextView) findViewById(R.id.txtFrame);
        ivLense = (ImageView) findViewById(R.id.ivLense);
        txtLense = (TextView) findViewById(R.id.txtLense);
        ivBrush = (ImageView) findViewById(R.id.ivBrush);
        txtBrush = (TextView) findViewById(R.id.txtBrush);
    }

    /**
     * Paints all ten icons and ten labels in iconColor, then paints the given pair in
     * selectorColor. The pair must be painted last, or the loop over all items would turn it back
     * to the normal color.
     */
    public void reset(ImageView selector, TextView txt) {
        ivReset.setColorFilter(getResources().getColor(R.color.iconColor));
        ivTemplate.setColorFilter(getResources().getColor(R.color.iconColor));
        ivCommon.setColorFilter(getResources().getColor(R.color.iconColor));
        ivAdjust.setColorFilter(getResources().getColor(R.color.iconColor));
        ivBg.setColorFilter(getResources().getColor(R.color.iconColor));
        ivText.setColorFilter(getResources().getColor(R.color.iconColor));
        ivSticker.setColorFilter(getResources().getColor(R.color.iconColor));
        ivFrame.setColorFilter(getResources().getColor(R.color.iconColor));
        ivLense.setColorFilter(getResources().getColor(R.color.iconColor));
        ivBrush.setColorFilter(getResources().getColor(R.color.iconColor));

        txtReset.setTextColor(getResources().getColor(R.color.iconColor));
        txtTemplate.setTextColor(getResources().getColor(R.color.iconColor));
        txtCommon.setTextColor(getResources().getColor(R.color.iconColor));
        txtAdjust.setTextColor(getResources().getColor(R.color.iconColor));
        txtBg.setTextColor(getResources().getColor(R.color.iconColor));
        txtText.setTextColor(getResources().getColor(R.color.iconColor));
        txtSticker.setTextColor(getResources().getColor(R.color.iconColor));
        txtFrame.setTextColor(getResources().getColor(R.color.iconColor));
        txtLense.setTextColor(getResources().getColor(R.color.iconColor));
        txtBrush.setTextColor(getResources().getColor(R.color.iconColor));

        selector.setColorFilter(getResources().getColor(R.color.selectorColor));
        txt.setTextColor(getResources().getColor(R.color.selectorColor));

    }

    public void setUnShowItems(List<TemplateBottomItem> items) {
        // The given items are not hidden; the bar is always sized for four items.
        resizeBottomBarWithItemCount(4);
    }

    /**
     * Sets the height of bottom_container to 79 dp converted to pixels for the current screen
     * density.
     */
    public void fitforPad() {
        int height = ScreenInfoUtil.dip2px(getContext(), 79.0F);
        findViewById(R.id.bottom_container).getLayoutParams().height = height;
    }

    /**
     * The row needs 56 dp per item. With count 4 that is 224 dp: on a 360 dp wide screen, 360 >
     * 224, so the row's minimum width is the full screen width in pixels. On a 200 dp screen it is
     * 224 dp in pixels instead, wider than the screen.
     */
    private void resizeBottomBarWithItemCount(int count) {
        LinearLayout bottom_button_fl = (LinearLayout) findViewById(R.id.bottom_button_fl);
        int maxWidth = count * 56;
        // The comparison uses dp on both sides, but the value given to setMinimumWidth is in
        // pixels in both branches.
        if (ScreenInfoUtil.screenWidthDp(getContext()) > maxWidth) {
            bottom_button_fl.setMinimumWidth(ScreenInfoUtil.screenWidth(getContext()));
        } else {
            bottom_button_fl.setMinimumWidth(ScreenInfoUtil.dip2px(getContext(), maxWidth));
        }
    }

    public void resetSelectorStat() {
    }

    public void setInSelectorStat(TemplateBottomItem item, boolean works) {
    }

    public interface OnTemplateBottomBarItemClickListener {
        void OnTemplateBottomBarItemClick(TemplateBottomItem item);
    }

    /**
     * The click handlers above send Template, Adjust, Background, label, Common, reset, Frame,
     * Lens, Brush and Sticker. None of them sends Filter or TemplateBottomItem.
     */
    public enum TemplateBottomItem {
        Template,
        Adjust,
        Filter,
        Background,
        label,
        Frame,
        Sticker,
        Lens,
        reset, TemplateBottomItem, Common, Brush
    }
}
