/* Stand-in under the obfuscated name the project code uses: hands on to Universal Image Loader 1.9.5 (FailReason). */
package com.b.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class b_2 {
    public final FailReason reason;

    public b_2(FailReason reason) {
        this.reason = reason;
    }
}
