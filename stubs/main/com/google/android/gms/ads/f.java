/* Plain stand-in for an ad service (no ad is ever fetched or shown). */
/* An interstitial ad, under the obfuscated name the project code uses: it never loads, so it is never shown. */
package com.google.android.gms.ads;

import android.content.Context;

public class f {
    public f(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(c_2 request) {
    }

    public void a(a_2 listener) {
    }

    public boolean d() {
        return false;
    }

    public void g() {
    }
}
