/*
 * Tests Home: its buttons and the promoted app taken from AppsServer's list, the side menu's
 * Settings and how back leaves it, and the save-folder choice on both the document-tree path and
 * the pre-Lollipop folder chooser. It also checks that a language picked in Settings is still set
 * after a new start. setUp grants storage and builds a Home through a controller that is kept, so
 * a test can pause and resume the activity around a delivered result. Settings is reached through
 * the settings helper, which checks on the way that the side menu opened first.
 */
package dallavan.com.lidow.shell;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.ListPreference;
import android.provider.DocumentsContract;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import dallavan.com.lidow.MainActivity;
import dallavan.com.lidow.activity.SaveActivity;
import dallavan.com.lidow.ads.task.SaveBitmapTask;
import dallavan.com.lidow.fragment.SettingsFragment;
import dallavan.com.lidow.fragment.ShareMenuFragment;

import com.app.editor.photoeditor.collage.instasquare.R;

import example.apps.AppsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so a test can pause and resume Home around the folder picker's result.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        Shell.grantStorage();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void theStartShowsHomesButtonsAndATopPriorityAppOfTheServedList() throws Exception {
        AppsServer.start();
        // A second Home is built after the server starts; the one from setUp was created before
        // the server ran.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int button : new int[]{R.id.btn_splash, R.id.btn_blur, R.id.btn_mirror, R.id.btn_square, R.id.btn_free, R.id.btn_studio}) {
            assertTrue(activity.findViewById(button).isShown());
        }
        final TextView promo = (TextView) activity.findViewById(R.id.tv_av);
        // Waits until the promo text is filled; await runs the main looper between checks.
        assertTrue(Shell.await(() -> promo.getText().length() > 0));
        // Served by priority 9, 7, 5, 1; the own app and a broken line are dropped; three are shown in turn.
        String shown = promo.getText().toString();
        assertTrue(shown, Arrays.asList("Alpha Album", "Bravo Blur", "Charlie Camera").contains(shown));
        activity.findViewById(R.id.btn_av).performClick();
        String page = shadowOf(activity).getNextStartedActivity().getDataString();
        // The opened page must end with the app's id, e.g. "Bravo Blur" gives
        // id=example.apps.bravo.
        assertTrue(page, page.endsWith("id=example.apps." + shown.split(" ")[0].toLowerCase()));
    }

    /** The side menu's Settings, opened from Home. */
    private static SettingsFragment settings(MainActivity activity) throws Exception {
        activity.findViewById(R.id.btn_navi).performClick();
        Shell.await(() -> true);
        // The side menu is a support-library fragment, while Settings below is found through the
        // framework's fragment manager, in the same frame.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_navi) instanceof ShareMenuFragment);
        activity.findViewById(R.id.btn_settings).performClick();
        Shell.await(() -> true);
        return (SettingsFragment) activity.getFragmentManager().findFragmentById(R.id.frame_navi);
    }

    @Test
    public void settingsOpenedFromTheSideMenuTakeItsPlaceAndBackLeavesHome() throws Exception {
        settings(activity);
        ViewGroup frame = (ViewGroup) activity.findViewById(R.id.frame_navi);
        // One child shows that Settings replaced the side menu in the frame rather than stacking
        // on it.
        assertEquals(1, frame.getChildCount());
        // Back is sent as a down and up pair, as a key press delivers it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Shell.await(() -> true);
        // Back empties the frame but leaves Home open.
        assertEquals(0, frame.getChildCount());
        assertFalse(activity.isFinishing());
    }

    /** A photo saved now goes into folder and opens SaveActivity. */
    private void assertNextSaveIsIn(File folder) throws Exception {
        // get() waits for the task's background work; the following await runs the main looper
        // before the started activity is read.
        new SaveBitmapTask(activity, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)).execute().get();
        Shell.await(() -> true);
        Intent saved = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), saved.getComponent().getClassName());
        File file = new File(saved.getStringExtra("save_img_file_path"));
        assertEquals(folder, file.getParentFile());
        // A saved file's name starts with lidow_ and ends in .png, and it must exist as a regular
        // file.
        assertTrue(file.getName().matches("lidow_.*\\.png") && file.isFile());
    }

    @Test
    public void sideMenuOpensSettingsWhoseChosenFolderTheNextSaveUses() throws Exception {
        SettingsFragment settings = settings(activity);
        ListView rows = (ListView) settings.getView().findViewById(android.R.id.list);
        rows.performItemClick(null, 1, 1); // the save-folder row, under the category title
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // From Lollipop on, the save-folder row asks the system for a document tree.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.getAction());
        // Pausing before delivering the result and resuming afterwards matches a real return from
        // the picker.
        controller.pause();
        // The tree id primary:Mine names a folder called Mine on primary external storage.
        Uri tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:Mine");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(tree));
        controller.resume();
        // On this path, saves go into a SnapLidow folder under the chosen one.
        File folder = new File(Environment.getExternalStorageDirectory(), "Mine/SnapLidow");

        assertNextSaveIsIn(folder);
    }

    @Test
    public void belowLollipopTheSaveFolderRowOpensTheFolderChooserWhoseFolderTheNextStartUses() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Mine");
        // Created so the chooser lists it; the assertion fails if the folder already exists.
        assertTrue(folder.mkdirs());
        ListView rows = (ListView) settings(activity).getView().findViewById(android.R.id.list);
        // The real level is saved so the finally block can restore it for later tests.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.KITKAT); // below Lollipop the row opens the chooser
        try {
            rows.performItemClick(null, 1, 1); // the save-folder row, under the category title
            Shell.await(() -> true);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        Dialog chooser = ShadowDialog.getLatestDialog();
        ListView folders = (ListView) chooser.findViewById(R.id.directoryList);
        for (int i = 0; i < folders.getCount(); i++) {
            // Clicks the row whose item equals the folder's name, Mine.
            if (folder.getName().equals(folders.getItemAtPosition(i))) {
                folders.performItemClick(null, i, i);
            }
        }
        chooser.findViewById(R.id.btnConfirm).performClick();
        Shell.await(() -> true);
        assertFalse(chooser.isShowing());

        activity = Robolectric.buildActivity(MainActivity.class).setup().get(); // the next start
        // The chooser's folder is used as it is, without a SnapLidow folder added under it.
        assertNextSaveIsIn(folder);
    }

    @Test
    public void theLanguagePickedInSettingsIsBackAfterANewStart() throws Exception {
        // Restored in finally, so a failed assertion does not leave French as the default for
        // later tests.
        Locale device = Locale.getDefault();
        try {
            ListView rows = (ListView) settings(activity).getView().findViewById(android.R.id.list);
            rows.performItemClick(null, 2, 2); // the language row
            ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            choices.performItemClick(null, 2, 2); // fr
            // The list posts the dialog's dismissal to its window, where Robolectric leaves it; closing it
            // here runs what the dismissal runs (the value is stored and applied, the screen restarts).
            ShadowDialog.getLatestDialog().dismiss();
            Shell.await(() -> true);
            Locale.setDefault(device); // a new process starts in the device's language
            ListPreference language = (ListPreference) settings(Robolectric.buildActivity(MainActivity.class).setup().get())
                    .findPreference("dallavan_language");
            // The new Home reads back the stored "fr", and its entries are listed in French, the
            // first being "anglais".
            assertEquals("fr", language.getValue());
            assertEquals("anglais", language.getEntries()[0].toString().toLowerCase(Locale.FRENCH));
        } finally {
            Locale.setDefault(device);
        }
    }
}
