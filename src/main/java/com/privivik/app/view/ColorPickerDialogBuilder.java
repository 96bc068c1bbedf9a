/*
 * Fluent wrapper that puts a ColorPickerView into an AlertDialog.Builder. Each setter forwards to
 * the view or to the builder and returns this, and build creates the dialog without showing it.
 * The OK handler reads the colour from the view at click time and passes it to a
 * ColorPickerClickListener.
 */
package com.privivik.app.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;

/**
 * Builds an AlertDialog around a ColorPickerView. OK reports the wheel's selected colour; cancel
 * reports nothing.
 */
public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private final ColorPickerView colorPickerView;

    /**
     * Private, so instances come from with(). The view is made once here and is the same one that
     * the setters and the OK handler use.
     */
    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        colorPickerView = new ColorPickerView(context);
        // 24 dp in pixels, cut down to an int: density 2.0 gives 48 and density 1.75 gives 42.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        colorPickerView.setPadding(padding, padding, padding, padding);
        builder.setView(colorPickerView);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        colorPickerView.setInitialColor(initialColor);
        return this;
    }

    /**
     * The wheel draws one kind of wheel, so the type is not kept.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        colorPickerView.setDensity(density);
        return this;
    }

    /**
     * The wheel has no lightness slider, so there is nothing to show or hide.
     */
    public ColorPickerDialogBuilder showLightnessSlider(boolean showLightnessSlider) {
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        colorPickerView.setOnColorSelectedListener(listener);
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(int textRes, ColorPickerClickListener listener) {
        builder.setPositiveButton(textRes, (dialog, which) -> {
            // Read when OK is pressed, not when the button is set, so the last wheel position
            // counts. It is passed both as the colour and as the only entry of the colour array.
            int selectedColor = colorPickerView.getSelectedColor();
            listener.onClick(dialog, selectedColor, new Integer[]{selectedColor});
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textRes, listener);
        return this;
    }

    /**
     * Only creates the dialog; the caller must call show.
     */
    public AlertDialog build() {
        return builder.create();
    }
}
