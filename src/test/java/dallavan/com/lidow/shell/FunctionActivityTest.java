package dallavan.com.lidow.shell;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import dallavan.com.lib_gallery.GalleryActivity;
import dallavan.com.lib_gallery.model.PhotoModel;
import dallavan.com.lib_scrapbook.fragment.FreeFragment;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FunctionActivityTest {
    private File photo;

    @Before
    public void setUp() throws Exception {
        Shell.grantStorage();
        MainActivity.savePath = RuntimeEnvironment.getApplication().getExternalFilesDir(null) + "/SnapLidow/";
        photo = Shell.photo(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
    }

    /** Starts FunctionActivity in the mode and answers the gallery as GalleryActivity does. */
    private FunctionActivity open(int mode, PhotoModel... picked) throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FunctionActivity.class).putExtra("0x00", mode);
        FunctionActivity activity = Robolectric.buildActivity(FunctionActivity.class, start).setup().get();
        if (picked.length > 0) {
            Intent gallery = shadowOf(activity).getNextStartedActivity();
            assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
            assertEquals(mode == 5 ? 9 : 1, gallery.getIntExtra("EXTRA_NUM_OF_PHOTOS", 0));
            ArrayList<PhotoModel> answer = new ArrayList<>();
            for (PhotoModel model : picked) {
                answer.add(model);
            }
            shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK,
                    new Intent().putParcelableArrayListExtra("EXTRA_CHANGED_PHOTOS", answer));
        }
        Shell.await(() -> true);
        return activity;
    }

    private static Fragment shown(FunctionActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_main);
    }

    @Test
    public void theGalleryAnswerOpensTheModesEditor() throws Exception {
        int[] tools = {R.id.btn_Slash, R.id.btn_Blur, R.id.btn_Mirror};
        for (int mode = 1; mode <= 3; mode++) {
            Fragment editor = shown(open(mode, new PhotoModel(photo.getPath())));
            assertTrue(editor instanceof LibraryFragment);
            for (int k = 0; k < tools.length; k++) {
                assertEquals(k == mode - 1, editor.getView().findViewById(tools[k]).isShown());
            }
        }
        assertTrue(shown(open(4, new PhotoModel(photo.getPath()))) instanceof SquareFragment);
        assertTrue(shown(open(5, new PhotoModel(photo.getPath()), null, new PhotoModel(photo.getPath()))) instanceof FreeFragment);
        assertTrue(shown(open(6)) instanceof StudioFragment);
    }

    @Test
    public void savingFromTheSinglePhotoEditorWritesAPngThatSaveActivityDeletes() throws Exception {
        final FunctionActivity activity = open(1, new PhotoModel(photo.getPath()));
        final LibraryFragment editor = (LibraryFragment) shown(activity);
        final ImageView shownPhoto = (ImageView) editor.getView().findViewById(R.id.img_photo);
        assertTrue(Shell.await(() -> shownPhoto.getDrawable() != null));
        editor.getView().findViewById(R.id.btn_library_save).performClick();
        final Intent[] saved = new Intent[1];
        assertTrue(Shell.await(() -> (saved[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(SaveActivity.class.getName(), saved[0].getComponent().getClassName());
        File file = new File(saved[0].getStringExtra("save_img_file_path"));
        assertEquals(new File(MainActivity.savePath), file.getParentFile());
        BitmapFactory.Options png = new BitmapFactory.Options();
        png.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), png);
        assertEquals("image/png", png.outMimeType);

        SaveActivity save = Robolectric.buildActivity(SaveActivity.class, saved[0]).setup().get();
        save.findViewById(R.id.ib_del).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shell.await(() -> true);
        assertFalse(file.exists());
        assertTrue(save.isFinishing());
    }
}
