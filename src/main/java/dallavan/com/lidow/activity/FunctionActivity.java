/*
 * Hosts the photo-editing flows: the int extra under EXTRA_MODE picks a mode, which either shows
 * the studio screen or asks for storage permission and launches the gallery picker with one photo
 * slot or nine. Before that, onCreate records whether the memory class exceeds 32 and registers a
 * map of asset path lists (layouts, borders, backgrounds, stickers, patterns, square frames) with
 * ResourceRegistry for fragments to look up. The picker's result becomes a FreeFragment,
 * SquareFragment or LibraryFragment in the main container, chosen by currentMode, and crop results
 * are routed to an EditFragment there. Back presses are dispatched by the fragment in the main
 * container, and finished collage bitmaps come back through onBitmapReady to be saved.
 */
package dallavan.com.lidow.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import dallavan.com.lib_gallery.GalleryActivity;
import dallavan.com.lib_gallery.model.PhotoModel;
import dallavan.com.lib_scrapbook.ResourceRegistry;
import dallavan.com.lib_scrapbook.customview.dialog.ExitDialog;
import dallavan.com.lib_scrapbook.util.BitmapLoader;
import dallavan.com.lib_scrapbook.fragment.BaseFragment;
import dallavan.com.lib_scrapbook.fragment.FreeFragment;
import dallavan.com.lidow.MainActivity;
import dallavan.com.lidow.ads.AppLog;
import dallavan.com.lidow.ads.BundleKeys;
import dallavan.com.lidow.ads.EditHistory;
import dallavan.com.lidow.ads.PathUtils;
import dallavan.com.lidow.custom.view.dialog.ProgressHelper;
import dallavan.com.lidow.ads.task.SaveBitmapTask;
import dallavan.com.lidow.fragment.EditFragment;
import dallavan.com.lidow.fragment.LibraryFragment;
import dallavan.com.lidow.fragment.PreviewFragment;
import dallavan.com.lidow.fragment.SquareFragment;
import dallavan.com.lidow.fragment.StickerFragment;
import dallavan.com.lidow.fragment.StudioFragment;
import dallavan.com.lidow.ui.editor.EditorFragment;
import dallavan.com.lidow.ui.editor.OpacityFragment;
import dallavan.com.lidow.ui.editor.StickerIconFragment;
import dallavan.com.lidow.ui.setting.TextSettingFragment;

import com.app.editor.photoeditor.collage.instasquare.R;
import com.google.android.gms.ads.AdView;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the FreeFragment's save listener and the ExitDialog's exit callback, so both hand
 * control back here: a ready bitmap is saved in the background and a confirmed exit finishes the
 * activity.
 */
