/*
 * Describes one entry of a settings list: a drawable resource id, a title, an optional
 * description, and, for purchasable entries, an in-app flag and a SKU.
 */
package com.privivik.app.model;

public class SettingsItem {
    private Integer imageDrawableId;
    private String title;
    private String description = "";
    private boolean isInApp = false;
    private String sku;

    /**
     * Plain entry: description stays the empty string, isInApp stays false and sku stays null.
     */
    public SettingsItem(int imageDrawableId, String title) {
        this.imageDrawableId = imageDrawableId;
        this.title = title;
    }

    public SettingsItem(int imageDrawableId, String title, String description, boolean isInApp, String sku) {
        this.imageDrawableId = imageDrawableId;
        this.title = title;
        this.description = description;
        this.isInApp = true;
        this.sku=sku;
    }

    public Integer getImageDrawableId() {
        return imageDrawableId;
    }

    public void setImageDrawableId(Integer imageDrawableId) {
        this.imageDrawableId = imageDrawableId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isInApp() {
        return isInApp;
    }

    public void setInApp(boolean inApp) {
        isInApp = inApp;
    }

    /**
     * No setter exists, so the SKU can only be given by the five-argument constructor.
     */
    public String getSku() {
        return sku;
    }
}
