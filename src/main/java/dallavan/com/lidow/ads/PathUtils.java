package dallavan.com.lidow.ads;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File paths of picked or cropped photos, and writing a bitmap to a path.
 */
public final class PathUtils {

    private PathUtils() {
    }

    /**
     * The file system path of a file Uri, a media or external-storage document Uri, or a content
     * Uri whose provider gives a DATA column; null when none is known.
     */
    public static String getPath(Context context, Uri uri) {
        // A null Uri gives null rather than failing.
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // Document ids look like "primary:DCIM/a.jpg" or "image:42". The limit of 2 keeps any
            // further colons in the second part.
            String[] parts = DocumentsContract.getDocumentId(uri).split(":", 2);
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())
                    && "primary".equalsIgnoreCase(parts[0]) && parts.length == 2) {
                // Only the primary volume maps to a path; other storage volumes fall through to
                // null.
                return Environment.getExternalStorageDirectory() + "/" + parts[1];
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority()) && parts.length == 2) {
                // The part after the colon is the media row's _ID.
                return queryData(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{parts[1]});
            }
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return queryData(context, uri, null, null);
        }
        return null;
    }

    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor and also accepts a null cursor.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (RuntimeException e) {
            AppLog.log("getPath", uri + " " + e);
        }
        return null;
    }

    /**
     * Writes the bitmap as PNG; false when the file cannot be written.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        // Overwrites any existing file at path.
        try (FileOutputStream out = new FileOutputStream(path)) {
            // The quality of 100 has no effect for PNG, which is lossless.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            AppLog.log("saveBitmap", path + " " + e);
            return false;
        }
    }
}
