/*
 * Stand-in for the AdMob SDK (an ad service, not served here): lets the screens run, serves no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    final int height;

    AdSize(int height) {
        this.height = height;
    }

    /** A banner of the given width in dp, 50 dp high. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Fixed at 50, unlike AdMob, where height depends on width.
        return new AdSize(50);
    }
}
