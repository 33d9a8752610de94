/*
 * Robolectric tests that open the square editor (mode 4) on a 60x40 photo that is red with a blue
 * right third. They press its buttons, pick list cells and slide its bars, then read the square
 * either from the screen or from the saved bitmap. Every action helper idles the main looper for
 * half a second afterwards, so that work the editor posts has run before anything is read. screen
 * draws the square's first child view into a square bitmap, and at samples that bitmap at
 * fractions of its size. setUp keeps the SquareFragment that opens, so the tool test can check
 * that the same fragment is back after each tool.
 */
package dallavan.com.lidow.shell;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.editor.photoeditor.collage.instasquare.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import dallavan.com.lidow.activity.FunctionActivity;
import dallavan.com.lidow.custom.view.text.CollageItem;
import dallavan.com.lidow.custom.view.text.CollageView;
import dallavan.com.lidow.custom.view.text.StickerItem;
import dallavan.com.lidow.custom.view.text.TextItem;
import dallavan.com.lidow.fragment.SquareFragment;
import dallavan.com.lidow.fragment.square.PopularFragment;
import dallavan.com.lidow.fragment.text.TextToolFragment;
import dallavan.com.lidow.image.BitmapHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The square editor (mode 4) driven by its buttons, on a drawn photo. */
@RunWith(RobolectricTestRunner.class)
public class SquareEditorTest {
    private FunctionActivity activity;
    /**
     * The fragment that is first in the main container, kept to check it by identity after tools
     * close.
     */
    private SquareFragment editor;

    @Before
    public void setUp() throws Exception {
        // The square.png photo is red with a blue right third.
        activity = Shell.open(4, photo("square.png", Color.RED, Color.BLUE));
        editor = (SquareFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_main);
    }

    /** A 60x40 PNG in one colour, its right third in the other. */
    static File photo(String name, int colour, int third) throws Exception {
        // Erases the whole bitmap to the first colour, then clips to x 40..60, the right third of
        // 60, before painting the second colour there.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(40, 0, 60, 40);
        canvas.drawColor(third);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the colours read back exactly; the quality argument has no
            // effect for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static void idle() {
        // Advances the main looper's clock by 500 ms and runs every task that falls due in that
        // time, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void pick(Activity activity, int list, int position) throws Exception {
        Shell.cell(activity, list, position).performClick();
        idle();
    }

    /** Drags the seek bar's thumb to the fraction of its track and lets go. */
    static void slide(SeekBar bar, float fraction) {
        // The thumb point is the left padding plus the fraction of the track between the paddings;
        // for a width of 200 with paddings of 10, fraction 0.5 gives x = 10 + 0.5 * 180 = 100.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        // Down and up at the same point make a tap on the track, which moves the progress and ends
        // the drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        idle();
    }

    private Fragment menu() {
        // The menu currently open in the bottom bar, or null when none is shown.
        return activity.getSupportFragmentManager().findFragmentById(R.id.square_bottombar);
    }

