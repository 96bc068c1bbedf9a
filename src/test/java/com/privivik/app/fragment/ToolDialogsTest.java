/*
 * Exercises the drawing screen's tool dialogs through the DrawScreenTest helpers: the brush and
 * fill colour pickers, the grid dialog and the reset confirmation. Each test checks the same
 * result in three places: the DrawingView state, what is actually drawn, and the Preferences in
 * LocalStorage. Colours are picked by a touch at the right edge of the ColorPickerView, halfway
 * down. Guide lines are counted by scanning a screenshot of the gridLines view for runs of
 * non-transparent pixels.
 */
package com.privivik.app.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.SeekBar;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.privivik.app.R;
import com.privivik.app.model.Preferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.IntUnaryOperator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ToolDialogsTest extends DrawScreenTest {
    /** Job 7: the brush picker starts at the preset blue for a black brush; cancel keeps the brush, OK sets the touched red at 100% and stores it. */
    @Test
    public void colourPickerSetsBrushColour() throws Exception {
        start();
        AlertDialog dialog = picker(R.id.colorPicker);
        assertEquals(activity.getString(R.string.choose_drawing_color), shadowOf(dialog).getTitle().toString());
        assertEquals(0xFF588DA8, wheel(dialog).getSelectedColor());
        // The first pick is cancelled: the negative button must leave black on the canvas and in
        // storage.
        touchRed(dialog);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(Color.BLACK, canvas.getPaintColor());
        assertEquals(Color.BLACK, stored().getBrushColor());
        // The opacity bar is moved to 40 first, so the "100%" label after OK shows that the picked
        // colour resets opacity to full.
        bar(R.id.brushOpacitySeekBar, 40);
        dialog = picker(R.id.colorPicker);
        touchRed(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0xFFFF0000, canvas.getPaintColor());
        assertEquals("100%", text(R.id.opacityTextview));
        assertEquals(0xFFFF0000, stored().getBrushColor());
        // Pixel (160, 100) lies on this stroke, because the stroke runs from x 20 to the width
        // less 20 at y 100.
        stroke(100);
        assertEquals(0xFFFF0000, pixel(160, 100));
    }

    /** Job 8: the fill picker starts at the fill colour; OK fills the canvas under the strokes and stores the colour. */
    @Test
    public void fillPaintsTheBackground() throws Exception {
        start();
        stroke(100);
        AlertDialog dialog = picker(R.id.fill_btn);
        assertEquals(activity.getString(R.string.choose_background_color), shadowOf(dialog).getTitle().toString());
        assertEquals(Color.WHITE, wheel(dialog).getSelectedColor());
        touchRed(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0xFFFF0000, canvas.getFillColor());
        // y 300 is away from the stroke, so it shows the fill. The stroke pixel staying black
        // shows the fill is drawn under the strokes.
        assertEquals(0xFFFF0000, pixel(160, 300));
        assertEquals(Color.BLACK, pixel(160, 100));
        assertEquals(0xFFFF0000, stored().getFillColor());
    }

    /** Job 12: the grid dialog turns the guides on with middle lines, and its bars, moved by a finger, make 6 x 3; drawn, stored, and back at the next start. */
    @Test
    public void gridDialogSetsTheGuides() throws Exception {
        start();
        Dialog dialog = gridDialog();
        // The guides become visible as soon as the switch is clicked, before Done is pressed.
        dialog.findViewById(R.id.gridLinesSwitch).performClick();
        assertEquals(View.VISIBLE, view(R.id.gridLines).getVisibility());
        dialog.findViewById(R.id.middleLinesSwitch).performClick();
        // The bars are moved by touch, so the dialog reacts as to a user change. Progress 5 and 2
        // show as 6 and 3, so each label is progress plus one.
        touch(dialog.findViewById(R.id.gridColumnsSeekBar), 5);
        touch(dialog.findViewById(R.id.gridRowsSeekBar), 2);
        assertEquals("6", ((TextView) dialog.findViewById(R.id.columnsNumber)).getText().toString());
        assertEquals("3", ((TextView) dialog.findViewById(R.id.rowsNumber)).getText().toString());
        // The counts are lines, not cells. Here 6 x 3 with middle lines expects 5 vertical and 3
        // horizontal, while the reset test's 4 x 5 without middle lines expects 3 and 4.
        assertGrid(5, 3);
        dialog.findViewById(R.id.doneGridButton).performClick();
        idle();
        assertFalse(dialog.isShowing());
        Preferences stored = stored();
        assertEquals(6, stored.getColumns());
        assertEquals(3, stored.getRows());
        assertTrue(stored.showGrid());
        assertTrue(stored.showMiddleLines());
        // A second start() relaunches and replaces activity and canvas, so the checks that follow
        // see only state restored from storage.
        start();
        assertEquals(View.VISIBLE, view(R.id.gridLines).getVisibility());
        assertGrid(5, 3);
        assertTrue(((Checkable) gridDialog().findViewById(R.id.middleLinesSwitch)).isChecked());
    }

    /** Job 13: reset asks first; yes puts back black brush, white fill, grid off, no middle lines and 4 x 5 on canvas, guides and storage. */
    @Test
    public void resetRestoresDefaults() throws Exception {
        // Changed before start() so the launch begins from a non-default fill, grid and size.
        Preferences preferences = stored();
        preferences.setFillColor(0xFF2196F3);
        preferences.setShowGrid(true);
        preferences.setShowMiddleLines(true);
        preferences.setColumns(6);
        preferences.setRows(3);
        start();
        // Picking a swatch changes the brush colour, so reset has a non-default brush to put back.
        swatch("#F44336").performClick();
        click(R.id.reset_btn);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Declining the first confirmation must leave the blue fill in place.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(0xFF2196F3, canvas.getFillColor());
        click(R.id.reset_btn);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.BLACK, canvas.getPaintColor());
        assertEquals(Color.WHITE, canvas.getFillColor());
        assertEquals(View.INVISIBLE, view(R.id.gridLines).getVisibility());
        assertGrid(3, 4);
        Preferences stored = stored();
        assertEquals(Color.BLACK, stored.getBrushColor());
        assertEquals(Color.WHITE, stored.getFillColor());
        assertFalse(stored.showGrid());
        assertFalse(stored.showMiddleLines());
        assertEquals(4, stored.getColumns());
        assertEquals(5, stored.getRows());
    }

    private Dialog gridDialog() {
        click(R.id.grid_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** A finger on the bar where its thumb stands at the given progress. */
    private static void touch(SeekBar bar, int progress) {
        // x = paddingLeft + trackWidth · progress / max, where the track width excludes both
        // paddings. For example, paddings of 16, width 232, max 10 and progress 5 give 16 + 200 ·
        // 5 / 10 = 116. The float divisor keeps the fraction from truncating.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * progress
                / (float) bar.getMax();
        // A drag from a point to the same point, at mid-height of the bar.
        drag(bar, x, bar.getHeight() / 2f, x, bar.getHeight() / 2f);
    }

    private AlertDialog picker(int button) {
        click(button);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static ColorPickerView wheel(AlertDialog dialog) {
        return (ColorPickerView) shadowOf(dialog).getView();
    }

    private static void touchRed(AlertDialog dialog) {
        View wheel = wheel(dialog);
        long t = SystemClock.uptimeMillis();
        // A down and an up with the same time stamp, one pixel inside the right edge at
        // mid-height. The callers assert that this yields 0xFFFF0000.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, action, wheel.getWidth() - 1, wheel.getHeight() / 2f, 0));
    }

    /** The guide view draws this many vertical lines across its first row and horizontal lines down its first column. */
    private void assertGrid(int vertical, int horizontal) {
        Bitmap guides = shot(view(R.id.gridLines));
        int w = guides.getWidth(), h = guides.getHeight();
        // Only row 10 and column 10 are sampled, so each counted line must cross that scanline.
        assertEquals("vertical lines", vertical, runs(w, i -> guides.getPixel(i, 10)));
        assertEquals("horizontal lines", horizontal, runs(h, i -> guides.getPixel(10, i)));
    }

    private static int runs(int length, IntUnaryOperator pixelAt) {
        int runs = 0;
        boolean inLine = false;
        for (int i = 0; i < length; i++) {
            // A run is a stretch of consecutive pixels with non-zero alpha, so a line several
            // pixels wide counts once. Alphas 0, 255, 255, 0, 255 give 2.
            boolean line = Color.alpha(pixelAt.applyAsInt(i)) != 0;
            if (line && !inLine)
                runs++;
            inLine = line;
        }
        return runs;
    }
}
