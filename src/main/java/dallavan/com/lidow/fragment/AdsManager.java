package dallavan.com.lidow.fragment;

import dallavan.com.lidow.ads.InterstitialAdHelper;

/**
 * Shows on demand the interstitial that the screen created last loaded (PermissionFragment).
 */
public class AdsManager {
    static InterstitialAdHelper ad;

    public static void showAds() {
        // ad stays null until it is set from this package; nothing is shown before that.
        if (ad != null) {
            ad.showIfLoaded();
        }
    }
}
