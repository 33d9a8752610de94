/*
 * Robolectric tests that open the function screen in modes 1 to 3 on a generated photo, drive the
 * single-photo editor's buttons and lists through the Shell helpers, and then check either the
 * photo the editor shows or the bitmap it saves. open stores the activity that every other helper
 * reads, so each test calls it first. use clicks through a tool and waits until LibraryFragment is
 * back in the main container before it reads the shown photo. The sticker and text tests compare
 * where an item appears on screen, found through shownArea, with where its pixels land in the
 * saved bitmap. The recreation tests reassign activity after Shell.recreate so that later lookups
 * reach the new instance.
 */
package dallavan.com.lidow.shell;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import dallavan.com.lib_scrapbook.customview.dialog.ExitDialog;
import dallavan.com.lidow.activity.FunctionActivity;
import dallavan.com.lidow.custom.view.text.CollageView;
import dallavan.com.lidow.custom.view.text.StickerItem;
import dallavan.com.lidow.custom.view.text.TextItem;
import dallavan.com.lidow.fragment.LibraryFragment;

import com.app.editor.photoeditor.collage.instasquare.R;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.UCropView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The single-photo editor's jobs, on a 60x40 photo whose left half is red and right half blue. */
@RunWith(RobolectricTestRunner.class)
public class SinglePhotoEditorTest {
    /**
     * Set by open and replaced after each Shell.recreate; every helper reads it, so it is null
     * until a test has called open.
     */
    private FunctionActivity activity;

    private Bitmap open(int mode) throws Exception {
        return open(mode, 60, 40);
    }

    /**
     * Returns the very bitmap the editor first shows, so tests can later tell by identity whether
     * a tool replaced it.
     */
    private Bitmap open(int mode, int width, int height) throws Exception {
        // Writes a width by height photo named picked.png into the app's cache folder and opens
        // the screen in the given mode on it.
        activity = Shell.open(mode, Shell.photo(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png", width, height));
        // The photo may load after the screen opens, so this waits until the image view holds a
        // bitmap; shown returns null until then.
        Shell.await(() -> shown() != null);
        return shown();
    }

    /** Where the screen shows the photo, in window pixels. */
    private RectF shownArea() {
        // The drawable bounds are the photo's own pixel rectangle; mapping them through the image
        // matrix gives where they are drawn inside the view's padding.
        ImageView view = (ImageView) activity.findViewById(R.id.img_photo);
        RectF area = new RectF(view.getDrawable().getBounds());
        view.getImageMatrix().mapRect(area);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The image matrix works inside the padding, so both the view's window position and its
        // padding are added; for example, a 60x40 photo scaled by 2 with matrix offset (0,10), in
        // a view at (0,100) with no padding, lands at (0,110)-(120,190).
        area.offset(at[0] + view.getPaddingLeft(), at[1] + view.getPaddingTop());
        return area;
    }

    /** The photo the editor shows. */
    private Bitmap shown() {
        // Assumes the view holds a BitmapDrawable; an empty view gives null, and the wait in open
        // relies on that.
        BitmapDrawable photo = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.img_photo)).getDrawable();
        return photo == null ? null : photo.getBitmap();
    }

