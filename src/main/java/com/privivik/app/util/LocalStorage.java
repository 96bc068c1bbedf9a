/*
 * Persists the app's drawing settings, user tier, subscription, review and launch counters and
 * identifiers in one private SharedPreferences file, reached through a lazily created shared
 * instance. Each getter reads the file with a fixed default for an absent key. Each setter writes
 * through a fresh editor, mostly with asynchronous apply, but with synchronous commit for clearAll
 * and the tier code. getUserType combines the subscription check with a stored integer tier code.
 * The launch counter feeds the review, app-open-ad and subscription decisions.
 */
package com.privivik.app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.privivik.app.DrawingApplication;
import com.privivik.app.R;
import com.privivik.app.model.Preferences;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class LocalStorage {
    private static final String TAG = "PrefsHelper";

    private static LocalStorage instance;

    static final Integer EMPTY_INTEGER_VALUE = -1;
    static final String EMPTY_STRING_VALUE = "empty";
    static final Boolean EMPTY_BOOLEAN_VALUE = false;

    /**
     * Captured once when the singleton is built, so DrawingApplication.get() must already return a
     * context before the first getInstance call.
     */
    private final Context context = DrawingApplication.get();

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static LocalStorage getInstance() {
        if (instance == null) {
            instance = new LocalStorage();
        }

        return instance;
    }

    /**
     * Every key of this class lives in the one file named here; each call looks the file up again
     * instead of keeping it.
     */
    private SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences("drawing-prefs", Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getSharedPrefsEditor() {
        return getSharedPreferences().edit();
    }

    private boolean contains(String key) {
        return getSharedPreferences().contains(key);
    }

    public int getBrushSize() {
        // When no brush size has been stored, the size comes from the medium_size integer
        // resource; the eraser uses the same default.
        int defaultSize = context.getResources().getInteger(R.integer.medium_size);
        return getSharedPreferences().getInt(Constants.BRUSH_SIZE, defaultSize);
    }

    public void setBrushSize(int resizedSize) {
        getSharedPrefsEditor().putInt(Constants.BRUSH_SIZE, resizedSize).apply();
    }

    public int getEraserSize() {
        int defaultSize = context.getResources().getInteger(R.integer.medium_size);
        return getSharedPreferences().getInt(Constants.ERASER_SIZE, defaultSize);
    }

    public void setEraserSize(int eraseSize) {
        getSharedPrefsEditor().putInt(Constants.ERASER_SIZE, eraseSize).apply();
    }

    public void clearAll() {
        // commit writes synchronously, so the file is empty when this returns, unlike the apply
        // calls elsewhere.
        getSharedPrefsEditor().clear().commit();
    }

    public int getLastTargetId() {
        return getSharedPreferences().getInt(Constants.LAST_TARGET_ID, 0);
    }

    public void setLastTargetId(int id) {
        getSharedPrefsEditor().putInt(Constants.LAST_TARGET_ID, id).apply();
    }

    public boolean isTargetSequenceFinished() {
        return getSharedPreferences().getBoolean(Constants.TARGET_FINISHED, false);
    }

    public void setTargetSequenceFinished(boolean status) {
        getSharedPrefsEditor().putBoolean(Constants.TARGET_FINISHED, status).apply();
    }

    /**
     * Reads the stored counter, stores it plus one, and judges the value read before the
     * increment. With number 5, calls seeing 0 to 4 return false, 5 returns true, 6 to 9 return
     * false, and 10 returns true. The counter starts at 0 when absent.
     */
    public boolean shouldShowProDialog(int number) {
        int value = getSharedPreferences().getInt(Constants.COUNTER, 0);

        incrementCounter(value);

        return value >= number && value % number == 0;
    }

    private void incrementCounter(int value) {
        getSharedPrefsEditor().putInt(Constants.COUNTER, value + 1).apply();
    }

    public UserType getUserType() {
        // An active subscription overrides whatever tier code is stored.
        if (isSubscriptionActive())
            return UserType.PRO_VERSION;

        // Codes 1 to 4 map to tiers, and any other code yields LITE, including the 0 that
        // setUserType writes for LITE. With nothing stored, getType returns 1, so a fresh install
        // reads as ADS_VERSION.
        switch (getType()) {
            case 4:
                return UserType.PROMOTION_VERSION;
            case 3:
                return UserType.PRO_VERSION;
            case 2:
                return UserType.ADS_FREE_VERSION;
            case 1:
                return UserType.ADS_VERSION;
            default:
                return UserType.LITE;
        }
    }

    public void setUserType(UserType userType) {
        // LITE has no case and keeps this initial 0.
        int type = 0;
        switch (userType) {
            case ADS_VERSION:
                type = 1;
                break;
            case ADS_FREE_VERSION:
                type = 2;
                break;
            case PRO_VERSION:
                type = 3;
                break;
            case PROMOTION_VERSION:
                type = 4;
                break;
        }

        setType(type);
    }

    private int getType() {
        return getSharedPreferences().getInt("u-type", 1);
    }

    private void setType(int value) {
        // commit stores the code before returning, so a following getUserType already sees it.
        getSharedPrefsEditor().putInt("u-type", value).commit();
    }

    public void setRemoteConfigUpdated(boolean updated) {
        getSharedPrefsEditor().putBoolean(Constants.CONFIG_UPDATED, updated).apply();
    }

    public boolean isConfigUpdated() {
        return getSharedPreferences().getBoolean(Constants.CONFIG_UPDATED, false);
    }

    public int getBrushProgress() {
        return getSharedPreferences().getInt(Constants.BRUSH_SIZE_PROGRESS, 0);
    }

    public void setBrushProgress(int progress) {
        getSharedPrefsEditor().putInt(Constants.BRUSH_SIZE_PROGRESS, progress).apply();
    }

    public synchronized Preferences readPreferences() {
        // A missing key falls back to the literal empty object. That is treated as no saved
        // preferences and answered with defaults instead of being parsed.
        String allPreferences = getSharedPreferences().getString(Constants.PREFERENCES, "{}");

        if (allPreferences != null && allPreferences.equals("{}"))
            return new Preferences().setDefaults();

        Gson gson = new Gson();
        return gson.fromJson(allPreferences, Preferences.class);
    }

    public void syncPreferences(Preferences preferences) {
        Gson gson = new Gson();

        String json = gson.toJson(preferences);
        getSharedPrefsEditor().putString(Constants.PREFERENCES, json).apply();
    }

    public int getOpacityProgress() {
        return getSharedPreferences().getInt(Constants.OPACITY, 100);
    }

    public void setOpacityProgress(int progress) {
        getSharedPrefsEditor().putInt(Constants.OPACITY, progress).apply();
    }

    public void setReviewed() {
        getSharedPrefsEditor().putBoolean(Constants.HAS_REVIEWED, true).apply();
        // The review flag and its timestamp go through two separate editors and two apply calls;
        // the timestamp is wall-clock milliseconds.
        getSharedPrefsEditor().putLong(Constants.REVIEW_TIME, Calendar.getInstance().getTime().getTime()).apply();
    }

    public boolean shouldShowReview(long time) {
        // Nothing recorded means never reviewed, so the prompt is allowed. Otherwise time is in
        // milliseconds: with time 86400000, the answer turns true once more than a day has passed
        // since setReviewed.
        if (!getSharedPreferences().contains(Constants.HAS_REVIEWED))
            return true;

        long passedTime = getSharedPreferences().getLong(Constants.REVIEW_TIME, 0);
        long currentTime = Calendar.getInstance().getTime().getTime();

        return currentTime - passedTime > time;
    }

    public int getLaunchTimes() {
        return getSharedPreferences().getInt(Constants.LAUNCH_TIMES, 0);
    }

    public void incrementLaunch() {
        int launchTimes = getSharedPreferences().getInt(Constants.LAUNCH_TIMES, 0);
        int increment = launchTimes + 1;
        getSharedPrefsEditor().putInt(Constants.LAUNCH_TIMES, increment).apply();
    }

    public boolean shouldShowReviewDialog(int launchTimes) {
        // Compares the passed count, not the stored one. When it exceeds the configured frequency,
        // the stored launch count is reset to 0 so counting starts over.
        if (launchTimes > Constants.Config.KEY_REVIEW_FREQUENCY) {
            getSharedPrefsEditor().putInt(Constants.LAUNCH_TIMES, 0).apply();
            return true;
        }

        return false;
    }

    public boolean shouldShowAppOpenAd(int launches) {
        // Only PRO_VERSION is excluded, whether stored or from an active subscription. Launch 0
        // never qualifies; with a frequency of 3, launches 3, 6 and 9 do.
        return getUserType() != UserType.PRO_VERSION && launches != 0 && launches % Constants.Config.KEY_APP_OPEN_APP_FREQUENCY == 0;
    }

    public boolean shouldShowSubscriptionActivity(int launches) {
        return getUserType() != UserType.PRO_VERSION && launches != 0 && launches % Constants.Config.KEY_SUBSCRIPTION_SHOW_FREQUENCY == 0;
    }

    @SuppressLint("HardwareIds")
    public void setUserId() {
        String android_id = Settings.Secure.getString(DrawingApplication.get().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // The first stored id is kept; later calls read the device id but write nothing.
        if (!getSharedPreferences().contains(Constants.USER_ID))
            getSharedPrefsEditor().putString(Constants.USER_ID, android_id).apply();
    }

    public String getUserId() {
        // Stores an id on first use. The single-space default applies only when the key is still
        // absent after setUserId.
        if (!getSharedPreferences().contains(Constants.USER_ID))
            setUserId();

        return getSharedPreferences().getString(Constants.USER_ID, " ");
    }

    public String getToken() {
        return getSharedPreferences().getString(Constants.FCM_TOKEN, " ");
    }

    public void setToken(String token) {
        getSharedPrefsEditor().putString(Constants.FCM_TOKEN, token).apply();
    }

    public String getSubscription() {
        // An empty string means no subscription, which isSubscriptionActive relies on.
        return getSharedPreferences().getString("sub", "");
    }

    public void setSubscription(String sub) {
        getSharedPrefsEditor().putString("sub", sub).apply();
    }

    public void setSubscriptionStart() {
        // Stamped separately from setSubscription. isSubscriptionActive measures elapsed whole
        // days from this value, and an absent start counts from 0.
        getSharedPrefsEditor().putLong("sub-start",
                System.currentTimeMillis()).apply();
    }

    public boolean isSubscriptionActive() {
        String subscription = getSubscription();
        // A missing or empty subscription is inactive regardless of the start time.
        if (subscription != null && subscription.isEmpty())
            return false;

        long
                currentTime = System.currentTimeMillis(),
                purchaseTime = getSharedPreferences().getLong("sub-start", 0),
                timeDiff = currentTime - purchaseTime,
                daysPassed = TimeUnit.MILLISECONDS.toDays(timeDiff);

        // A duration of 0 marks a subscription that never expires. Otherwise it stays active while
        // fewer whole days have elapsed than the duration; toDays truncates, so with 30, 29.9 days
        // is active and day 30 is not.
        return Constants.getSubscriptionDuration().get(subscription) == 0
                || daysPassed < Constants.getSubscriptionDuration().get(subscription);
    }
}
