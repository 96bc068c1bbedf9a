/*
 * Checks the app's ad, messaging and event side effects from outside. Banners are counted as
 * AdView children of banner_container, and interstitials as "The ad was shown." log lines under
 * tag "TAG". Firebase Realtime Database writes are read back under release/<Device.ANDROID_ID>.
 * Log lines build up across launches within a test, so later assertions expect running totals.
 */
package com.privivik.app.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import com.privivik.app.AppTest;
import com.privivik.app.Device;
import com.privivik.app.R;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ServicesTest extends AppTest {
    private static DatabaseReference user() {
        // Every read goes through this path, so only writes under Device.ANDROID_ID are seen.
        return FirebaseDatabase.getInstance().getReference().child("release").child(Device.ANDROID_ID);
    }

    private static int bannerAds(Activity main) {
        ViewGroup container = main.findViewById(R.id.banner_container);
        int ads = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            ads += container.getChildAt(i) instanceof AdView ? 1 : 0;
        }
        return ads;
    }

    private static long interstitialsShown() {
        // Counts all captured lines, not just those since the last call, so each result is a
        // running total.
        return ShadowLog.getLogsForTag("TAG").stream().filter(log -> log.msg.equals("The ad was shown.")).count();
    }

    /**
     * The tool buttons ask first. The positive button of the latest dialog confirms, with idle()
     * after both the click and the confirmation.
     */
    private static void clickAndConfirm(Activity main, int id) {
        main.findViewById(id).performClick();
        idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Job 21: a non-pro user gets a banner in banner_container and the interstitial on save and on a new sheet. */
    @Test
    public void nonProGetsBannerAndInterstitialOnSaveAndNew() throws Exception {
        // Storage permissions are granted before launch so the save click can go through.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity main = Device.launch().get();
        assertEquals(1, bannerAds(main));
        assertEquals(0, interstitialsShown());

        clickAndConfirm(main, R.id.save_btn);
        assertEquals(1, interstitialsShown());

        // A fresh launch for the new-sheet check. The expected total goes from 1 to 2 because the
        // first log line is still counted.
        main = Device.launch().get();
        clickAndConfirm(main, R.id.new_btn);
        assertEquals(2, interstitialsShown());
    }

    /** Job 21: the ads-free and the pro profile get no banner and no interstitial. */
    @Test
    public void adsFreeAndProGetNoAds() throws Exception {
        for (UserType type : new UserType[]{UserType.ADS_FREE_VERSION, UserType.PRO_VERSION}) {
            // The type is set before each launch, and the log total stays 0 across both passes, so
            // an ad in either pass fails.
            LocalStorage.getInstance().setUserType(type);
            Activity main = Device.launch().get();
            assertEquals(0, bannerAds(main));
            clickAndConfirm(main, R.id.new_btn);
            assertEquals(0, interstitialsShown());
        }
    }

    /** Job 22: a new messaging token is written under release/<user id>/token and kept; the same one again writes nothing. */
    @Test
    public void newTokenIsWrittenOnce() {
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        service.onNewToken("abc");
        idle();
        assertEquals("abc", user().child("token").get().getResult().getValue());
        assertEquals("abc", LocalStorage.getInstance().getToken());

        // The stored value is overwritten directly. Sending the same "abc" again must leave it,
        // which shows the service compares the new token with the kept one.
        user().child("token").setValue("written elsewhere");
        idle();
        service.onNewToken("abc");
        idle();
        assertEquals("written elsewhere", user().child("token").get().getResult().getValue());
    }

    /** Job 23: tool actions write their events under release/<user id>/event/<millis>; share's SHARE and SAVE are both kept, in order. */
    @Test
    public void toolActionsWriteEvents() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity main = Device.launch().get();
        // Events already present are captured first and removed below, leaving only those written
        // by these two clicks.
        Map<String, Object> before = events();
        main.findViewById(R.id.grid_btn).performClick();
        idle();
        main.findViewById(R.id.share_btn).performClick();
        idle();
        Map<String, Object> written = events();
        written.keySet().removeAll(before.keySet());
        // parseLong throws on any key that is not a number, so every new key must be a millisecond
        // count.
        written.keySet().forEach(Long::parseLong);
        // A TreeMap sorts keys as strings, which for millisecond counts of equal length is time
        // order, so the values list in write order. Three values mean SHARE and SAVE got distinct
        // keys.
        assertEquals(List.of(FirebaseUtil.Event.GRID, FirebaseUtil.Event.SHARE, FirebaseUtil.Event.SAVE),
                new ArrayList<>(written.values()));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> events() {
        Object value = user().child("event").get().getResult().getValue();
        // null means no events yet and reads as empty. Copying into a TreeMap gives sorted keys
        // that removeAll can change.
        return value == null ? new TreeMap<>() : new TreeMap<>((Map<String, Object>) value);
    }
}
