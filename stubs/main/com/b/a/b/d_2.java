/* Stand-in under the obfuscated name the project code uses: hands on to Universal Image Loader 1.9.5 (ImageLoader). */
package com.b.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class d_2 {
    private static final d_2 INSTANCE = new d_2();

    public static d_2 a() {
        return INSTANCE;
    }

    public void a(e_2 configuration) {
        ImageLoader.getInstance().init(configuration.configuration);
    }

    public void a(String uri, ImageView view) {
        ImageLoader.getInstance().displayImage(uri, view);
    }

    public void a(String uri, ImageView view, c_2 options, final com.b.a.b.f.a_2 listener) {
        ImageLoader.getInstance().displayImage(uri, view, options == null ? null : options.options,
                listener == null ? null : listener.delegate());
    }
}
