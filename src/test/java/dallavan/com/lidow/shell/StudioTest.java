/*
 * Checks the studio screen (mode 6) against three PNGs written into a studio folder under the
 * app's external files folder with increasing modified times. It checks that EditHistory lists
 * them newest first, that tapping one opens the preview pager at that position, and that selecting
 * all and confirming delete removes every file and shows the create-new button.
 */
package dallavan.com.lidow.shell;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import dallavan.com.lidow.MainActivity;
import dallavan.com.lidow.activity.FunctionActivity;
import dallavan.com.lidow.ads.EditHistory;
import dallavan.com.lidow.custom.view.viewpager.HackyViewPager;
import dallavan.com.lidow.fragment.PreviewFragment;

import com.app.editor.photoeditor.collage.instasquare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StudioTest {
    @Test
    public void studioListsNewestFirstOpensThePreviewAndDeletesTheSelection() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "studio");
        // Pointing the save path at the test folder makes the studio list these files.
        MainActivity.savePath = folder.getPath();
        File[] files = {Shell.photo(folder, "lidow_b.png"), Shell.photo(folder, "lidow_a.png"), Shell.photo(folder, "lidow_c.png")};
        for (int i = 0; i < files.length; i++) {
            // The times are 1, 2 and 3 million ms, so c is newest and b oldest, an order that
            // differs from the names' order.
            files[i].setLastModified(1_000_000L * (i + 1));
        }
        FunctionActivity activity = Shell.open(6);
        assertEquals(files[2].getPath(), EditHistory.items.get(0).getPath());
        assertEquals(files[0].getPath(), EditHistory.items.get(2).getPath());

        Shell.tap(activity, R.id.rc_studio, 1);
        Fragment preview = activity.getSupportFragmentManager().findFragmentById(R.id.container_main);
        assertTrue(preview instanceof PreviewFragment);
        // Tapping cell 1 opens the preview with the pager on item 1.
        assertEquals(1, ((HackyViewPager) preview.getView().findViewById(R.id.view_pager)).getCurrentItem());

        activity.onBackPressed();
        Shell.await(() -> true);
        // A long click starts selection mode, so select-all and delete become usable.
        Shell.cell(activity, R.id.rc_studio, 0).performLongClick();
        activity.findViewById(R.id.btn_studio_select_all).performClick();
        activity.findViewById(R.id.btn_studio_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shell.await(() -> true);
        for (File file : files) {
            assertFalse(file.exists());
        }
        // With every file gone, the studio shows the create-new button.
        assertTrue(activity.findViewById(R.id.btn_create_new).isShown());
    }
}