    /** Clicks the views in turn, then waits until the editor is back on top and returns its photo. */
    private Bitmap use(int... ids) throws Exception {
        // Clicks run in the order given, typically a tool button followed by that tool's save
        // button.
        for (int id : ids) {
            Shell.click(activity, id);
        }
        // The library fragment is back in the main container only once the tool's screen has
        // closed, so the photo read after this is the saved result.
        Shell.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container_main) instanceof LibraryFragment);
        return shown();
    }

    @Test
    public void filterHandsItsPresetBack() throws Exception {
        Bitmap photo = open(1);
        Shell.click(activity, R.id.btn_Filter);
        // The parent cell at position 0 opens a filter group, and the child cell at position 1
        // then picks a preset from it.
        Shell.cell(activity, R.id.recycle_filter, 0).findViewById(R.id.filter_img_parent).performClick();
        Shell.cell(activity, R.id.recycle_filter, 1).findViewById(R.id.filter_img_child).performClick();
        ImageView preview = (ImageView) activity.findViewById(R.id.img_filter);
        // The preview is filtered asynchronously, so the test waits until it holds a bitmap other
        // than the original.
        assertTrue(Shell.await(() -> ((BitmapDrawable) preview.getDrawable()).getBitmap() != photo));
        Bitmap filtered = use(R.id.btn_filter_save);
        // Saving must hand the editor a new bitmap object rather than leave the original in place.
        assertNotSame(photo, filtered);
        assertTrue(filtered.sameAs(photo)); // the GPU stand-in renders a photo unchanged
    }

    @Test
    public void filterSavesIntoTheEditorAfterTheScreenIsRecreated() throws Exception {
        open(1);
        Shell.click(activity, R.id.btn_Filter);
        // The filter menu is open when the screen is recreated; saving from the new instance must
        // still replace that instance's photo.
        activity = Shell.recreate(activity);
        Bitmap before = shown();
        assertNotSame(before, use(R.id.btn_filter_save));
    }

    @Test
    public void cropResultIsLoadedBackIntoEdit() throws Exception {
        open(1);
        Shell.click(activity, R.id.btn_Edit);
        Shell.click(activity, R.id.btn_crop);
        // The crop button starts the crop screen for a result; the same intent is later passed to
        // receiveResult so the result is matched to that request.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        UCropView photo = (UCropView) cropper.findViewById(com.yalantis.ucrop.R.id.ucrop);
        // The crop view loads its image asynchronously, and the aspect choice and crop only act
        // once it is there.
        assertTrue(Shell.await(() -> photo.getCropImageView().getDrawable() != null));
        ((ViewGroup) cropper.findViewById(com.yalantis.ucrop.R.id.layout_aspect_ratio)).getChildAt(0).performClick(); // 1:1
        shadowOf(cropper).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop);
        // Cropping finishes asynchronously, so the result code and intent are read only after the
        // crop screen is finishing.
        assertTrue(Shell.await(cropper::isFinishing));
        shadowOf(activity).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        Bitmap cropped = use(R.id.btn_edit_save);
        // The largest square that fits a 60x40 photo is 40x40, which is what a 1:1 crop should
        // give.
        assertEquals(40, cropped.getWidth());
        assertEquals(40, cropped.getHeight());
    }

    @Test
    public void blurSavesABlurredPhoto() throws Exception {
        Bitmap photo = open(2);
        // Opens the blur tool and saves at once; the width stays 60 while the pixels must differ
        // from the original.
        Bitmap blurred = use(R.id.btn_Blur, R.id.btn_blur_save);
        assertEquals(60, blurred.getWidth());
        assertFalse(blurred.sameAs(photo));
    }

    @Test
    public void mirrorShowsTheLeftHalfMirroredOnTheRight() throws Exception {
        open(3);
        // Pixel (45,20) lies in the right half, which was blue, so red there shows the left half
        // copied over it.
        assertEquals(Color.RED, use(R.id.btn_Mirror, R.id.btn_mirror_save).getPixel(45, 20));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void stickerFromACategoryIsMovedAndSavedWhereItIsShownAtItsOpacity() throws Exception {
        // A 300x200 photo gives the sticker room to be found; the qualifiers make the screen 720
        // pixels wide at xhdpi.
        open(1, 300, 200);
        Shell.click(activity, R.id.btn_sticker);
        Shell.tap(activity, R.id.sticker_rview, 0);
        ((GridView) activity.findViewById(R.id.sticker_gridview)).getChildAt(0).performClick();
        Shell.await(() -> true);
        CollageView collage = (CollageView) activity.findViewById(R.id.collageview_photo);
        StickerItem sticker = (StickerItem) collage.getListItem().get(0);
        // The sticker bitmap's centre, mapped through its matrix, gives its on-screen point; a
        // down and up there selects it so the action list works on it.
        float[] centre = {sticker.getBitmap().getWidth() / 2f, sticker.getBitmap().getHeight() / 2f};
        sticker.getMatrix().mapPoints(centre);
        collage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, centre[0], centre[1], 0));
        collage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, centre[0], centre[1], 0));
        Shell.await(() -> true);
        // The matrix is copied before the actions so the check after saving can tell that they
        // moved or turned the sticker.
        Matrix placed = new Matrix(sticker.getMatrix());
        for (int action : new int[]{1, 3, 8, 0}) { // rotate, move up, shrink, opacity
            Shell.tap(activity, R.id.editer_rview, action);
        }
        ((DiscreteSeekBar) activity.findViewById(R.id.seekbar_opacity)).setProgress(100);
        Shell.click(activity, R.id.btn_library_save);
        Bitmap saved = Shell.saved(activity);
        assertFalse(placed.equals(sticker.getMatrix()));
        // found is the bounding box of the sticker's pixels in the saved bitmap.
        Rect found = Shell.found(saved, c -> Color.green(c) > 10); // the photo is all red or blue
        // Compares the sticker's opaque pixels, mapped from the screen area into saved-bitmap
        // pixels, with found; the tolerance is two window pixels expressed in saved pixels, for
        // example 2 * 300 / 600 = 1 when the photo spans 600 window pixels.
        Shell.assertSamePlace(Shell.shown(collage, sticker, c -> Color.alpha(c) > 128, shownArea(), saved.getWidth(), saved.getHeight()), found,
                2 * saved.getWidth() / shownArea().width());
        // One sticker pixel is the reference colour; the saved pixel is taken a quarter of the way
        // across the found box on its middle row.
        int colour = sticker.getBitmap().getPixel(24, 24);
        int got = saved.getPixel(found.left + found.width() / 4, found.centerY());
        // Red adds no green, so the saved green is only the sticker's green scaled by its opacity,
        // checked to within 3.
        assertEquals(Color.green(colour) * 120 / 255f, Color.green(got), 3f); // over the photo's red
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aStickerFadedBeforeAnotherIsAddedIsSavedAtItsOwnOpacity() throws Exception {
        // Two stickers are added, and only the first is faded, before the second exists.
        open(1, 300, 200);
        CollageView collage = (CollageView) activity.findViewById(R.id.collageview_photo);
        for (int i = 0; i < 2; i++) {
            Shell.click(activity, R.id.btn_sticker);
            Shell.tap(activity, R.id.sticker_rview, 0);
            ((GridView) activity.findViewById(R.id.sticker_gridview)).getChildAt(0).performClick();
            Shell.await(() -> true);
            if (i == 0) {
                // Dragging the first sticker 100 pixels left selects it, so the opacity action
                // applies to it.
                Shell.drag(collage, collage.getListItem().get(0), -100, 0); // selects it
                Shell.await(() -> true);
                Shell.tap(activity, R.id.editer_rview, 0); // opacity
                ((DiscreteSeekBar) activity.findViewById(R.id.seekbar_opacity)).setProgress(100);
            }
        }
        // Index 0 is the first, faded sticker; its saved centre pixel must still carry the faded
        // green after the second sticker is added.
        StickerItem faded = (StickerItem) collage.getListItem().get(0);
        Shell.click(activity, R.id.btn_library_save);
        Bitmap saved = Shell.saved(activity);
        Rect shown = Shell.shown(collage, faded, c -> Color.alpha(c) > 128, shownArea(), saved.getWidth(), saved.getHeight());
        int colour = faded.getBitmap().getPixel(faded.getBitmap().getWidth() / 2, faded.getBitmap().getHeight() / 2);
        assertEquals(Color.green(colour) * 120 / 255f, Color.green(saved.getPixel(shown.centerX(), shown.centerY())), 3f);
    }

    @Test
    public void aStickerIsPickedFromMenusTheSystemRecreated() throws Exception {
        open(1);
        Shell.click(activity, R.id.btn_sticker);
        // Recreating the screen after each menu step checks that the sticker category list and the
        // grid survive it and still add a sticker to the new screen's collage.
        activity = Shell.recreate(activity);
        Shell.tap(activity, R.id.sticker_rview, 0);
        activity = Shell.recreate(activity);
        ((GridView) activity.findViewById(R.id.sticker_gridview)).getChildAt(0).performClick();
        Shell.await(() -> true);
        assertTrue(((CollageView) activity.findViewById(R.id.collageview_photo)).getListItem().get(0) instanceof StickerItem);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void textIsTypedColouredSizedGivenAFontAndSavedWhereItIsShown() throws Exception {
        // A tall 400x800 photo keeps the text well inside the picture after it is dragged.
        open(1, 400, 800);
        Shell.click(activity, R.id.btn_text);
        ((EditText) activity.findViewById(R.id.text_input)).setText("Hi");
        Shell.click(activity, R.id.text_tab_style);
        Shell.tap(activity, R.id.recycle_view, 0); // black
        ((DiscreteSeekBar) activity.findViewById(R.id.sb_size_text)).setProgress(50);
        Shell.click(activity, R.id.text_tab_font);
        Shell.tap(activity, R.id.text_font_list, 0);
        CollageView collage = (CollageView) activity.findViewById(R.id.collageview_photo);
        TextItem text = (TextItem) collage.getListItem().get(0);
        assertEquals("Hi", text.getText());
        // The text size follows from the size bar at progress 50, and a font pick must leave a
        // typeface on the paint.
        assertEquals(64f, text.getTextSize(), 0f);
        assertNotNull(text.getPaint().getTypeface());
        // Dragging the text by (-90,150) moves it off its starting spot, so the position check
        // after saving is meaningful.
        Shell.drag(collage, text, -90, 150);
        Shell.click(activity, R.id.btn_library_save);
        Bitmap saved = Shell.saved(activity);
        Rect found = Shell.found(saved, c -> Color.red(c) + Color.blue(c) < 100); // only the black text is dark
        Shell.assertSamePlace(Shell.shown(collage, text, c -> Color.alpha(c) > 128, shownArea(), saved.getWidth(), saved.getHeight()), found,
                2 * saved.getWidth() / shownArea().width());
    }

    @Test
    public void resetBringsBackTheOriginalPhoto() throws Exception {
        open(1);
        // Rotating the 60x40 photo right turns it into a 40-wide picture, so a width of 60 after
        // the reset can only come from the original.
        use(R.id.btn_Edit, R.id.btn_rotate_right, R.id.btn_edit_save);
        Shell.click(activity, R.id.btn_library_reset);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shell.await(() -> true);
        assertEquals(60, shown().getWidth());
    }

    @Test
    public void exitAsksThenFinishes() throws Exception {
        open(1);
        Shell.click(activity, R.id.btn_library_exit);
        // Tapping yes in the exit dialog must finish the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_dialog_yes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithTheOverlayMenuOpenOnlyClosesIt() throws Exception {
        open(1);
        Shell.click(activity, R.id.btn_Overlay);
        // With the overlay menu open, the first back press only hides the menu and shows no exit
        // dialog; only the second back press opens the exit dialog.
        activity.onBackPressed();
        assertFalse(activity.findViewById(R.id.overlay_menu).isShown());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ExitDialog);
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog);
    }
}
