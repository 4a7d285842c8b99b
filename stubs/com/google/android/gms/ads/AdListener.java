// A stand-in for Google Mobile Ads, an ad service that is not rebuilt here: no ad network is asked.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
