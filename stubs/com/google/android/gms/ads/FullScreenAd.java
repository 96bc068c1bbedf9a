// Small plain stand-in for the ads SDK (play-services-ads), which is not served here: no ad service,
// nothing is drawn or shown.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * What this stand-in's InterstitialAd and AppOpenAd share (not a class of the SDK): a load answers
 * with the ad, and show reports shown and then, in a later main looper turn, dismissed.
 */
public abstract class FullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;

    protected static <T extends FullScreenAd> void answerLoad(T ad, AdLoadCallback<T> loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(ad));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        // With no callback set, this stub does nothing, whereas the SDK still shows the ad.
        if (callback == null) {
            return;
        }
        callback.onAdShowedFullScreenContent();
        new Handler(Looper.getMainLooper()).post(callback::onAdDismissedFullScreenContent);
    }
}
