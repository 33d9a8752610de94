package dallavan.com.lidow.shell;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.app.editor.photoeditor.collage.instasquare.R;

import dallavan.com.lib_gallery.model.PhotoModel;
import dallavan.com.lidow.MainActivity;
import dallavan.com.lidow.activity.FunctionActivity;
import dallavan.com.lidow.activity.SaveActivity;
import dallavan.com.lidow.custom.view.text.CollageView;
import dallavan.com.lidow.custom.view.text.CollageItem;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.IntPredicate;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the shell's tests share: storage access as a user grants it, a drawn photo file, waiting, and
 * driving an editor as a user does (Home button, gallery answer, clicks and taps, the saved photo).
 */
final class Shell {
    static void grantStorage() {
        // Grants both read and write storage. A test that leaves this out gets the permission
        // prompt instead of the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A 60x40 PNG, left half red, right half blue. */
    static File photo(File dir, String name) throws Exception {
        return photo(dir, name, 60, 40);
    }

    /** A PNG of the size, left half red, right half blue. */
    static File photo(File dir, String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.RED);
        canvas.clipRect(width / 2, 0, width, height);
        // Red fills the whole bitmap, then blue fills the clipped right half. 60 wide gives x 0-29
        // red and 30-59 blue; 61 wide gives 0-29 red and 30-60 blue.
        canvas.drawColor(Color.BLUE);
        // The directory may not exist yet. The result of mkdirs is ignored, so an existing
        // directory is fine.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Runs the main looper, letting background tasks finish, until the condition holds (5 s at most). */
    static boolean await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // 100 rounds with 50 ms sleeps give about 5 s. The sleep lets background threads move on
        // between looper runs.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked after each idle, so await(() -> true) is a single looper
            // pass that runs whatever is pending.
            if (condition.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        // A timeout gives false, not an exception; callers that ignore the result go on
        // regardless.
        return false;
    }

    /** Home's buttons, in the order of the modes 1-6 they send. */
    private static final int[] HOME = {R.id.btn_splash, R.id.btn_blur, R.id.btn_mirror, R.id.btn_square, R.id.btn_free, R.id.btn_studio};

    /**
     * Opens the mode as a user does: its Home button, FunctionActivity started with the intent the button
     * sends, the gallery answered as GalleryActivity answers Done (its slots, filled with the photos; a
     * null photo leaves its slot empty).
     */
    static FunctionActivity open(int mode, File... photos) throws Exception {
        // Granted first so the editor opens its gallery instead of asking for storage.
        grantStorage();
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        // The mode must be 1-6, or the index throws.
        home.findViewById(HOME[mode - 1]).performClick();
        FunctionActivity activity = Robolectric.buildActivity(FunctionActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Without photos the gallery is left unanswered, as mode 6 needs.
        if (photos.length > 0) {
            Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
            // Slots come from the gallery request. More photos than slots throws, and slots past
            // the last photo keep what the request holds.
            ArrayList<PhotoModel> slots = gallery.getParcelableArrayListExtra("EXTRA_PHOTO_MODEL_LIST");
            for (int i = 0; i < photos.length; i++) {
                slots.set(i, photos[i] == null ? null : new PhotoModel(photos[i].getPath()));
            }
            shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK,
                    new Intent().putParcelableArrayListExtra("EXTRA_CHANGED_PHOTOS", slots));
        }
        await(() -> true);
        return activity;
    }

    /** Recreates the activity as a rotation does and returns the new one. */
    static <T extends Activity> T recreate(T activity) throws Exception {
        // The controller is read from the shadow's field, so only activities built through
        // Robolectric can be recreated.
        ActivityController<T> controller = ReflectionHelpers.getField(shadowOf(activity), "controller");
        controller.recreate();
        await(() -> true);
        // The controller now holds the new activity; the one passed in is stale.
        return controller.get();
    }

    /** Clicks the view with the id, then lets the program run. */
    static void click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        await(() -> true);
    }

