package com.privivik.app;

import android.os.Looper;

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
        Device.newProcess();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
