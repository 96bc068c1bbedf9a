/*
 * Application start-up and the app-open ad. onCreate publishes the instance, puts the stored user
 * id and the device name into Globals, counts the launch in LocalStorage, then subscribes to the
 * process lifecycle so that each return to the foreground calls onMoveToForeground. At most one
 * AppOpenAd is held at a time. loadAd fetches an ad only when none is loading, and
 * onMoveToForeground calls it only when none is held. showAdIfAvailable uses up the held ad, drops
 * it once it is dismissed or fails to show, calls the caller back and starts the next load.
 */
package com.privivik.app;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.privivik.app.util.Globals;
import com.privivik.app.util.LocalStorage;
import com.privivik.app.util.Utils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * The application. It counts launches and holds at most one app-open ad, loaded when the process
 * comes to the foreground.
 */
public class DrawingApplication extends Application implements LifecycleObserver {
    private static final String TAG = "DrawingApplication";

    /**
     * Set in onCreate; get returns null before the application has been created.
     */
    private static DrawingApplication instance;

    /**
     * The ready ad, or null. It is cleared after it has been shown or has failed to show, so one
     * ad is shown at most once.
     */
    private AppOpenAd appOpenAd;
    /**
     * isLoadingAd stops a second request from starting while one is pending; isShowingAd makes
     * showAdIfAvailable ignore calls while an ad is on screen.
     */
    private boolean isLoadingAd = false, isShowingAd = false;

    public static DrawingApplication get() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Set first, because LocalStorage takes this instance as its context when it is built.
        instance = this;
        super.onCreate();
        Globals.USER_ID = LocalStorage.getInstance().getUserId();
        Globals.DEVICE_NAME = Utils.getDeviceName();
        LocalStorage.getInstance().incrementLaunch();
        // DrawingApplication_LifecycleAdapter calls onMoveToForeground on ON_START.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // Loads only when no ad is held; loadAd itself also skips while a load is pending.
        if (appOpenAd == null)
            loadAd();
    }

    private void loadAd() {
        if (isLoadingAd)
            return;

        isLoadingAd = true;
        AppOpenAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoadingAd = false;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d(TAG, loadAdError.getMessage());
                        // Both outcomes clear the flag, so after a failure the next foreground
                        // return or showAdIfAvailable call tries again.
                        isLoadingAd = false;
                    }
                });
    }

    /**
     * Shows the loaded ad and calls the listener once it is closed or fails. Without an ad the
     * listener is called at once and a new ad is loaded.
     */
    public void showAdIfAvailable(@NonNull Activity activity, @NonNull OnShowAdCompleteListener listener) {
        // A call made during a show returns without calling its listener.
        if (isShowingAd)
            return;

        if (appOpenAd == null) {
            listener.onShowAdComplete();
            loadAd();
            return;
        }

        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                appOpenAd = null;
                isShowingAd = false;
                listener.onShowAdComplete();
                loadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // A failed show is handled like a dismissal: the ad is dropped, the listener runs
                // and a new load starts.
                onAdDismissedFullScreenContent();
            }

            @Override
            public void onAdShowedFullScreenContent() {
            }
        });
        // Set before show, so a call made while the ad is opening is ignored.
        isShowingAd = true;
        appOpenAd.show(activity);
    }

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }
}