    /** The cell at the position in the list with the id, scrolled into view. */
    static View cell(Activity activity, int list, int position) throws Exception {
        RecyclerView cells = (RecyclerView) activity.findViewById(list);
        // Scrolled first so the holder exists. A cell that is not laid out gives a null holder,
        // and reading it throws NullPointerException.
        cells.scrollToPosition(position);
        await(() -> true);
        return cells.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the cell at the position in the list with the id, then lets the program run. */
    static void tap(Activity activity, int list, int position) throws Exception {
        cell(activity, list, position).performClick();
        await(() -> true);
    }

    /** The photo a save wrote, read from the file it opened SaveActivity with. */
    static Bitmap saved(Activity activity) throws Exception {
        // Null if the file does not decode.
        return BitmapFactory.decodeFile(savedIntent(activity).getStringExtra("save_img_file_path"));
    }

    /** Drags the item on the layer from its centre by the distance, as a finger does. */
    static void drag(CollageView layer, CollageItem item, float dx, float dy) {
        // The bitmap's centre, mapped through the item's matrix, gives the touch point in layer
        // coordinates.
        float[] centre = {item.getBitmap().getWidth() / 2f, item.getBitmap().getHeight() / 2f};
        item.getMatrix().mapPoints(centre);
        layer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, centre[0], centre[1], 0));
        layer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, centre[0] + dx, centre[1] + dy, 0));
        layer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, centre[0] + dx, centre[1] + dy, 0));
    }

    /**
     * The bounds that the item's pixels passing the test take on screen, in pixels of a picture of
     * the size given as it fills the area (in window pixels) that shows it under the layer.
     */
    static Rect shown(CollageView layer, CollageItem item, IntPredicate pixel, RectF area, int width, int height) {
        int[] at = new int[2];
        layer.getLocationInWindow(at);
        Bitmap bitmap = item.getBitmap();
        Rect bounds = null;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (pixel.test(bitmap.getPixel(x, y))) {
                    // Pixel centres (x + .5) are mapped, then shifted by the layer's window offset
                    // and scaled from the area to the picture. With an area 400 wide starting at x
                    // 0 and a width of 800, window x 100 becomes 200.
                    float[] point = {x + .5f, y + .5f};
                    item.getMatrix().mapPoints(point);
                    int px = (int) ((point[0] + at[0] - area.left) * width / area.width());
                    int py = (int) ((point[1] + at[1] - area.top) * height / area.height());
                    if (bounds == null) {
                        bounds = new Rect(px, py, px, py);
                    }
                    // union(x, y) widens the rect to include the point, so right and bottom are
                    // the last passing coordinates, not one past.
                    bounds.union(px, py);
                }
            }
        }
        // Null when no pixel passes.
        return bounds;
    }

    /** The bounds of the picture's pixels that pass the test. */
    static Rect found(Bitmap picture, IntPredicate pixel) {
        Rect bounds = null;
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                if (pixel.test(picture.getPixel(x, y))) {
                    if (bounds == null) {
                        bounds = new Rect(x, y, x, y);
                    }
                    bounds.union(x, y);
                }
            }
        }
        // Null when no pixel passes. Edges are inclusive, as in shown.
        return bounds;
    }

    /**
     * The saved item stands where the screen shows it, at its size, but for rounding and smoothing:
     * two screen pixels, given in saved pixels.
     */
    static void assertSamePlace(Rect shown, Rect saved, float twoScreenPixels) {
        String message = "shown " + shown + ", saved " + saved;
        // Each edge may differ by the tolerance: for a picture saved at twice the screen's scale,
        // pass 4.
        org.junit.Assert.assertTrue(message, Math.abs(shown.left - saved.left) <= twoScreenPixels
                && Math.abs(shown.top - saved.top) <= twoScreenPixels
                && Math.abs(shown.right - saved.right) <= twoScreenPixels
                && Math.abs(shown.bottom - saved.bottom) <= twoScreenPixels);
    }

    /** The intent a save opened SaveActivity with. */
    static Intent savedIntent(Activity activity) throws Exception {
        // An array lets the lambda keep the last intent it took.
        Intent[] started = new Intent[1];
        // getNextStartedActivity consumes each start, so activities started before SaveActivity
        // are skipped. After 5 s the last intent taken is returned, possibly null.
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null
                && SaveActivity.class.getName().equals(started[0].getComponent().getClassName()));
        return started[0];
    }
}
