/* Plain stand-in for an ad service (no ad is ever fetched or shown). */
/* An interstitial ad: it never loads, so it is never shown. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * Always false here, unlike the ads library once an ad loads.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
