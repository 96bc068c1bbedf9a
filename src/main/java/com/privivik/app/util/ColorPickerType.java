/*
 * Names the two targets a colour picker can set: path or background.
 */
package com.privivik.app.util;

public enum ColorPickerType {
    PATH,
    BACKGROUND
}
