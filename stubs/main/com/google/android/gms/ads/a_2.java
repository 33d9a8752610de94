/* Plain stand-in for an ad service (no ad is ever fetched or shown). */
/* An interstitial ad listener, under the obfuscated name the project code uses. */
package com.google.android.gms.ads;

public abstract class a_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
