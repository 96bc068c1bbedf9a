/*
 * Callback delivering a picked colour code and the target it applies to.
 */
package com.privivik.app.util;

public interface ColorPickListener {
    void onColorPicked(ColorPickerType type, int colorCode);
}
