package dallavan.com.lidow.shell;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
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

import dallavan.com.lib_filter.filter.FilterFragment;
import dallavan.com.lib_gallery.model.PhotoModel;
import dallavan.com.lib_scrapbook.customview.layout.FreeView;
import dallavan.com.lib_scrapbook.fragment.FreeFragment;
import dallavan.com.lidow.MainActivity;
import dallavan.com.lidow.activity.FunctionActivity;
import dallavan.com.lidow.activity.SaveActivity;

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
    private FunctionActivity activity;
    private FreeFragment editor;
    private FreeView view;

    @Before
    public void setUp() throws Exception {
        Shell.grantStorage();
        MainActivity.savePath = RuntimeEnvironment.getApplication().getExternalFilesDir(null) + "/SnapLidow/";
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        activity = SquareEditorTest.open(5, new PhotoModel(Shell.photo(dir, "a.png").getPath()), null,
                new PhotoModel(Shell.photo(dir, "b.png").getPath()));
        editor = (FreeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_main);
        view = (FreeView) activity.findViewById(R.id.free_view);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private View menu() {
        Fragment menu = editor.getChildFragmentManager().findFragmentById(R.id.bottombar_free);
        return menu == null ? null : menu.getView();
    }

    private Bitmap screen() {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void tap(float x, float y) {
        x *= view.getWidth();
        y *= view.getHeight();
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void aLayoutThenARandomOtherOne() {
        Bitmap grid = screen();
        click(R.id.free_btn_layout);
        pick(menu(), R.id.recycler_layout, 3);
        assertEquals(3, view.getComposeIndex());
        assertFalse(screen().sameAs(grid));
        click(R.id.img_random);
        assertNotEquals(3, view.getComposeIndex());
        assertTrue(view.getComposeIndex() <= 5);
    }

    @Test
    public void aBackgroundPicture() {
        click(R.id.free_btn_bg);
        Bitmap first = screen();
        pick(menu(), R.id.recycler_bg, 2);
        assertFalse(screen().sameAs(first));
        assertNotEquals(Color.WHITE, first.getPixel(1, 1));
    }

    @Test
    public void aFrameAroundEachPhoto() {
        Bitmap plain = screen();
        click(R.id.btn_frame);
        pick(menu(), R.id.recycler_frame, 1);
        assertFalse(screen().sameAs(plain));
    }

    @Test
    public void blurBehindThePhotosFollowsTheSlider() {
        click(R.id.btn_blur);
        SeekBar bar = (SeekBar) menu().findViewById(R.id.free_blur_seekbar);
        slide(bar, 0f);
        assertEquals(0, FreeFragment.blurPercent);
        // above the photos, just left of where the first photo turns from red to blue
        int x = view.getWidth() / 2 - 3;
        assertEquals(Color.RED, screen().getPixel(x, 1));
        slide(bar, 1f);
        assertNotEquals(Color.RED, screen().getPixel(x, 1));
    }

    @Test
    public void aStickerInTheMiddle() throws Exception {
        click(R.id.btn_sticker);
        pick(menu(), R.id.recycler_sticker, 0);
        Bitmap before = screen();
        ((GridView) activity.findViewById(R.id.sticker_gridview)).getChildAt(0).performClick();
        idle();
        assertNull(editor.getChildFragmentManager().findFragmentById(R.id.content_main_free));
        assertFalse(screen().sameAs(before));
    }

    @Test
    public void filterReplacesTheTappedPhoto() {
        tap(0.25f, 0.5f);
        Bitmap before = view.getBitmapFilter();
        click(R.id.btn_free_filter);
        click(R.id.btn_filter_save);
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.content_main_free));
        assertNotSame(before, view.getBitmapFilter());
    }

    @Test
    public void filterWithNoPhotoTappedOnlyAsks() {
        click(R.id.btn_free_filter);
        assertEquals(activity.getString(R.string.done_select), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.getSupportFragmentManager().findFragmentById(R.id.content_main_free) instanceof FilterFragment);
    }

    @Test
    public void saveWritesThePngInTheChosenRatio() throws Exception {
        click(R.id.btn_scale);
        click(R.id.free_save);
        final Intent[] saved = new Intent[1];
        assertTrue(Shell.await(() -> (saved[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(SaveActivity.class.getName(), saved[0].getComponent().getClassName());
        Bitmap png = BitmapFactory.decodeFile(saved[0].getStringExtra("save_img_file_path"));
        assertEquals(768, png.getWidth(), 1);
        assertEquals(960, png.getHeight());
    }

    @Test
    public void exitAsksThenLeaves() {
        click(R.id.free_exit);
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_dialog_yes).performClick();
        assertTrue(activity.isFinishing());
    }
}
