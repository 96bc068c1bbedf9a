/*
 * Robolectric tests of the in-app billing flows and of subscription expiry in LocalStorage. They
 * cover the subscription screen with no store, and purchases and purchase history handled by
 * MainActivity and SubscriptionActivity. No store connection exists, so the tests call the billing
 * callbacks directly. The results, listings and purchases they pass are built by the static
 * helpers from JSON strings. When the user type changes, MainActivity starts itself again. restart
 * reads and checks that intent and removes it, so a second call shows whether another restart
 * happened.
 */
package com.privivik.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;
import com.google.android.material.tabs.TabLayout;
import com.privivik.app.AppTest;
import com.privivik.app.Device;
import com.privivik.app.R;
import com.privivik.app.util.Globals;
import com.privivik.app.util.LocalStorage;
import com.privivik.app.util.UserType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StoreTest extends AppTest {
    /**
     * These are the product ids of the two store items. listed and purchase put the given id into
     * productId.
     */
    public static final String PRO = "draw_and_sketch_pro", ADS_FREE = "draw_and_sketch_ads_free";

    /**
     * Only the response code is set, since the callbacks under test branch on it.
     */
    public static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    /** An in-app item as the store lists it. */
    public static SkuDetails listed(String sku, String price) throws Exception {
        // SkuDetails parses this JSON. Title and description are fixed, and only the id and the
        // price vary.
        return new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"inapp\",\"price\":\"" + price
                + "\",\"title\":\"Pro\",\"description\":\"All tools, no ads\"}");
    }

    /** A purchase as the store hands it after the buy flow; state 0 purchased, 4 pending. */
    static Purchase purchase(String sku, int state) throws Exception {
        // The token is derived from the sku, so two purchases built for the same sku are
        // identical. onlyNewCompletedPurchasesChangeUser sends such a pair.
        return new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"com.draw.app\",\"productId\":\"" + sku
                + "\",\"purchaseTime\":1,\"purchaseState\":" + state + ",\"purchaseToken\":\"t-" + sku
                + "\",\"acknowledged\":false}", "signature");
    }

    private static PurchaseHistoryRecord bought(String sku) throws Exception {
        return new PurchaseHistoryRecord("{\"productId\":\"" + sku + "\",\"purchaseTime\":1,\"purchaseToken\":\"t\"}",
                "signature");
    }

    private static MainActivity launchMain() throws Exception {
        return (MainActivity) Device.launch().get();
    }

    /** The launcher intent that MainActivity's user-type receiver starts, or null. */
    private static Intent restart(MainActivity main) {
        // getNextStartedActivity removes the intent it returns, so each call sees only intents
        // started since the previous call.
        Intent next = shadowOf(main).getNextStartedActivity();
        if (next != null) {
            assertEquals(Intent.ACTION_MAIN, next.getAction());
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        }
        return next;
    }

    private static ActivityController<SubscriptionActivity> openSubscription(MainActivity main) {
        // The fullscreen button opens the subscription screen for a user who is not pro. These
        // tests start as ADS_VERSION, as asserted further down.
        main.findViewById(R.id.fullscreenButton).performClick();
        idle();
        // The recorded intent is turned into a running activity here, because Robolectric only
        // records it.
        ActivityController<SubscriptionActivity> controller = Robolectric
                .buildActivity(SubscriptionActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        idle();
        return controller;
    }

    private static int resId(View view) {
        Drawable background = view.getBackground();
        // Robolectric records which resource a drawable was inflated from. Comparing resource ids
        // shows which plan background is in use.
        return shadowOf(background).getCreatedFromResId();
    }

    /** Job 17: feature pages with dots (the shown page's one blue, the others grey) swipe by themselves; four plans, lifetime selected; no store buys nothing; limited version closes. */
    @Test
    public void subscriptionScreenWithoutStore() throws Exception {
        MainActivity main = launchMain();
        ActivityController<SubscriptionActivity> controller = openSubscription(main);
        SubscriptionActivity screen = controller.get();
        // With no store, billing setup fails at once and shows this toast.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Problem setting up In-app Billing"));

        ViewPager2 pages = screen.findViewById(R.id.feature_view_pager);
        TabLayout dots = screen.findViewById(R.id.tab_dots);
        assertEquals(6, pages.getAdapter().getItemCount());
        assertEquals(6, dots.getTabCount());
        assertEquals(0, pages.getCurrentItem());
        // Polls up to 6000 ms in 100 ms steps, running queued work each time, until the pager
        // leaves page 0 by itself. The assertion after the loop expects exactly one step, to page
        // 1.
        for (int waited = 0; pages.getCurrentItem() == 0 && waited < 6000; waited += 100) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(1, pages.getCurrentItem());
        assertEquals(1, dots.getSelectedTabPosition());
        Bitmap dotsShown = shot(dots);
        for (int i = 0; i < 6; i++) {
            View dot = dots.getTabAt(i).view;
            // Each dot's colour is sampled at the centre of its tab in a rendering of the tab
            // layout: x is the tab's left plus half its width, and y is half its height. The tab
            // at index 1 must have the selected colour and all others the other colour.
            assertEquals(i == 1 ? 0xFF1E88E5 : 0xFF9E9E9E, dotsShown.getPixel(dot.getLeft() + dot.getWidth() / 2, dot.getHeight() / 2));
        }

        int[] plans = {R.id.plan_1, R.id.plan_2, R.id.plan_3, R.id.plan_4};
        int[] titles = {R.id.plan_1_title, R.id.plan_2_title, R.id.plan_3_title, R.id.plan_4_title};
        // The titles follow layout order, so Lifetime is second, and index 1 is the plan that
        // starts with the outline.
        String[] names = {"1 month", "Lifetime", "3 months", "6 months"};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], ((TextView) screen.findViewById(titles[i])).getText().toString());
            assertEquals(i == 1 ? R.drawable.round_white_blue_outline : R.drawable.round_white_shape,
                    resId(screen.findViewById(plans[i])));
        }
        // Selecting plan 3 moves the outline to it and removes it from Lifetime.
        screen.findViewById(R.id.plan_3).performClick();
        assertEquals(R.drawable.round_white_blue_outline, resId(screen.findViewById(R.id.plan_3)));
        assertEquals(R.drawable.round_white_shape, resId(screen.findViewById(R.id.plan_2)));

        // With billing unavailable, subscribe starts nothing, keeps the screen open and stores no
        // plan, so the user stays ADS_VERSION.
        screen.findViewById(R.id.bottom_pro_subscribe).performClick();
        idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
        assertEquals("", LocalStorage.getInstance().getSubscription());
        assertEquals(UserType.ADS_VERSION, LocalStorage.getInstance().getUserType());

        screen.findViewById(R.id.limited_version_text).performClick();
        assertTrue(screen.isFinishing());
        // Takes the screen through pause, stop and destroy so that it ends within this test.
        controller.pause().stop().destroy();
    }

    /** Job 17: a completed lifetime purchase stores plan and start, makes the user pro, closes and restarts main. */
    @Test
    public void lifetimePurchaseMakesUserProAndRestartsMain() throws Exception {
        MainActivity main = launchMain();
        ActivityController<SubscriptionActivity> controller = openSubscription(main);
        SubscriptionActivity screen = controller.get();

        // State 0 means purchased. sub_lifetime is the plan id that is stored and then read by the
        // subscription check.
        screen.onPurchasesUpdated(result(BillingResponseCode.OK),
                Collections.singletonList(purchase("sub_lifetime", 0)));
        idle();
        assertEquals("sub_lifetime", LocalStorage.getInstance().getSubscription());
        // The start time is read straight from the preferences file. Being within 1000 ms of now
        // shows it was stamped at the time of purchase.
        long start = RuntimeEnvironment.getApplication().getSharedPreferences("drawing-prefs", Context.MODE_PRIVATE)
                .getLong("sub-start", 0);
        assertTrue(Math.abs(System.currentTimeMillis() - start) < 1000);
        assertEquals(UserType.PRO_VERSION, LocalStorage.getInstance().getUserType());
        assertEquals("Lifetime", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // The restart intent must carry FLAG_ACTIVITY_CLEAR_TOP, tested with a bitwise AND.
        assertTrue((restart(main).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        controller.pause().stop().destroy();
    }

    /** Job 18: with no store billing is marked unavailable; listed items set the price; an ads-free purchase restarts main. */
    @Test
    public void storeOnMainSellsAdsFree() throws Exception {
        MainActivity main = launchMain();
        // Without a store the billing connection never comes up, so the global flag stays false.
        assertFalse(Globals.isBillingAvailable);

        // Two items are listed, and the price kept is the PRO one, $2.99, not the $0.99 of the
        // first item in the list.
        main.onSkuDetailsResponse(result(BillingResponseCode.OK),
                Arrays.asList(listed(ADS_FREE, "$0.99"), listed(PRO, "$2.99")));
        assertEquals("$2.99", Globals.price);

        main.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase(ADS_FREE, 0)));
        idle();
        assertEquals(UserType.ADS_FREE_VERSION, LocalStorage.getInstance().getUserType());
        assertNotNull(restart(main));
    }

    /** Job 18 rules: pending, cancelled or already-held purchases change nothing and restart nothing. */
    @Test
    public void onlyNewCompletedPurchasesChangeUser() throws Exception {
        MainActivity main = launchMain();
        // State 4 is pending and USER_CANCELED is a failed result. Neither one changes the user
        // type or restarts the screen.
        main.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase(PRO, 4)));
        main.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED),
                Collections.singletonList(purchase(PRO, 0)));
        idle();
        assertEquals(UserType.ADS_VERSION, LocalStorage.getInstance().getUserType());
        assertNull(restart(main));

        main.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase(PRO, 0)));
        idle();
        assertEquals(UserType.PRO_VERSION, LocalStorage.getInstance().getUserType());
        assertNotNull(restart(main));
        // The same completed purchase sent again once the user is pro changes nothing, so there is
        // no second restart.
        main.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase(PRO, 0)));
        idle();
        assertNull(restart(main));
    }

    /** Job 18: purchase history restores pro, and an ads-free record after it does not downgrade the user. */
    @Test
    public void purchaseHistoryRestoresPro() throws Exception {
        MainActivity main = launchMain();
        // Records are processed in order, PRO then ADS_FREE. The later ads-free record leaves the
        // user pro, and exactly one restart is recorded.
        main.onPurchaseHistoryResponse(result(BillingResponseCode.OK), Arrays.asList(bought(PRO), bought(ADS_FREE)));
        idle();
        assertEquals(UserType.PRO_VERSION, LocalStorage.getInstance().getUserType());
        assertNotNull(restart(main));
        assertNull(restart(main));
    }

    /** Rules: the lifetime plan never expires, a monthly plan lasts 31 whole days, and an active plan outranks the stored type. */
    @Test
    public void subscriptionExpiryAndPrecedence() {
        // getUserType combines the stored type with the plan. An active plan gives PRO_VERSION,
        // and without one the stored type is returned.
        LocalStorage storage = LocalStorage.getInstance();
        storage.setUserType(UserType.ADS_FREE_VERSION);
        // No plan has been set yet, so none is active.
        assertFalse(storage.isSubscriptionActive());

        storage.setSubscription("sub_lifetime");
        // 4000 days is far beyond any monthly limit, so only a plan that never expires can still
        // count as active.
        startedDaysAgo(4000);
        assertTrue(storage.isSubscriptionActive());
        assertEquals(UserType.PRO_VERSION, storage.getUserType());

        storage.setSubscription("sub_one_month");
        // 30 days and one second ago is within 31 whole days. 31 days and one second ago is past
        // that limit, so the stored ADS_FREE_VERSION shows again.
        startedDaysAgo(30);
        assertTrue(storage.isSubscriptionActive());
        assertEquals(UserType.PRO_VERSION, storage.getUserType());
        startedDaysAgo(31);
        assertFalse(storage.isSubscriptionActive());
        assertEquals(UserType.ADS_FREE_VERSION, storage.getUserType());
    }

    /**
     * Writes sub-start directly as now minus the given days and one more second, which puts the
     * age just past the whole-day count. commit writes synchronously, so the assertions that
     * follow read the new value.
     */
    private static void startedDaysAgo(int days) {
        RuntimeEnvironment.getApplication().getSharedPreferences("drawing-prefs", Context.MODE_PRIVATE).edit()
                .putLong("sub-start", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days) - 1000).commit();
    }
}
