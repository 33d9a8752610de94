/*
 * Robolectric tests that drive each editor tool through its buttons and check what it leaves for
 * the editor. setUp writes a 200x100 PNG, red in columns 0 to 99 and blue in 100 to 199, opens it
 * with Shell, and waits until BitmapHolder.current holds the loaded photo. The helpers open, click
 * and pick tap views and then idle the main looper. Tools rendering through GPUImageView also need
 * awaitResult. assertSaved requires LibraryFragment back in container_main, the source photo
 * untouched, and the shown image to be the very bitmap in BitmapHolder.edited. BitmapHolder's
 * fields are static and shared between tests, so setUp resets them.
 */
package dallavan.com.lidow.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.editor.photoeditor.collage.instasquare.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import dallavan.com.lib_filter.filter.gpu.GPUImageView;
import dallavan.com.lib_filter.filter.gpu.adjust.ExposureFilter;
import dallavan.com.lib_filter.filter.gpu.base.Filter;
import dallavan.com.lib_filter.filter.gpu.base.FilterChain;
import dallavan.com.lidow.activity.FunctionActivity;
import dallavan.com.lidow.fragment.LibraryFragment;
import dallavan.com.lidow.image.BitmapHolder;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * Each tool opened from the photo editor (FunctionActivity, gallery answered, LibraryFragment) on
 * a photo whose left half is red and right half blue; the editor shows what a tool saves.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    private FunctionActivity activity;
    private Bitmap photo;

    @Before
    public void setUp() throws Exception {
        Bitmap drawn = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(drawn);
        canvas.drawColor(Color.RED);
        // Everything drawn after clipRect is limited to x 100 to 199, so the second fill turns
        // only the right half blue; columns 99 and 100 then straddle the edge that
        // assertPhotoUnchanged reads.
        canvas.clipRect(100, 0, 200, 100);
        canvas.drawColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            drawn.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The field is static and outlives a test, so without this reset the wait below could pass
        // on a bitmap left by an earlier test.
        BitmapHolder.current = null;
        activity = Shell.open(1, file);
        Shell.await(() -> BitmapHolder.current != null);
        idle();
        photo = BitmapHolder.current;
        // Cleared so that assertSaved's identity check against edited passes only for a bitmap the
        // tool under test stored.
        BitmapHolder.edited = null;
    }

    private void idle() {
        // Runs the main-thread tasks due within the next 200 ms of Robolectric's clock, so
        // fragment transactions and delayed posts started by a tap have run before the test looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Taps the editor's buttons and returns the tool they open. */
    private Fragment open(int... buttons) {
        // Each tap is followed by an idle, so a later button can sit in a menu an earlier tap
        // opened, as with Overlay and its noise or texture choice.
        for (int button : buttons) {
            activity.findViewById(button).performClick();
            idle();
        }
        return top();
    }

    private Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_main);
    }

    private void click(Fragment tool, int id) {
        tool.getView().findViewById(id).performClick();
        idle();
    }

    private void pick(Fragment tool, int list, int position) {
        RecyclerView recycler = (RecyclerView) tool.getView().findViewById(list);
        // findViewHolderForAdapterPosition returns null for items not laid out, so the list is
        // scrolled and idled first; otherwise the click below throws NullPointerException.
        recycler.scrollToPosition(position);
        idle();
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private void awaitResult() throws InterruptedException {
        // Up to 500 rounds of a real 10 ms sleep plus a looper idle, giving other threads real
        // time while their posts to the main thread still run; after about 5 s it returns without
        // failing, and assertSaved reports a tool still open.
        for (int i = 0; i < 500 && !(top() instanceof LibraryFragment); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    private Bitmap shown() {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img_photo)).getDrawable()).getBitmap();
    }

    private void assertPhotoUnchanged() {
        assertFalse(photo.isRecycled());
        assertEquals(Color.RED, photo.getPixel(99, 50));
        assertEquals(Color.BLUE, photo.getPixel(100, 50));
    }

    /** The tool closed, the editor shows its result, of the photo's size. */
    private Bitmap assertSaved() {
        assertTrue(top() instanceof LibraryFragment);
        assertPhotoUnchanged();
        Bitmap result = shown();
        // Identity, not equal pixels: the ImageView must show the same bitmap object stored in
        // edited.
        assertSame(BitmapHolder.edited, result);
        assertEquals(200, result.getWidth());
        assertEquals(100, result.getHeight());
        return result;
    }

    @Test
    public void flareIsDrawnIntoThePhoto() {
        Fragment tool = open(R.id.btn_Flare);
        pick(tool, R.id.flares_rview, 0);
        click(tool, R.id.btn_flares_save);
        // sameAs compares config and every pixel; size is already equal, so false means the flare
        // changed the photo's pixels or config.
        assertFalse(assertSaved().sameAs(photo));
    }

    @Test
    public void splashShowsColourInTheDraggedShapeOnly() {
        Fragment tool = open(R.id.btn_Slash);
        View shape = ((ViewGroup) tool.getView().findViewById(R.id.splash_container)).getChildAt(0);
        // Maps photo x to the shape view's x: in a view 400 wide, scale is 2 and the touches land
        // at 200 then 100, which are photo x 100 and 50.
        float scale = shape.getWidth() / 200f;
        touch(shape, MotionEvent.ACTION_DOWN, 100 * scale);
        touch(shape, MotionEvent.ACTION_MOVE, 50 * scale);
        click(tool, R.id.btn_splash_save);
        Bitmap result = assertSaved();
        // Where the dragged shape lies, (50, 50), the original red shows; at (97, 50) outside it
        // the pixel must be grey.
        assertEquals(Color.RED, result.getPixel(50, 50));
        assertGray(result.getPixel(97, 50));
    }

    @Test
    public void splashStyleItemSwapsColourAndGrey() {
        Fragment tool = open(R.id.btn_Slash);
        // Without a drag the shape stays where the tool placed it; after choosing this style the
        // assertions expect grey at (97, 50) and the original red at the corner (5, 5).
        pick(tool, R.id.splash_rview, 6);
        click(tool, R.id.btn_splash_save);
        assertGray(shown().getPixel(97, 50));
        assertEquals(Color.RED, shown().getPixel(5, 5));
    }

    private static void touch(View view, int action, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, view.getHeight() / 2f, 0));
    }

    private static void assertGray(int pixel) {
        assertEquals(Color.red(pixel), Color.green(pixel));
        assertEquals(Color.red(pixel), Color.blue(pixel));
    }

    @Test
    public void editRotatesAndFlips() {
        Fragment tool = open(R.id.btn_Edit);
        click(tool, R.id.btn_rotate_right);
        click(tool, R.id.btn_edit_save);
        assertTrue(top() instanceof LibraryFragment);
        assertPhotoUnchanged();
        assertEquals(100, shown().getWidth());
        assertEquals(200, shown().getHeight());
        // A right turn moves the photo's left edge to the top, so the red half becomes the top
        // half of the 100x200 result and (50, 5) is red.
        assertEquals(Color.RED, shown().getPixel(50, 5));

        // This second edit starts from the turned image: flipping top and bottom brings its blue
        // half up, so (50, 5) turns blue.
        tool = open(R.id.btn_Edit);
        click(tool, R.id.btn_flip_top);
        click(tool, R.id.btn_edit_save);
        assertEquals(Color.BLUE, shown().getPixel(50, 5));
    }

    @Test
    public void adjustRendersTheChainWithTheSliderValue() throws Exception {
        Fragment tool = open(R.id.btn_Adjust);
        click(tool, R.id.img_adjust_4);
        ((DiscreteSeekBar) tool.getView().findViewById(R.id.adjust_seekbar)).setProgress(100);
        // Looked up before saving, while the tool's views are still attached; saving puts
        // LibraryFragment in the container.
        GPUImageView view = (GPUImageView) tool.getView().findViewById(R.id.img_adjust_gpu);
        click(tool, R.id.btn_adjust_save);
        awaitResult();
        assertSaved();
        // The chain's second filter must be the exposure filter; with the slider at 100 its
        // wrapped GPUImageExposureFilter must hold exposure 0.5.
        Filter exposure = ((FilterChain) view.getFilter()).getFilters().get(1);
        assertTrue(exposure instanceof ExposureFilter);
        assertEquals(0.5f, field(field(exposure, Filter.class, "inner"), GPUImageExposureFilter.class, "exposure"));
    }

    @Test
    public void aVignetteFirstAddedByADragTakesTheSliderValue() throws Exception {
        Fragment tool = open(R.id.btn_Adjust);
        click(tool, R.id.img_adjust_6); // highlight: the slider goes to 0
        click(tool, R.id.img_adjust_7); // vignette: the slider stays at 0, so nothing is reported
        ((DiscreteSeekBar) tool.getView().findViewById(R.id.adjust_seekbar)).setProgress(100);
        List<Filter> chain = ((FilterChain) ((GPUImageView) tool.getView().findViewById(R.id.img_adjust_gpu)).getFilter()).getFilters();
        // The vignette is expected last in the chain; progress 100 must give it vignetteEnd 0.3.
        Filter vignette = chain.get(chain.size() - 1);
        assertEquals(0.3f, field(field(vignette, Filter.class, "inner"), GPUImageVignetteFilter.class, "vignetteEnd"));
    }

    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        // getDeclaredField finds only fields the named class itself declares, not inherited ones,
        // so each caller passes the class that declares the field.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void overlayRendersTheChosenNoiseWithTheSliderOpacity() throws Exception {
        Fragment tool = open(R.id.btn_Overlay, R.id.overlay_noise);
        pick(tool, R.id.overlay_recycler, 2);
        ((DiscreteSeekBar) tool.getView().findViewById(R.id.overlay_seekbar)).setProgress(70);
        GPUImageView view = (GPUImageView) tool.getView().findViewById(R.id.img_overlay_gpu);
        click(tool, R.id.btn_overlay_save);
        awaitResult();
        assertSame(assertSaved(), BitmapHolder.current); // the next tool starts from it
        assertEquals(0.7f, view.getFilter().getMix(), 0.001f);
    }

    @Test
    public void exitLeavesThePhotoUnchanged() {
        int[][] tools = {{R.id.btn_Flare}, {R.id.btn_Blur}, {R.id.btn_Slash}, {R.id.btn_Mirror}, {R.id.btn_Edit},
                {R.id.btn_Adjust}, {R.id.btn_Overlay, R.id.overlay_texture}};
        // exits[i] must close the tool that tools[i] opens, so both arrays keep the same length
        // and order.
        int[] exits = {R.id.btn_flares_exit, R.id.btn_blur_exit, R.id.btn_splash_exit, R.id.btn_mirror_exit,
                R.id.btn_edit_exit, R.id.btn_adjust_exit, R.id.btn_overlay_exit};
        for (int i = 0; i < tools.length; i++) {
            click(open(tools[i]), exits[i]);
            assertTrue(top() instanceof LibraryFragment);
        }
        assertSame(photo, shown());
        assertSame(photo, BitmapHolder.current);
        assertPhotoUnchanged();
    }
}
