/*
 * Wraps one full-screen ad whose unit id comes from the ads_full string resource. loadAd builds a
 * fresh ad object, requests it and attaches a listener, and showIfLoaded shows that ad only once
 * it has finished loading. With showWhenLoaded set, the listener shows the ad as soon as it
 * arrives. Otherwise each close triggers a new request, so a later showIfLoaded has one ready.
 */
package dallavan.com.lidow.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.app.editor.photoeditor.collage.instasquare.R;

public class InterstitialAdHelper {
    private InterstitialAd ad;

    /**
     * Loads without showing. The callback then reloads in onAdClosed().
     */
    public InterstitialAdHelper load(Context context) {
        return loadAd(context, false);
    }

    public InterstitialAdHelper loadAd(final Context context, final boolean showWhenLoaded) {
        // Each call replaces the previous ad object, so showIfLoaded only sees the most recent
        // one.
        ad = new InterstitialAd(context);
        ad.setAdUnitId(context.getString(R.string.ads_full));
        ad.loadAd(new AdRequest.Builder().build());
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (showWhenLoaded) {
                    ad.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                // reload for the next time unless the ad was meant to be shown right away
                if (!showWhenLoaded)
                    ad.loadAd(new AdRequest.Builder().build());
            }
        });

        return this;
    }

    /**
     * The field is null until load or loadAd has run; a still-loading or failed ad is just not
     * shown.
     */
    public void showIfLoaded() {
        if (ad.isLoaded())
            ad.show();
    }
}
