// Small plain stand-in for the ads SDK (play-services-ads), which is not served here: no ad service,
// nothing is drawn or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Reports the banner loaded in a later main looper turn.
     */
    public void loadAd(AdRequest adRequest) {
        // This stub always reports success and never calls onAdFailedToLoad, while the SDK fetches
        // an ad and can fail.
        new Handler(Looper.getMainLooper()).post(() -> adListener.onAdLoaded());
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
