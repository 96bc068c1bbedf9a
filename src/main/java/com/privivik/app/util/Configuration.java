/*
 * Feature and advertising flags for the app, chosen by the user type stored in LocalStorage.
 * getConfiguration reads that type and builds a fresh instance through one of the per-type factory
 * methods. The flag setters are private, so flags are fixed once a factory returns and callers can
 * only read them. showBanner and showInterstitialOnNewBlank also require showAds, so ads off hides
 * both regardless of their own flags. Factories can run on any instance, even a blank one, and
 * never change the instance they are called on.
 */
package com.privivik.app.util;

public class Configuration {
    private final String TAG = Configuration.class.getSimpleName();
    /**
     * Field initialisers apply to every factory result before its setters run: all flags start
     * false except smoothDrawingEnabled, which starts true.
     */
    private boolean showAds = false, showBanner = false, showFullscreenButton = false, showInterstitialOnNewBlank = false, showInterstitialOnFrequency = false, showFullColors = false, smoothDrawingEnabled = true, isPromotionTime=false;
    /**
     * Starts at 3; only getAdsVersionConfiguration and getDefaultConfiguration set it, both again
     * to 3.
     */
    private int interstitialFrequency = 3;

    public Configuration() {
    }

    public boolean isShowAds() {
        return showAds;
    }

    private void setShowAds(boolean showAds) {
        this.showAds = showAds;
    }

    public boolean showFullscreenButton() {
        return showFullscreenButton;
    }

    private void setShowFullscreenButton(boolean showFullscreenButton) {
        this.showFullscreenButton = showFullscreenButton;
    }

    /**
     * Example: an instance with this flag set but showAds false still returns false here.
     */
    public boolean showInterstitialOnNewBlank() {
        return showAds && showInterstitialOnNewBlank;
    }

    public void setShowInterstitialOnNewBlank(boolean showInterstitialOnNewBlank) {
        this.showInterstitialOnNewBlank = showInterstitialOnNewBlank;
    }

    /**
     * Unlike the banner and new-blank getters, this one is not combined with showAds; only the
     * promotion configuration turns it on.
     */
    public boolean isShowInterstitialOnFrequency() {
        return showInterstitialOnFrequency;
    }

    private void setShowInterstitialOnFrequency(boolean showInterstitialOnFrequency) {
        this.showInterstitialOnFrequency = showInterstitialOnFrequency;
    }

    public int getInterstitialFrequency() {
        return interstitialFrequency;
    }

    private void setInterstitialFrequency(int interstitialFrequency) {
        this.interstitialFrequency = interstitialFrequency;
    }

    public boolean showBanner() {
        return showAds && showBanner;
    }

    private void setShowBanner(boolean showBanner) {
        this.showBanner = showBanner;
    }

    public boolean showFullColors() {
        return showFullColors;
    }

    private void setShowFullColors(boolean showFullColors) {
        this.showFullColors = showFullColors;
    }

    /**
     * Writes fields directly instead of through the setters; smoothDrawingEnabled and
     * isPromotionTime keep their initial values of true and false.
     */
    public Configuration getDefaultConfiguration() {
        Configuration configuration = new Configuration();
        configuration.showAds = false;
        configuration.showBanner = false;
        configuration.showFullscreenButton = false;
        configuration.showInterstitialOnNewBlank = false;
        configuration.showInterstitialOnFrequency = false;
        configuration.showFullColors = false;
        configuration.interstitialFrequency = 3;
        return configuration;
    }

    /**
     * Every flag set here is already false from the initialisers, so the result matches a new
     * Configuration: no ads, no banner, no full colours, smooth drawing on.
     */
    public Configuration getLiteVersionConfiguration() {
        Configuration configuration = new Configuration();
        configuration.setShowAds(false);
        configuration.setShowFullscreenButton(false);
        configuration.setShowFullColors(false);
        return configuration;
    }

    /**
     * Turns on ads, the banner and the new-blank interstitial; the frequency interstitial stays
     * off, so getInterstitialFrequency returns 3 while isShowInterstitialOnFrequency returns
     * false.
     */
    public Configuration getAdsVersionConfiguration() {
        Configuration configuration = new Configuration();
        configuration.setShowAds(true);
        configuration.setShowBanner(true);
        configuration.setShowInterstitialOnNewBlank(true);
        configuration.setInterstitialFrequency(3);
        configuration.setShowFullscreenButton(false);
        configuration.setShowFullColors(false);
        return configuration;
    }

    public Configuration getAdsFreeConfiguration() {
        Configuration configuration = new Configuration();
        configuration.setShowAds(false);
        configuration.setShowFullscreenButton(false);
        configuration.setShowFullColors(false);
        return configuration;
    }

    /**
     * No ads, with fullscreen button, full colours and smooth drawing; banner and interstitial
     * flags stay false.
     */
    public Configuration getProConfiguration() {
        Configuration configuration = new Configuration();
        configuration.setShowAds(false);
        configuration.setShowFullscreenButton(true);
        configuration.setShowFullColors(true);
        configuration.setSmoothDrawingEnabled(true);
        return configuration;
    }

    /**
     * Turns on every boolean flag, including ads and both interstitials, and marks promotion time;
     * interstitialFrequency keeps its initial 3.
     */
    public Configuration getPromotionConfiguration() {
        Configuration configuration = new Configuration();
        configuration.setShowAds(true);
        configuration.setShowBanner(true);
        configuration.setPromotionTime(true);
        configuration.setShowFullColors(true);
        configuration.setSmoothDrawingEnabled(true);
        configuration.setShowFullscreenButton(true);
        configuration.setShowInterstitialOnNewBlank(true);
        configuration.setShowInterstitialOnFrequency(true);
        return configuration;
    }

    /**
     * Reads the stored type on each call and returns a new object every time, so a changed user
     * type shows up on the next call but not in instances already handed out.
     */
    public Configuration getConfiguration() {
        UserType type = getUserType();
        Configuration configuration;
        switch (type) {
            case PRO_VERSION:
                configuration = getProConfiguration();
                break;

            case ADS_VERSION:
                configuration = getAdsVersionConfiguration();
                break;

            case ADS_FREE_VERSION:
                configuration = getAdsFreeConfiguration();
                break;

            case PROMOTION_VERSION:
                configuration = getPromotionConfiguration();
                break;

            // LITE and any type without its own case land here; a null type would throw
            // NullPointerException at the switch.
            default:
                configuration = getLiteVersionConfiguration();
        }
        return configuration;
    }

    public UserType getUserType() {
        return LocalStorage.getInstance().getUserType();
    }

    /**
     * Checks only PRO_VERSION, so PROMOTION_VERSION is not pro here even though its configuration
     * turns on full colours and the fullscreen button.
     */
    public boolean isPro() {
        return getUserType() == UserType.PRO_VERSION;
    }

    public boolean isPromotionTime() {
        return isPromotionTime;
    }

    private void setPromotionTime(boolean isPromotionTime) {
        this.isPromotionTime = isPromotionTime;
    }

    public boolean isSmoothDrawingEnabled() {
        return smoothDrawingEnabled;
    }

    private void setSmoothDrawingEnabled(boolean smoothDrawingEnabled) {
        this.smoothDrawingEnabled = smoothDrawingEnabled;
    }
}
