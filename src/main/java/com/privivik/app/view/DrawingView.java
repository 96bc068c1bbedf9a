/*
 * Touch handling records each stroke as a Path with its own copy of the brush Paint. Finished
 * strokes are kept in order, so the layer bitmap can be rebuilt by replaying them after a resize,
 * undo, redo or new sheet. Undo moves the last stroke onto a redo stack, and any new stroke
 * empties that stack. drawingStatus is true while a finger is down, and the two listeners report a
 * finished stroke and a new sheet.
 */
package com.privivik.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.privivik.app.R;
import com.privivik.app.listener.NewChangesListener;
import com.privivik.app.listener.NewSheetListener;

import java.util.ArrayList;

/**
 * Finger drawing canvas. Finished strokes live on a transparent layer bitmap drawn over the fill
 * color, so erasing (a CLEAR stroke on the layer) gives the fill back.
 */
public class DrawingView extends View {
    private final Paint drawPaint = new Paint();
    /**
     * Strokes are replayed in order, so an erase stroke clears only the strokes before it.
     * undoneStrokes is a stack: the last stroke undone is the first one redone.
     */
    private final ArrayList<Pair<Path, Paint>> strokes = new ArrayList<>(), undoneStrokes = new ArrayList<>();
    private final MutableLiveData<Boolean> drawingStatus = new MutableLiveData<>(false);

    private Path drawPath;
    private Paint strokePaint;
    private Bitmap canvasBitmap;
    private Canvas drawCanvas;
    private int fillColor = Color.WHITE;
    private boolean erase = false;

    private NewChangesListener newChangesListener;
    private NewSheetListener newSheetListener;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawPaint.setColor(Color.BLACK);
        drawPaint.setAntiAlias(true);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
        setBrushSize(getResources().getInteger(R.integer.medium_size));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each size change replaces the layer and loses its pixels, so redraw paints the kept
        // strokes back in view coordinates.
        canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawCanvas = new Canvas(canvasBitmap);
        redraw();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(fillColor);
        if (canvasBitmap != null)
            canvas.drawBitmap(canvasBitmap, 0, 0, null);
        // An erase stroke is already on the layer; a paint stroke is drawn once here until it ends.
        if (drawPath != null && !erase)
            canvas.drawPath(drawPath, strokePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                drawPath = new Path();
                drawPath.moveTo(x, y);
                // A copy, so later brush, colour or alpha changes leave this stroke as it was.
                strokePaint = new Paint(drawPaint);
                if (erase) {
                    // CLEAR at full alpha removes layer pixels completely, whatever the brush
                    // alpha is.
                    strokePaint.setAlpha(255);
                    strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                }
                drawingStatus.setValue(true);
                break;
            case MotionEvent.ACTION_MOVE:
                drawPath.lineTo(x, y);
                // Erasing draws the path so far straight onto the layer on every move, so the fill
                // shows through while the finger moves; clearing an area that is already clear
                // changes nothing.
                if (erase)
                    drawCanvas.drawPath(drawPath, strokePaint);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                drawPath.lineTo(x, y);
                drawCanvas.drawPath(drawPath, strokePaint);
                strokes.add(new Pair<>(drawPath, strokePaint));
                // A new stroke ends the redo history: with strokes A, B and C, undoing C and then
                // drawing D leaves redo nothing to bring back.
                undoneStrokes.clear();
                drawPath = null;
                drawingStatus.setValue(false);
                if (newChangesListener != null)
                    newChangesListener.onNewChanges();
                break;
            default:
                // Any other action value is not consumed, and nothing is redrawn.
                return false;
        }

        invalidate();
        return true;
    }

    /**
     * Paints the layer again from the kept strokes.
     */
    private void redraw() {
        if (canvasBitmap != null) {
            // The layer is cleared to transparent, not to the fill colour, because onDraw paints
            // the fill beneath it.
            canvasBitmap.eraseColor(Color.TRANSPARENT);
            for (Pair<Path, Paint> stroke : strokes)
                drawCanvas.drawPath(stroke.first, stroke.second);
        }
        invalidate();
    }

    public void onClickUndo() {
        if (!strokes.isEmpty()) {
            undoneStrokes.add(strokes.remove(strokes.size() - 1));
            redraw();
        }
    }

    public void onClickRedo() {
        if (!undoneStrokes.isEmpty()) {
            strokes.add(undoneStrokes.remove(undoneStrokes.size() - 1));
            redraw();
        }
    }

    /**
     * Clears both lists, so a new sheet cannot be undone; the fill colour and brush settings stay
     * as they were.
     */
    public void startNew() {
        strokes.clear();
        undoneStrokes.clear();
        redraw();
        if (newSheetListener != null)
            newSheetListener.onNewSheet();
    }

    public void setErase(boolean isErase) {
        erase = isErase;
    }

    /**
     * The size is in dp.
     */
    public void setBrushSize(float size) {
        // Converted from dp to pixels with the screen density: 10 at density 3 gives a 30 px
        // stroke. Only strokes begun afterwards use it.
        drawPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size,
                getResources().getDisplayMetrics()));
    }

    /**
     * Takes "#RRGGBB" or "#AARRGGBB"; the alpha of the string becomes the paint alpha.
     */
    public void setColor(String color) {
        // Call setPaintAlpha after this, since the colour's alpha replaces the earlier alpha.
        drawPaint.setColor(Color.parseColor(color));
    }

    public int getPaintColor() {
        return drawPaint.getColor();
    }

    /**
     * Percent, 0 to 100.
     */
    public void setPaintAlpha(int alpha) {
        // 50 gives round(12750 / 100f) = 128, and getPaintAlpha turns 128 back into round(50.2) =
        // 50.
        drawPaint.setAlpha(Math.round(alpha * 255 / 100f));
    }

    public int getPaintAlpha() {
        return Math.round(drawPaint.getAlpha() * 100 / 255f);
    }

    public void setFillColor(int color) {
        // The fill is never drawn on the layer, so changing it recolours the background and every
        // erased area without touching the strokes.
        fillColor = color;
        invalidate();
    }

    public int getFillColor() {
        return fillColor;
    }

    public LiveData<Boolean> getDrawingStatus() {
        return drawingStatus;
    }

    public void setNewChangesListener(NewChangesListener newChangesListener) {
        this.newChangesListener = newChangesListener;
    }

    public void setNewSheetListener(NewSheetListener newSheetListener) {
        this.newSheetListener = newSheetListener;
    }
}
