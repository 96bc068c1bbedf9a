/*
 * Runs the paid-plan screen. It shows a shuffled feature carousel that advances on its own, four
 * plan cards that can be selected one at a time, and a subscribe button backed by the Play Billing
 * library. onCreate builds the UI, selects a default plan, starts the carousel timer and connects
 * billing. Once connected, past subscriptions are checked and product details are fetched into
 * skuDetailsHashMap. A click looks up the selected SKU there and launches the purchase flow.
 * Completed purchases are acknowledged and passed to handlePurchase, which stores the plan,
 * broadcasts the change and closes the screen with RESULT_OK.
 */
package com.privivik.app.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.privivik.app.R
import com.privivik.app.adapter.FeaturesAdapter
import com.privivik.app.model.Feature
import com.privivik.app.util.LocalStorage
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

/**
 * Registers itself as the listener for purchase updates, purchase history and SKU details, so all
 * billing results come back into this activity on its callbacks.
 */
class SubscriptionActivity : AppCompatActivity(), PurchasesUpdatedListener, PurchaseHistoryResponseListener,
    SkuDetailsResponseListener {

    /**
     * Built in setUpBillingClient, which onCreate calls before any click listener can use it.
     */
    private lateinit var billingClient: BillingClient
    private lateinit var featuresList: ArrayList<Feature>
    private lateinit var featuresAdapter : FeaturesAdapter
    /**
     * Set to true only when billing setup returns OK, and back to false on BILLING_UNAVAILABLE;
     * other setup codes leave it unchanged.
     */
    private var isInAppSupported = false
    /**
     * Set by handlePurchase for the four known SKUs.
     */
    private var isSubscriptionDone = false
    private lateinit var timer: Timer
    private lateinit var timerTask : TimerTask
    /**
     * Holds the SKU of the highlighted plan card and is passed to onPurchaseClick. The plan_2
     * performClick in onCreate sets it to "sub_lifetime" before the user sees the screen.
     */
    private var purchasedSku = ""
    /**
     * Keyed by SKU string and filled by onSkuDetailsResponse from both detail queries. A plan can
     * only be bought once its entry is here.
     */
    private val skuDetailsHashMap = HashMap<String, SkuDetails>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription)
        supportActionBar!!.hide()

        /** Features Carousel **/
        featuresList = ArrayList<Feature>()
        // Feature carousel entries. The list is shuffled next, so page order differs on each
        // launch.
        featuresList.add(Feature(getString(R.string.gallery), "Browse and share saved drawings", R.drawable.gallery))
        featuresList.add(Feature(getString(R.string.grid), "Show helper grid lines", R.drawable.grid))
        featuresList.add(Feature(getString(R.string.paint_fill_bucket), "Fill the areas with colors", R.drawable.fill))
        featuresList.add(Feature("Fullscreen", "Hide all the toolbars", R.drawable.fullscreen))
        featuresList.add(Feature("Color Palette", "More carefully picked colors for you", R.drawable.palette))
        featuresList.add(Feature("No Ads!", "Remove all ads!", R.drawable.no_ads))
        featuresList.shuffle()

        // The same featuresList backs the adapter and the modulo in getTimerTask, so its size must
        // stay above zero once the timer runs.
        featuresAdapter = FeaturesAdapter(this, featuresList)
        findViewById<ViewPager2>(R.id.feature_view_pager).adapter = featuresAdapter
        val tabLayout = findViewById<TabLayout>(R.id.tab_dots)
        val viewPager2 = findViewById<ViewPager2>(R.id.feature_view_pager)
        // Tabs only act as page indicator dots, so they get no text
        TabLayoutMediator(tabLayout, viewPager2) { _, _ ->
        }.attach()

        /** Handle UI Click event **/
        findViewById<LinearLayoutCompat>(R.id.plan_1).setOnClickListener { v ->
            v.background =
                ContextCompat.getDrawable(v.context, R.drawable.round_white_blue_outline)
            // Each plan card's listener outlines itself and resets the other three to the plain
            // shape, which keeps exactly one card highlighted. Then it records its SKU.
            findViewById<LinearLayoutCompat>(R.id.plan_2).background =
                ContextCompat.getDrawable(v.context, R.drawable.round_white_shape)
            findViewById<LinearLayoutCompat>(R.id.plan_3).background =
                ContextCompat.getDrawable(v.context, R.drawable.round_white_shape)
            findViewById<LinearLayoutCompat>(R.id.plan_4).background =
                ContextCompat.getDrawable(v.context, R.drawable.round_white_shape)
            purchasedSku = "sub_one_month"
        }
        // Titles, prices and "from" descriptions come from string resources, not from the fetched
        // SkuDetails.
        findViewById<AppCompatTextView>(R.id.plan_1_title).text = getString(R.string.one_month)
        findViewById<AppCompatTextView>(R.id.plan_1_price).text = getString(R.string.one_price)
        findViewById<AppCompatTextView>(R.id.plan_1_description).text = "${getString(R.string.from)} ${getString(R.string.one_full_price)}"

        findViewById<LinearLayoutCompat>(R.id.plan_2).setOnClickListener { v ->
            v.background =
                ContextCompat.getDrawable(v.context, R.drawable.round_white_blue_outline)
            findViewById<LinearLayoutCompat>(R.id.plan_1).background =
                ContextCompat.getDrawable(v.context, R.drawable.round_white_shape)
            findViewById<LinearLayoutCompat>(R.id.plan_3).background =
                ContextCompat.getDrawable(v.context, R.drawable.round_white_shape)
            findViewById<LinearLayoutCompat>(R.id.plan_4).background =
                ContextCompat.getDrawable(v.context, R.drawable.round_white_shape)
            purchasedSku = "sub_lifetime"
        }
        findViewById<AppCompatTextView>(R.id.plan_2_title).text = getString(R.string.lifetime)
        findViewById<AppCompatTextView>(R.id.plan_2_price).text = getString(R.string.lifetime_price)
        findViewById<AppCompatTextView>(R.id.plan_2_description).text = "${getString(R.string.from)} ${getString(R.string.lifetime_full_price)}"

        findViewById<LinearLayoutCompat>(R.id.plan_3).setOnClickListener { v ->
            v.background =
                ContextCompat.getDrawable(v.context, R.drawable.round_white_blue_outline)
            findViewById<LinearLayoutCompat>(R.id.plan_1).background =
                ContextCompat.getDrawable(v.context, R.drawable.round_white_shape)
            findViewById<LinearLayoutCompat>(R.id.plan_2).background =
                ContextCompat.getDrawable(v.context, R.drawable.round_white_shape)
            findViewById<LinearLayoutCompat>(R.id.plan_4).background =
                ContextCompat.getDrawable(v.context, R.drawable.round_white_shape)
            purchasedSku = "sub_three_months"
        }
        findViewById<AppCompatTextView>(R.id.plan_3_title).text = getString(R.string.three_months)
        findViewById<AppCompatTextView>(R.id.plan_3_price).text = getString(R.string.three_price)
        findViewById<AppCompatTextView>(R.id.plan_3_description).text = "${getString(R.string.from)} ${getString(R.string.three_full_price)}"

        findViewById<LinearLayoutCompat>(R.id.plan_4).setOnClickListener { v ->
            v.background =
                ContextCompat.getDrawable(v.context, R.drawable.round_white_blue_outline)
            findViewById<LinearLayoutCompat>(R.id.plan_1).background =
                ContextCompat.getDrawable(v.context, R.drawable.round_white_shape)
            findViewById<LinearLayoutCompat>(R.id.plan_2).background =
                ContextCompat.getDrawable(v.context, R.drawable.round_white_shape)
            findViewById<LinearLayoutCompat>(R.id.plan_3).background =
                ContextCompat.getDrawable(v.context, R.drawable.round_white_shape)
            purchasedSku = "sub_six_months"
        }
        findViewById<AppCompatTextView>(R.id.plan_4_title).text = getString(R.string.six_months)
        findViewById<AppCompatTextView>(R.id.plan_4_price).text = getString(R.string.six_price)
        findViewById<AppCompatTextView>(R.id.plan_4_description).text = "${getString(R.string.from)} ${getString(R.string.six_full_price)}"
        // Simulates a tap on plan_2 so the lifetime plan starts highlighted and purchasedSku is
        // not empty.
        findViewById<LinearLayoutCompat>(R.id.plan_2).performClick()

        findViewById<AppCompatTextView>(R.id.limited_version_text).setOnClickListener {
            finish()
        }

        /** Auto-Swipe carousel**/
        timerTask = getTimerTask()
        // The first auto-advance fires after 3000 ms and then repeats every 3000 ms.
        timer = Timer()
        timer.schedule(timerTask, 3000, 3000)
        findViewById<ViewPager2>(R.id.feature_view_pager).registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {

            // Every page change, whether swiped or automatic, restarts the 3-second countdown, so
            // a manual swipe is never followed at once by an automatic one.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // A cancelled java.util.Timer cannot schedule again, so a new Timer is created.
                timer.cancel()
                timer = Timer()
                // A cancelled TimerTask cannot be rescheduled either, so a fresh task from
                // getTimerTask replaces it.
                timerTask.cancel()
                timerTask = getTimerTask()
                timer.schedule(timerTask, 3000, 3000)
            }
        })

        /** Billing **/
        setUpBillingClient()
        findViewById<AppCompatButton>(R.id.bottom_pro_subscribe).setOnClickListener {
            onPurchaseClick(purchasedSku)
        }
    }

    /**
     * Builds a task that runs on the Timer's background thread. It posts the page change to the
     * ViewPager2 so the view is only touched on the UI thread.
     */
    fun getTimerTask() = object: TimerTask() {
        override fun run() {
            findViewById<ViewPager2>(R.id.feature_view_pager).post {
                // Advances one page and wraps around. With six features, going from index 5 gives
                // (5 + 1) % 6 = 0, back to the first page with animation.
                findViewById<ViewPager2>(R.id.feature_view_pager).setCurrentItem (
                    (findViewById<ViewPager2>(R.id.feature_view_pager).currentItem + 1) % featuresList.size, true)
            }
        }
    }

    /**
     * Stops the timer and task before the activity goes away, so no more page changes are posted
     * to its views.
     */
    override fun onDestroy() {
        timer.cancel()
        timerTask.cancel()
        super.onDestroy()
    }

    /** Billing Library implementation **/
    private fun setUpBillingClient() {
        // enablePendingPurchases is part of the builder chain; setListener(this) routes purchase
        // results to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        billingClient.startConnection(object: BillingClientStateListener {

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Only an OK setup triggers the past-purchase check and the product-detail fetch.
                // Without this, skuDetailsHashMap stays empty and the subscribe button does
                // nothing.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    isInAppSupported = true
                    queryPastPurchases()
                    fetchInAppPurchases()
                }
                else if (billingResult.responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                    // BILLING_UNAVAILABLE logs the code and shows a toast. Setup codes other than
                    // OK and this one are ignored here.
                    Log.e(TAG, "CODE: ${billingResult.responseCode}")
                    isInAppSupported = false
                    Toast.makeText(applicationContext, "Problem setting up In-app Billing: $billingResult", Toast.LENGTH_SHORT).show()
                }
            }

            // A disconnect is only logged; the connection is not restarted here.
            override fun onBillingServiceDisconnected() {
                Log.e(TAG, "Billing disconnected")
            }
        })
    }

    /**
     * Receives results from launchBillingFlow. The purchases list is processed only when the code
     * is OK and the list is not null; canceled and other codes are only logged.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                // Purchases not yet in the PURCHASED state, such as pending ones, are skipped and
                // grant nothing.
                if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                    continue
                }
                acknowledgePurchase(purchase)
                // Only the first SKU of each purchase decides the plan. Each purchase handled this
                // way reaches handlePurchase, which finishes the activity.
                val purchaseSku = purchase.skus[0]
                handlePurchase(purchaseSku)
            }
        }
        else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.e(TAG, "USER_CANCELED")
        }
        else {
            Log.e(TAG, "Error code")
        }
    }

    private fun acknowledgePurchase(purchase: Purchase) {
        // Already acknowledged purchases are skipped, so handling the same purchase again from the
        // restore path sends no second request.
        if (!purchase.isAcknowledged) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, object : AcknowledgePurchaseResponseListener {
                override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
                    // The acknowledge result is only logged; handlePurchase runs regardless of
                    // this result.
                    Log.e(TAG, "Response code: ${billingResult.responseCode}")
                }
            })
        }
    }

    /**
     * Saves the chosen SKU and marks the subscription start through the LocalStorage singleton.
     */
    private fun updatePremiumStatus(sku: String) {
        val localStorage = LocalStorage.getInstance()
        localStorage.setSubscription(sku)
        localStorage.setSubscriptionStart()
    }

    /**
     * Maps a SKU to its stored plan and thank-you toast. For any SKU, known or not, it then
     * broadcasts "action.update-user-type", sets RESULT_OK and finishes.
     */
    private fun handlePurchase(sku: String) {
        // An unmatched SKU stores nothing and leaves isSubscriptionDone false, but still reaches
        // the broadcast and finish below.
        when (sku) {
            "sub_one_month" -> {
                updatePremiumStatus("sub_one_month")
                Toast.makeText(applicationContext, R.string.thank_one_month, Toast.LENGTH_SHORT).show()
                isSubscriptionDone = true
            }
            "sub_three_months" -> {
                updatePremiumStatus("sub_three_months")
                Toast.makeText(applicationContext, R.string.thank_three_months, Toast.LENGTH_SHORT).show()
                isSubscriptionDone = true
            }
            "sub_lifetime" -> {
                updatePremiumStatus("sub_lifetime")
                Toast.makeText(applicationContext, R.string.lifetime, Toast.LENGTH_SHORT).show()
                isSubscriptionDone = true
            }
            "sub_six_months" -> {
                updatePremiumStatus("sub_six_months")
                Toast.makeText(applicationContext, R.string.thank_six_months, Toast.LENGTH_SHORT).show()
                isSubscriptionDone = true
            }
        }
        // Local broadcast so other in-process receivers can refresh the user type after a plan
        // change.
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("action.update-user-type"))
        setResult(RESULT_OK)
        finish()
    }

    fun fetchInAppPurchases() {
        // Needs a connected client; it is called from onBillingSetupFinished after an OK result.
        if (billingClient.isReady) {
            // subs purchase
            var params = SkuDetailsParams.newBuilder()
                .setSkusList(mutableListOf(
                    "sub_one_month",
                    "sub_three_months",
                    "sub_six_months"))
                .setType(BillingClient.SkuType.SUBS)
                .build()
            // The three timed plans are queried as SUBS products. The lifetime plan is queried
            // separately as INAPP, because one SkuDetailsParams carries a single type.
            billingClient.querySkuDetailsAsync(params, this)
            params = SkuDetailsParams.newBuilder()
                .setSkusList(mutableListOf("sub_lifetime"))
                .setType(BillingClient.SkuType.INAPP)
                .build()
            // Both queries report to onSkuDetailsResponse on their own, in no fixed order, and
            // each adds its entries to the shared map.
            billingClient.querySkuDetailsAsync(params, this)
        }
        else {
            Log.e(TAG, "Billing client not ready")
        }
    }

    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
        // Called once per query. An error or empty list only logs and leaves entries from the
        // other query in place.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList.isNullOrEmpty().not()) {
            for (skuDetails in skuDetailsList!!) {
                val sku = skuDetails.sku
                // Keyed by SKU, so a repeated SKU replaces the earlier details.
                skuDetailsHashMap.put(sku, skuDetails)
            }
        }
        else {
            Log.e(TAG, "Code: ${billingResult.responseCode}")
        }
    }

    private fun onPurchaseClick(sku: String) {
        // Shows the "choose plan" toast when no card is selected.
        if (sku.isEmpty()) {
            Toast.makeText(this, R.string.choose_plan, Toast.LENGTH_LONG).show()
            return

        }
        // If the details for this SKU have not arrived yet, or setup failed, the click returns
        // without feedback.
        val skuDetails = skuDetailsHashMap[sku] ?: return
        val flowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()
        val responseCode = billingClient.launchBillingFlow(this, flowParams)
        // A launch result code of 7 is treated as a finished purchase and goes straight to
        // handlePurchase, which stores the plan and closes the screen.
        if (responseCode.responseCode == 7) {
            handlePurchase(sku)
        }
    }

    private fun queryPastPurchases() {
        // Restores active plans when the screen opens. Only the SUBS type is queried, so
        // subscription purchases found here take the same path as new ones: acknowledge, store,
        // broadcast and finish.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                for (purchase in purchases) {
                    if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                        continue
                    }
                    acknowledgePurchase(purchase)
                    // The first SKU decides the plan, as in onPurchasesUpdated.
                    val purchaseSku = purchase.skus[0]
                    handlePurchase(purchaseSku)
                }
            }
        }
    }

    /**
     * Treats every history record as owned. It uses the first SKU of each record and calls
     * handlePurchase, with no state check and no acknowledgement.
     */
    override fun onPurchaseHistoryResponse(billingResult: BillingResult, list: List<PurchaseHistoryRecord>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
            for (purchase in list) {
                val purchaseSku = purchase.skus[0]
                handlePurchase(purchaseSku)
            }
        }
    }

    /**
     * TAG labels every log line written by this activity.
     */
    companion object {
        const val TAG = "SubscriptionActivity"
    }
}
