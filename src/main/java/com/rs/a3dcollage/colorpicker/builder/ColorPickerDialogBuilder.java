/*
 * Assembles an AlertDialog around one ColorPickerView that is created with the builder and shared
 * by every part of the dialog. The fluent setters either pass straight through to the
 * AlertDialog.Builder or the picker view, or record options that are only read in build(). build()
 * stacks the wheel, a 0–100 lightness SeekBar and, if showColorEdit(true) was called, a hex
 * EditText that stays in step with the wheel. Every option must therefore be set before build(),
 * and each build() call adds another set of listeners to the same picker view.
 */
package com.rs.a3dcollage.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.rs.a3dcollage.colorpicker.ColorPickerView;
import com.rs.a3dcollage.colorpicker.OnColorSelectedListener;

/**
 * Builds the colour dialog: the wheel, a lightness slider under it and, when asked, a hex field.
 * The positive button hands the selected colour to its ColorPickerClickListener.
 */
public class ColorPickerDialogBuilder {
    /**
     * Kept for build(), which needs it to create the slider, the hex field and the layout and to
     * read the screen density.
     */
    private final Context context;
    private final AlertDialog.Builder builder;
    private final ColorPickerView colorPickerView;
    /**
     * Read only in build(); false by default, so the hex field is left out unless
     * showColorEdit(true) was called first.
     */
    private boolean isColorEditVisible;
    /**
     * Null means the hex field keeps the default text colour of an EditText.
     */
    private Integer colorEditTextColor;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
        // The one picker view that all setters configure and that the positive button reads its
        // colour from.
        colorPickerView = new ColorPickerView(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        // The colour must be set before build(), because build() reads it to place the slider and
        // to fill the hex field.
        colorPickerView.setColor(initialColor);
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        colorPickerView.setRenderer(wheelType);
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        colorPickerView.setDensity(density);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener onColorSelectedListener) {
        // Adds a listener rather than replacing one, so calling this more than once keeps every
        // listener.
        colorPickerView.addOnColorSelectedListener(onColorSelectedListener);
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener onClickListener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The colour is read when the button is pressed, so it includes any lightness or
                // hex changes the user made.
                int color = colorPickerView.getSelectedColor();
                // The array always has exactly one element, the same colour as the second
                // argument.
                onClickListener.onClick(dialog, color, new Integer[]{color});
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener onClickListener) {
        builder.setNegativeButton(text, onClickListener);
        return this;
    }

    public ColorPickerDialogBuilder showColorEdit(boolean showEdit) {
        // Only takes effect if called before build().
        isColorEditVisible = showEdit;
        return this;
    }

    public ColorPickerDialogBuilder setColorEditTextColor(int argb) {
        colorEditTextColor = argb;
        return this;
    }

    public AlertDialog build() {
        // Turns 16 dp into pixels. For example, a density of 2.0 gives 32 px of padding.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Padding goes on the left, top and right only. The dialog's button bar sits directly
        // below.
        layout.setPadding(padding, padding, padding, 0);
        layout.addView(colorPickerView);

        SeekBar lightnessSlider = new SeekBar(context);
        lightnessSlider.setMax(100);
        // Lightness runs from 0 to 1 and maps onto the slider's 0–100. For example, 0.42 becomes
        // progress 42.
        lightnessSlider.setProgress(Math.round(colorPickerView.getLightness() * 100));
        lightnessSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user change the colour. Calls to setProgress from code, like
                // the initial one above, are ignored.
                if (fromUser) {
                    // Progress 37 becomes lightness 0.37.
                    colorPickerView.setLightness(progress / 100f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        layout.addView(lightnessSlider);

        if (isColorEditVisible) {
            final EditText colorEdit = new EditText(context);
            colorEdit.setSingleLine();
            // The field starts with the colour that is current at build time, formatted by hex().
            colorEdit.setText(hex(colorPickerView.getSelectedColor()));
            if (colorEditTextColor != null) {
                colorEdit.setTextColor(colorEditTextColor);
            }
            // A valid "#RRGGBB" or "#AARRGGBB" typed here becomes the selected colour, and a colour
            // picked on the wheel is written back here.
            colorEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // Each keystroke is tried as a colour. Incomplete text such as "#FF12"
                        // makes parseColor throw, and it is ignored until the text forms a full
                        // colour.
                        colorPickerView.setColor(Color.parseColor(s.toString()));
                    } catch (IllegalArgumentException e) {
                        // not a colour yet
                    }
                }
            });
            // This listener is registered during build, so it lives only while the hex field
            // exists and adds to any listener set earlier through setOnColorSelectedListener.
            colorPickerView.addOnColorSelectedListener(new OnColorSelectedListener() {
                @Override
                public void onColorSelected(int selectedColor) {
                    colorEdit.setText(hex(selectedColor));
                }
            });
            layout.addView(colorEdit);
        }
        builder.setView(layout);
        // Only the layout is attached here. Title and buttons come from whatever was set on the
        // builder before this call.
        return builder.create();
    }

    private static String hex(int color) {
        // Always gives eight upper-case hex digits with the alpha included. An int colour
        // 0xFF336699 is formatted as "#FF336699", a form Color.parseColor reads back.
        return String.format("#%08X", color);
    }
}
