// Small stand-in for the colour wheel library (com.flask.colorpicker), which is not served here.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A wheel of colour cells in density rings: ring 0 is one white cell at the centre, ring k has 6k
 * cells. The hue follows the angle, clockwise from red at 3 o'clock (each cell centred on its hue);
 * the saturation grows by ring to full at the rim; the value is 1.
 */
public class ColorPickerView extends View {
    /**
     * Nothing in this stub reads these types, and the wheel is always drawn as rings of arcs,
     * whereas the library draws each type with its own renderer.
     */
    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int density = 10;
    private int selectedColor;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setInitialColor(int color) {
        selectedColor = color;
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec));
    }

    /**
     * This stub draws only the cells, while the library also marks the selected colour on the
     * wheel.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float ringWidth = getRadius() / density;
        float cx = getCenterX();
        float cy = getCenterY();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(cellColor(0, 0));
        canvas.drawCircle(cx, cy, ringWidth, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        for (int ring = 1; ring < density; ring++) {
            float r = (ring + 0.5f) * ringWidth;
            oval.set(cx - r, cy - r, cx + r, cy + r);
            float sweep = 360f / (6 * ring);
            for (int cell = 0; cell < 6 * ring; cell++) {
                paint.setColor(cellColor(ring, cell));
                canvas.drawArc(oval, cell * sweep - sweep / 2, sweep, false, paint);
            }
        }
    }

    /**
     * A touch selects the cell under the finger; touches outside the wheel fall on the rim.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float dx = event.getX() - getCenterX();
            float dy = event.getY() - getCenterY();
            int ring = Math.min(density - 1, (int) (Math.hypot(dx, dy) / (getRadius() / density)));
            int cells = ring == 0 ? 1 : 6 * ring;
            double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360;
            selectedColor = cellColor(ring, (int) Math.round(angle * cells / 360) % cells);
            if (listener != null) {
                listener.onColorSelected(selectedColor);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private int cellColor(int ring, int cell) {
        float hue = ring == 0 ? 0 : cell * 360f / (6 * ring);
        float saturation = ring / (float) (density - 1);
        return Color.HSVToColor(new float[]{hue, saturation, 1f});
    }

    private float getCenterX() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private float getCenterY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    private float getRadius() {
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }
}
