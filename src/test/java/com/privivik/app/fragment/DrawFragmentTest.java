/*
 * Robolectric tests of the drawing screen's fragment. They cover the start state, layout and
 * palette by user type, strokes, swatches, the size and opacity card, erase, undo and redo, new
 * drawing, and stored brush choices. The base class DrawScreenTest supplies start, canvas, view,
 * click, stroke, bar, swatch, pixel, stored and activity. Tests act through views and read results
 * back as canvas pixels, on-screen text and LocalStorage values. Calling start a second time
 * within a test checks what the screen restores from storage.
 */
package com.privivik.app.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.privivik.app.R;
import com.privivik.app.util.Globals;
import com.privivik.app.util.LocalStorage;
import com.privivik.app.util.UserType;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class DrawFragmentTest extends DrawScreenTest {
    /** Job 1: a fresh start counts the launch, names user and device, and shows layout A or B, simple palette, defaults. */
    @Test
    public void startShowsTheDrawScreen() throws Exception {
        start();
        // After the first start one launch is counted, and the user id in storage matches the
        // global one.
        assertEquals(1, LocalStorage.getInstance().getLaunchTimes());
        assertEquals(LocalStorage.getInstance().getUserId(), Globals.USER_ID);
        assertFalse(Globals.DEVICE_NAME.isEmpty());
        assertNotNull(fragment());
        View upgrade = view(R.id.upgrade_text_view);
        assertEquals(View.VISIBLE, upgrade.getVisibility());
        // The upgrade label must sit 8 px inside either the top or the bottom of the canvas, so
        // the check passes for both layout A and layout B.
        assertTrue(upgrade.getTop() == canvas.getTop() + 8 || upgrade.getBottom() == canvas.getBottom() - 8);
        // Palettes are compared by the list of their children's tags, against a freshly inflated
        // copy of the expected palette layout.
        assertEquals(tags(R.layout.palette_layout_simple), tags(view(R.id.paint_colors)));
        assertEquals(View.VISIBLE, view(R.id.tools).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.bottom_toolbar).getVisibility());
        assertNotNull(view(R.id.draw_btn).getBackground());
        assertNull(view(R.id.erase_btn).getBackground());
        assertEquals(View.GONE, view(R.id.sizeBottomCard).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.palette_linear_layout).getVisibility());
        assertEquals(Color.BLACK, canvas.getPaintColor());
        assertEquals(Color.WHITE, canvas.getFillColor());
        assertEquals(View.INVISIBLE, view(R.id.gridLines).getVisibility());
        assertEquals("2x", text(R.id.sizeTextview));
        assertEquals("100%", text(R.id.opacityTextview));
    }

    /** Job 1 and Configuration: only PRO gets the pro layout; PRO and PROMOTION get the full palette. */
    @Test
    public void layoutAndPaletteFollowTheUserType() throws Exception {
        // Every user type is tried, restarting the screen each time, so the type set just before
        // start decides the layout.
        for (UserType type : UserType.values()) {
            LocalStorage.getInstance().setUserType(type);
            start();
            boolean pro = type == UserType.PRO_VERSION, full = pro || type == UserType.PROMOTION_VERSION;
            // The type's name is the assertion message, so a failure names the type that broke.
            assertEquals(type.name(), pro ? View.GONE : View.VISIBLE, view(R.id.upgrade_text_view).getVisibility());
            assertEquals(type.name(), tags(full ? R.layout.palette_layout_pro : R.layout.palette_layout_simple),
                    tags(view(R.id.paint_colors)));
        }
    }

    /** Job 2: a stroke draws in the brush colour and width, tells drawing from not drawing, marks unsaved, closes toolbars. */
    @Test
    public void fingerDraws() throws Exception {
        start();
        click(R.id.brush_size_btn);
        assertEquals(View.VISIBLE, view(R.id.sizeBottomCard).getVisibility());
        List<Boolean> status = new ArrayList<>();
        // The observer records every status value, starting with false before the stroke, then
        // true while drawing, then false again.
        canvas.getDrawingStatus().observeForever(status::add);
        stroke(100);
        assertEquals(List.of(false, true, false), status);
        // A stroke at y 100 with the default 2x width covers y 101 but not y 105.
        assertEquals(Color.BLACK, pixel(160, 101));
        assertEquals(Color.WHITE, pixel(160, 105));
        assertTrue(fragment().hasUnsavedChanges);
        // Drawing closes the size card that was opened before the stroke, and hides the palette.
        assertEquals(View.GONE, view(R.id.sizeBottomCard).getVisibility());
        assertEquals(View.GONE, view(R.id.palette_linear_layout).getVisibility());
    }

    /** Job 3: a swatch tap sets and stores the brush colour, moves the highlight and puts opacity back to 100%. */
    @Test
    public void swatchSetsBrushColour() throws Exception {
        start();
        // Opacity is first moved away from full, so the reset to 100% on the swatch tap is
        // visible.
        bar(R.id.brushOpacitySeekBar, 40);
        ImageView red = (ImageView) swatch("#F44336"), first = (ImageView) ((ViewGroup) view(R.id.paint_colors)).getChildAt(0);
        // Drawables loaded from the same resource share a constant state, so assertSame on
        // constant states compares resources. The first swatch starts highlighted.
        assertSame(drawable(R.drawable.paint_pressed), first.getDrawable().getConstantState());
        red.performClick();
        idle();
        assertEquals(0xFFF44336, canvas.getPaintColor());
        assertEquals(0xFFF44336, stored().getBrushColor());
        assertEquals("100%", text(R.id.opacityTextview));
        // Progress 90 means 100%, because of the shift of 10 on the opacity bar.
        assertEquals(90, ((SeekBar) view(R.id.brushOpacitySeekBar)).getProgress());
        assertSame(drawable(R.drawable.paint_pressed), red.getDrawable().getConstantState());
        assertSame(drawable(R.drawable.paint_circle), first.getDrawable().getConstantState());
    }

    /** Job 4: size button, size area and long press on draw open the card; the bars set width 1x..5x and opacity, drawn and stored, opacity unchanged at the next start; done closes. */
    @Test
    public void sizeCardSetsWidthAndOpacity() throws Exception {
        start();
        // Both openers are tried, and each is followed by done.
        for (int opener : new int[]{R.id.brush_size_btn, R.id.size_button_layout}) {
            click(opener);
            assertEquals(View.VISIBLE, view(R.id.sizeBottomCard).getVisibility());
            click(R.id.doneBrushButton);
            assertEquals(View.GONE, view(R.id.sizeBottomCard).getVisibility());
        }
        view(R.id.draw_btn).performLongClick();
        idle();
        assertEquals(View.VISIBLE, view(R.id.sizeBottomCard).getVisibility());
        // The width resource for each bar step: 0 is 1x, up to 4 for 5x.
        int[] sizes = {R.integer.x_small_size, R.integer.small_size, R.integer.medium_size, R.integer.large_size,
                R.integer.x_large_size};
        for (int i = 0; i < 5; i++) {
            bar(R.id.brushSizeSeekBar, i);
            assertEquals((i + 1) + "x", text(R.id.sizeTextview));
            // Strokes are placed 70 px apart from y 40 so they don't overlap. Half of each width
            // gives the line's lower edge: the pixel just inside must be black and the one two
            // past it white.
            int y = 40 + 70 * i, half = activity.getResources().getInteger(sizes[i]) / 2;
            stroke(y);
            assertEquals(Color.BLACK, pixel(160, y + half - 1));
            assertEquals(Color.WHITE, pixel(160, y + half + 2));
        }
        // The last bar position, 4, is the value left in storage.
        assertEquals(4, stored().getBrushSeek());
        bar(R.id.brushOpacitySeekBar, 40);
        assertEquals("50%", text(R.id.opacityTextview));
        // The screen is restarted, and opacity 40 must come back both on the bar and in storage.
        start();
        assertEquals("50%", text(R.id.opacityTextview));
        assertEquals(40, ((SeekBar) view(R.id.brushOpacitySeekBar)).getProgress());
        assertEquals(40, stored().getOpacitySeek());
        drag(canvas, 160, 20, 160, 360);
        // Progress 40 means 50%, so black at half alpha over white gives a red channel near 0x7F,
        // within a tolerance of 2.
        int grey = pixel(160, 75);
        assertEquals(0x7F, Color.red(grey), 2);
    }

    /** Job 5: erase clears strokes to the background; the draw button, or a tap on the highlighted swatch, draws again. */
    @Test
    public void eraseClearsToTheBackground() throws Exception {
        // The fill colour is stored before start, so the canvas background is this colour, and
        // erasing shows it again.
        stored().setFillColor(0xFF2196F3);
        start();
        stroke(100);
        click(R.id.erase_btn);
        assertNull(view(R.id.draw_btn).getBackground());
        stroke(100);
        assertEquals(0xFF2196F3, pixel(160, 100));
        click(R.id.draw_btn);
        stroke(100);
        assertEquals(Color.BLACK, pixel(160, 100));
        click(R.id.erase_btn);
        stroke(100);
        // Tapping the black swatch, which is already highlighted, leaves erase mode, so the next
        // stroke draws black.
        swatch("#000000").performClick();
        stroke(200);
        assertEquals(Color.BLACK, pixel(160, 200));
    }

    /** Job 6: undo takes the last stroke away and redo puts it back; a new stroke after undo leaves nothing to redo. */
    @Test
    public void undoAndRedo() throws Exception {
        start();
        stroke(100);
        stroke(200);
        click(R.id.undo_btn);
        assertEquals(Color.BLACK, pixel(160, 100));
        assertEquals(Color.WHITE, pixel(160, 200));
        click(R.id.redo_btn);
        assertEquals(Color.BLACK, pixel(160, 200));
        click(R.id.undo_btn);
        // A new stroke after undo drops the undone stroke, so redo brings nothing back at y 200.
        stroke(300);
        click(R.id.redo_btn);
        assertEquals(Color.WHITE, pixel(160, 200));
        assertEquals(Color.BLACK, pixel(160, 300));
    }

    /** Job 9: new asks first, warns of unsaved changes once something is drawn, and yes clears the canvas. */
    @Test
    public void newDrawingClearsAfterAsking() throws Exception {
        start();
        // With nothing drawn, the dialog shows the plain message, and cancel leaves the canvas as
        // it is.
        click(R.id.new_btn);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.new_drawing_dialog_message), message(dialog));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        stroke(100);
        click(R.id.new_btn);
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // After a stroke, the unsaved-changes message is shown, and the stroke stays until yes is
        // pressed.
        assertEquals(activity.getString(R.string.new_drawing_dialog_message_unsaved), message(dialog));
        assertEquals(Color.BLACK, pixel(160, 100));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.WHITE, pixel(160, 100));
    }

    /** Rule of job 4: the opacity bar is shifted by 10 (0 is 10%, 90 is 100%); adjustAlpha scales the colour's own alpha, keeping RGB. */
    @Test
    public void opacityShiftAndAdjustAlpha() throws Exception {
        start();
        // Bar progress p shows p + 10 percent, and the paint alpha equals that percent: 10 at
        // progress 0 and 100 at progress 90.
        bar(R.id.brushOpacitySeekBar, 0);
        assertEquals("10%", text(R.id.opacityTextview));
        assertEquals(10, canvas.getPaintAlpha());
        bar(R.id.brushOpacitySeekBar, 90);
        assertEquals("100%", text(R.id.opacityTextview));
        assertEquals(100, canvas.getPaintAlpha());
        // adjustAlpha multiplies the existing alpha by percent/100 and keeps RGB. 0xFF at 50 is
        // 127.5 and gives 0x80. 0x80 at 50 gives 0x40. 0xFF at 10 is 25.5 and gives 0x1A.
        assertEquals(0x80FF0000, DrawFragment.adjustAlpha(0xFFFF0000, 50));
        assertEquals(0x40123456, DrawFragment.adjustAlpha(0x80123456, 50));
        assertEquals(0x1A123456, DrawFragment.adjustAlpha(0xFF123456, 10));
    }

    /** Preferences through LocalStorage: brush colour and size chosen on screen come back at the next start. */
    @Test
    public void brushChoicesComeBackAtNextStart() throws Exception {
        start();
        swatch("#F44336").performClick();
        // Bar position 3 is 4x. The colour and the size are both stored and must return after the
        // restart.
        bar(R.id.brushSizeSeekBar, 3);
        start();
        assertEquals(0xFFF44336, canvas.getPaintColor());
        assertEquals("4x", text(R.id.sizeTextview));
        assertEquals(3, ((SeekBar) view(R.id.brushSizeSeekBar)).getProgress());
        stroke(100);
        // The 4x red line at y 100 reaches y 109 but not y 112.
        assertEquals(0xFFF44336, pixel(160, 109));
        assertEquals(Color.WHITE, pixel(160, 112));
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Inflates the layout without a parent just to read its tags.
     */
    private List<Object> tags(int layout) {
        return tags(LayoutInflater.from(activity).inflate(layout, null));
    }

    /**
     * Reads each direct child's tag in order. The palette view is cast to ViewGroup.
     */
    private static List<Object> tags(View palette) {
        List<Object> tags = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) palette).getChildCount(); i++)
            tags.add(((ViewGroup) palette).getChildAt(i).getTag());
        return tags;
    }

    /**
     * Returns the constant state, so swatch images can be matched to a resource with assertSame.
     */
    private Object drawable(int id) {
        return ResourcesCompat.getDrawable(activity.getResources(), id, activity.getTheme()).getConstantState();
    }
}
