/*
 * Stand-in for the AdMob SDK (an ad service, not served here): lets the screens run, serves no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** Nothing to fetch: loadAd makes it loaded, and show() closes it at once through the listener. */
public class InterstitialAd {

    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    /**
     * Closes at once, unlike AdMob, which waits for the user.
     */
    public void show() {
        loaded = false;
        listener.onAdClosed();
    }
}
