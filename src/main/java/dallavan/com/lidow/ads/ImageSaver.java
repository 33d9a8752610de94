/*
 * Gives the save task a second class name; SaveTask adds nothing to SaveBitmapTask and only passes
 * the activity and bitmap on.
 */
package dallavan.com.lidow.ads;

import android.app.Activity;
import android.graphics.Bitmap;

import dallavan.com.lidow.ads.task.SaveBitmapTask;

/** The editors' name for the save task. */
public class ImageSaver {
    public static class SaveTask extends SaveBitmapTask {
        public SaveTask(Activity activity, Bitmap bitmap) {
            super(activity, bitmap);
        }
    }
}
