package dallavan.com.lidow.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.app.editor.photoeditor.collage.instasquare.R;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import dallavan.com.lib_filter.filter.gpu.GPUImageView;
import dallavan.com.lib_filter.filter.gpu.adjust.ExposureFilter;
import dallavan.com.lib_filter.filter.gpu.base.Filter;
import dallavan.com.lib_filter.filter.gpu.base.FilterChain;
import dallavan.com.lidow.image.BitmapHolder;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Each tool opened as LibraryFragment opens it, on a photo whose left half is red and right half
 * blue.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    private FragmentActivity activity;
    private Bitmap photo;
    private int saved;
    private final FlaresFragment.FlaresSaveListener flaresListener = new FlaresFragment.FlaresSaveListener() {
        @Override
        public void onEditCommitted() {
            saved++;
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(FragmentActivity.class);
        photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.RED);
        canvas.clipRect(100, 0, 200, 100);
        canvas.drawColor(Color.BLUE);
        BitmapHolder.current = photo;
        BitmapHolder.edited = null;
    }

    private Fragment open(Fragment tool) {
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, tool).addToBackStack("tool").commit();
        idle();
        return tool;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private void click(Fragment tool, int id) {
        tool.getView().findViewById(id).performClick();
        idle();
    }

    private void pick(Fragment tool, int list, int position) {
        RecyclerView recycler = (RecyclerView) tool.getView().findViewById(list);
        recycler.scrollToPosition(position);
        idle();
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private void assertPhotoUnchanged() {
        assertFalse(photo.isRecycled());
        assertEquals(Color.RED, photo.getPixel(99, 50));
        assertEquals(Color.BLUE, photo.getPixel(100, 50));
    }

    private Bitmap assertSaved() {
        assertEquals(1, saved);
        assertPhotoUnchanged();
        assertEquals(200, BitmapHolder.edited.getWidth());
        assertEquals(100, BitmapHolder.edited.getHeight());
        return BitmapHolder.edited;
    }

    @Test
    public void flareIsDrawnIntoThePhoto() {
        Fragment tool = open(FlaresFragment.newInstance(flaresListener));
        pick(tool, R.id.flares_rview, 0);
        click(tool, R.id.btn_flares_save);
        assertFalse(assertSaved().sameAs(photo));
    }

    @Test
    public void blurKeepsTheShapeSharp() {
        Fragment tool = open(BlurFragment.newInstance(() -> saved++));
        click(tool, R.id.btn_blur_save);
        Bitmap result = assertSaved();
        assertEquals(Color.RED, result.getPixel(97, 50));
        assertTrue(result.getPixel(97, 5) != Color.RED);
    }

    @Test
    public void splashShowsColourInTheDraggedShapeOnly() {
        Fragment tool = open(SplashFragment.newInstance(() -> saved++));
        View shape = ((ViewGroup) tool.getView().findViewById(R.id.splash_container)).getChildAt(0);
        float scale = shape.getWidth() / 200f;
        touch(shape, MotionEvent.ACTION_DOWN, 100 * scale);
        touch(shape, MotionEvent.ACTION_MOVE, 50 * scale);
        click(tool, R.id.btn_splash_save);
        Bitmap result = assertSaved();
        assertEquals(Color.RED, result.getPixel(50, 50));
        assertGray(result.getPixel(97, 50));
    }

    @Test
    public void splashStyleItemSwapsColourAndGrey() {
        Fragment tool = open(SplashFragment.newInstance(() -> saved++));
        pick(tool, R.id.splash_rview, 6);
        click(tool, R.id.btn_splash_save);
        assertGray(BitmapHolder.edited.getPixel(97, 50));
        assertEquals(Color.RED, BitmapHolder.edited.getPixel(5, 5));
    }

    private static void touch(View view, int action, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, view.getHeight() / 2f, 0));
    }

    private static void assertGray(int pixel) {
        assertEquals(Color.red(pixel), Color.green(pixel));
        assertEquals(Color.red(pixel), Color.blue(pixel));
    }

    @Test
    public void mirrorWritesTheFileTheEditorReads() {
        File file = new File(activity.getCacheDir(), "img_mirror");
        Fragment tool = open(MirrorFragment.newInstance(() -> assertTrue(file.exists())));
        click(tool, R.id.btn_mirror_save);
        Bitmap result = BitmapFactory.decodeFile(file.getPath());
        assertEquals(200, result.getWidth());
        assertEquals(Color.RED, result.getPixel(150, 50));
        assertPhotoUnchanged();
    }

    @Test
    public void editRotatesAndFlips() {
        Fragment tool = open(EditFragment.newInstance(null, () -> saved++));
        click(tool, R.id.btn_rotate_right);
        click(tool, R.id.btn_edit_save);
        assertEquals(1, saved);
        assertPhotoUnchanged();
        assertEquals(100, BitmapHolder.edited.getWidth());
        assertEquals(200, BitmapHolder.edited.getHeight());
        assertEquals(Color.RED, BitmapHolder.edited.getPixel(50, 5));

        tool = open(EditFragment.newInstance(null, () -> saved++));
        click(tool, R.id.btn_flip_left);
        click(tool, R.id.btn_edit_save);
        assertEquals(Color.BLUE, BitmapHolder.edited.getPixel(5, 50));
        assertPhotoUnchanged();
    }

    @Test
    public void cropStartsOnASavedCopyOfThePhoto() {
        click(open(EditFragment.newInstance(null, () -> saved++)), R.id.btn_crop);
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        Uri input = crop.getParcelableExtra("com.yalantis.ucrop.InputUri");
        assertEquals(200, BitmapFactory.decodeFile(input.getPath()).getWidth());
    }

    @Test
    public void adjustRendersTheChainWithTheSliderValue() throws Exception {
        Fragment tool = open(AdjustFragment.newInstance(() -> saved++));
        click(tool, R.id.img_adjust_4);
        ((DiscreteSeekBar) tool.getView().findViewById(R.id.adjust_seekbar)).setProgress(100);
        GPUImageView view = (GPUImageView) tool.getView().findViewById(R.id.img_adjust_gpu);
        click(tool, R.id.btn_adjust_save);
        awaitSaved();
        assertSaved();
        Filter exposure = ((FilterChain) view.getFilter()).getFilters().get(1);
        assertTrue(exposure instanceof ExposureFilter);
        assertEquals(0.5f, field(field(exposure, Filter.class, "inner"), GPUImageExposureFilter.class, "exposure"));
    }

    @Test
    public void overlayRendersTheChosenNoiseWithTheSliderOpacity() throws Exception {
        Fragment tool = open(OverlayFragment.newInstance(overlay("NOISE"), () -> saved++));
        pick(tool, R.id.overlay_recycler, 2);
        ((DiscreteSeekBar) tool.getView().findViewById(R.id.overlay_seekbar)).setProgress(70);
        GPUImageView view = (GPUImageView) tool.getView().findViewById(R.id.img_overlay_gpu);
        click(tool, R.id.btn_overlay_save);
        awaitSaved();
        assertSaved();
        assertEquals(0.7f, view.getFilter().getMix(), 0.001f);
    }

    private static Bundle overlay(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("overlay", type);
        return bundle;
    }

    private void awaitSaved() throws InterruptedException {
        for (int i = 0; i < 500 && saved == 0; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void exitLeavesThePhotoUnchanged() {
        Fragment[] tools = {FlaresFragment.newInstance(flaresListener), BlurFragment.newInstance(() -> saved++),
                SplashFragment.newInstance(() -> saved++), MirrorFragment.newInstance(() -> saved++),
                EditFragment.newInstance(null, () -> saved++), AdjustFragment.newInstance(() -> saved++),
                OverlayFragment.newInstance(overlay("TEXTURE"), () -> saved++)};
        int[] exits = {R.id.btn_flares_exit, R.id.btn_blur_exit, R.id.btn_splash_exit, R.id.btn_mirror_exit,
                R.id.btn_edit_exit, R.id.btn_adjust_exit, R.id.btn_overlay_exit};
        for (int i = 0; i < tools.length; i++) {
            click(open(tools[i]), exits[i]);
            assertNull(tools[i].getView());
        }
        assertEquals(0, saved);
        assertNull(BitmapHolder.edited);
        assertPhotoUnchanged();
    }
}
