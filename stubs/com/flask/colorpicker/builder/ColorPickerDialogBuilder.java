// Stand-in for the colour picker library com.flask.colorpicker, which no registry here serves:
// a dialog that offers the initial colour and `density` colours spread around the colour wheel.
// The positive button hands on the one selected, the initial colour until another is picked.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private int initialColor = Color.WHITE;
    private int density = 10;
    private OnColorSelectedListener onColorSelectedListener;
    private Integer[] colors;
    private int selected;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        initialColor = color;
        return this;
    }

    /**
     * The wheel type is ignored in this builder, unlike the library, where it sets how the colour
     * wheel is drawn.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        onColorSelectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(int textId, final ColorPickerClickListener listener) {
        builder.setPositiveButton(textId, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Hands on the list entry at the selected index, where the library hands on the
                // colour selected on its wheel.
                listener.onClick(dialog, colors[selected], colors);
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textId, listener);
        return this;
    }

    public AlertDialog build() {
        colors = new Integer[density + 1];
        CharSequence[] items = new CharSequence[colors.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = i == 0 ? initialColor : Color.HSVToColor(new float[]{360f * (i - 1) / density, 1f, 1f});
            SpannableString item = new SpannableString("\u2588\u2588 " + String.format("#%08X", colors[i]));
            item.setSpan(new ForegroundColorSpan(colors[i]), 0, 2, 0);
            items[i] = item;
        }
        selected = 0;
        builder.setSingleChoiceItems(items, selected, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                selected = which;
                if (onColorSelectedListener != null) {
                    onColorSelectedListener.onColorSelected(colors[which]);
                }
            }
        });
        return builder.create();
    }
}
