// Small plain stand-in for the ads SDK (play-services-ads), which is not served here: no ad service,
// nothing is drawn or shown.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
