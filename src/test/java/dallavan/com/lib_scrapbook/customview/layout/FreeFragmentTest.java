/*
 * Hosts FreeFragment in a FragmentActivity on 1 to 9 generated PNG photos, then drives it through
 * buttons, recyclers and touch events. start builds the state the other helpers need: the
 * activity, the fragment and its FreeView. It waits until the view holds one photo per path. One
 * test tries each layout for every photo count, checking that each photo's mapped corners lie
 * inside the canvas and that layouts differ. The other adds a sticker, drags it, and deletes it
 * with a touch on its corner.
 */
package dallavan.com.lib_scrapbook.customview.layout;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import dallavan.com.lib_scrapbook.R;
import dallavan.com.lib_scrapbook.ResourceRegistry;
import dallavan.com.lib_scrapbook.fragment.FreeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The collage editor as FunctionActivity opens it: FreeFragment.newInstance(null, paths, listener)
 * on photos written to files, with the asset lists FunctionActivity registers.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeFragmentTest {
    /**
     * Number words indexed by count minus one, used in the layout folder names.
     */
    private static final String[] COUNTS = {"one", "two", "three", "four", "five", "six", "seven", "eight", "nine"};
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private FragmentActivity activity;
    private FreeView view;
    private FreeFragment fragment;

    /**
     * Builds folder plus name plus .png for each name, in argument order.
     */
    private static ArrayList<String> list(String folder, String... names) {
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            paths.add(folder + name + ".png");
        }
        return paths;
    }

    private void start(int count) throws Exception {
        Map<String, ArrayList<String>> map = new HashMap<>();
        for (int i = 1; i <= 12; i++) {
            // Twelve sticker groups of two images each.
            map.put("sticker" + i, list("sticker/" + i + "/", "1", "2"));
        }
        for (int i = 1; i <= 9; i++) {
            // One photo gets three layout entries and two to nine get six, matching the layout
            // counts asserted later; borders and backgrounds use the same nine indices.
            map.put("layout_" + i, list("layout/" + COUNTS[i - 1] + "_square_", i == 1
                    ? new String[]{"1", "2", "3"} : new String[]{"1", "2", "3", "4", "5", "6"}));
            map.put("border_" + i, list("frame/border" + i + "/", "b", "icon", "l", "l-b", "l-t", "r", "r-b", "r-t", "t"));
            map.put("bg_" + i, list("background/" + i + "/", "b11", "b54", "f11", "f54", "icon"));
        }
        ResourceRegistry.register(map);
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Photo i is 300 + 40i pixels wide (300 to 620) and 200 high, coloured red 25i, green
            // 200 − 20i, blue 90.
            Bitmap photo = Bitmap.createBitmap(300 + 40 * i, 200, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.rgb(25 * i, 200 - 20 * i, 90));
            // Names start with the count, so repeated start calls in one test never overwrite
            // earlier files.
            File file = new File(folder.getRoot(), count + "_" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getPath());
        }
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The save listener ignores its bitmap, since nothing here saves.
        fragment = FreeFragment.newInstance(null, paths, new FreeFragment.BitmapSaveListener() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
            }
        });
        // commitNow attaches the fragment synchronously, so its view exists for the lookup below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        view = (FreeView) activity.findViewById(R.id.free_view);
        // Waits up to about five seconds, 500 rounds of 10 ms, idling the main looper until every
        // photo has reached the view.
        for (int i = 0; i < 500 && view.photos.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, view.photos.size());
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Advancing 500 ms of main-looper time lets work posted with delays run before the next
        // step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void clickItem(int recyclerId, int position) {
        ((RecyclerView) activity.findViewById(recyclerId)).findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Goes through dispatchTouchEvent, so the view's whole touch path runs; down time and
        // event time are the same.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void eachPhotoCountGetsItsLayoutsWithEveryPhotoInsideTheCanvas() throws Exception {
        // Each start replaces the activity, fragment and view for the next count.
        for (int count = 1; count <= 9; count++) {
            start(count);
            click(R.id.free_btn_layout);
            int layouts = ((RecyclerView) activity.findViewById(R.id.recycler_layout)).getAdapter().getItemCount();
            // Three layouts for one photo and six otherwise, matching the registered lists.
            assertEquals(count == 1 ? 3 : 6, layouts);
            Set<String> arrangements = new HashSet<>();
            for (int index = 0; index < layouts; index++) {
                // Selects the layout by index on the fragment directly, not through the recycler.
                fragment.onLayoutSelected(index);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                ViewGroup.LayoutParams size = view.getLayoutParams();
                StringBuilder arrangement = new StringBuilder();
                for (StickerRenderable photo : view.photos) {
                    // The four corners as x,y pairs in the photo's own size, mapped to canvas
                    // coordinates by its matrix.
                    float[] corners = {0, 0, photo.width, 0, 0, photo.height, photo.width, photo.height};
                    photo.buildMatrix().mapPoints(corners);
                    for (int k = 0; k < corners.length; k++) {
                        // Even indexes are x, bounded by the view's layout width; odd ones are y,
                        // bounded by its height; the message names count and layout index.
                        assertTrue(count + "/" + index, corners[k] >= 0 && corners[k] <= (k % 2 == 0 ? size.width : size.height));
                    }
                    arrangement.append(Arrays.toString(corners));
                }
                arrangements.add(arrangement.toString());
            }
            // The set reaches the layout count only if no two layouts place the photos
            // identically.
            assertEquals(layouts, arrangements.size());
        }
    }

    @Test
    public void stickerIsAddedMovedAndDeleted() throws Exception {
        start(2);
        // Opens the sticker panel, picks the first group, then clicks the second image in its
        // grid.
        click(R.id.btn_sticker);
        clickItem(R.id.recycler_sticker, 0);
        ((GridView) activity.findViewById(R.id.sticker_gridview)).getChildAt(1).performClick();
        assertEquals(1, view.stickers.size());
        StickerRenderable sticker = view.stickers.get(0);
        // The centre in the sticker's own coordinates, mapped to screen by its matrix.
        float[] centre = {sticker.width / 2, sticker.height / 2};
        sticker.buildMatrix().mapPoints(centre);
        touch(MotionEvent.ACTION_DOWN, centre[0], centre[1]);
        touch(MotionEvent.ACTION_MOVE, centre[0] + 40, centre[1] + 30);
        touch(MotionEvent.ACTION_UP, centre[0] + 40, centre[1] + 30);
        float[] moved = {sticker.width / 2, sticker.height / 2, sticker.width, 0};
        sticker.buildMatrix().mapPoints(moved);
        // A drag of 40,30 must move the centre by the same amount, within half a pixel.
        assertEquals(centre[0] + 40, moved[0], 0.5f);
        assertEquals(centre[1] + 30, moved[1], 0.5f);
        // moved[2],moved[3] is the mapped top-right corner; a down there must remove the sticker.
        touch(MotionEvent.ACTION_DOWN, moved[2], moved[3]);
        assertEquals(0, view.stickers.size());
    }
}
