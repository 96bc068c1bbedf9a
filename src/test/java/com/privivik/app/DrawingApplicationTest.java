/*
 * Tests of the application's start and of the launch schedule, run with RecordingApplication so
 * that each test can count showAdIfAvailable calls. Launch counts are preset by writing the shared
 * preference before the launcher activity is built. The main looper is then advanced by set times
 * to see which screen or ad follows.
 */
package com.privivik.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.privivik.app.activity.FeedbackActivity;
import com.privivik.app.activity.SubscriptionActivity;
import com.privivik.app.util.Globals;
import com.privivik.app.util.LocalStorage;
import com.privivik.app.util.UserType;
import com.privivik.app.util.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@Config(application = DrawingApplicationTest.RecordingApplication.class)
public class DrawingApplicationTest extends AppTest {
    /** The application, counting calls of showAdIfAvailable before doing them. */
    public static class RecordingApplication extends TestDrawingApplication {
        /**
         * Counts every call, including calls that return early.
         */
        int adShows;

        @Override
        public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener listener) {
            adShows++;
            super.showAdIfAvailable(activity, listener);
        }
    }

    private static RecordingApplication app() {
        return (RecordingApplication) DrawingApplication.get();
    }

    private static void setLaunches(int launches) {
        // Uses commit, not apply, so the value is stored before the launch reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("drawing-prefs", Context.MODE_PRIVATE)
                .edit().putInt("launch-times", launches).commit();
    }

    private static Intent launchAndWait(int launches, long seconds) throws Exception {
        setLaunches(launches);
        Activity main = Device.launch().get();
        // Returns the next activity the launcher started within that time, or null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return shadowOf(main).getNextStartedActivity();
    }

    /** Issue 4: a start stores a user id used as Globals.USER_ID, sets the device name, counts the launch. */
    @Test
    public void startStoresUserIdDeviceNameAndCountsLaunch() {
        // The runner has already created the application, so this checks that start: the user id
        // equals the ANDROID_ID set by Device.phone, and the launch count is 1.
        String userId = LocalStorage.getInstance().getUserId();
        assertEquals(Device.ANDROID_ID, userId);
        assertEquals(userId, Globals.USER_ID);
        assertEquals(Utils.getDeviceName(), Globals.DEVICE_NAME);
        assertFalse(Globals.DEVICE_NAME.isEmpty());
        assertEquals(1, LocalStorage.getInstance().getLaunchTimes());

        // A second onCreate counts the launch again but keeps the same user id.
        app().onCreate();
        assertEquals(2, LocalStorage.getInstance().getLaunchTimes());
        assertEquals(userId, Globals.USER_ID);
    }

    /** Job 20: app-open ad after the 5 s count-down on the 3rd launch, subscription on the 5th, feedback after 50. */
    @Test
    public void launchScheduleOfNonProUser() throws Exception {
        // With 3 stored launches the test expects no ad call after 4 s, one call after 5.5 s, and
        // no other screen started.
        setLaunches(3);
        Activity main = Device.launch().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(0, app().adShows);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(1, app().adShows);
        assertNull(shadowOf(main).getNextStartedActivity());

        // Launches 5 and 50 each start the subscription screen within 6 s; the count stays at 1,
        // so neither launch asks for the ad.
        assertEquals(SubscriptionActivity.class.getName(), launchAndWait(5, 6).getComponent().getClassName());
        assertEquals(1, app().adShows);

        assertEquals(SubscriptionActivity.class.getName(), launchAndWait(50, 6).getComponent().getClassName());

        // Launch 51 opens feedback with no looper time given, and the counter is expected to be
        // back at 0.
        setLaunches(51);
        main = Device.launch().get();
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, LocalStorage.getInstance().getLaunchTimes());
    }

    /** Job 20: a pro user gets neither the app-open ad nor the subscription screen, even on the 15th launch. */
    @Test
    public void proUserGetsNoAdNorSubscription() throws Exception {
        LocalStorage.getInstance().setUserType(UserType.PRO_VERSION);
        // With the user type set to PRO_VERSION, launch 15 starts nothing and asks for no ad.
        assertNull(launchAndWait(15, 6));
        assertEquals(0, app().adShows);
    }

    /** Job 21: onMoveToForeground loads the app-open ad; showAdIfAvailable shows it, or without one calls back at once. */
    @Test
    public void appOpenAdShownAndListenerCalled() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        int[] completed = {0};
        // Starts a load; the idle lets its load callback run, so the first show below finds an ad
        // held.
        DrawingApplication.get().onMoveToForeground();
        idle();

        app().showAdIfAvailable(activity, () -> completed[0]++);
        assertEquals(0, completed[0]);
        // The listener waits for the ad to end, which the test expects to come from the next
        // queued task.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(1, completed[0]);

        // The dismissal cleared the ad and started a load that has not finished, so this call
        // finds no ad and calls back at once, bringing the count to 2.
        app().showAdIfAvailable(activity, () -> completed[0]++);
        assertEquals(2, completed[0]);
        idle();

        // After the idle a new ad is held, so this listener runs only once that ad is closed,
        // bringing the count to 3 after idling.
        app().showAdIfAvailable(activity, () -> completed[0]++);
        assertEquals(2, completed[0]);
        idle();
        assertEquals(3, completed[0]);
    }

    /** Utils.getDeviceName: model already naming the maker, maker of several words, lower-case letters capitalised. */
    @Test
    public void deviceNameCapitalisation() {
        // A model that already starts with the maker's name gets capitalised on its own; a maker
        // of several words gets each word capitalised in front of the model.
        ShadowBuild.setManufacturer("abc");
        ShadowBuild.setModel("abc 10");
        assertEquals("Abc 10", Utils.getDeviceName());
        ShadowBuild.setManufacturer("big maker");
        ShadowBuild.setModel("z1");
        assertEquals("Big Maker z1", Utils.getDeviceName());
    }
}
