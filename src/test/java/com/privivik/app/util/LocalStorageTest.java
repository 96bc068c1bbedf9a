/*
 * Pins the LocalStorage rules kept in the "drawing-prefs" shared preferences: launch-count
 * schedules for the app-open ad, the subscription screen and the review dialog, the integer codes
 * behind UserType, and the gap before a review is asked again. The tests write raw keys through
 * prefs() and read them back through LocalStorage, or the reverse, so they check the stored format
 * as well as the logic.
 */
package com.privivik.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.privivik.app.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LocalStorageTest extends AppTest {
    /**
     * One week in milliseconds: 7 × 24 × 3600 × 1000.
     */
    private static final long WEEK = 604800000L;

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("drawing-prefs", Context.MODE_PRIVATE);
    }

    /** Launch schedule rules: app-open ad on multiples of 3, subscription on multiples of 5, never at 0. */
    @Test
    public void appOpenAdAndSubscriptionLaunchBoundaries() {
        LocalStorage storage = LocalStorage.getInstance();
        assertFalse(storage.shouldShowAppOpenAd(0));
        assertFalse(storage.shouldShowAppOpenAd(2));
        assertTrue(storage.shouldShowAppOpenAd(3));
        assertFalse(storage.shouldShowAppOpenAd(5));
        // 51 is 3 × 17, so the ad shows, while 5 and 50 are not multiples of 3 and 50 is a
        // multiple of 5.
        assertTrue(storage.shouldShowAppOpenAd(51));
        assertFalse(storage.shouldShowSubscriptionActivity(0));
        assertFalse(storage.shouldShowSubscriptionActivity(3));
        assertTrue(storage.shouldShowSubscriptionActivity(5));
        assertTrue(storage.shouldShowSubscriptionActivity(50));
        assertFalse(storage.shouldShowSubscriptionActivity(51));
    }

    /** Review screen rule: not at 50 launches, at 51, and the stored count then restarts from 0. */
    @Test
    public void reviewDialogAfterFiftyLaunchesResetsCount() {
        LocalStorage storage = LocalStorage.getInstance();
        // commit() writes before returning, so LocalStorage sees the count on its next read.
        prefs().edit().putInt("launch-times", 50).commit();
        assertFalse(storage.shouldShowReviewDialog(50));
        assertEquals(50, storage.getLaunchTimes());
        prefs().edit().putInt("launch-times", 51).commit();
        assertTrue(storage.shouldShowReviewDialog(51));
        // The stored count reads 0 after a true answer, so shouldShowReviewDialog resets
        // launch-times as it says yes.
        assertEquals(0, storage.getLaunchTimes());
    }

    /** Stored user type codes: missing key reads ADS_VERSION, 0..4 map both ways, an unknown code reads LITE. */
    @Test
    public void userTypeCodes() {
        LocalStorage storage = LocalStorage.getInstance();
        assertFalse(prefs().contains("u-type"));
        assertEquals(UserType.ADS_VERSION, storage.getUserType());
        UserType[] byCode = {UserType.LITE, UserType.ADS_VERSION, UserType.ADS_FREE_VERSION, UserType.PRO_VERSION,
                UserType.PROMOTION_VERSION};
        for (int code = 0; code < byCode.length; code++) {
            prefs().edit().putInt("u-type", code).commit();
            assertEquals(byCode[code], storage.getUserType());
            storage.setUserType(byCode[code]);
            assertEquals(code, prefs().getInt("u-type", -1));
        }
        // 7 is past the known codes 0 to 4, so this checks the fallback for an unknown code.
        prefs().edit().putInt("u-type", 7).commit();
        assertEquals(UserType.LITE, storage.getUserType());
    }

    /** Review timing: asked while never reviewed, not within the gap after reviewing, again once the gap has passed. */
    @Test
    public void shouldShowReviewTiming() {
        LocalStorage storage = LocalStorage.getInstance();
        // Before any review, the answer is yes whatever the gap, even Long.MAX_VALUE.
        assertTrue(storage.shouldShowReview(Long.MAX_VALUE));
        storage.setReviewed();
        assertTrue(prefs().getBoolean("has-reviewed", false));
        assertFalse(storage.shouldShowReview(WEEK));
        // A review time one minute short of a week ago is still inside the gap. One minute past a
        // week is outside it. The minute margins keep the result steady however long the test
        // runs.
        prefs().edit().putLong("review-time", Calendar.getInstance().getTimeInMillis() - WEEK + 60000).commit();
        assertFalse(storage.shouldShowReview(WEEK));
        prefs().edit().putLong("review-time", Calendar.getInstance().getTimeInMillis() - WEEK - 60000).commit();
        assertTrue(storage.shouldShowReview(WEEK));
    }
}
