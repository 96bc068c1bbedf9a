/*
 * Hosts the drawing screen and handles in-app purchases that change the user's tier. onCreate adds
 * a DrawFragment, starts Google Play Billing and decides whether to open the review screen, an
 * app-open ad countdown or the subscription screen. Once billing connects, purchase history and
 * product details are fetched. History records and fresh purchases both go through handlePurchase,
 * which stores the user type and broadcasts only when it changes. The receiver reacts to that
 * broadcast by relaunching the app so every screen picks up the new tier. Product details fill the
 * shared settings list with an upgrade entry and price.
 */
package com.privivik.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.privivik.app.DrawingApplication;
import com.privivik.app.R;
import com.privivik.app.fragment.DrawFragment;
import com.privivik.app.listener.PurchaseClickListener;
import com.privivik.app.model.SettingsItem;
import com.privivik.app.util.Constants;
import com.privivik.app.util.Globals;
import com.privivik.app.util.LocalStorage;
import com.privivik.app.util.UserType;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends AppCompatActivity implements PurchasesUpdatedListener,
        PurchaseClickListener, SkuDetailsResponseListener, PurchaseHistoryResponseListener {
    private static final String TAG = "MainActivity";

    private BillingClient billingClient;
    private DrawFragment drawFragment;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Every SKU returned by the details query, keyed by SKU id; entries are added but never
     * removed.
     */
    private HashMap<String, SkuDetails> skuDetailsHashMap;
    /**
     * Whole seconds left on the ad countdown, rounded up, and 0 once it ends.
     */
    private long secondsRemaining;
    /**
     * Snapshot taken in onCreate; later changes reach this screen only through the relaunch
     * triggered by the broadcast.
     */
    private UserType localUserType;
    /**
     * Countdown length in seconds before the app-open ad is shown.
     */
    private static final long COUNTER_TIME = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        ButterKnife.bind(this);
        skuDetailsHashMap = new HashMap<>();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        localUserType = LocalStorage.getInstance().getUserType();

        setUpBillingClient();
        logActivity(Constants.Analytics.ITEM_NAME_MAIN_ACTIVITY, Constants.Analytics.ITEM_TYPE_ACTIVITY);

        // The fragment is created on every onCreate and added to fragmentHost; this activity
        // becomes its purchase click listener.
        drawFragment = new DrawFragment();
        drawFragment.setPurchaseClickListener(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.fragmentHost, drawFragment);
        ft.commit();

        // Registered here and removed in onDestroy, so the receiver lives exactly as long as this
        // activity instance.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(userTypeReceiver, new IntentFilter(Constants.IntentAction.UPDATE_USER_TYPE));

        int launchTimes = LocalStorage.getInstance().getLaunchTimes();

        // The review screen may open on the same launch as the ad countdown or the subscription
        // screen, since this check is independent of those below.
        if (LocalStorage.getInstance().shouldShowReviewDialog(launchTimes)) {
            startActivity(new Intent(this, FeedbackActivity.class));
        }

        // The ad countdown wins over the subscription screen; both branches are decided from the
        // same launch count.
        if (LocalStorage.getInstance().shouldShowAppOpenAd(launchTimes)) {
            createTimer(COUNTER_TIME);
        } else if (LocalStorage.getInstance().shouldShowSubscriptionActivity(launchTimes)) {
            startActivity(new Intent(this, SubscriptionActivity.class));
        }
    }

    private void setUpBillingClient() {
        // Built on the application context with pending purchases enabled; purchase results come
        // back to onPurchasesUpdated on this activity.
        billingClient = BillingClient.newBuilder(DrawingApplication.get()).enablePendingPurchases()
                .setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // History and product queries are issued only after a successful connection; other
                // failure codes are just ignored.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    queryPastPurchases();
                    fetchInAppPurchases();
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                    Log.e(TAG, "CODE: " + billingResult.getResponseCode());
                    // Only BILLING_UNAVAILABLE clears the global flag here; a later disconnect is
                    // logged without reconnecting.
                    Globals.isBillingAvailable = false;
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.e(TAG, "Billing disconnected");
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // Pending or other non-purchased states are skipped, so the tier changes only for
                // completed purchases.
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    continue;
                }
                acknowledgePurchase(purchase);
                // Only the first SKU of each purchase is looked at.
                handlePurchase(purchase.getSkus().get(0));
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.e(TAG, "USER_CANCELED");
        } else {
            Log.e(TAG, "Error code");
        }
    }

    private void acknowledgePurchase(Purchase purchase) {
        // Already acknowledged purchases are left alone; the acknowledgement result is only
        // logged.
        if (!purchase.isAcknowledged()) {
            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult ->
                    Log.e(TAG, "Response code: " + billingResult.getResponseCode()));
        }
    }

    private void handlePurchase(String sku) {
        // For example, a stored type of ADS_FREE_VERSION and the pro SKU give true, so one
        // broadcast is sent. Restoring the same pro purchase again gives false and sends nothing.
        // Unknown SKUs leave the type untouched.
        boolean shouldUpdate = false;

        if (sku.equals("draw_and_sketch_pro")) {
            shouldUpdate = LocalStorage.getInstance().getUserType() != UserType.PRO_VERSION;
            LocalStorage.getInstance().setUserType(UserType.PRO_VERSION);
        } else if (sku.equals("draw_and_sketch_ads_free")) {
            shouldUpdate = LocalStorage.getInstance().getUserType() != UserType.ADS_FREE_VERSION;
            LocalStorage.getInstance().setUserType(UserType.ADS_FREE_VERSION);
        }

        if (shouldUpdate) {
            LocalBroadcastManager.getInstance(MainActivity.this)
                    .sendBroadcast(new Intent("action.update-user-type"));
        }
    }

    public void fetchInAppPurchases() {
        // When the client is not connected the query is dropped and only logged.
        if (billingClient.isReady()) {
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setSkusList(Arrays.asList("draw_and_sketch_pro", "draw_and_sketch_ads_free"))
                    .setType(BillingClient.SkuType.INAPP)
                    .build();
            billingClient.querySkuDetailsAsync(params, this);
        } else {
            Log.e(TAG, "Billing client not ready");
        }
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // A failed query and an empty list both mark billing unavailable.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null
                && skuDetailsList.size() != 0) {
            // The shared settings list is rebuilt from scratch each time, so repeated responses do
            // not duplicate the upgrade entry.
            Globals.clearSettingsItems();
            for (SkuDetails details : skuDetailsList) {
                skuDetailsHashMap.put(details.getSku(), details);
                // The upgrade entry and global price come only from the pro SKU, and only for
                // users not already pro at onCreate.
                if (details.getSku().equals("draw_and_sketch_pro") && localUserType != UserType.PRO_VERSION) {
                    Globals.price = details.getPrice();
                    Globals.addSettingsItems(new SettingsItem(R.drawable.upgrade, getString(R.string.upgrade_to_pro),
                            details.getDescription(), true, details.getSku()));
                }
            }
        } else {
            Log.e(TAG, "Code: " + billingResult.getResponseCode());
            Globals.isBillingAvailable = false;
        }
    }

    @Override
    public void onPurchaseClick(String skuName) {
        startActivity(new Intent(this, SubscriptionActivity.class));
    }


    private void queryPastPurchases() {
        billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, this);
    }

    @Override
    public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecordList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchaseHistoryRecordList != null) {
            for (PurchaseHistoryRecord purchaseHistoryRecord : purchaseHistoryRecordList) {
                // Pro ends the scan at once. For a history of [ads_free, pro], the type goes to
                // ADS_FREE_VERSION and then to PRO_VERSION. For [pro, ads_free], it stays
                // PRO_VERSION.
                if (purchaseHistoryRecord.getSkus().get(0).equals("draw_and_sketch_pro")) {
                    handlePurchase(purchaseHistoryRecord.getSkus().get(0));
                    return;
                }
                if (purchaseHistoryRecord.getSkus().get(0).equals("draw_and_sketch_ads_free")) {
                    handlePurchase(purchaseHistoryRecord.getSkus().get(0));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(userTypeReceiver);
    }

    BroadcastReceiver userTypeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && intent.getAction().equals(Constants.IntentAction.UPDATE_USER_TYPE)) {
                // Relaunching the app's launch intent with CLEAR_TOP rebuilds the task under the
                // new user type; when no launch intent exists, only this activity is recreated.
                Intent i = getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage(getBaseContext().getPackageName());
                if (i != null) {
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                } else {
                    recreate();
                }
            }
        }
    };

    public void paintClicked(View view) {
        // Clicks are forwarded to the fragment and ignored if the fragment has not been created
        // yet.
        if(drawFragment != null) {
            drawFragment.paintClicked(view);
        }
    }

    private void createTimer(long seconds) {
        // Ticks every second. Millis are floored to seconds and one is added, so 4300 ms left
        // reads as 5 and 999 ms reads as 1.
        new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                secondsRemaining = ((millisUntilFinished / 1000) + 1);
            }

            @Override
            public void onFinish() {
                secondsRemaining = 0;

                DrawingApplication application = (DrawingApplication) getApplication();

                if (application == null) {
                    Log.e(TAG, "Failed to cast application to DrawingApplication.");
                    return;
                }

                // The ad is requested when the countdown ends, with an empty callback, so nothing
                // further happens after the ad closes.
                application.showAdIfAvailable(
                        MainActivity.this,
                        () -> {
                        });
            }
        }.start();
    }

    /**
     * Sends a SELECT_CONTENT analytics event, with the title as item name and the state as content
     * type.
     */
    private void logActivity(String activityTitle, String state) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, activityTitle);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, state);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }
}
