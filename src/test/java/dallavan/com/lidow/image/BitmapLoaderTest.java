/*
 * Checks that BitmapLoader scales a decoded file to the requested width while keeping its aspect
 * ratio, and that it returns null for a path with no file behind it; a 400x200 PNG is written to
 * the app's cache first, so the decode has real input.
 */
package dallavan.com.lidow.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BitmapLoaderTest {

    @Test
    public void decodesAtMostTheSizeAskedAndNullForMissingFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BitmapLoader loader = new BitmapLoader(RuntimeEnvironment.getApplication());
        // On a 400x200 source, a request of 150 keeps the 2:1 ratio, giving a width of 150 and a
        // height of 150 * 200 / 400 = 75.
        Bitmap bitmap = loader.load(file.getPath(), 150);
        assertEquals(150, bitmap.getWidth());
        assertEquals(75, bitmap.getHeight());
        assertNull(loader.load(new File(file.getParent(), "missing.png").getPath(), 150));
    }
}
