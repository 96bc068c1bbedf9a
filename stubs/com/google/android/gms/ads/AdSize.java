// Small plain stand-in for the ads SDK (play-services-ads), which is not served here: no ad service,
// nothing is drawn or shown.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private AdSize() {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // This stub ignores both arguments, while the SDK works out the banner height from the
        // given width.
        return new AdSize();
    }
}