    /** The square as the editor draws it. */
    private Bitmap screen() {
        View square = ((ViewGroup) activity.findViewById(R.id.container_square)).getChildAt(0);
        // The width is used for both sides because the view being drawn is the square.
        Bitmap bitmap = Bitmap.createBitmap(square.getWidth(), square.getWidth(), Bitmap.Config.ARGB_8888);
        square.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The screen pixel at the fraction of the square. */
    private int at(float x, float y) {
        Bitmap screen = screen();
        // Fractions are truncated to pixels; for example, 0.45 of a 720-pixel square gives column
        // 324.
        return screen.getPixel((int) (x * screen.getWidth()), (int) (y * screen.getHeight()));
    }

    /** Colours equal but for rounding (a JPEG decoded at another sample size, a faint shadow). */
    static void assertNear(int expected, int actual) {
        for (int shift = 0; shift < 24; shift += 8) {
            // Only the three low bytes are compared, each within 8, so alpha is never checked.
            assertEquals(expected >> shift & 0xFF, actual >> shift & 0xFF, 8);
        }
    }

    private Bitmap asset(String path) throws Exception {
        // Decodes an image from the app's assets so its pixels can serve as expected colours.
        return BitmapFactory.decodeStream(activity.getAssets().open(path));
    }

    @Test
    public void fitAndFillToggle() throws Exception {
        // fitted, the photo (2:3 high) leaves the blurred background above it
        assertNotEquals(Color.RED, at(0.45f, 0.05f));
        // Filling makes the photo cover the square, so the sample near the top, inside the red
        // part, turns red; a second click restores the fitted layout.
        click(activity, R.id.btn_square_original);
        assertEquals(Color.RED, at(0.45f, 0.05f));
        assertEquals(activity.getString(R.string.insquare), ((TextView) activity.findViewById(R.id.tv_square)).getText());
        click(activity, R.id.btn_square_original);
        assertNotEquals(Color.RED, at(0.45f, 0.05f));
    }

    @Test
    public void eachPresetChangesThePictureAndTogglesBack() throws Exception {
        click(activity, R.id.btn_square_popular);
        // Preset 0 paints the background white; the screen with only that preset becomes the
        // reference plain.
        pick(activity, R.id.recycler_popular, 0);
        assertEquals(Color.WHITE, at(0.5f, 0.05f));
        Bitmap plain = screen();
        pick(activity, R.id.recycler_popular, 2);
        // shadow: the photo drawn inset on a card, the white background around it
        assertNear(Color.WHITE, at(0.01f, 0.5f));
        // Each of presets 2 to 4 must change the picture when picked and restore plain when picked
        // again; preset 2 is already on from the pick before the loop, so its first pick turns it
        // off.
        for (int preset = 2; preset <= 4; preset++) {
            if (preset > 2) {
                pick(activity, R.id.recycler_popular, preset);
                assertFalse(screen().sameAs(plain));
            }
            pick(activity, R.id.recycler_popular, preset);
            assertTrue(screen().sameAs(plain));
        }
        // Preset 1 takes the white background away again.
        pick(activity, R.id.recycler_popular, 1);
        assertNotEquals(Color.WHITE, at(0.5f, 0.05f));
    }

    @Test
    public void backgroundColourThenPattern() throws Exception {
        click(activity, R.id.btn_square_bg);
        pick(activity, R.id.recycler_square_bg, 0);
        pick(activity, R.id.recycler_square_bg, 1);
        // After cells 0 and 1 of the background list, the top of the square is black.
        assertEquals(Color.BLACK, at(0.5f, 0.05f));
        // Back leaves the colour list, so cells 3 and 1 that follow pick from the pattern lists,
        // and the result is compared with that pattern's asset.
        activity.onBackPressed();
        idle();
        pick(activity, R.id.recycler_square_bg, 3);
        pick(activity, R.id.recycler_square_bg, 1);
        assertNear(asset("square_bg/pattern/3/pattern_2.jpg").getPixel(0, 0), at(0, 0.01f));
    }

    @Test
    public void blurStrengthAndAnotherBackgroundPhoto() throws Exception {
        click(activity, R.id.btn_square_blur);
        SeekBar bar = (SeekBar) activity.findViewById(R.id.square_blur_seekbar);
        // The sample sits in the blurred background above the fitted photo, so different pixels at
        // the two ends of the bar show that blur strength is applied.
        slide(bar, 0f);
        int sharp = at(0.74f, 0.02f);
        slide(bar, 1f);
        assertNotEquals(sharp, at(0.74f, 0.02f));

        File file = photo("other.png", Color.GREEN, Color.GREEN);
        // Tapping the preview starts a chooser for a result; returning the all-green file's URI
        // must make the background green.
        activity.findViewById(R.id.img_square_preview).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
        assertEquals(Color.GREEN, at(0.5f, 0.02f));
    }

    @Test
    public void cascadeCountSetsTheNestedCopies() throws Exception {
        Bitmap before = screen();
        // Turning cascade on changes the picture; sliding the count to the start changes it again,
        // and sliding it to the end restores the first cascade image, which shows that opening
        // cascade draws at the bar's maximum.
        click(activity, R.id.btn_square_cascade);
        Bitmap four = screen();
        assertFalse(four.sameAs(before));
        slide((SeekBar) activity.findViewById(R.id.seekbar_scount), 0f);
        assertFalse(screen().sameAs(four));
        slide((SeekBar) activity.findViewById(R.id.seekbar_scount), 1f);
        assertTrue(screen().sameAs(four));
    }

    @Test
    public void aFrameIsDrawnOverThePhoto() throws Exception {
        click(activity, R.id.btn_square_frame);
        pick(activity, R.id.recycler_square_frame, 1);
        Bitmap frame = asset("square_frame/frame/border_1.png");
        // the frame is stretched over the fitted photo, which spans the width from 1/6 of the height
        assertEquals(frame.getPixel(1, 50), at(0.01f, 0.5f));
    }

    @Test
    public void eachToolHandsItsResultBack() throws Exception {
        // Each row is the taps after the tools button: a tool icon, for overlays also a kind of
        // overlay, and that tool's save button.
        int[][] tools = {{R.id.img_sfilter, R.id.btn_filter_save}, {R.id.img_sflare, R.id.btn_flares_save},
                {R.id.img_sadjust, R.id.btn_adjust_save}, {R.id.img_soverlay, R.id.img_filter_overlay, R.id.btn_overlay_save},
                {R.id.img_soverlay, R.id.img_vintage, R.id.btn_overlay_save}};
        for (int[] taps : tools) {
            Bitmap before = BitmapHolder.current;
            click(activity, R.id.btn_square_tools);
            for (int id : taps) {
                click(activity, id);
            }
            // The same SquareFragment instance must be back in the main container, not a new one.
            assertTrue(Shell.await(() -> editor == activity.getSupportFragmentManager().findFragmentById(R.id.container_main)));
            assertNotSame(before, BitmapHolder.current);
            // Saving must put a new bitmap in BitmapHolder.current and make it the same object as
            // BitmapHolder.edited.
            assertSame(BitmapHolder.edited, BitmapHolder.current);
        }
    }

    /** Where the screen shows the square, in window pixels. */
    private RectF squareArea() {
        // The square's window rectangle, taken from its position and size, since no image matrix
        // scales it.
        View square = ((ViewGroup) activity.findViewById(R.id.container_square)).getChildAt(0);
        int[] at = new int[2];
        square.getLocationInWindow(at);
        return new RectF(at[0], at[1], at[0] + square.getWidth(), at[1] + square.getHeight());
    }

    /**
     * Drags the item by the distance on screen, saves, and checks that the saved square has it where
     * the screen shows it over the square, at its size.
     */
    private void dragAndSave(CollageItem item, int dx, int dy) throws Exception {
        CollageView collage = (CollageView) activity.findViewById(R.id.collageview_square);
        Shell.drag(collage, item, dx, dy);
        // The screen area is read before saving, as it stood when the drag ended.
        RectF area = squareArea();
        click(activity, R.id.btn_square_save);
        Bitmap saved = Shell.saved(activity);
        Rect found = Shell.found(saved, c -> Color.green(c) > 10); // the photo is all red or blue
        // The tolerance is two window pixels in saved pixels, for example 2 * 1080 / 720 = 3 if
        // the saved square were 1080 pixels wide.
        Shell.assertSamePlace(Shell.shown(collage, item, c -> Color.alpha(c) > 128, area, saved.getWidth(), saved.getHeight()), found,
                2 * saved.getWidth() / area.width());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aStickerFromACategorySavedWhereItIsShownOnTheScreenWideSquare() throws Exception {
        // 360dp at xhdpi is 720 pixels, so the square spans the full screen width.
        assertEquals(720, activity.findViewById(R.id.container_square).getWidth());
        click(activity, R.id.btn_square_sticker);
        pick(activity, R.id.sticker_rview, 2);
        ((GridView) activity.findViewById(R.id.sticker_gridview)).getChildAt(0).performClick();
        idle();
        CollageView collage = (CollageView) activity.findViewById(R.id.collageview_square);
        assertTrue(collage.getListItem().get(0) instanceof StickerItem);
        // Picking a sticker closes the sticker content area, leaving no fragment in it.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.content_square));
        dragAndSave(collage.getListItem().get(0), 200, -150);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aStickerFadedAfterAnotherIsAddedLeavesTheOtherAndTheSquareOpaque() throws Exception {
        CollageView collage = (CollageView) activity.findViewById(R.id.collageview_square);
        for (int i = 0; i < 2; i++) {
            click(activity, R.id.btn_square_sticker);
            pick(activity, R.id.sticker_rview, 2);
            ((GridView) activity.findViewById(R.id.sticker_gridview)).getChildAt(0).performClick();
            idle();
        }
        // Dragging the second sticker 200 pixels left selects it, so only it is faded.
        Shell.drag(collage, collage.getListItem().get(1), -200, 0); // selects it
        idle();
        pick(activity, R.id.editer_rview, 0); // opacity
        ((DiscreteSeekBar) activity.findViewById(R.id.seekbar_opacity)).setProgress(100);
        StickerItem full = (StickerItem) collage.getListItem().get(0);
        RectF area = squareArea();
        click(activity, R.id.btn_square_save);
        Bitmap saved = Shell.saved(activity);
        // The first sticker must still be saved opaque, with its centre pixel exactly its bitmap's
        // centre colour, while the photo on screen at (0.1,0.5) stays pure red.
        Rect shown = Shell.shown(collage, full, c -> Color.alpha(c) > 128, area, saved.getWidth(), saved.getHeight());
        int colour = full.getBitmap().getPixel(full.getBitmap().getWidth() / 2, full.getBitmap().getHeight() / 2);
        assertEquals(colour, saved.getPixel(shown.centerX(), shown.centerY()));
        assertEquals(Color.RED, at(0.1f, 0.5f));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aTextInTheAccentColourSavedWhereItIsShown() throws Exception {
        click(activity, R.id.btn_square_text);
        CollageView collage = (CollageView) activity.findViewById(R.id.collageview_square);
        // Adding text makes it the collage's current item, paints it in the accent colour and
        // opens the text tool menu.
        TextItem text = (TextItem) collage.getCurrentItem();
        assertEquals(activity.getResources().getColor(R.color.colorAccent), text.getPaint().getColor());
        assertTrue(menu() instanceof TextToolFragment);
        dragAndSave(text, -150, 100);
    }

    @Test
    public void saveWritesASquarePng() throws Exception {
        click(activity, R.id.btn_square_save);
        Bitmap saved = Shell.saved(activity);
        // The saved image is square, and a third of the way across, on its middle row, it shows
        // the photo's red.
        assertEquals(saved.getWidth(), saved.getHeight());
        assertEquals(Color.RED, saved.getPixel(saved.getWidth() / 3, saved.getHeight() / 2));
    }

    @Test
    public void exitAsksThenLeaves() throws Exception {
        click(activity, R.id.btn_square_exit);
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_dialog_yes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithAMenuOpenClosesOnlyTheMenu() throws Exception {
        click(activity, R.id.btn_square_popular);
        assertTrue(menu() instanceof PopularFragment);
        // Back with the popular menu open removes only that menu: no exit dialog appears, and the
        // top bar stays visible.
        activity.onBackPressed();
        idle();
        assertNull(menu());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.square_topbar).getVisibility());
    }
}
