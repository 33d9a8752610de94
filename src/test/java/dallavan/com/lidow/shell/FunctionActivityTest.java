/*
 * Opens FunctionActivity for each of Home's six modes through Shell and checks which editor
 * fragment lands in container_main. Further tests cover the path where storage permission is
 * granted only after the activity opens, a save from the single-photo editor that SaveActivity
 * then deletes, and a collage opened with an empty gallery slot. setUp points the static
 * MainActivity.savePath at the app's external files directory, so saved files end up where the
 * test can read and compare them.
 */
package dallavan.com.lidow.shell;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import dallavan.com.lib_gallery.GalleryActivity;
import dallavan.com.lib_scrapbook.fragment.FreeFragment;
import dallavan.com.lib_scrapbook.fragment.LayoutFragment;
import dallavan.com.lidow.MainActivity;
import dallavan.com.lidow.activity.FunctionActivity;
import dallavan.com.lidow.activity.SaveActivity;
import dallavan.com.lidow.fragment.LibraryFragment;
import dallavan.com.lidow.fragment.SquareFragment;
import dallavan.com.lidow.fragment.StudioFragment;

import com.app.editor.photoeditor.collage.instasquare.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FunctionActivityTest {
    /**
     * A 60x40 red and blue PNG written to the cache directory by setUp and shared by every test
     * here.
     */
    private File photo;

    @Before
    public void setUp() throws Exception {
        // The trailing slash does not matter for the parent check below, because File normalises
        // it away.
        MainActivity.savePath = RuntimeEnvironment.getApplication().getExternalFilesDir(null) + "/SnapLidow/";
        photo = Shell.photo(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
    }

    private static Fragment shown(FunctionActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_main);
    }

    @Test
    public void eachHomeButtonOpensItsEditorWithThePhotosTheGalleryAnswers() throws Exception {
        // Modes 1 to 3 share LibraryFragment and differ only in which tool button is shown: mode 1
        // shows btn_Slash, mode 2 btn_Blur and mode 3 btn_Mirror, each alone.
        int[] tools = {R.id.btn_Slash, R.id.btn_Blur, R.id.btn_Mirror};
        for (int mode = 1; mode <= 3; mode++) {
            Fragment editor = shown(Shell.open(mode, photo));
            assertTrue(editor instanceof LibraryFragment);
            for (int k = 0; k < tools.length; k++) {
                assertEquals(k == mode - 1, editor.getView().findViewById(tools[k]).isShown());
            }
        }
        assertTrue(shown(Shell.open(4, photo)) instanceof SquareFragment);
        assertTrue(shown(Shell.open(5, photo, null, photo)) instanceof FreeFragment);
        // With no photos, open skips the gallery answer entirely.
        assertTrue(shown(Shell.open(6)) instanceof StudioFragment);
    }

    @Test
    public void aModeOpenedBeforeStorageIsGrantedOpensItsGalleryOnceTheUserGrantsIt() throws Exception {
        // Nothing grants storage before Home's first button here, so FunctionActivity must ask for
        // the permission and stay open rather than finish.
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        home.findViewById(R.id.btn_splash).performClick();
        FunctionActivity activity = Robolectric.buildActivity(FunctionActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertFalse(activity.isFinishing());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        Shell.grantStorage();
        // The stored request code and permissions are fed back with a grant, as the system would,
        // so the activity can go on to start the gallery.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(GalleryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void savingFromTheSinglePhotoEditorWritesAPngThatSaveActivityDeletes() throws Exception {
        FunctionActivity activity = Shell.open(1, photo);
        ImageView shownPhoto = (ImageView) activity.findViewById(R.id.img_photo);
        assertTrue(Shell.await(() -> shownPhoto.getDrawable() != null));
        Shell.click(activity, R.id.btn_library_save);
        Intent saved = Shell.savedIntent(activity);
        File file = new File(saved.getStringExtra("save_img_file_path"));
        assertEquals(new File(MainActivity.savePath), file.getParentFile());
        BitmapFactory.Options png = new BitmapFactory.Options();
        // Reads only the file header, which is enough to get the MIME type without decoding
        // pixels.
        png.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), png);
        assertEquals("image/png", png.outMimeType);

        SaveActivity save = Robolectric.buildActivity(SaveActivity.class, saved).setup().get();
        save.findViewById(R.id.ib_del).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An await whose condition is already true idles the main looper once, letting the delete
        // posted by the dialog run.
        Shell.await(() -> true);
        assertFalse(file.exists());
        assertTrue(save.isFinishing());
    }

    @Test
    public void aCollageOpenedWithNoPhotoOpensItsEmptyLayoutMenu() throws Exception {
        // Casting null to File makes photos a one-element array holding null, so the gallery is
        // answered with its first slot left empty.
        FunctionActivity activity = Shell.open(5, (File) null);
        FreeFragment collage = (FreeFragment) shown(activity);
        SquareEditorTest.click(activity, R.id.free_btn_layout); // the menu opens after the button's 0.1 s press look
        assertTrue(collage.getChildFragmentManager().findFragmentById(R.id.bottombar_free) instanceof LayoutFragment);
    }
}
