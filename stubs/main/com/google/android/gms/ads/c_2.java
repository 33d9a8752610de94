/* Plain stand-in for an ad service (no ad is ever fetched or shown). */
/* An ad request, under the obfuscated name the project code uses; a_2 is its builder. */
package com.google.android.gms.ads;

public class c_2 {
    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
