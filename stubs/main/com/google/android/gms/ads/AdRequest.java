/* Plain stand-in for an ad service (no ad is ever fetched or shown). */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
