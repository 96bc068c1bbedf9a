/*
 * Callback for grid changes: column and row counts, line colour, and whether the grid or its
 * middle lines show.
 */
package com.privivik.app.listener;

public interface GridLineChangesListener {
    void onSizeChanged(int columns, int rows);

    void onColorChanged(int color);

    void gridLinesSwitch(boolean showGrid);

    void gridMiddleLinesSwitch(boolean showMiddleLines);
}
