/*
 * Keeps the saved photos as one static list that items, savedImages and history all name, so a
 * reload seen through one name is seen through all of them. loadImages rebuilds the list from the
 * files in MainActivity.savePath, newest first, and deleteImage removes a photo from both the
 * media store and the disk. The other methods only build intents and start them on the given
 * activity: sharing, viewing, rating the app, sharing its store link and sending feedback.
 */
package dallavan.com.lidow.ads;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import dallavan.com.lidow.MainActivity;
import dallavan.com.lidow.model.ShareItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The saved photos (the files in the save folder, newest first) as the one list the studio, the
 * preview and FunctionActivity read under their own names, and the intents that share, view, rate
 * and send feedback.
 */
public final class EditHistory {
    /**
     * This is the list object the two names below share. Being final, it is only ever cleared and
     * refilled, so a reference taken earlier stays current.
     */
    public static final ArrayList<ShareItem> items = new ArrayList<>();
    public static final List<ShareItem> savedImages = items;
    public static final List<ShareItem> history = items;

    private EditHistory() {
    }

    /** Refills the list in place with fresh, unselected items. */
    public static void loadImages(ContentResolver resolver) {
        // Clearing first means a missing or unreadable folder leaves an empty list rather than
        // stale items.
        items.clear();
        File[] files = new File(MainActivity.savePath).listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Files with a newer modification time come first. Files with the same time fall
                // back to reverse name order, so "b.png" comes before "a.png" and the order stays
                // the same between loads.
                int byTime = Long.compare(b.lastModified(), a.lastModified());
                return byTime != 0 ? byTime : b.getName().compareTo(a.getName());
            }
        });
        for (File f : files) {
            // Only regular files ending in .png, .jpg or .jpeg are listed, whatever their letter
            // case, because the name is lower-cased before the match.
            if (f.isFile() && f.getName().toLowerCase().matches(".*\\.(png|jpe?g)")) {
                items.add(new ShareItem(f.getName(), f.getPath(), 0, 0));
            }
        }
    }

    /** Removes the photo from the media store and deletes its file. */
    public static void deleteImage(ContentResolver resolver, String path) {
        // The media store row is removed by its DATA path before the file itself is deleted.
        removeFromMediaStore(resolver, path);
        new File(path).delete();
    }

    public static void removeFromGallery(ContentResolver resolver, String path) {
        removeFromMediaStore(resolver, path);
    }

    public static void removeFromMediaStore(ContentResolver resolver, String path) {
        try {
            // Rows are matched on the DATA column, so the path must be the same absolute path the
            // media store recorded.
            resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media.DATA + "=?", new String[]{path});
        } catch (SecurityException e) {
            // The media store refuses a row it does not hold (not scanned yet) or that is not ours.
            AppLog.log("removeFromMediaStore", path + " " + e);
        }
    }

    public static void shareImages(List<File> files, Activity activity) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (File f : files) {
            uris.add(Uri.fromFile(f));
        }
        share(activity, uris, true);
    }

    public static ArrayList<Uri> toUriList(Uri uri) {
        return new ArrayList<>(Collections.singletonList(uri));
    }

    /** One photo goes as ACTION_SEND, several as ACTION_SEND_MULTIPLE; optionally through a chooser. */
    public static void share(Activity activity, ArrayList<Uri> uris, boolean chooser) {
        // One Uri goes as ACTION_SEND with a single EXTRA_STREAM, and more go as
        // ACTION_SEND_MULTIPLE with a list. An empty list also takes the multiple branch.
        Intent intent = new Intent(uris.size() == 1 ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        if (uris.size() == 1) {
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        activity.startActivity(chooser ? Intent.createChooser(intent, null) : intent);
    }

    public static void openInGallery(Activity activity, File file) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "image/*"));
    }

    private static String storeLink(Activity activity) {
        // This is the store page for the app's package name, used by rating, sharing and both
        // social links.
        return "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
    }

    public static void rateApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink(activity))));
    }

    public static void shareApp(Activity activity, String appName) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, appName).putExtra(Intent.EXTRA_TEXT, storeLink(activity));
        activity.startActivity(Intent.createChooser(intent, appName));
    }

    public static void openFacebook(Activity activity) {
        // The store link is encoded so that its "?" and "=" survive as one query value.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(storeLink(activity)))));
    }

    public static void openTwitter(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://twitter.com/intent/tweet?url=" + Uri.encode(storeLink(activity)))));
    }

    public static void sendFeedback(Activity activity, String appName, String email) {
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email))
                .putExtra(Intent.EXTRA_SUBJECT, appName));
    }
}
