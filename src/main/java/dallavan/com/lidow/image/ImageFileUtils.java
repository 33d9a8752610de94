package dallavan.com.lidow.image;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Saved-photo file helpers: make a file known to the media store, delete a file.
 */
public final class ImageFileUtils {

    private ImageFileUtils() {
    }

    public static void scanFile(Context context, String path) {
        // Asynchronous with no callback, so the media store is not yet updated on return.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /**
     * Deletes the file and lets the media scanner drop its row; false when nothing was deleted.
     */
    public static boolean deleteImage(Context context, String path) {
        // false for a missing file or a non-empty folder; the scanner is not asked then.
        boolean deleted = new File(path).delete();
        if (deleted) {
            scanFile(context, path);
        }
        return deleted;
    }

    public static boolean deleteFile(Context context, String path) {
        return deleteImage(context, path);
    }
}
