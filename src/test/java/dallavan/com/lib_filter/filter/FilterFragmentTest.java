/*
 * Runs the filter screen in a plain FragmentActivity on a 60x40 solid-blue photo and checks the
 * filter strip RecyclerView. Thumbnails arrive asynchronously, so await polls a condition while
 * idling the main looper. One test opens the group at row 2, sees its filter rows inserted with
 * thumbnails after it, and closes it again. The other checks that exit removes the fragment
 * without a save callback.
 */
package dallavan.com.lib_filter.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import dallavan.com.lib_filter.R;
import dallavan.com.lib_filter.filter.gpu.FilterLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class FilterFragmentTest {

    /**
     * JUnit creates a new instance for each test, so each test gets a fresh photo and an empty
     * saved list.
     */
    private final Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
    private final List<Bitmap> saved = new ArrayList<>();
    private FragmentActivity activity;
    private FilterFragment fragment;
    private RecyclerView strip;

    /** Opens the screen the way its callers do: newInstance added on the back stack. */
    @Before
    public void open() {
        photo.eraseColor(Color.BLUE);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = FilterFragment.newInstance(photo, new FilterFragment.OnSaveListener() {
            @Override
            public void onImageSaved(Bitmap bitmap) {
                saved.add(bitmap);
            }
        });
        // Added on the back stack so that exit can pop it; commit is asynchronous, and the idle
        // that follows runs it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment)
                .addToBackStack("FilterFragment").commit();
        ShadowLooper.idleMainLooper();
        strip = (RecyclerView) activity.findViewById(R.id.recycle_filter);
    }

    private void await(Callable<Boolean> done) throws Exception {
        // Polls up to 500 times with 10 ms pauses, about five seconds, idling the main looper so
        // posted results apply; the final assert fails the test on a timeout.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.call());
    }

    private ImageView view(int flatPosition, int id) {
        // Positions count group rows and opened child rows together; a row that is not laid out
        // has no view holder, and the test then fails with a NullPointerException.
        return (ImageView) strip.findViewHolderForAdapterPosition(flatPosition).itemView.findViewById(id);
    }

    @Test
    public void groupIconShowsAndOpensItsFiltersWithThumbnailsAndClosesThem() throws Exception {
        // Expected number of rows that opening adds, taken from FilterLoader with the arguments 2
        // and an empty string.
        int filters = new FilterLoader(activity, 2, "").size();
        // Ten rows while every group is closed.
        assertEquals(10, strip.getAdapter().getItemCount());
        await(new Callable<Boolean>() {
            public Boolean call() {
                return view(2, R.id.filter_img_parent).getDrawable() != null;
            }
        });
        // Opening is allowed only once the group icon has its thumbnail; the child rows are
        // inserted from position 3 on.
        view(2, R.id.filter_img_parent).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(10 + filters, strip.getAdapter().getItemCount());
        await(new Callable<Boolean>() {
            public Boolean call() {
                return view(3, R.id.filter_img_child).getDrawable() != null;
            }
        });
        // A second click on the same group row closes it and removes its rows.
        view(2, R.id.filter_img_parent).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(10, strip.getAdapter().getItemCount());
    }

    @Test
    public void exitClosesWithoutAnswer() {
        activity.findViewById(R.id.btn_filter_exit).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(fragment.isAdded());
        // Exit pops the back stack and never calls onImageSaved.
        assertTrue(saved.isEmpty());
    }
}
