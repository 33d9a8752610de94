package dallavan.com.lidow.ads;

import android.content.Context;

import com.app.editor.photoeditor.collage.instasquare.R;

public class InterstitialAdHelper {
    private com.google.android.gms.ads.f ad;

    /**
     * Loads without showing. The callback then reloads in d().
     */
    public InterstitialAdHelper load(Context context) {
        return loadAd(context, false);
    }

    /**
     * Each call replaces the previous ad object, so only the last one is shown or reloaded.
     */
    public InterstitialAdHelper loadAd(final Context context, final boolean showWhenLoaded) {
        ad = new com.google.android.gms.ads.f(context);
        ad.a(context.getString(R.string.ads_full));
        ad.a(new com.google.android.gms.ads.c_2.a_2().a());
        ad.a(new com.google.android.gms.ads.a_2() {
            @Override
            public void a() {
                // Only set when the caller wants it displayed as soon as loading finishes.
                if (showWhenLoaded) {
                    ad.g();
                }
            }

            @Override
            public void a(int i) {

            }

            @Override
            public void b() {

            }

            @Override
            public void c() {

            }

            @Override
            public void d() {
                // reload for the next time unless the ad was meant to be shown right away
                if (!showWhenLoaded)
                    ad.a(new com.google.android.gms.ads.c_2.a_2().a());
            }
        });

        return this;
    }

    /**
     * Must be called after load or loadAd. Otherwise ad is still null.
     */
    public void showIfLoaded() {
        if (ad.d())
            ad.g();
    }
}