public class FunctionActivity extends BaseActivity implements FreeFragment.BitmapSaveListener,
        ExitDialog.ExitListener {

    /**
     * Intent extra key whose int value must be one of the MODE_ constants below; any other value,
     * including the default 0, makes openModeFromIntent do nothing.
     */
    public static final String EXTRA_MODE = "0x00";

    /**
     * The four pick modes each open the gallery with a single slot; MODE_PICK_FOUR leads to the
     * square editor, and the other three go to LibraryFragment with the mode passed as
     * "photo_type".
     */
    public static final int MODE_PICK_ONE = 1;
    public static final int MODE_PICK_TWO = 2;
    public static final int MODE_PICK_THREE = 3;
    public static final int MODE_PICK_FOUR = 4;
    /**
     * Collage mode opens the gallery with nine slots and builds a FreeFragment from every non-null
     * photo returned.
     */
    public static final int MODE_COLLAGE = 5;
    public static final int MODE_STUDIO = 6;

    /**
     * Shared by the gallery picker and the system image chooser, so both results land in
     * handlePickedPhotos.
     */
    private static final int REQUEST_PICK_IMAGE = 1888;

    /**
     * Upper bounds of the key loops in buildResourceMap: keys layout_1..9, border_1..9 and bg_1..9
     * are registered.
     */
    private static final int MAX_LAYOUT_COUNT = 9;
    private static final int MAX_BORDER_COUNT = 9;
    private static final int MAX_BACKGROUND_COUNT = 9;
    /**
     * Files per pattern folder; folders 6 and 7 use one fewer.
     */
    private static final int MAX_PATTERN_COUNT = 12;
    /**
     * Square frame asset count, giving paths border_0.png through border_55.png.
     */
    private static final int SQUARE_FRAME_COUNT = 56;

    /**
     * File names repeated inside every border folder; getBorderImages prefixes each with
     * "frame/borderK/".
     */
    public static final String[] BORDER_IMAGES = {
            "b.png", "icon.png", "l.png", "l-b.png", "l-t.png", "r.png", "r-b.png", "r-t.png", "t.png"
    };

    /**
     * File names repeated inside every background folder; getBackgroundImages prefixes each with
     * "background/i/".
     */
    public static final String[] BACKGROUND_IMAGES = {
            "b11.png", "b54.png", "f11.png", "f54.png",  "icon.png"
    };

    /**
     * One slot per photo to pick, passed to the gallery; it is filled with nulls only while empty,
     * so later gallery launches reuse the same list.
     */
    private ArrayList<PhotoModel> photoModels = new ArrayList<>();
    private int pendingIndex = 0;
    private AdView adView;
    private int currentMode;
    private RelativeLayout rootLayout;
    private int photoCount;
    /**
     * Paths of the chosen collage photos; replaced on each pick result and read by
     * LoadBitmapsTask.
     */
    private ArrayList<String> selectedPaths;
    /**
     * Receives the bitmaps decoded by LoadBitmapsTask, one per selected path and in the same
     * order.
     */
    private ArrayList<Bitmap> bitmaps;
    /**
     * Set by checkMemoryClass and used by getTargetSize to pick the larger decode size for each
     * photo count.
     */
    private boolean highMemory = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function);
        this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppLog.log("initFragment");
        // Must run first: the memory flag decides decode sizes, and the resource map has to be
        // registered before any fragment asks ResourceRegistry for asset lists.
        checkMemoryClass();
        buildResourceMap();
        // Runs last, after resources exist, because it may attach StudioFragment or start the
        // picker straight away.
        openModeFromIntent();
    }

    /**
     * Maps the intent's mode to a gallery launch or the studio screen; it runs again after storage
     * permission is granted, so it must stay repeatable.
     */
    private void openModeFromIntent() {
        Intent intent = getIntent();
        int mode = intent.getIntExtra(EXTRA_MODE, 0);
        switch (mode) {
            case MODE_PICK_ONE:
                currentMode = MODE_PICK_ONE;
                openGallery(0, 1);
                break;
            case MODE_PICK_TWO:
                currentMode = MODE_PICK_TWO;
                openGallery(0, 1);
                break;
            case MODE_PICK_THREE:
                currentMode = MODE_PICK_THREE;
                openGallery(0, 1);
                break;
            case MODE_PICK_FOUR:
                currentMode = MODE_PICK_FOUR;
                openGallery(0, 1);
                break;
            case MODE_COLLAGE:
                currentMode = MODE_COLLAGE;
                openGallery(0, 9);
                break;
            case MODE_STUDIO:
                // The studio screen needs no photo, so it skips the gallery and permission check
                // and replaces the main container directly.
                getSupportFragmentManager().beginTransaction().replace(R.id.container_main, new StudioFragment())
                        .addToBackStack("StudioFragment").commit();
                break;
        }
    }

    /**
     * selectedIndex is the slot to fill and num the slot count; the intent extras carry both to
     * GalleryActivity.
     */
    private void openGallery(final int selectedIndex, final int num) {
        // Without read permission the request is made with code 101, and
        // onRequestPermissionsResult repeats openModeFromIntent once it is granted instead of
        // starting the picker here.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                && ((ActivityCompat.checkSelfPermission(this, Manifest.permission
                .READ_EXTERNAL_STORAGE)) != PackageManager.PERMISSION_GRANTED)) {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.permission_read_storage_rationale),
                    101);
        } else {
            Intent intent = new Intent(this, GalleryActivity.class);
            intent.putExtra("EXTRA_CURRENT_INDEX_SELECTED",
                    selectedIndex);
            intent.putExtra("EXTRA_NUM_OF_PHOTOS",
                    num);
            // Only slot index 0 proceeds; any other index returns after the intent is built, so
            // nothing is launched.
            if (selectedIndex >= 1 || selectedIndex < 0)
                return;
            // Padding happens only the first time; e.g. collage mode with num 9 gives nine null
            // slots for the gallery to fill.
            if (photoModels.isEmpty()) {
                fillPhotoModels(num);
            }
            intent.putParcelableArrayListExtra("EXTRA_PHOTO_MODEL_LIST", photoModels);
            startActivityForResult(intent, REQUEST_PICK_IMAGE);

        }
    }

    /**
     * Builds the key-to-path-list map that fragments look up by key, e.g. "border_3" maps to the
     * nine paths "frame/border3/b.png" … "frame/border3/t.png".
     */
    private void buildResourceMap() {
        Map<String, ArrayList<String>> map = new HashMap<>();
        for (int i = 0; i < MAX_LAYOUT_COUNT; i++) {
            map.put("layout_" + (i + 1), getLayoutImages(i + 1));
        }
        // A collage opened with no photo asks for the layouts of count 0: it has none.
        map.put("layout_0", getLayoutImages(0));

        for (int i = 0; i < MAX_BORDER_COUNT; i++) {
            map.put("border_" + (i + 1), getBorderImages(i + 1));
        }

        for (int i = 0; i < MAX_BACKGROUND_COUNT; i++) {
            map.put("bg_" + (i + 1), getBackgroundImages(i + 1));
        }
        // Keys have no underscore here: "sticker1".."sticker12" and "pattern1".."pattern12".
        for (int i = 1; i <= 12; i++) {
            map.put("sticker" + i, getStickerImages(i));
        }
        for (int i = 1; i <= 12; i++) {
            map.put("pattern" + i, getPatternImages(i));
        }
        for (int i = 0; i < SQUARE_FRAME_COUNT; i++) {
            map.put("square_frame", getSquareFrameImages());
        }
        // Hands the finished map to the shared registry; fragments created later read their asset
        // lists from there.
        ResourceRegistry.register(map);
    }

    /**
     * Returns the 56 paths "square_frame/frame/border_0.png" … "border_55.png", all stored under
     * the single key "square_frame".
     */
    private ArrayList<String> getSquareFrameImages() {
        ArrayList<String> imgs = new ArrayList<>();

        imgs.clear();
        for (int i = 0; i < SQUARE_FRAME_COUNT; i++) {
            imgs.add("square_frame/frame/border_" + i + ".png");
        }
        return imgs;
    }

    /**
     * Returns the pattern file paths for folder i: 12 for most folders, 11 for folders 6 and 7;
     * folders 8, 11 and 12 use .png and the rest .jpg. Any i outside 1..12 gives an empty list.
     */
    private ArrayList<String> getPatternImages(int i) {

        ArrayList<String> imgs = new ArrayList<>();
        switch (i) {
            case 1:
                imgs.clear();
                for (int j = 1; j <= MAX_PATTERN_COUNT; j++) {
                    // For i = 1 the paths run "square_bg/pattern/1/pattern_1.jpg" to
                    // "pattern_12.jpg".
                    imgs.add("square_bg/pattern/1/" + "pattern_" + j + ".jpg");
                }
                break;
            case 2:
                imgs.clear();
                for (int j = 1; j <= MAX_PATTERN_COUNT; j++) {
                    imgs.add("square_bg/pattern/2/" + "pattern_" + j + ".jpg");
                }
                break;
            case 3:
                imgs.clear();
                for (int j = 1; j <= MAX_PATTERN_COUNT; j++) {

                    imgs.add("square_bg/pattern/3/" + "pattern_" + j + ".jpg");
                }
                break;
            case 4:
                imgs.clear();
                for (int j = 1; j <= MAX_PATTERN_COUNT; j++) {

                    imgs.add("square_bg/pattern/4/" + "pattern_" + j + ".jpg");
                }
                break;
            case 5:
                imgs.clear();
                for (int j = 1; j <= MAX_PATTERN_COUNT; j++) {

                    imgs.add("square_bg/pattern/5/" + "pattern_" + j + ".jpg");
                }
                break;
            case 6:
                imgs.clear();
                // Folder 6 stops at pattern_11, one short of the others.
                for (int j = 1; j <= MAX_PATTERN_COUNT - 1; j++) {

                    imgs.add("square_bg/pattern/6/" + "pattern_" + j + ".jpg");
                }
                break;

            case 7:
                AppLog.log("loadStickerFromAsset ", "   7777");
                imgs.clear();
                for (int j = 1; j <= MAX_PATTERN_COUNT - 1; j++) {

                    imgs.add("square_bg/pattern/7/" + "pattern_" + j + ".jpg");
                }
                break;
            case 8:
                AppLog.log("loadStickerFromAsset ", "   888");
                imgs.clear();
                for (int j = 1; j <= MAX_PATTERN_COUNT; j++) {

                    // Folder 8 holds .png files, unlike the .jpg folders around it.
                    imgs.add("square_bg/pattern/8/" + "pattern_" + j + ".png");
                }
                break;

            case 9:
                AppLog.log("loadStickerFromAsset ", "   999");
                imgs.clear();
                for (int j = 1; j <= MAX_PATTERN_COUNT; j++) {

                    imgs.add("square_bg/pattern/9/" + "pattern_" + j + ".jpg");
                }
                break;

            case 10:
                AppLog.log("loadStickerFromAsset ", "   100");
                imgs.clear();
                for (int j = 1; j <= MAX_PATTERN_COUNT; j++) {

                    imgs.add("square_bg/pattern/10/" + "pattern_" + j + ".jpg");
                }
                break;

            case 11:
                AppLog.log("loadStickerFromAsset ", "   111");
                imgs.clear();
                for (int j = 1; j <= MAX_PATTERN_COUNT; j++) {

                    imgs.add("square_bg/pattern/11/" + "pattern_" + j + ".png");
                }
                break;

            case 12:
                AppLog.log("loadStickerFromAsset ", "   1222");
                imgs.clear();
                for (int j = 1; j <= MAX_PATTERN_COUNT; j++) {

                    imgs.add("square_bg/pattern/12/" + "pattern_" + j + ".png");
                }
                break;
        }

        return imgs;
    }

    /**
     * Builds one background folder's list: for i = 2 the five paths run from
     * "background/2/b11.png" to "background/2/icon.png", in BACKGROUND_IMAGES order.
     */
    private ArrayList<String> getBackgroundImages(int i) {

        ArrayList<String> imgs = new ArrayList<>();

        for (int j = 0; j < BACKGROUND_IMAGES.length; j++) {
            imgs.add("background/" + i + "/" + BACKGROUND_IMAGES[j]);
        }
        return imgs;
    }

    /**
     * Builds border folder k's list of nine paths in BORDER_IMAGES order, from
     * "frame/borderk/b.png" to "frame/borderk/t.png".
     */
    private ArrayList<String> getBorderImages(int k) {
        ArrayList<String> imgs = new ArrayList<>();
        for (int j = 0; j < BORDER_IMAGES.length; j++) {
            imgs.add("frame/border" + k + "/" + BORDER_IMAGES[j]);
        }
        return imgs;
    }

    /**
     * Returns layout thumbnails for a photo count: 3 paths for one photo, 6 for two through nine
     * (e.g. 4 gives "layout/four_square_1.png" … "_6.png"), and an empty list for any other count,
     * including 0.
     */
    private ArrayList<String> getLayoutImages(int i) {
        ArrayList<String> imgs = new ArrayList<>();

        switch (i) {
            case 1:
                for (int j = 1; j <= 3; j++) {
                    imgs.add("layout/one_square_" + j + ".png");
                }
                break;
            case 2:
                for (int j = 1; j <= 6; j++) {
                    imgs.add("layout/two_square_" + j + ".png");
                }
                break;
            case 3:
                for (int j = 1; j <= 6; j++) {
                    imgs.add("layout/three_square_" + j + ".png");
                }
                break;
            case 4:
                for (int j = 1; j <= 6; j++) {
                    imgs.add("layout/four_square_" + j + ".png");
                }
                break;
            case 5:
                for (int j = 1; j <= 6; j++) {
                    imgs.add("layout/five_square_" + j + ".png");
                }
                break;
            case 6:
                for (int j = 1; j <= 6; j++) {
                    imgs.add("layout/six_square_" + j + ".png");
                }
                break;
            case 7:
                for (int j = 1; j <= 6; j++) {
                    imgs.add("layout/seven_square_" + j + ".png");
                }
                break;
            case 8:
                for (int j = 1; j <= 6; j++) {
                    imgs.add("layout/eight_square_" + j + ".png");
                }
                break;
            case 9:
                for (int j = 1; j <= 6; j++) {
                    imgs.add("layout/nine_square_" + j + ".png");
                }
                break;
        }

        return imgs;
    }

    /**
     * Returns the sticker paths of pack i, numbered from 1 up to the pack's size (e.g. pack 2
     * gives 57 paths "sticker/2/1.png" … "57.png"); an unknown pack gives an empty list.
     */
    private ArrayList<String> getStickerImages(int i) {
        ArrayList<String> imgs = new ArrayList<>();

        switch (i) {
            case 1:
                imgs.clear();
                for (int j = 1; j <= 39; j++) {
                    imgs.add("sticker/1/" + j + ".png");
                }
                break;

            case 2:
                imgs.clear();
                for (int j = 1; j <= 57; j++) {
                    imgs.add("sticker/2/" + j + ".png");
                }
                break;
            case 3:
                imgs.clear();
                for (int j = 1; j <= 62; j++) {
                    imgs.add("sticker/3/" + j + ".png");
                }
                break;
            case 4:
                imgs.clear();
                // Pack 4 is numbered from 0, so it yields 63 paths, "sticker/4/0.png" through
                // "62.png".
                for (int j = 0; j <= 62; j++) {
                    imgs.add("sticker/4/" + j + ".png");
                }
                break;
            case 5:
                imgs.clear();
                for (int j = 1; j <= 56; j++) {
                    imgs.add("sticker/5/" + j + ".png");
                }
                break;
            case 6:
                imgs.clear();
                for (int j = 1; j <= 42; j++) {
                    imgs.add("sticker/6/" + j + ".png");
                }
                break;
            case 7:
                imgs.clear();
                for (int j = 1; j <= 41; j++) {
                    imgs.add("sticker/7/" + j + ".png");
                }
                break;
            case 8:
                AppLog.log("loadStickerFromAsset ", "   888");
                imgs.clear();
                for (int j = 1; j <= 42; j++) {
                    imgs.add("sticker/8/" + j + ".png");
                }
                break;
            case 9:
                AppLog.log("loadStickerFromAsset ", "   999");
                imgs.clear();
                for (int j = 1; j <= 34; j++) {
                    imgs.add("sticker/9/" + j + ".png");
                }
                break;
            case 10:
                AppLog.log("loadStickerFromAsset ", "   100");
                imgs.clear();
                for (int j = 1; j <= 50; j++) {
                    imgs.add("sticker/10/" + j + ".png");
                }
                break;
            case 11:
                AppLog.log("loadStickerFromAsset ", "   111");
                imgs.clear();
                for (int j = 1; j <= 44; j++) {
                    imgs.add("sticker/11/" + j + ".png");
                }
                break;
            case 12:
                AppLog.log("loadStickerFromAsset ", "   1222");
                imgs.clear();
                for (int j = 1; j <= 36; j++) {
                    imgs.add("sticker/12/" + j + ".png");
                }
                break;
        }

        return imgs;
    }

    /**
     * Appends num null placeholders, one per slot the gallery should show as empty.
     */
    private void fillPhotoModels(int num) {
        for (int i = 0; i < num; i++) {
            photoModels.add(null);
        }
    }

    /** Storage granted: the mode opens its gallery; refused: nothing can be picked, so the screen closes. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 101, used by both storage-permission requests, is handled here.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openModeFromIntent();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK or CANCELED finishes the activity at the bottom of this method.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PICK_IMAGE) {
                AppLog.log("pickdata ", " " + data);
                // Returning here keeps the pick result from reaching the crop branch.
                handlePickedPhotos(data);
                return;
            } else if (requestCode == UCrop.REQUEST_CROP) {

                AppLog.log("EditFragment 444");
                AppLog.log("REQUEST_CROP");
                // The crop output Uri is turned into a file path, and the path is handed only to
                // an EditFragment that currently sits in the main container.
                Uri uriCrop = UCrop.getOutput(data);
                Bundle b = new Bundle();
                AppLog.log("onActivityResult " + uriCrop);
                b.putString("crop_image", PathUtils.getPath(this, uriCrop));

                Fragment cropView = getSupportFragmentManager().findFragmentById(R.id.container_main);

                if (cropView != null && cropView instanceof EditFragment) {
                    ((EditFragment) cropView).loadImage(PathUtils.getPath(this, uriCrop));
                }
                AppLog.log("cropView " + cropView);
            }
        } else if (resultCode == RESULT_CANCELED) {
            // A cancel with no fragment shown means the first gallery launch was dismissed, so the
            // screen closes; with an EditFragment shown, its image from the fragment arguments is
            // reloaded.
            Fragment cropView = getSupportFragmentManager().findFragmentById(R.id.container_main);
            if (cropView != null) {

                if (cropView != null && cropView instanceof EditFragment) {
                    ((EditFragment) cropView).loadArgumentImage();
                }
                AppLog.log("EditFragment 333");

            }else{
                AppLog.log("EditFragment 222");
                finish();

            }
        }else{
            AppLog.log("EditFragment 111");
            finish();

        }

    }

    /**
     * Same permission gate as openGallery, but it picks through the system GET_CONTENT chooser for
     * any image type, using the same request code.
     */
    private void openImageChooser() {
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                && ((ActivityCompat.checkSelfPermission(this, Manifest.permission
                .READ_EXTERNAL_STORAGE)) != PackageManager.PERMISSION_GRANTED)) {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.permission_read_storage_rationale),
                    101);
        } else {

            Intent i = new Intent();
            i.setType("image/*");
            i.setAction(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(i, getString(R.string.select_picture)), REQUEST_PICK_IMAGE);
        }

    }

    /**
     * Expects the picker's "EXTRA_CHANGED_PHOTOS" list; currentMode decides which fragment
     * receives the chosen path or paths.
     */
    private void handlePickedPhotos(Intent data) {
        selectedPaths = new ArrayList<>();
        bitmaps = new ArrayList<>();
        // Collage: null slots are skipped, so the FreeFragment gets only the photos actually
        // chosen, with this activity as its listener for the finished bitmap.
        if (currentMode == MODE_COLLAGE) {
            ArrayList<PhotoModel> models = data.getParcelableArrayListExtra("EXTRA_CHANGED_PHOTOS");
            for (int i = 0; i < models.size(); i++) {
                PhotoModel model = models.get(i);
                if (model == null)
                    continue;
                AppLog.log("getCollageCropSize " + models.size());
                selectedPaths.add(model.path);
            }

            getSupportFragmentManager().beginTransaction().add(R.id.container_main, FreeFragment.newInstance(null, selectedPaths, this))
                    .addToBackStack(FreeFragment.class.getSimpleName()).commit();
        } else if (currentMode == MODE_PICK_FOUR) {
            Bundle b = new Bundle();
            ArrayList<PhotoModel> models = data.getParcelableArrayListExtra("EXTRA_CHANGED_PHOTOS");
            PhotoModel model = models.get(0);
            if (model == null)
                return;
            b.putString(BundleKeys.IMAGE_PATH, model.path);
            getSupportFragmentManager().beginTransaction().add(R.id.container_main, SquareFragment.newInstance(b)).commit();

        } else {
            // Pick modes one to three pass the mode and the first photo's path to LibraryFragment,
            // which goes on the back stack.
            Bundle b = new Bundle();

            ArrayList<PhotoModel> models = data.getParcelableArrayListExtra("EXTRA_CHANGED_PHOTOS");
            PhotoModel model = models.get(0);
            if (model == null)
                return;
            b.putInt("photo_type", currentMode);
            b.putString("pick_image", model.path);
            getSupportFragmentManager().beginTransaction().add(R.id.container_main, LibraryFragment.newInstance(b))
                    .addToBackStack(LibraryFragment.class.getSimpleName()).commit();

        }
    }

    // Decode size per photo: smaller as more photos share the collage, larger on high-memory devices.
    private int getTargetSize(int size) {
        // Counts outside 1..9, including 0, keep this 612 default; e.g. three photos give 700 on a
        // high-memory device and 500 otherwise.
        int targetSize = 612;
        switch (size) {
            case 1:
                targetSize = highMemory ? 960 : 800;
                break;
            case 2:
                targetSize = highMemory ? 800 : 600;
                break;
            case 3:
                targetSize = highMemory ? 700 : 500;
                break;
            case 4:
                targetSize = highMemory ? 600 : 400;
                break;
            case 5:
                targetSize = highMemory ? 520 : 340;
                break;
            case 6:
                targetSize = highMemory ? 460 : 300;
                break;
            case 7:
                targetSize = highMemory ? 450 : 300;
                break;
            case 8:
                targetSize = highMemory ? 430 : 280;
                break;
            case 9:
                targetSize = highMemory ? 400 : 260;
                break;
        }
        return targetSize;
    }

    /**
     * getMemoryClass reports the per-app heap limit in megabytes; e.g. 32 marks the device as low
     * memory and 48 as high.
     */
    private void checkMemoryClass() {
        ActivityManager activityManager =
                (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (activityManager.getMemoryClass() <= 32) {
            highMemory = false;
        } else {
            highMemory = true;
        }
        Log.d("xxxxxxx", " " + activityManager.getMemoryClass());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLog.log("onDestroy");

    }

    @Override
    protected void onPause() {
        super.onPause();
        AppLog.log("onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLog.log("onViewCreated", " 2222");

    }

    /**
     * Dispatches on the fragment in the main container; when that container is empty the default
     * activity behaviour runs.
     */
    @Override
    public void onBackPressed() {

        int pos = 0;
        Fragment menuFragment = (getSupportFragmentManager().findFragmentById(R.id.container_main));
        AppLog.log("menuFragment ", " " + menuFragment);
        Fragment fragIconSticker = (getSupportFragmentManager().findFragmentById(R.id.container_library));
        if (menuFragment != null) {
            // In the studio, any selected entry in the shared EditHistory counts as a pending
            // change, and a fresh StudioFragment replaces the current one; with none, MainActivity
            // starts as a new task and this activity finishes.
            if (menuFragment instanceof StudioFragment) {

                boolean isChange = false;

                for (int i = 0; i < EditHistory.history.size(); i++) {
                    if (EditHistory.history.get(i).isSelected()) {
                        isChange = true;
                    }
                }

                AppLog.log("StudioFragment " + isChange);

                if (isChange) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.container_main, new StudioFragment())
                            .addToBackStack("StudioFragment").commit();

                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent
                            .FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
            } else if (menuFragment instanceof PreviewFragment) {
                getSupportFragmentManager().beginTransaction().replace(R.id.container_main, new StudioFragment())
                        .addToBackStack("StudioFragment").commit();
            } else if (menuFragment instanceof FreeFragment) {
                if (menuFragment != null && menuFragment instanceof BaseFragment) {
                    AppLog.log("FreeFragment", "  111111");
                    ((BaseFragment) menuFragment).onBackPressed();

                }
                AppLog.log("FreeFragment");

            } else if (menuFragment instanceof LibraryFragment) {
                AppLog.log("fragIconSticker " + fragIconSticker);
                Fragment fragmentbottom = getSupportFragmentManager().findFragmentById(R.id.container_menu_bottom);
                AppLog.log("fragmentbottom " + fragmentbottom);
                // When the library container holds anything other than StickerIconFragment, the
                // press is consumed with no effect.
                if (fragIconSticker != null) {
                    if (fragIconSticker instanceof StickerIconFragment) {

                        getSupportFragmentManager().popBackStack();
                    }

                } else if (fragmentbottom != null) {
                    if (fragmentbottom instanceof StickerFragment) {
                        AppLog.log("StickerFragment 111 " + fragmentbottom);
                        getSupportFragmentManager().popBackStack();
                    } else if (fragmentbottom instanceof EditorFragment) {
                        getSupportFragmentManager().popBackStack();
                    } else if (fragmentbottom instanceof TextSettingFragment) {
                        AppLog.log("StickerFragment  222 " + fragmentbottom);
                        ((LibraryFragment) menuFragment).commitCollage();
                        getSupportFragmentManager().popBackStack();
                        getSupportFragmentManager().beginTransaction().remove(fragmentbottom).commit();
                    } else if (fragmentbottom instanceof OpacityFragment) {
                        getSupportFragmentManager().popBackStack();
                    }

                } else {
                    AppLog.log("menuCheck " + ((LibraryFragment) menuFragment).menuOpen);
                    // menuOpen is reset here along with hiding the overlay, so the next press
                    // reaches the exit dialog.
                    if (((LibraryFragment) menuFragment).menuOpen) {
                        AppLog.log("menuCheck ", " 1111111");
                        ((LibraryFragment) menuFragment).hideOverlayMenu();
                        ((LibraryFragment) menuFragment).menuOpen = false;
                    } else {
                        AppLog.log("menuCheck ", " 2222222");
                        // The dialog cannot be dismissed by back or outside touch; only its onExit
                        // callback finishes the activity.
                        ExitDialog dialog = new ExitDialog(this, this);
                        dialog.setCancelable(false);
                        dialog.show();
                    }

                }

            } else if (menuFragment instanceof EditFragment) {
                FragmentManager manager = getSupportFragmentManager();

                // After this loop, pos holds the number of entries above the first one (the
                // LibraryFragment), and the next loop pops those.
                for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
                    pos = i;

                }
                AppLog.log("EditFragment1111111 " + pos);
                for (int i = 0; i < pos; i++) {
                    getSupportFragmentManager().popBackStack();
                }
            } else if (menuFragment instanceof SquareFragment) {
                ((SquareFragment) menuFragment).onBackPressed();

                Fragment fragmentsquare = getSupportFragmentManager().findFragmentById(R.id.square_bottombar);
                if (fragmentsquare == null) {

                    ExitDialog dialog = new ExitDialog(this, this);
                    dialog.setCancelable(false);
                    dialog.show();

                }
            } else {
                // Any other fragment in the main container is popped off the back stack.
                AppLog.log("LibraryFragment1111111 ");
                getSupportFragmentManager().popBackStack();
            }

        } else {
            AppLog.log("LibraryFragment1111111");
            super.onBackPressed();
        }
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        new SaveBitmapTask(FunctionActivity.this, bitmap).execute();
    }

    @Override
    public void onExit() {
        finish();
    }

    /**
     * Decodes every selected path at the size getTargetSize gives for the total count, showing a
     * progress dialog that cannot be cancelled while it works.
     */
    class LoadBitmapsTask extends AsyncTask<Void, Void, Void> {

        /**
         * Built in the constructor, so the task must be created on the main thread before execute
         * shows it.
         */
        private ProgressDialog progressDialog;

        public LoadBitmapsTask() {
            progressDialog = ProgressHelper.createProgress(FunctionActivity.this, null);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The size depends on the total number of paths, not on the index: four photos on a
            // low-memory device are each decoded at 400.
            for (int i = 0; i < selectedPaths.size(); i++) {
                // Bitmaps are appended to the activity's shared list from the background thread,
                // in path order.
                bitmaps.add(BitmapLoader.load(selectedPaths.get(i), getTargetSize(selectedPaths.size())));
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Dismissed after all decoding finishes.
            progressDialog.dismiss();
        }
    }
}
