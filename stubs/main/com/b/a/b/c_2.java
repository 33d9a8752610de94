/* Stand-in under the obfuscated name the project code uses: hands on to Universal Image Loader 1.9.5 (DisplayImageOptions and its Builder). */
package com.b.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class c_2 {
    final DisplayImageOptions options;

    c_2(DisplayImageOptions options) {
        this.options = options;
    }

    public static class a_2 {
        private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        public a_2 a(com.b.a.b.c.c_2 displayer) {
            builder.displayer(displayer.displayer);
            return this;
        }

        public a_2 d(boolean cacheOnDisk) {
            builder.cacheOnDisk(cacheOnDisk);
            return this;
        }

        public a_2 b(boolean cacheInMemory) {
            builder.cacheInMemory(cacheInMemory);
            return this;
        }

        public c_2 d() {
            return new c_2(builder.build());
        }
    }
}
