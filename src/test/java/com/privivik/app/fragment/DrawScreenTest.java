/*
 * Shared base for drawing-screen tests. start() launches the app through Device and keeps the
 * activity and its DrawingView, and every other helper reads from those two fields, so start()
 * must run first in each test. The helpers find views by id, click and then call idle(), set seek
 * bar progress, read Preferences from the LocalStorage singleton and sample canvas pixels from
 * shot(canvas).
 */
package com.privivik.app.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.privivik.app.AppTest;
import com.privivik.app.Device;
import com.privivik.app.R;
import com.privivik.app.model.Preferences;
import com.privivik.app.util.LocalStorage;
import com.privivik.app.view.DrawingView;

/**
 * The drawing screen as a user meets it: launch, tap, drag a finger, read the pixels.
 */
abstract class DrawScreenTest extends AppTest {
    Activity activity;
    DrawingView canvas;

    void start() throws Exception {
        activity = Device.launch().get();
        // Both fields are replaced on every call, so a second start() makes the helpers read the
        // new launch.
        canvas = activity.findViewById(R.id.drawing);
    }

    DrawFragment fragment() {
        return (DrawFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.fragmentHost);
    }

    <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    void click(int id) {
        view(id).performClick();
        idle();
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Sets progress in code rather than by a finger, and no idle() follows.
     */
    void bar(int id, int progress) {
        ((SeekBar) view(id)).setProgress(progress);
    }

    static Preferences stored() {
        return LocalStorage.getInstance().readPreferences();
    }

    /** A horizontal stroke across the canvas at height y. */
    void stroke(int y) {
        // The stroke keeps a 20-pixel margin on each side: on a canvas 320 wide it runs from x 20
        // to x 300 at the given y.
        drag(canvas, 20, y, canvas.getWidth() - 20, y);
    }

    /** The swatch of the palette whose tag is the given colour. */
    View swatch(String tag) {
        return view(R.id.paint_colors).findViewWithTag(tag);
    }

    int pixel(int x, int y) {
        return shot(canvas).getPixel(x, y);
    }
}
