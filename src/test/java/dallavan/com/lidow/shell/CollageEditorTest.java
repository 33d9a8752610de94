/*
 * Drives the collage editor through Shell as a user would. Each test starts from a
 * FunctionActivity that holds a FreeFragment whose FreeView has both drawn photos loaded. Tests
 * then click menu buttons, pick list cells or tap the view. Results are mostly checked by drawing
 * the view into a bitmap and comparing snapshots taken before and after. Where the fragment or
 * view exposes state directly (compose index, blur percent, filtered bitmap, child fragments),
 * that state is asserted instead.
 */
package dallavan.com.lidow.shell;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.SeekBar;

import com.app.editor.photoeditor.collage.instasquare.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import dallavan.com.lib_filter.filter.FilterFragment;
import dallavan.com.lib_scrapbook.customview.layout.FreeView;
import dallavan.com.lib_scrapbook.fragment.FreeFragment;
import dallavan.com.lib_scrapbook.fragment.StickerFragment;
import dallavan.com.lidow.activity.FunctionActivity;

import static dallavan.com.lidow.shell.SquareEditorTest.click;
import static dallavan.com.lidow.shell.SquareEditorTest.idle;
import static dallavan.com.lidow.shell.SquareEditorTest.pick;
import static dallavan.com.lidow.shell.SquareEditorTest.slide;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The collage editor (mode 5) on two drawn photos (the gallery's empty slot between them skipped). */
@RunWith(RobolectricTestRunner.class)
public class CollageEditorTest {
    /**
     * Rebuilt by setUp before every test; the broken-photo test replaces activity and view with a
     * second collage of its own.
     */
    private FunctionActivity activity;
    private FreeFragment editor;
    private FreeView view;

    @Before
    public void setUp() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // Each photo is a 60x40 PNG in the cache directory, left half red and right half blue, so
        // pixel colours on screen can be predicted.
        activity = Shell.open(5, Shell.photo(dir, "a.png"), null, Shell.photo(dir, "b.png"));
        editor = (FreeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_main);
        view = (FreeView) activity.findViewById(R.id.free_view);
        // The bitmaps reach the view's list only as the main looper runs; await stops after about
        // 5 s and returns false, which is not asserted here.
        Shell.await(() -> view.getCountBitmapFromList() == 2);
        idle();
    }

    /**
     * Snapshots the view at its laid-out size; sameAs on two snapshots is false as soon as any
     * pixel differs.
     */
    private Bitmap screen() {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Takes x and y as fractions of the view's size, so (0.25, 0.5) on a 400x600 view lands at
     * (100, 300); down at time 0 and up at 10 ms come at the same point with no move between them.
     */
    private void tap(float x, float y) {
        x *= view.getWidth();
        y *= view.getHeight();
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void aLayoutThenARandomOtherOne() throws Exception {
        Bitmap grid = screen();
        click(activity, R.id.free_btn_layout);
        pick(activity, R.id.recycler_layout, 3);
        // The index follows the picked position, 3 here.
        assertEquals(3, view.getComposeIndex());
        assertFalse(screen().sameAs(grid));
        // The random button must move off index 3 and stay at or below 5; only the upper bound is
        // asserted.
        click(activity, R.id.img_random);
        assertNotEquals(3, view.getComposeIndex());
        assertTrue(view.getComposeIndex() <= 5);
    }

    @Test
    public void aBackgroundPicture() throws Exception {
        click(activity, R.id.free_btn_bg);
        // Taken after the background menu opens but before a pick, so the comparison shows only
        // what the picked background changes.
        Bitmap first = screen();
        pick(activity, R.id.recycler_bg, 2);
        assertFalse(screen().sameAs(first));
        // Even before any pick, the corner pixel of the first snapshot is not white.
        assertNotEquals(Color.WHITE, first.getPixel(1, 1));
    }

    @Test
    public void aFrameAroundEachPhoto() throws Exception {
        Bitmap plain = screen();
        click(activity, R.id.btn_frame);
        pick(activity, R.id.recycler_frame, 1);
        assertFalse(screen().sameAs(plain));
    }

    @Test
    public void blurBehindThePhotosFollowsTheSlider() throws Exception {
        click(activity, R.id.btn_blur);
        SeekBar bar = (SeekBar) activity.findViewById(R.id.free_blur_seekbar);
        slide(bar, 0f);
        assertEquals(0, FreeFragment.blurPercent);
        // above the photos, just left of where the first photo turns from red to blue
        int x = view.getWidth() / 2 - 3;
        // With the slider at zero, row 1 above the photos still shows pure red at x; at the
        // slider's end, the same pixel must no longer be pure red.
        assertEquals(Color.RED, screen().getPixel(x, 1));
        slide(bar, 1f);
        assertNotEquals(Color.RED, screen().getPixel(x, 1));
    }

    @Test
    public void blurTakesThePhotoThatDecodesWhenTheFirstDoesNot() throws Exception {
        File broken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.png");
        // A single byte cannot decode as an image, so only c.png loads and the await below expects
        // one bitmap.
        Files.write(broken.toPath(), new byte[]{1});
        activity = Shell.open(5, broken, Shell.photo(broken.getParentFile(), "c.png"));
        view = (FreeView) activity.findViewById(R.id.free_view);
        Shell.await(() -> view.getCountBitmapFromList() == 1);
        click(activity, R.id.btn_blur);
        // The blurred backdrop is built from the photo that did load, which leaves the corner
        // pixel non-white.
        assertNotEquals(Color.WHITE, screen().getPixel(1, 1));
    }

    @Test
    public void aStickerInTheMiddle() throws Exception {
        click(activity, R.id.btn_sticker);
        pick(activity, R.id.recycler_sticker, 0);
        Bitmap before = screen();
        ((GridView) activity.findViewById(R.id.sticker_gridview)).getChildAt(0).performClick();
        idle();
        assertNull(editor.getChildFragmentManager().findFragmentById(R.id.content_main_free));
        assertFalse(screen().sameAs(before));
    }

    @Test
    public void stickerGridExitTappedTwiceClosesOnlyTheGrid() throws Exception {
        click(activity, R.id.btn_sticker);
        pick(activity, R.id.recycler_sticker, 0);
        activity.findViewById(R.id.btn_icon_exit).performClick();
        // The looper runs only 50 ms between the first exit tap and the second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        click(activity, R.id.btn_icon_exit);
        assertNull(editor.getChildFragmentManager().findFragmentById(R.id.content_main_free));
        // After both taps the sticker bottom bar is still in place; only the grid is gone.
        assertTrue(editor.getChildFragmentManager().findFragmentById(R.id.bottombar_free) instanceof StickerFragment);
    }

    @Test
    public void stickerMenuKeepsItsStickersWhenTheScreenIsRecreated() throws Exception {
        click(activity, R.id.btn_sticker);
        pick(activity, R.id.recycler_sticker, 0);
        activity = Shell.recreate(activity);
        // The old FreeFragment reference belongs to the destroyed activity, so the fragment is
        // looked up again in the new one.
        editor = (FreeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_main);
        ((GridView) activity.findViewById(R.id.sticker_gridview)).getChildAt(0).performClick();
        idle();
        assertNull(editor.getChildFragmentManager().findFragmentById(R.id.content_main_free));
        // Category 0 still lists 12 stickers after recreation.
        assertEquals(12, ((RecyclerView) activity.findViewById(R.id.recycler_sticker)).getAdapter().getItemCount());
    }

    @Test
    public void filterReplacesTheTappedPhoto() throws Exception {
        // Taps the left quarter at mid height to select a photo; without a selection the filter
        // button only shows a toast, as the next test checks.
        tap(0.25f, 0.5f);
        Bitmap before = view.getBitmapFilter();
        click(activity, R.id.btn_free_filter);
        click(activity, R.id.btn_filter_save);
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.content_main_free));
        // Saving the filter removes the filter screen and gives the view a new bitmap object for
        // the tapped photo.
        assertNotSame(before, view.getBitmapFilter());
    }

    @Test
    public void filterWithNoPhotoTappedOnlyAsks() throws Exception {
        click(activity, R.id.btn_free_filter);
        assertEquals(activity.getString(R.string.done_select), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.getSupportFragmentManager().findFragmentById(R.id.content_main_free) instanceof FilterFragment);
    }

    @Test
    public void saveWritesThePngInTheChosenRatio() throws Exception {
        click(activity, R.id.btn_scale);
        click(activity, R.id.free_save);
        Bitmap saved = Shell.saved(activity);
        // 768 by 960 is a 4:5 ratio; the width may be off by one pixel either way.
        assertEquals(768, saved.getWidth(), 1);
        assertEquals(960, saved.getHeight());
    }

    @Test
    public void exitAsksThenLeaves() throws Exception {
        click(activity, R.id.free_exit);
        // The exit dialog's yes button must finish the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_dialog_yes).performClick();
        assertTrue(activity.isFinishing());
    }
}
