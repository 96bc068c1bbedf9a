/*
 * Process-wide mutable static state: device name, user id, price text, a billing flag, and a
 * lazily created list of settings items.
 */
package com.privivik.app.util;

import com.privivik.app.model.SettingsItem;

import java.util.ArrayList;

public class Globals {
    public static String DEVICE_NAME = "", USER_ID = "", price = "";
    public static boolean isBillingAvailable = true;

    public static ArrayList<SettingsItem> settingsItems;

    /**
     * Creates the list on the first add, so settingsItems stays null until then.
     */
    public static void addSettingsItems(SettingsItem item) {
        if (settingsItems == null) {
            settingsItems = new ArrayList<>();
        }
        settingsItems.add(item);
    }

    /**
     * Empties the existing list without setting it to null, so a later add reuses the same
     * instance.
     */
    public static void clearSettingsItems() {
        if (settingsItems != null) {
            settingsItems.clear();
        }
    }

}
