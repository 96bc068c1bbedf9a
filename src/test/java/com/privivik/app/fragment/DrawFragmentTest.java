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
        System.out.println("XX user [" + Globals.USER_ID + "] device [" + Globals.DEVICE_NAME + "]");
        assertEquals(1, LocalStorage.getInstance().getLaunchTimes());
        assertEquals(LocalStorage.getInstance().getUserId(), Globals.USER_ID);
        assertFalse(Globals.DEVICE_NAME.isEmpty());
        assertNotNull(fragment());
        View upgrade = view(R.id.upgrade_text_view);
        assertEquals(View.VISIBLE, upgrade.getVisibility());
        assertTrue(upgrade.getTop() == canvas.getTop() + 8 || upgrade.getBottom() == canvas.getBottom() - 8);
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
        for (UserType type : UserType.values()) {
            LocalStorage.getInstance().setUserType(type);
            start();
            boolean pro = type == UserType.PRO_VERSION, full = pro || type == UserType.PROMOTION_VERSION;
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
        canvas.getDrawingStatus().observeForever(status::add);
        stroke(100);
        assertEquals(List.of(false, true, false), status);
        assertEquals(Color.BLACK, pixel(160, 101));
        assertEquals(Color.WHITE, pixel(160, 105));
        assertTrue(fragment().hasUnsavedChanges);
        assertEquals(View.GONE, view(R.id.sizeBottomCard).getVisibility());
        assertEquals(View.GONE, view(R.id.palette_linear_layout).getVisibility());
    }

    /** Job 3: a swatch tap sets and stores the brush colour, moves the highlight and puts opacity back to 100%. */
    @Test
    public void swatchSetsBrushColour() throws Exception {
        start();
        bar(R.id.brushOpacitySeekBar, 40);
        ImageView red = (ImageView) swatch("#F44336"), first = (ImageView) ((ViewGroup) view(R.id.paint_colors)).getChildAt(0);
        assertSame(drawable(R.drawable.paint_pressed), first.getDrawable().getConstantState());
        red.performClick();
        idle();
        assertEquals(0xFFF44336, canvas.getPaintColor());
        assertEquals(0xFFF44336, stored().getBrushColor());
        assertEquals("100%", text(R.id.opacityTextview));
        assertEquals(90, ((SeekBar) view(R.id.brushOpacitySeekBar)).getProgress());
        assertSame(drawable(R.drawable.paint_pressed), red.getDrawable().getConstantState());
        assertSame(drawable(R.drawable.paint_circle), first.getDrawable().getConstantState());
    }

    private List<Object> tags(int layout) {
        return tags(LayoutInflater.from(activity).inflate(layout, null));
    }

    private static List<Object> tags(View palette) {
        List<Object> tags = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) palette).getChildCount(); i++)
            tags.add(((ViewGroup) palette).getChildAt(i).getTag());
        return tags;
    }

    private Object drawable(int id) {
        return ResourcesCompat.getDrawable(activity.getResources(), id, activity.getTheme()).getConstantState();
    }
}
