/*
 * Drives the app's bottom sheets and dialogs from a launched MainActivity and checks what each row
 * and button starts or changes. Most tests first give MainActivity a successful product-details
 * response listing StoreTest.PRO at "$2.99", and that price is what the sheets later show. Started
 * activities are read from the Robolectric application's queue of started intents, and dialogs
 * from ShadowDialog. Sheet views are reached through the fragment manager after idle().
 */
package com.privivik.app.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.privivik.app.AppTest;
import com.privivik.app.Device;
import com.privivik.app.R;
import com.privivik.app.activity.FeedbackActivity;
import com.privivik.app.activity.MainActivity;
import com.privivik.app.activity.StoreTest;
import com.privivik.app.activity.SubscriptionActivity;
import com.privivik.app.adapter.FeaturesAdapter;
import com.privivik.app.model.Feature;
import com.privivik.app.util.Globals;
import com.privivik.app.util.LocalStorage;
import com.privivik.app.util.UserType;
import com.privivik.app.util.Utils;
import com.privivik.app.view.DrawingView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SheetsTest extends AppTest {

    /**
     * The "$2.99" listed here later appears as "Upgrade $2.99" and "Subscribe for $2.99 a month".
     * For a pro user, the same response leaves Globals.price empty.
     */
    private static MainActivity launchWithProListed() throws Exception {
        MainActivity main = (MainActivity) Device.launch().get();
        main.onSkuDetailsResponse(StoreTest.result(BillingResponseCode.OK),
                Collections.singletonList(StoreTest.listed(StoreTest.PRO, "$2.99")));
        return main;
    }

    /**
     * idle() runs before requireView(), because requireView() throws while the fragment has no
     * view.
     */
    private static View show(MainActivity main, DialogFragment sheet, String tag) {
        sheet.show(main.getSupportFragmentManager(), tag);
        idle();
        return sheet.requireView();
    }

    /**
     * getNextStartedActivity takes the intent off the queue, so each call sees only what was
     * started since the last call. null means nothing was started.
     */
    private static String startedClass() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Both the row count and each title are checked in order, so an extra, missing or reordered
     * row fails. The list is returned so callers can click rows by position.
     */
    private static ListView rows(View sheet, String... titles) {
        ListView list = sheet.findViewById(R.id.settingsList);
        assertEquals(titles.length, list.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.settingsText);
            assertEquals(titles[i], title.getText().toString());
        }
        return list;
    }

    /**
     * Depth-first search that returns the first view of the type, the root included, or null when
     * there is none. It reaches the WebView inside the policy dialog's decor view, which has no id
     * to look it up by.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Job 14: the settings sheet offers the listed upgrade, feedback and the bundled privacy page in a WebView. */
    @Test
    public void settingsSheetRows() throws Exception {
        MainActivity main = launchWithProListed();
        main.findViewById(R.id.settings_btn).performClick();
        idle();
        View sheet = main.getSupportFragmentManager().findFragmentByTag("SettingsBottomDialogFragment").requireView();
        ListView list = rows(sheet, "Upgrade to Pro", "Send us feedback", "Privacy policy");
        // Row 0 is the upgrade row here only because launchWithProListed listed the pro item.
        TextView description = list.getChildAt(0).findViewById(R.id.settingsItemDescription);
        assertEquals(View.VISIBLE, description.getVisibility());
        assertEquals("All tools, no ads", description.getText().toString());

        list.getChildAt(0).performClick();
        assertEquals(SubscriptionActivity.class.getName(), startedClass());

        // Each click is checked before the next one, since every startedClass() call consumes one
        // queued intent.
        list.getChildAt(1).performClick();
        assertEquals(FeedbackActivity.class.getName(), startedClass());
        list.getChildAt(2).performClick();
        idle();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        WebView page = find(policy.getWindow().getDecorView(), WebView.class);
        assertEquals("file:///android_asset/policy.html", shadowOf(page).getLastLoadedUrl());
        // getLastLoadedUrl only shows that the URL was requested, so the asset is also opened and
        // must hold at least one byte.
        try (InputStream in = main.getAssets().open("policy.html")) {
            assertTrue(in.read() != -1);
        }
    }

    /** Job 14 rule: a pro user gets no upgrade row and no price even when the store lists the pro item. */
    @Test
    public void proUserGetsNoUpgradeRow() throws Exception {
        // Set before launch so that the launch reads the pro type.
        LocalStorage.getInstance().setUserType(UserType.PRO_VERSION);
        MainActivity main = launchWithProListed();
        // The price stays empty for a pro user even though the response listed the pro item.
        assertEquals("", Globals.price);
        main.findViewById(R.id.settings_btn).performClick();
        idle();
        rows(main.getSupportFragmentManager().findFragmentByTag("SettingsBottomDialogFragment").requireView(),
                "Send us feedback", "Privacy policy");
    }

    /** Job 24: the pro sheet shows the price; buy reaches the purchase listener only with billing; cancel closes. */
    @Test
    public void proSheetBuysOnlyWithBilling() throws Exception {
        MainActivity main = launchWithProListed();
        ProBottomDialog sheet = ProBottomDialog.newInstance();
        sheet.setPurchaseClickListener(main);
        View view = show(main, sheet, ProBottomDialog.TAG);
        TextView buy = view.findViewById(R.id.buy_pro_version);
        assertEquals("Upgrade $2.99", buy.getText().toString());

        // While billing is not flagged available, the first click starts nothing. The same button
        // starts SubscriptionActivity once Globals.isBillingAvailable is true, so the flag is read
        // at click time, not when the sheet is shown.
        buy.performClick();
        idle();
        assertNull(startedClass());
        Globals.isBillingAvailable = true;
        buy.performClick();
        idle();
        assertEquals(SubscriptionActivity.class.getName(), startedClass());

        view.findViewById(R.id.cancel).performClick();
        idle();
        assertFalse(sheet.isAdded());
    }

    /** Job 24: the ads-free sheet lists rate and policy; rate on a device without the store opens the store page. */
    @Test
    public void adsFreeSheetRateOpensStorePage() throws Exception {
        MainActivity main = (MainActivity) Device.launch().get();
        ListView list = rows(show(main, AdsFreeBottomDialog.newInstance(), AdsFreeBottomDialog.TAG),
                "Rate the app", "Privacy policy");

        // The store intent is not queued by the click itself. The loop polls every 50 ms for up to
        // 5000 ms, idling the main looper each time. If nothing arrives, store stays null and the
        // next line throws.
        list.getChildAt(0).performClick();
        Intent store = null;
        for (int waited = 0; store == null && waited < 5000; waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.draw.app", store.getDataString());
    }

    /** Job 24: the pro dialog pages four features as n/4 with the price on its button, which closes it; removing the shown page shows the next one. */
    @Test
    public void proDialogPagesFeatures() throws Exception {
        MainActivity main = launchWithProListed();
        FullScreenProDialog dialog = new FullScreenProDialog();
        View view = show(main, dialog, FullScreenProDialog.TAG);
        TextView position = view.findViewById(R.id.fs_pro_position_text);
        TextView subscribe = view.findViewById(R.id.bottom_pro_subscribe);
        ViewPager2 pages = view.findViewById(R.id.feature_view_pager);
        // The label is the 1-based page over the adapter count: page 0 reads "1/4", and after
        // setCurrentItem(2) it reads "3/4".
        assertEquals("1/4", position.getText().toString());
        assertEquals("Subscribe for $2.99 a month", subscribe.getText().toString());
        assertEquals(4, pages.getAdapter().getItemCount());

        pages.setCurrentItem(2);
        idle();
        assertEquals("3/4", position.getText().toString());
        ((FeaturesAdapter) pages.getAdapter()).removeItem(2);
        idle();
        Feature shown = (Feature) shownPage(main.getSupportFragmentManager(), FeaturesObjectFragment.class)
                .requireArguments().getSerializable("feature-extra");
        assertEquals(R.drawable.new_resized, shown.getResource());
        subscribe.performClick();
        idle();
        assertFalse(dialog.isAdded());
    }

    /** Job 24: the opacity dialog starts at the paint alpha, follows the bar, and sets the alpha only on OK. */
    @Test
    public void opacityDialogSetsAlphaOnOk() throws Exception {
        MainActivity main = (MainActivity) Device.launch().get();
        DrawingView canvas = main.findViewById(R.id.drawing);
        Utils.showOpacityDialog(main, canvas);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        SeekBar bar = dialog.findViewById(R.id.opacity_seek);
        // The bar starts at the current paint alpha, which the assertions below show is 100 on a
        // fresh launch.
        assertEquals(canvas.getPaintAlpha(), bar.getProgress());

        // Moving the bar changes only the "Opacity: n%" label. The canvas alpha stays 100 until OK
        // sets 40 and dismisses the dialog.
        bar.setProgress(40);
        assertEquals("Opacity: 40%", ((TextView) dialog.findViewById(R.id.opacity_text)).getText().toString());
        assertEquals(100, canvas.getPaintAlpha());
        dialog.findViewById(R.id.opq_ok).performClick();
        assertEquals(40, canvas.getPaintAlpha());
        assertFalse(dialog.isShowing());
    }
}
