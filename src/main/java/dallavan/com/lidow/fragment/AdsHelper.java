package dallavan.com.lidow.fragment;

/** The single-photo editor's name for AdsManager. */
public class AdsHelper extends AdsManager {
    public static void showAd() {
        // Same as AdsManager.showAds; it does nothing while no ad is set.
        showAds();
    }
}
