package dallavan.com.lidow.ads;

import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import java.io.File;

/**
 * Maps a document-tree Uri (from ACTION_OPEN_DOCUMENT_TREE) to a file system path.
 */
public final class TreeUriUtils {

    private TreeUriUtils() {
    }

    /**
     * "primary:Pictures/x" becomes external storage + "/Pictures/x"; another volume id becomes
     * "/storage/<id>/...". The result has no trailing separator.
     */
    public static String getFullPathFromTreeUri(Uri treeUri) {
        String docId = DocumentsContract.getTreeDocumentId(treeUri);
        int colon = docId.indexOf(':');
        // An id without a colon is a whole volume, so "primary" alone gives the storage root.
        String volume = colon < 0 ? docId : docId.substring(0, colon);
        String relative = colon < 0 ? "" : docId.substring(colon + 1);
        String root = "primary".equalsIgnoreCase(volume)
                ? Environment.getExternalStorageDirectory().getPath()
                : "/storage/" + volume;
        return relative.isEmpty() ? root : root + File.separator + relative;
    }
}
