/*
 * Stand-in for the AdMob SDK (an ad service, not served here): lets the screens run, serves no ad.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
