// Small stand-in for the colour wheel library (com.flask.colorpicker), which is not served here.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
