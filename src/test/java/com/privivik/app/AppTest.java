/*
 * Shared base for Robolectric tests. Native graphics make drawing produce real pixels, and an
 * after-test step drains the main looper and then resets process-wide state through
 * Device.newProcess. Helpers idle the looper, capture a view, find the resumed fragment and
 * simulate a drag.
 */
package com.privivik.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: Robolectric with real drawing, and a fresh process for the next test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    @After
    public void endProcess() throws Exception {
        // Runs what the test left posted, such as ButterKnife's shared click gate.
        idle();
        // Runs after the idle, so no queued task runs against the reset state.
        Device.newProcess();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Bitmap shot(View view) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The page that a pager of fragments shows: the one fragment of that type let run to resumed. */
    protected static <T extends Fragment> T shownPage(FragmentManager fragments, Class<T> type) {
        // Returns null when no fragment of the type is resumed.
        for (Fragment fragment : fragments.getFragments())
            if (type.isInstance(fragment) && fragment.isResumed())
                return type.cast(fragment);
        return null;
    }

    /** A finger drawn in a straight line across the view. */
    protected static void drag(View view, float x0, float y0, float x1, float y1) {
        // All events share down time t. From (0, 0) to (100, 40) the moves land at (25, 10), (50,
        // 20), (75, 30) and (100, 40), and UP repeats the end point.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 4; i++)
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_UP, x1, y1, 0));
        idle();
    }
}
