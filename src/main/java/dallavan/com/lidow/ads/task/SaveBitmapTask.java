/*
 * Saves off the UI thread. doInBackground writes the PNG and returns its path, or null on failure.
 * onPostExecute, back on the UI thread, then either shows a failure toast or scans the file and
 * opens SaveActivity with the path.
 */
package dallavan.com.lidow.ads.task;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.format.DateFormat;
import android.widget.Toast;

import dallavan.com.lidow.MainActivity;
import dallavan.com.lidow.activity.SaveActivity;
import dallavan.com.lidow.ads.PathUtils;
import dallavan.com.lidow.image.ImageFileUtils;

import com.app.editor.photoeditor.collage.instasquare.R;

import java.io.File;
import java.util.Date;

/**
 * Writes an edited photo as PNG into the save folder, makes it known to the media store and opens
 * SaveActivity on it.
 */
public class SaveBitmapTask extends AsyncTask<Void, Void, String> {
    private final Activity activity;
    private final Bitmap bitmap;

    public SaveBitmapTask(Activity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    protected String doInBackground(Void... params) {
        File dir = new File(MainActivity.savePath);
        // mkdirs creates the save folder and any missing parents on first use. If that fails, the
        // write below fails and null is returned.
        dir.mkdirs();
        File file = new File(dir, "lidow_" + DateFormat.format("yyyy-MM-dd_HH-mm-ss", new Date()) + ".png");
        return PathUtils.saveBitmap(bitmap, file.getPath()) ? file.getPath() : null;
    }

    @Override
    protected void onPostExecute(String path) {
        if (path == null) {
            Toast.makeText(activity, R.string.save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        ImageFileUtils.scanFile(activity, path);
        // The saved path travels under the "save_img_file_path" extra, which is the key the
        // receiving screen has to read.
        activity.startActivity(new Intent(activity, SaveActivity.class).putExtra("save_img_file_path", path));
    }
}
