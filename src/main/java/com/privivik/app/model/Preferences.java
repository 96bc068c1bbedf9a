/*
 * Holds the user's drawing settings (brush and fill colours, grid size and visibility, opacity and
 * brush slider values) and persists them after every change. Each setter, and setDefaults, writes
 * its field and then calls save, which hands the whole object to LocalStorage's syncPreferences.
 * Callers therefore never need a separate save step, but each single change triggers one full
 * sync.
 */
package com.privivik.app.model;

import android.graphics.Color;

import com.privivik.app.util.LocalStorage;
import com.google.gson.Gson;

import java.io.Serializable;

public class Preferences implements Serializable {
    /**
     * Colours are packed ARGB ints as produced by android.graphics.Color; brushSeek and
     * opacitySeek are stored and set separately from brushSize and opacity.
     */
    private int brushColor, fillColor, columns, rows, opacity, opacitySeek, brushSeek, brushSize;
    private boolean showGrid, showMiddleLines;

    private String convertToString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public int getBrushColor() {
        return brushColor;
    }

    public void setBrushColor(int brushColor) {
        this.brushColor = brushColor;
        save();
    }

    /**
     * Formats as '#' plus lowercase unpadded hex, so Color.BLACK (0xFF000000) gives "#ff000000",
     * while a value with zero alpha such as 0x00000FFF gives only "#fff".
     */
    public String getBrushStringColor() {
        return String.format("#%s", Integer.toHexString(getBrushColor()));
    }

    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
        this.columns = columns;
        save();
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        save();
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
        save();
    }

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
        save();
    }

    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
        save();
    }

    public boolean showGrid() {
        return showGrid;
    }

    public boolean showMiddleLines() {
        return showMiddleLines;
    }

    public void save() {
        LocalStorage.getInstance().syncPreferences(this);
    }

    /**
     * Resets to a black brush on white fill, a hidden 4x5 grid without middle lines, brush slider
     * 1 and opacity slider 90, then saves and returns this for chaining; opacity and brushSize
     * keep whatever values they already had.
     */
    public Preferences setDefaults() {
        brushColor = Color.BLACK;
        fillColor = Color.WHITE;
        showGrid = false;
        columns = 4;
        rows = 5;
        brushSeek = 1;
        opacitySeek = 90;
        showMiddleLines = false;
        save();
        return this;
    }

    public int getOpacitySeek() {
        return opacitySeek;
    }

    public void setOpacitySeek(int opacitySeek) {
        this.opacitySeek = opacitySeek;
        save();
    }

    public int getBrushSeek() {
        return brushSeek;
    }

    public void setBrushSeek(int brushSeek) {
        this.brushSeek = brushSeek;
        save();
    }

    public int getBrushSize() {
        return brushSize;
    }

    public void setBrushSize(int brushSize) {
        this.brushSize = brushSize;
        save();
    }

    public void setShowMiddleLines(boolean showMiddleLines) {
        this.showMiddleLines = showMiddleLines;
        save();
    }
}
