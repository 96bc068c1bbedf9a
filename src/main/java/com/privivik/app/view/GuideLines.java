/*
 * View that draws evenly spaced grid lines, and optionally a thicker cross through the centre,
 * from its current size on every draw; the setters only store values and invalidate.
 */
package com.privivik.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Grid drawn over the canvas: columns x rows cells, and the two middle lines, twice as thick,
 * when they are on.
 */
public class GuideLines extends View {
    private final Paint linePaint = new Paint(), middlePaint = new Paint();
    private int columns = 4, rows = 5;
    private boolean showMiddleLines;

    public GuideLines(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One dp in pixels for the grid lines and two dp for the middle lines.
        float width = getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(width);
        middlePaint.setStrokeWidth(2 * width);
        updateColor(Color.GRAY);
    }

    public void setDimens(int columns, int rows) {
        this.columns = columns;
        this.rows = rows;
        invalidate();
    }

    public void updateSize(int columns, int rows) {
        setDimens(columns, rows);
    }

    public void updateColor(int color) {
        linePaint.setColor(color);
        middlePaint.setColor(color);
        invalidate();
    }

    public void showMiddleLines(boolean show) {
        showMiddleLines = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth(), height = getHeight();

        // Only the inner lines are drawn: with a width of 1080 and 4 columns they fall at 270, 540
        // and 810. A count of 1 or less draws none and never divides.
        for (int i = 1; i < columns; i++)
            canvas.drawLine(width * i / columns, 0, width * i / columns, height, linePaint);
        for (int i = 1; i < rows; i++)
            canvas.drawLine(0, height * i / rows, width, height * i / rows, linePaint);

        // Drawn after the grid, so with an even count the middle line covers the grid line in the
        // same place.
        if (showMiddleLines) {
            canvas.drawLine(width / 2, 0, width / 2, height, middlePaint);
            canvas.drawLine(0, height / 2, width, height / 2, middlePaint);
        }
    }
}
