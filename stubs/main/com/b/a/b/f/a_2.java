/* Stand-in under the obfuscated name the project code uses: hands on to Universal Image Loader 1.9.5 (ImageLoadingListener). */
package com.b.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public abstract class a_2 {
    public abstract void a(String imageUri, View view);

    public abstract void a(String imageUri, View view, com.b.a.b.a.b_2 failReason);

    public abstract void a(String imageUri, View view, Bitmap loadedImage);

    public abstract void b(String imageUri, View view);

    public ImageLoadingListener delegate() {
        return new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                a(imageUri, view);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                a(imageUri, view, new com.b.a.b.a.b_2(failReason));
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                a(imageUri, view, loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                b(imageUri, view);
            }
        };
    }
}
