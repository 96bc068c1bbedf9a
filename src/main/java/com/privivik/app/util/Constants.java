/*
 * Shared constant values: permission request codes, database node names, preference key strings,
 * subscription SKUs with their lengths, remote-config keys, purchase SKUs, ad placement ids,
 * analytics names and colour strings. The two static methods each build a lookup map: one from a
 * stored int code to a UserType, the other from a subscription SKU to its length in days.
 */
package com.privivik.app.util;

import java.util.HashMap;

public class Constants {
    /**
     * Two distinct values, 123 and 124, so the plain storage request and the one made for sharing
     * can be told apart when their result arrives.
     */
    public static final int REQUEST_CODE_READ_WRITE_STORAGE = 123, REQUEST_CODE_READ_WRITE_STORAGE_SHARE = 124;

    public class Database {
        public static final String EVENTS = "event";
        public static final String REVIEW = "review";
    }

    /**
     * Builds a new map on each call with four entries; PROMOTION_VERSION has no int code, so no
     * int maps to it, and get with an unmapped int such as 4 returns null.
     */
    public static HashMap<Integer, UserType> getUserType() {
        HashMap<Integer, UserType> hashMap = new HashMap<>();
        hashMap.put(UserTypeInt.LITE, UserType.LITE);
        hashMap.put(UserTypeInt.ADS_VERSION, UserType.ADS_VERSION);
        hashMap.put(UserTypeInt.ADS_FREE_VERSION, UserType.ADS_FREE_VERSION);
        hashMap.put(UserTypeInt.PRO, UserType.PRO_VERSION);
        return hashMap;
    }

    public static class UserTypeInt {
        /**
         * These ints are the keys of getUserType; for example 3 maps to UserType.PRO_VERSION, not
         * to a UserType named PRO.
         */
        public static final int LITE = 0, ADS_VERSION = 1, ADS_FREE_VERSION = 2, PRO = 3;
    }

    public static class IntentAction {
        public static final String UPDATE_USER_TYPE = "action.update-user-type";
    }

    public static final String PREFERENCES = "preferences", LAUNCH_TIMES = "launch-times", SHOW_GRID = "show-grid", COUNTER = "counter", LAST_TARGET_ID = "last-target-id", TARGET_FINISHED = "target-finished", LAST_COLOR = "last-color", HAS_REVIEWED = "has-reviewed", BRUSH_SIZE = "brush_resized-size", REVIEW_TIME = "review-time", COLUMN_COUNT = "column-count", ROWS_COUNT = "rows-count", BRUSH_SIZE_PROGRESS = "brush-progress", ERASER_SIZE = "eraser-size", OPACITY = "opacity", SUBSCRIPTION_START = "sub-start", SUBSCRIPTION = "sub", SHARED_PREFS_KEY = "drawing-prefs", FCM_TOKEN = "token", USER_ID = "user-id", CONFIG_UPDATED = "config-updated", U_TYPE = "u-type";

    /**
     * These four SKUs are the only keys of getSubscriptionDuration; any other SKU gets null from
     * that map.
     */
    public static final String SKU_ONE_MONTH_SUBSCRIPTION = "sub_one_month", SKU_THREE_MONTH_SUBSCRIPTION = "sub_three_months", SKU_SIX_MONTH_SUBSCRIPTION = "sub_six_months", SKU_LIFE_TIME_SUBSCRIPTION = "sub_lifetime";

    // Subscription length in days per SKU; 0 means it never expires
    public static HashMap<String, Integer> getSubscriptionDuration() {
        HashMap<String, Integer> hashMap = new HashMap<>();
        hashMap.put(SKU_ONE_MONTH_SUBSCRIPTION, 31);
        hashMap.put(SKU_THREE_MONTH_SUBSCRIPTION, 93);
        hashMap.put(SKU_SIX_MONTH_SUBSCRIPTION, 183);
        hashMap.put(SKU_LIFE_TIME_SUBSCRIPTION, 0);
        return hashMap;
    }

    public static class Config {
        public static final String KEY_ENABLE = "enable", KEY_FREQUENCY = "frequency", ADS_FREE_DIALOG = "adsFreeDialog", PRO_DIALOG = "proDialog", CURRENT_VERSION = "currentVersion";
        public static final int KEY_APP_OPEN_APP_FREQUENCY = 3, KEY_REVIEW_FREQUENCY = 50, KEY_SUBSCRIPTION_SHOW_FREQUENCY = 5;
    }

    public static class Sku {
        /**
         * Separate from the subscription SKUs above, so these two are not keys of
         * getSubscriptionDuration.
         */
        public static final String ADS_FREE = "draw_and_sketch_ads_free", PRO = "draw_and_sketch_pro";
    }

    public static class AdMob {
        public static final String HOME_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID", HOME_BANNER_ID = "YOUR_ADMOB_BANNER_ID";
    }

    public static class Ads {
        public static final String NEW_DOCUMENT_AD_ID = "YOUR_NEW_DOCUMENT_PLACEMENT_ID", HOME_BANNER_ID = "YOUR_HOME_BANNER_PLACEMENT_ID";
    }

    public static class Analytics {
        public static final String ITEM_NAME_MAIN_ACTIVITY = "MainActivity", ITEM_NAME_NEW = "New", ITEM_NAME_SHARE = "Share", ITEM_NAME_SAVE = "Save", ITEM_TYPE_ACTIVITY = "Action-View", ITEM_TYPE_ACTION_BUTTON = "Action-Button";
    }

    public static class Colors {
        public static final String BLACK = "#000000", WHITE = "#ffffff";
    }
}
