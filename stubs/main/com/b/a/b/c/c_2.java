/* Stand-in under the obfuscated name the project code uses: hands on to Universal Image Loader 1.9.5 (FadeInBitmapDisplayer). */
package com.b.a.b.c;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class c_2 {
    public final FadeInBitmapDisplayer displayer;

    public c_2(int durationMillis) {
        displayer = new FadeInBitmapDisplayer(durationMillis);
    }
}
