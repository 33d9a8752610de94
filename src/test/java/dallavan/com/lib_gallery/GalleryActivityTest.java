/*
 * Drives GalleryActivity with an intent carrying a list of empty photo slots, against a
 * Robolectric media provider holding three JPEG files. Each test starts the activity with a slot
 * count and a permission state, then taps grid positions. It reads either the slot list returned
 * by the done button or the result code after back. start sets the grid field, so tap works only
 * after start.
 */
package dallavan.com.lib_gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import com.android.providers.media.MediaProvider;
import com.app.editor.photoeditor.collage.instasquare.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import dallavan.com.lib_gallery.model.PhotoModel;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    /**
     * File paths of the three photos, indexed in insertion order.
     */
    private final String[] paths = new String[3];
    private GridView grid;

    @Before
    public void putPhotos() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registers a MediaProvider under the media authority, so the inserts below have a
        // provider to reach.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        for (int i = 0; i < 3; i++) {
            File file = new File(app.getCacheDir(), "photo" + i + ".jpg");
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            // Each JPEG gets its own colour: i times 0x600000 gives red 0, 0x60 and 0xC0.
            bitmap.eraseColor(0xFF000000 | (i * 0x600000));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            paths[i] = file.getPath();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, paths[i]);
            // DATE_ADDED rises with i, so photo 2 is the newest.
            values.put(MediaStore.Images.Media.DATE_ADDED, 1000 + i);
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    /** Starts the gallery with the intent FunctionActivity.openGallery(0, num) builds. */
    private Activity start(int num, boolean granted) {
        // Without the grant, READ_EXTERNAL_STORAGE stays denied, which the last test relies on.
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class);
        intent.putExtra("EXTRA_CURRENT_INDEX_SELECTED", 0);
        intent.putExtra("EXTRA_NUM_OF_PHOTOS", num);
        // The slot list is num nulls, one per slot to fill.
        ArrayList<PhotoModel> slots = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            slots.add(null);
        }
        intent.putParcelableArrayListExtra("EXTRA_PHOTO_MODEL_LIST", slots);
        Activity activity = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        // Idling the main looper lets work posted during setup finish before the grid is read.
        shadowOf(Looper.getMainLooper()).idle();
        grid = (GridView) activity.findViewById(R.id.gallery_grid);
        return activity;
    }

    private void tap(int position) {
        // Uses the child view at the same index, so position must be among the laid-out children;
        // the item id passed is the position too.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    private ArrayList<PhotoModel> done(Activity activity) {
        // Done must finish with RESULT_OK, and the slots come back under EXTRA_CHANGED_PHOTOS.
        activity.findViewById(R.id.gallery_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getParcelableArrayListExtra("EXTRA_CHANGED_PHOTOS");
    }

    @Test
    public void twoPicksOfNineComeBackInTapOrderFollowedByNulls() {
        Activity activity = start(9, true);
        // Newest first, grid position 2 holds paths[0] and position 0 holds paths[2], so the slots
        // fill as paths[0] then paths[2].
        tap(2);
        tap(0);
        ArrayList<PhotoModel> slots = done(activity);
        assertEquals(9, slots.size());
        // newest first: position 0 is the last photo added
        assertEquals(paths[0], slots.get(0).path);
        assertEquals(paths[2], slots.get(1).path);
        // Unpicked slots stay null, so the list keeps all nine entries.
        for (int i = 2; i < 9; i++) {
            assertNull(slots.get(i));
        }
    }

    @Test
    public void tapPastTheLimitAddsNothing() {
        Activity activity = start(1, true);
        // With one slot, the tap on position 1 (paths[1]) fills it and the later tap on 0 is
        // ignored.
        tap(1);
        tap(0);
        ArrayList<PhotoModel> slots = done(activity);
        assertEquals(1, slots.size());
        assertEquals(paths[1], slots.get(0).path);
    }

    @Test
    public void doneWithNothingPickedReturnsTheEmptySlots() {
        // With no taps, done returns the nine null slots as they were passed in.
        ArrayList<PhotoModel> slots = done(start(9, true));
        assertEquals(9, slots.size());
        for (PhotoModel slot : slots) {
            assertNull(slot);
        }
    }

    @Test
    public void backCancels() {
        Activity activity = start(9, true);
        tap(0);
        // Back after a pick still gives RESULT_CANCELED, so the pick is not returned.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void withoutStoragePermissionNoPhotosAreShown() {
        start(9, false);
        // The grid is empty even though three photos are in the provider.
        assertEquals(0, grid.getCount());
    }
}
