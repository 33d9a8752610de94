/*
 * Runs the single-photo editing screen. It decodes a picked image at display width on a background
 * task and shows it. Each editing tool opens as a fragment stacked over the main container, with
 * this fragment as its listener. Every tool reports back through a listener callback, which takes
 * the result from the static BitmapHolder fields and makes it the current image, so the next tool
 * starts from it. Stickers and text are items on a CollageView, changed through the collage's
 * current item. Saving rescales each item's matrix from view size to photo size, draws the items
 * onto the photo and hands the result to ImageSaver.
 */
package dallavan.com.lidow.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import dallavan.com.lib_filter.filter.FilterFragment;
import dallavan.com.lib_scrapbook.StickerRepository;
import dallavan.com.lib_scrapbook.customview.dialog.ExitDialog;
import dallavan.com.lidow.MainActivity;
import dallavan.com.lidow.adapter.editor.EditorAdapter;
import dallavan.com.lidow.adapter.editor.StickerAdapter;
import dallavan.com.lidow.adapter.control.ControlPanel;
import dallavan.com.lidow.ads.AppLog;
import dallavan.com.lidow.ads.Analytics;
import dallavan.com.lidow.ads.BitmapUtils;
import dallavan.com.lidow.ads.ImageSaver;
import dallavan.com.lidow.ads.PathUtils;
import dallavan.com.lidow.activity.FunctionActivity;
import dallavan.com.lidow.image.BitmapHolder;
import dallavan.com.lidow.image.BitmapLoader;
import dallavan.com.lidow.image.ImageFileUtils;
import dallavan.com.lidow.custom.view.dialog.DialogUtils;
import dallavan.com.lidow.custom.view.text.CollageView;
import dallavan.com.lidow.custom.view.text.ItemList;
import dallavan.com.lidow.custom.view.text.OverlayItem;
import dallavan.com.lidow.custom.view.text.StickerItem;
import dallavan.com.lidow.custom.view.text.TextItem;
import dallavan.com.lidow.model.ImageTransform;
import dallavan.com.lidow.model.TextShaderHolder;
import dallavan.com.lidow.ui.editor.EditorFragment;
import dallavan.com.lidow.ui.editor.OpacityFragment;
import dallavan.com.lidow.ui.editor.StickerIconFragment;
import dallavan.com.lidow.fragment.text.SettingMenuFragment;
import dallavan.com.lidow.ui.setting.TextSettingFragment;

import com.app.editor.photoeditor.collage.instasquare.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LibraryFragment extends PermissionFragment implements View.OnClickListener,
        FilterFragment.OnSaveListener,
        ExitDialog.ExitListener,
        EditorAdapter.EditorListener,
        StickerAdapter.StickerListener,
        ControlPanel.ControlListener,
        AdjustFragment.AdjustListener,
        OpacityFragment.OpacityListener,
        BlurFragment.BlurSaveListener,
        TextSettingFragment.TextSettingListener,
        EditFragment.EditSaveListener,
        FlaresFragment.FlaresSaveListener,
        MirrorFragment.MirrorListener,
        OverlayFragment.OverlayListener,
        SplashFragment.SplashSavedListener,
        SquareFragment.Callback,
        OverlayItem.ItemListener {

    /**
     * The photo being edited. ImageLoadTask fills it off the main thread, each tool callback
     * replaces it, and reset reloads it. Its width and height fix the size of the saved image and
     * the view-to-photo scale ratio.
     */
    private Bitmap bitmap;
    private String filePath;
    private FrameLayout photoContainer;
    /**
     * Taken from the "fun_fragment" argument in initImage.
     */
    private String funFragment;
    private HorizontalScrollView scrollView;
    private LinearLayout overlayMenu;
    /**
     * Height of the horizontal tool bar, measured inside adjustPhotoLayout's posted runnable. It
     * stays 0 until that runnable has run, and the text button stores it as the "txt_height"
     * preference.
     */
    private int scrollHeight = 0;
    private ImageView photoView;
    private RelativeLayout topBar;
    private RelativeLayout libraryContainer;
    /**
     * Display metrics whose widthPixels is the target width handed to BitmapLoader.decodeScaled.
     * It is filled in initImage and again before a reset, and ImageLoadTask reads it from its
     * background thread.
     */
    private DisplayMetrics metrics;
    /**
     * Path of the picked photo, from the "pick_image" argument. It is also persisted as the
     * "img_path" preference, which the reset button reads back.
     */
    private String pickedImagePath;
    /**
     * Created in ImageLoadTask's constructor and shown in onPreExecute. It is dismissed in
     * onPostExecute or, if the screen pauses first, in onPause, which also sets it to null.
     */
    private ProgressDialog progressDialog;
    /**
     * True only while the overlay submenu with texture and noise is visible; the tool buttons that
     * hide that submenu set it back to false.
     */
    public boolean menuOpen;
    private LinearLayoutCompat slashButton;
    private LinearLayoutCompat blurButton;
    private LinearLayoutCompat mirrorButton;
    private LinearLayoutCompat squareButton;
    private LinearLayout menuLayout;
    private AdView adView;
    private FunctionActivity activity;
    private CollageView collageView;
    private ImageView adsImage;
    private Animation shakeAnimation;
    private int pendingCount;
    private StickerItem stickerView;
    private List<String> stickerList = new ArrayList<>();
    /**
     * Rebuilt by collectLayers on every save and read by renderFinalImage. Each entry carries a
     * sticker bitmap, its photo-scaled matrix and its opacity.
     */
    private ArrayList<ImageTransform> stickerLayers = new ArrayList<>();
    /**
     * Text counterpart of stickerLayers, holding each text item's bitmap, photo-scaled matrix and
     * paint.
     */
    private ArrayList<TextShaderHolder> textLayers = new ArrayList<>();
    private ArrayList<Bitmap> stickerBitmaps = new ArrayList<>();
    /**
     * Every TextItem created by addTextView is appended here as well as to the collage.
     */
    private ArrayList<TextItem> textViews = new ArrayList<>();

    public LibraryFragment() {
    }

    /**
     * The bundle may carry "photo_type", "fun_fragment" and "pick_image". With null arguments
     * initImage skips decoding and shows BitmapHolder.current instead.
     */
    public static LibraryFragment newInstance(Bundle arguments) {
        LibraryFragment fragment = new LibraryFragment();

        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.log("onViewCreated"," 1111");

    }

    @Override
    public void onPermissionGranted() {
    }

    /**
     * Only inflates here; view lookups and image loading wait for onViewCreated, when the inflated
     * hierarchy exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_library, container, false);
    }

    /**
     * Finds the banner in the fragment's view and requests an ad with a default AdRequest.
     */
    private void loadAd() {
        adView = (AdView) getView().findViewById(R.id.lib_adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * The order matters. The shake animation must exist before bindViews starts it on the ads
     * image, and bindViews must run before applyPhotoTypeVisibility and initImage use the bound
     * views.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (FunctionActivity) getActivity();
        shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);

        loadAd();

        bindViews(view);

        applyPhotoTypeVisibility();

        initImage();

        // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the soft keyboard closed when this window takes
        // focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        AppLog.log("onViewCreated");
    }

    /**
     * Caches the views used later and registers this fragment as the click listener on every
     * button, so onClick dispatches purely by view id.
     */
    private void bindViews(View view) {
        photoView = (ImageView) view.findViewById(R.id.img_photo);
        slashButton = (LinearLayoutCompat) view.findViewById(R.id.btn_Slash);
        blurButton = (LinearLayoutCompat) view.findViewById(R.id.btn_Blur);
        mirrorButton = (LinearLayoutCompat) view.findViewById(R.id.btn_Mirror);
        squareButton = (LinearLayoutCompat) view.findViewById(R.id.btn_Square);
        view.findViewById(R.id.btn_Overlay).setOnClickListener(this);
        view.findViewById(R.id.btn_Filter).setOnClickListener(this);
        view.findViewById(R.id.btn_Adjust).setOnClickListener(this);
        view.findViewById(R.id.btn_Edit).setOnClickListener(this);
        view.findViewById(R.id.overlay_texture).setOnClickListener(this);
        view.findViewById(R.id.overlay_noise).setOnClickListener(this);
        view.findViewById(R.id.btn_Flare).setOnClickListener(this);
        view.findViewById(R.id.btn_sticker).setOnClickListener(this);
        view.findViewById(R.id.btn_text).setOnClickListener(this);
        view.findViewById(R.id.btn_library_exit).setOnClickListener(this);
        view.findViewById(R.id.btn_library_reset).setOnClickListener(this);
        view.findViewById(R.id.btn_library_save).setOnClickListener(this);
        view.findViewById(R.id.lib_btn_ads).setOnClickListener(this);

        adsImage = (ImageView) view.findViewById(R.id.img_ads);
        adsImage.startAnimation(shakeAnimation);

        slashButton.setOnClickListener(this);
        blurButton.setOnClickListener(this);
        mirrorButton.setOnClickListener(this);
        squareButton.setOnClickListener(this);

        scrollView = (HorizontalScrollView) view.findViewById(R.id.hscrollView);
        overlayMenu = (LinearLayout) view.findViewById(R.id.overlay_menu);
        photoContainer = (FrameLayout) view.findViewById(R.id.container_photo);
        topBar = (RelativeLayout) view.findViewById(R.id.topBar);
        collageView = (CollageView) view.findViewById(R.id.collageview_photo);
        libraryContainer = (RelativeLayout) view.findViewById(R.id.container_library);
    }

    /**
     * Leaves exactly one of the four photo-type tools visible: type 1 keeps Slash, 2 keeps Blur, 3
     * keeps Mirror and 4 keeps Square. Any other value leaves all four as they are, including the
     * 0 that getInt returns when "photo_type" is absent. It only ever hides buttons, so repeating
     * it after each tool returns hides the same buttons again and shows none.
     */
    private void applyPhotoTypeVisibility() {
        if (getArguments() != null) {
            int photoType = getArguments().getInt("photo_type");
            switch (photoType) {
                case 1:
                    blurButton.setVisibility(View.GONE);
                    mirrorButton.setVisibility(View.GONE);
                    squareButton.setVisibility(View.GONE);
                    break;
                case 2:
                    slashButton.setVisibility(View.GONE);
                    mirrorButton.setVisibility(View.GONE);
                    squareButton.setVisibility(View.GONE);
                    break;
                case 3:
                    slashButton.setVisibility(View.GONE);
                    blurButton.setVisibility(View.GONE);
                    squareButton.setVisibility(View.GONE);
                    break;
                case 4:
                    slashButton.setVisibility(View.GONE);
                    blurButton.setVisibility(View.GONE);
                    mirrorButton.setVisibility(View.GONE);
                    break;

            }
        }
    }

    /**
     * Publishes the photo as BitmapHolder.current so that tools opened afterwards read it, then
     * resizes the collage area to fit.
     */
    private void showBitmap() {
        AppLog.log("setImageView  " + bitmap);
        photoView.setImageBitmap(bitmap);
        BitmapHolder.current = bitmap;
        adjustPhotoLayout();

    }

    /**
     * Posted to the root container so the heights are read after layout; before the first layout
     * pass getHeight returns 0. The room for the photo is the root height minus the ad, top bar,
     * overlay menu and tool bar. The overlay menu counts even when INVISIBLE, because that
     * visibility keeps its space. Example: root 1800, ad 150, top bar 120, overlay 100 and tool
     * bar 200 leave 1230, so a 1500-pixel-tall bitmap caps the collage at 1230, while a 1000-pixel
     * one lets it wrap.
     */
    private void adjustPhotoLayout() {
        libraryContainer.post(new Runnable() {
            @Override
            public void run() {
                scrollHeight = scrollView.getHeight();
                AppLog.log("mAdView " + adView.getHeight() + "__" + topBar.getHeight());
                int heightAllMenu = adView.getHeight() + topBar.getHeight() + overlayMenu.getHeight() + scrollHeight;
                int rootHeight = libraryContainer.getHeight();
                int contentHeight = rootHeight - heightAllMenu;

                int imageHeight = bitmap.getHeight();

                // The bitmap's pixel height is compared directly with the view pixels available,
                // without first scaling it to the displayed width.
                if (imageHeight > contentHeight) {
                    // Cap the collage view's height
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            contentHeight
                    );

                    collageView.setLayoutParams(params);

                } else {
                    AppLog.log("bbbbbbbbb ", "22222");
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                    );
                    collageView.setLayoutParams(params);
                }
            }


        });
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.log("setNotTouchAll");
    }

    /**
     * With arguments, the path is saved for reset, the display width is measured and the decode is
     * started on ImageLoadTask. The photo appears only when that task's onPostExecute calls
     * showBitmap. Without arguments, the photo already in BitmapHolder.current is shown at once.
     */
    public void initImage() {


        if (getArguments() != null) {
            funFragment = this.getArguments().getString("fun_fragment", null);
            pickedImagePath = getArguments().getString("pick_image", null);
            // Stored so the reset button can reload the original file later, since each tool
            // replaces the in-memory bitmap.
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("img_path", pickedImagePath).apply();
            metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // The metrics must be filled before this line because doInBackground reads
            // widthPixels.
            new ImageLoadTask(getActivity()).execute();
        } else {

            // BitmapHolder.current already holds this bitmap, so unlike showBitmap nothing is
            // written back.
            bitmap = BitmapHolder.current;
            photoView.setImageBitmap(bitmap);
            adjustPhotoLayout();

        }

    }

    /**
     * Each editor-return callback takes the result from BitmapHolder.edited and makes it the
     * current image, so later tools start from the edited photo.
     */
    @Override
    public void onSaved() {
        // Hides the same photo-type buttons again once the tool fragment has closed.
        applyPhotoTypeVisibility();
        bitmap = BitmapHolder.edited;
        BitmapHolder.current = bitmap;
        photoView.setImageBitmap(bitmap);
        adjustPhotoLayout();
        AppLog.log("backpress ");
    }

    @Override
    public void onImageRestored() {
        applyPhotoTypeVisibility();
        bitmap = BitmapHolder.edited;
        BitmapHolder.current = bitmap;
        photoView.setImageBitmap(bitmap);
        adjustPhotoLayout();
        AppLog.log("backpress ");

    }

    /**
     * The mirror tool leaves its result as the file "img_mirror" in the app cache directory rather
     * than in BitmapHolder; showBitmap then makes the decoded bitmap current.
     */
    @Override
    public void loadMirrorImage() {
        applyPhotoTypeVisibility();
        File mDirectory = getActivity().getCacheDir();
        File mirrorFile = new File(mDirectory, "img_mirror");
        String pathTemp = mirrorFile.getAbsolutePath();
        bitmap = BitmapFactory.decodeFile(pathTemp);

        // If the mirror file is missing or cannot be decoded, the activity is told to finish.
        if (bitmap == null) {
            Toast.makeText(getActivity(), R.string.imgerror, Toast.LENGTH_SHORT).show();
            getActivity().finish();
            return;
        }
        AppLog.log("getBitmapFromPath " + pickedImagePath + "__" + bitmap);
        showBitmap();
    }

    /**
     * The bundle is not read; the result comes from BitmapHolder.edited, as in the other
     * callbacks.
     */
    @Override
    public void onResult(Bundle bundle) {
        applyPhotoTypeVisibility();
        bitmap = BitmapHolder.edited;
        BitmapHolder.current = bitmap;
        photoView.setImageBitmap(bitmap);
        AppLog.log("backpress ");

        adjustPhotoLayout();
    }

    @Override
    public void onEditCommitted() {
        applyPhotoTypeVisibility();
        bitmap = BitmapHolder.edited;
        BitmapHolder.current = bitmap;
        photoView.setImageBitmap(bitmap);
        AppLog.log("backpress ");

        adjustPhotoLayout();
    }

    /**
     * Unlike the other callbacks, this does not re-run the layout sizing.
     */
    @Override
    public void onOverlaySaved() {
        applyPhotoTypeVisibility();
        bitmap = BitmapHolder.edited;
        BitmapHolder.current = bitmap;
        AppLog.log("backPressOverlay  " + bitmap);
        photoView.setImageBitmap(bitmap);


    }

    /**
     * Unlike its siblings, this callback receives the result as a parameter, so it stores it into
     * BitmapHolder.edited first. Afterwards edited, current and the field all refer to one bitmap.
     */
    @Override
    public void onImageSaved(Bitmap bitmap) {
        applyPhotoTypeVisibility();
        BitmapHolder.edited = bitmap;
        this.bitmap = BitmapHolder.edited;
        BitmapHolder.current = this.bitmap;
        photoView.setImageBitmap(this.bitmap);
        AppLog.log("backpress ");

        adjustPhotoLayout();
    }

    @Override
    public void onAdjusted() {
        applyPhotoTypeVisibility();
        bitmap = BitmapHolder.edited;
        BitmapHolder.current = bitmap;

        photoView.setImageBitmap(bitmap);
        AppLog.log("backpress ");

        adjustPhotoLayout();

    }

    @Override
    public void onFilterReverted() {
        applyPhotoTypeVisibility();
        bitmap = BitmapHolder.edited;
        BitmapHolder.current = bitmap;
        photoView.setImageBitmap(bitmap);
        AppLog.log("backpress ");

        adjustPhotoLayout();
    }

    /**
     * Called by the ExitDialog that the exit button opens; finishing the activity ends the editing
     * session.
     */
    @Override
    public void onCloseRequested() {

        getActivity().finish();
    }


    /**
     * Both containers are looked up before the switch, but only the save and exit branches use
     * them. Each tool button adds its fragment on top of container_main with its own back-stack
     * entry and this fragment as listener. Pressing back returns here, and the tool reports its
     * result through a callback.
     */
    @Override
    public void onClick(final View view) {

        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.container_main);
        Fragment menuFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.container_menu_bottom);

        switch (view.getId()) {
            case R.id.btn_Flare:
                menuOpen = false;
                overlayMenu.setVisibility(View.INVISIBLE);
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                        R.anim.lidow_slide_right_enter,
                        R.anim.lidow_slide_left_exit,
                        R.anim.lidow_slide_left_enter,
                        R.anim.lidow_slide_left_exit)
                        .add(R.id.container_main, FlaresFragment.newInstance(this))
                        .addToBackStack("FlaresFragment")
                        .commit();
                break;
            case R.id.btn_Slash:
                menuOpen = false;
                overlayMenu.setVisibility(View.INVISIBLE);
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                        R.anim.lidow_slide_right_enter,
                        R.anim.lidow_slide_left_exit,
                        R.anim.lidow_slide_left_enter,
                        R.anim.lidow_slide_left_exit)

                        .add(R.id.container_main, SplashFragment.newInstance(this))
                        .addToBackStack("SplashFragment")
                        .commit();
                break;
            case R.id.btn_Blur:
                menuOpen = false;
                overlayMenu.setVisibility(View.INVISIBLE);

                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                        R.anim.lidow_slide_right_enter,
                        R.anim.lidow_slide_left_exit,
                        R.anim.lidow_slide_left_enter,
                        R.anim.lidow_slide_left_exit)
                        .add(R.id.container_main, BlurFragment.newInstance(this))
                        .addToBackStack("BlurFragment")
                        .commit();
                break;
            case R.id.btn_Mirror:
                menuOpen = false;
                overlayMenu.setVisibility(View.INVISIBLE);

                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                        R.anim.lidow_slide_right_enter,
                        R.anim.lidow_slide_left_exit,
                        R.anim.lidow_slide_left_enter,
                        R.anim.lidow_slide_left_exit)
                        .add(R.id.container_main, MirrorFragment.newInstance(this))
                        .addToBackStack("MirrorFragment")
                        .commit();
                break;
            case R.id.btn_Overlay:
                // The Overlay button only reveals the submenu; the texture and noise entries
                // inside it open the tool.
                menuOpen = true;
                overlayMenu.setVisibility(View.VISIBLE);
                break;
            case R.id.overlay_texture:
                Log.d("overlay_texture 11111", " ");

                Bundle bundle = new Bundle();
                // The "overlay" argument selects which overlay set OverlayFragment shows; the
                // noise entry passes "NOISE".
                bundle.putString("overlay", "TEXTURE");

                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                        R.anim.lidow_slide_right_enter,
                        R.anim.lidow_slide_left_exit,
                        R.anim.lidow_slide_left_enter,
                        R.anim.lidow_slide_left_exit)
                        .add(R.id.container_main, OverlayFragment.newInstance(bundle, this))
                        .addToBackStack("OverlayFragment")
                        .commit();
                break;
            case R.id.overlay_noise:
                Log.d("overlay_texture 2222", " ");

                Bundle noiseBundle = new Bundle();
                noiseBundle.putString("overlay", "NOISE");

                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                        R.anim.lidow_slide_right_enter,
                        R.anim.lidow_slide_left_exit,
                        R.anim.lidow_slide_left_enter,
                        R.anim.lidow_slide_left_exit)
                        .add(R.id.container_main, OverlayFragment.newInstance(noiseBundle, this))
                        .addToBackStack("OverlayFragment")
                        .commit();
                break;
            case R.id.btn_Filter:
                menuOpen = false;
                overlayMenu.setVisibility(View.INVISIBLE);

                // The filter tool is handed the current bitmap directly instead of reading it from
                // BitmapHolder.
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                        R.anim.lidow_slide_right_enter,
                        R.anim.lidow_slide_left_exit,
                        R.anim.lidow_slide_left_enter,
                        R.anim.lidow_slide_left_exit)
                        .add(R.id.container_main, FilterFragment.newInstance(bitmap, this))
                        .addToBackStack("SquareFragment")
                        .commit();
                break;
            case R.id.btn_Adjust:
                overlayMenu.setVisibility(View.INVISIBLE);

                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                        R.anim.lidow_slide_right_enter,
                        R.anim.lidow_slide_left_exit,
                        R.anim.lidow_slide_left_enter,
                        R.anim.lidow_slide_left_exit)
                        .add(R.id.container_main, AdjustFragment.newInstance(this))
                        .addToBackStack("AdjustFragment")
                        .commit();
                break;
            case R.id.btn_Edit:
                menuOpen = false;
                overlayMenu.setVisibility(View.INVISIBLE);

                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                        R.anim.lidow_slide_right_enter,
                        R.anim.lidow_slide_left_exit,
                        R.anim.lidow_slide_left_enter,
                        R.anim.lidow_slide_left_exit)
                        .add(R.id.container_main, EditFragment.newInstance(null, this))
                        .addToBackStack(EditFragment.class.getSimpleName())
                        .commit();
                break;
            case R.id.btn_sticker:
                menuOpen = false;
                overlayMenu.setVisibility(View.INVISIBLE);
                ArrayList<String> lisStickerIcon = new ArrayList<>();

                // first icon of each of the 12 sticker groups
                for (int i = 1; i <= 12; i++) {

                    // StickerRepository.stickers must hold keys "sticker1" through "sticker12",
                    // each with at least one path. A missing key gives null, and the get(0) call
                    // throws. The stickerList field is overwritten on each pass and ends holding
                    // group 12.
                    stickerList = StickerRepository.stickers.get("sticker" + i);
                    lisStickerIcon.add(stickerList.get(0));
                    Log.d("lisStickerIcon ", " " + lisStickerIcon.get(i - 1));
                }

                // The icon strip goes into the bottom menu container and is given
                // container_library as a host id, the same container onStickerSelected checks for
                // a StickerIconFragment.
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                        R.anim.menu_up,
                        R.anim.menu_down,
                        R.anim.menu_pop_enter,
                        R.anim.menu_pop_exit)
                        .add(R.id.container_menu_bottom, StickerFragment.newInstance(null, lisStickerIcon, this, R.id.container_library))
                        .addToBackStack(StickerFragment.class.getSimpleName())
                        .commit();
                break;
            case R.id.btn_text:
                menuOpen = false;
                overlayMenu.setVisibility(View.INVISIBLE);

                // Clears any selection so that the text item added below becomes the one being
                // edited.
                collageView.deselectAll();

                // scrollHeight is saved as a string and is 0 if adjustPhotoLayout's runnable has
                // not yet run.
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("txt_height", String.valueOf(scrollHeight)).apply();
                // replace removes whatever menu is currently in the bottom container, while the
                // sticker branch adds on top of it.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(
                                R.anim.menu_up,
                                R.anim.menu_down,
                                R.anim.menu_pop_enter,
                                R.anim.menu_pop_exit)
                        .replace(R.id.container_menu_bottom, SettingMenuFragment.newInstance(R.id.collageview_photo, this, this))
                        .addToBackStack(SettingMenuFragment.class.getSimpleName())
                        .commit();
                // commit only schedules the transaction, so the new text item is added to the
                // collage before the settings menu is attached.
                addTextView();
                break;
            // After confirmation, reloads the original photo from the persisted path. The decode
            // runs on the main thread inside the dialog callback and replaces
            // BitmapHolder.current. The collage items and the layout size are left untouched.
            case R.id.btn_library_reset:
                pickedImagePath = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("img_path", null);

                metrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

                showDialog(getString(R.string.Confirm), getString(R.string.Reset), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        BitmapLoader bitmapLoader = new BitmapLoader(getActivity().getApplicationContext());
                        BitmapHolder.current = bitmapLoader.decodeScaled(pickedImagePath, metrics.widthPixels);

                        bitmap = BitmapHolder.current;

                        photoView.setImageBitmap(bitmap);
                    }
                }, getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }, getString(R.string.no));

                break;
            // Save first commits the collage, then closes any open bottom menu, then renders the
            // photo with its items and passes the result to ImageSaver.SaveTask. The menu cleanup
            // runs only when container_main holds a fragment; the render and save run in every
            // case, and renderFinalImage runs on the main thread before the task starts.
            case R.id.btn_library_save:

                collageView.commit();
                AppLog.log("EditerFragment " + fragment);
                if (fragment != null) {
                    if (menuFragment != null) {
                        AppLog.log("fragment1 " + menuFragment);
                        if (menuFragment != null) {
                            // Closing the text settings also unfocuses all items, so no selection
                            // frame is left on the collage.
                            if (menuFragment instanceof SettingMenuFragment) {
                                AppLog.log("btn_text 2222");
                                collageView.unfocusItems();
                                getActivity().getSupportFragmentManager().popBackStack();

                            }
                        }
                        if (menuFragment != null) {

                            if (menuFragment instanceof StickerFragment || menuFragment instanceof EditorFragment || menuFragment instanceof OpacityFragment) {
                                AppLog.log("btn_text 33333");
                                FragmentManager manager = getActivity().getSupportFragmentManager();
                                int id = 0;
                                // The loop keeps only the topmost entry's id, which decides below
                                // how many entries to pop; an empty stack leaves 0, and nothing is
                                // popped.
                                for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
                                    id = manager.getBackStackEntryAt(i).getId();

                                }
                                // Ids 1, 2 and 3 pop that many entries, and any larger id pops
                                // none. Example: a topmost entry with id 2 pops two entries.
                                switch (id) {
                                    case 1:
                                        getActivity().getSupportFragmentManager().popBackStack();
                                        break;
                                    case 2:
                                        getActivity().getSupportFragmentManager().popBackStack();
                                        getActivity().getSupportFragmentManager().popBackStack();
                                        break;
                                    case 3:
                                        getActivity().getSupportFragmentManager().popBackStack();
                                        getActivity().getSupportFragmentManager().popBackStack();
                                        getActivity().getSupportFragmentManager().popBackStack();
                                        break;
                                }
                            }
                        }

                    }

                }

                new ImageSaver.SaveTask(getActivity(), renderFinalImage()).execute();


                break;
            // Exit closes an open bottom menu the same way save does. A non-cancelable ExitDialog
            // is shown only when that container is empty and container_main holds a
            // LibraryFragment; its close callback finishes the activity. If container_main holds
            // nothing, the tap does nothing beyond hiding the overlay menu.
            case R.id.btn_library_exit:
                overlayMenu.setVisibility(View.INVISIBLE);


                AppLog.log("EditerFragment " + fragment);
                if (fragment != null) {
                    if (menuFragment != null) {
                        AppLog.log("fragment1 " + menuFragment);
                        if (menuFragment != null) {
                            if (menuFragment instanceof SettingMenuFragment) {
                                AppLog.log("btn_text 2222");
                                collageView.unfocusItems();
                                getActivity().getSupportFragmentManager().popBackStack();

                            }
                        }
                        if (menuFragment != null) {

                            if (menuFragment instanceof StickerFragment || menuFragment instanceof EditorFragment || menuFragment instanceof OpacityFragment) {
                                AppLog.log("btn_text 33333");
                                FragmentManager manager = getActivity().getSupportFragmentManager();
                                int id = 0;
                                // As in the save branch, the topmost entry's id sets how many
                                // entries are popped.
                                for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
                                    id = manager.getBackStackEntryAt(i).getId();

                                }
                                switch (id) {
                                    case 1:
                                        getActivity().getSupportFragmentManager().popBackStack();
                                        break;
                                    case 2:
                                        getActivity().getSupportFragmentManager().popBackStack();
                                        getActivity().getSupportFragmentManager().popBackStack();
                                        break;
                                    case 3:
                                        getActivity().getSupportFragmentManager().popBackStack();
                                        getActivity().getSupportFragmentManager().popBackStack();
                                        getActivity().getSupportFragmentManager().popBackStack();
                                        break;
                                }
                            }
                        }

                    } else if (fragment instanceof LibraryFragment) {
                        ExitDialog exitDialog = new ExitDialog(getActivity(), this);
                        exitDialog.setCancelable(false);
                        exitDialog.show();
                    }
                }


                break;
            // Delegates to AdsHelper.showAd.
            case R.id.lib_btn_ads:
                AdsHelper.showAd();
                break;
        }
    }

    /**
     * Public entry for committing the collage from outside. A NullPointerException, such as when
     * collageView has not yet been bound, is printed and swallowed.
     */
    public void commitCollage() {

        try {
            collageView.commit();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * INVISIBLE keeps the submenu's layout space, so adjustPhotoLayout's height arithmetic is
     * unchanged.
     */
    public void hideOverlayMenu() {
        overlayMenu.setVisibility(View.INVISIBLE);
    }

    /**
     * If the sticker icon grid is showing in container_library it is popped first, and then the
     * chosen sticker is added to the collage.
     */
    @Override
    public void onStickerSelected(String sticker) {

        Fragment mIconFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.container_library);
        AppLog.log("mIconFragment " + mIconFragment);
        if (mIconFragment != null) {
            if (mIconFragment instanceof StickerIconFragment) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
        addStickerView(sticker);
    }

    /**
     * The local item shadows the stickerView field, and its listener is this fragment, so tapping
     * it later reaches onItemSelected. Analytics.stickerOpacity is seeded from the new item's
     * opacity.
     */
    private void addStickerView(String sticker) {
        StickerItem stickerView = new StickerItem(collageView);
        stickerView.setListener(this);

        stickerBitmaps.add(BitmapUtils.load(getResources(), sticker));
        AppLog.log("addStickerView ", " " + BitmapUtils.load(getResources(), sticker));
        stickerView.setBitmap(BitmapUtils.load(getResources(), sticker));
        collageView.addItem(stickerView);
        Analytics.stickerOpacity = stickerView.getOpacity();
        collageView.invalidate();
    }

    /**
     * Handles text items only; for them all collage items lose focus.
     */
    @Override
    public void dismissKeyboard(OverlayItem item) {
        if (item instanceof TextItem) {

            Fragment settingFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.container_menu_bottom);
            AppLog.log("dismissKeyboard " + settingFragment);

            collageView.unfocusItems();
            if (settingFragment != null) {
                if (settingFragment instanceof SettingMenuFragment) {
                    if (((SettingMenuFragment) settingFragment).getMode() == 0) {
                        ((SettingMenuFragment) settingFragment).setMode(0);
                        AppLog.log("dismissKeyboard 1");
                    }

                }
            }
        }
    }

    @Override
    public void onTextDeselected(OverlayItem item) {
    }

    /**
     * Closes whichever menu is in the bottom container. menuFragment is read once before any
     * popping, so at most one of the two branches below applies.
     */
    @Override
    public void popTextFragments(OverlayItem item) {
        Fragment menuFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.container_menu_bottom);
        AppLog.log("fragment1 " + menuFragment);
        if (menuFragment != null) {
            if (menuFragment instanceof SettingMenuFragment) {
                AppLog.log("btn_text 2222");
                collageView.unfocusItems();
                getActivity().getSupportFragmentManager().popBackStack();

            }
        }
        if (menuFragment != null) {

            if (menuFragment instanceof StickerFragment || menuFragment instanceof EditorFragment || menuFragment instanceof OpacityFragment) {
                AppLog.log("btn_text 33333");
                // the id of the last back stack entry decides how many entries are popped
                FragmentManager manager = getActivity().getSupportFragmentManager();
                int id = 0;
                for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
                    id = manager.getBackStackEntryAt(i).getId();

                }
                // Example: a topmost entry with id 3 pops three entries, while id 4 or more pops
                // none.
                switch (id) {
                    case 1:
                        getActivity().getSupportFragmentManager().popBackStack();
                        break;
                    case 2:
                        getActivity().getSupportFragmentManager().popBackStack();
                        getActivity().getSupportFragmentManager().popBackStack();
                        break;
                    case 3:
                        getActivity().getSupportFragmentManager().popBackStack();
                        getActivity().getSupportFragmentManager().popBackStack();
                        getActivity().getSupportFragmentManager().popBackStack();
                        break;
                }
            }

        }


    }

    /**
     * Opens the menu that matches the tapped item unless it is already showing: EditorFragment for
     * a sticker, SettingMenuFragment for text.
     */
    @Override
    public void onItemSelected(OverlayItem item, boolean fromTextInput) {
        Fragment curFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.container_menu_bottom);
        AppLog.log("curFragment ", " " + curFragment);

        if (item instanceof StickerItem) {
            AppLog.log("curFragment ", " 000");
            if (curFragment instanceof EditorFragment) {
                AppLog.log("curFragment ", " 111");

            } else {
                AppLog.log("curFragment ", " 222");
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                        R.anim.menu_up,
                        R.anim.menu_down,
                        R.anim.menu_pop_enter,
                        R.anim.menu_pop_exit).add(R.id.container_menu_bottom, EditorFragment.newInstance(null, this))
                        .addToBackStack(EditorFragment.class.getSimpleName())
                        .commit();
            }
            // Analytics.stickerOpacity is resynced to the selected sticker's opacity; when no item
            // is current, the NullPointerException is swallowed.
            try {
                if (collageView.getCurrentItem().getType() == OverlayItem.ItemType.STICKER) {
                    Analytics.stickerOpacity = ((StickerItem) collageView.getCurrentItem()).getOpacity();
                }
            } catch (NullPointerException ignored) {
            }
        } else if (item instanceof TextItem) {
            AppLog.log("curFragment " + curFragment);
            if (curFragment instanceof SettingMenuFragment) {
                Log.d("curFragment", "22222");
            } else {
                Log.d("curFragment", "333333");
                overlayMenu.setVisibility(View.INVISIBLE);

                TextItem textItem = (TextItem) item;
                Fragment textSetting = SettingMenuFragment.newInstance(R.id.collageview_photo, this, this);
                // The item's current size and padding travel in the arguments alongside the expand
                // flag.
                Bundle bundle = new Bundle();
                // Keeps the menu collapsed when fromTextInput is true and expanded when it is false.
                bundle.putBoolean("EXPAND_KEY", !fromTextInput);
                bundle.putFloat("TEXT_SIZE", textItem.getTextSize());
                bundle.putFloat("PADDING_TEXT", textItem.getPadding());

                // This bundle becomes the fragment's arguments, replacing any that newInstance
                // set.
                textSetting.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                        R.anim.menu_up,
                        R.anim.menu_down,
                        R.anim.menu_pop_enter,
                        R.anim.menu_pop_exit).add(R.id.container_menu_bottom, textSetting)
                        .addToBackStack(SettingMenuFragment.class.getSimpleName())
                        .commit();
            }
        }

    }

    private void unfocusItems() {
        collageView.unfocusItems();
    }

    /**
     * Releasing an item closes the bottom menu by the same rules as popTextFragments.
     */
    @Override
    public void onItemReleased(OverlayItem item) {
        Fragment menuFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.container_menu_bottom);
        AppLog.log("FragmentManager", "Found fragment: " + menuFragment);

        if (menuFragment != null && menuFragment instanceof SettingMenuFragment) {

            collageView.unfocusItems();
            getActivity().getSupportFragmentManager().popBackStack();
        }
        if (menuFragment != null) {
            if (menuFragment instanceof StickerFragment || menuFragment instanceof EditorFragment || menuFragment instanceof OpacityFragment) {
                FragmentManager manager = getActivity().getSupportFragmentManager();
                int id = 0;
                // Only the final iteration's id survives, so the topmost back-stack entry sets the
                // pop count.
                for (int i = 0; i < manager.getBackStackEntryCount(); i++) {

                    id = manager.getBackStackEntryAt(i).getId();

                }

                switch (id) {
                    case 1:
                        getActivity().getSupportFragmentManager().popBackStack();
                        break;
                    case 2:
                        getActivity().getSupportFragmentManager().popBackStack();
                        getActivity().getSupportFragmentManager().popBackStack();
                        break;
                    case 3:
                        getActivity().getSupportFragmentManager().popBackStack();
                        getActivity().getSupportFragmentManager().popBackStack();
                        getActivity().getSupportFragmentManager().popBackStack();
                        break;
                }
            }
        }

    }

    /**
     * Unfocuses collage items only when the given fragment is the text settings menu.
     */
    private void unfocusIfTextSetting(Fragment fragment) {
        AppLog.log("fragment1 " + fragment);
        if (fragment != null && fragment instanceof SettingMenuFragment) {
            collageView.unfocusItems();
        }
    }

    /**
     * Stacks the opacity menu over the current bottom menu with a back-stack entry of its own.
     * Closing the menus elsewhere can therefore pop more than one entry.
     */
    @Override
    public void onOpacityClick() {
        AppLog.log("onItemOpacityClickListener");
        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                R.anim.menu_up,
                R.anim.menu_down,
                R.anim.menu_pop_enter,
                R.anim.menu_pop_exit).add(R.id.container_menu_bottom, OpacityFragment.newInstance(null, this)).addToBackStack(OpacityFragment.class.getSimpleName())
                .commit();
    }

    /**
     * Every control callback here casts the collage's current item to StickerItem, so it expects a
     * sticker to be selected. With a text item the cast throws, and with no current item the call
     * throws NullPointerException. Each tap rotates by 2.0; the counter-clockwise callback uses
     * -2.0.
     */
    @Override
    public void onRotateClockwise() {
        ((StickerItem) collageView.getCurrentItem()).rotate(2.0f);
        collageView.invalidate();
    }

    @Override
    public void onRotateCounterclockwise() {
        ((StickerItem) collageView.getCurrentItem()).rotate(-2.0f);
        collageView.invalidate();
    }

    /**
     * The first argument to move is a direction code: 1 to 4 for up, down, left and right. It is
     * paired with a 5-unit offset whose sign follows that direction.
     */
    @Override
    public void onShiftUp() {
        ((StickerItem) collageView.getCurrentItem()).move(1, 0.0f, -5.0f);
        collageView.invalidate();
    }

    @Override
    public void onShiftDown() {
        ((StickerItem) collageView.getCurrentItem()).move(2, 0.0f, 5.0f);
        collageView.invalidate();
    }

    @Override
    public void onShiftLeft() {
        ((StickerItem) collageView.getCurrentItem()).move(3, -5.0f, 0.0f);
        collageView.invalidate();
    }

    @Override
    public void onShiftRight() {
        ((StickerItem) collageView.getCurrentItem()).move(4, 5.0f, 0.0f);
        collageView.invalidate();
    }

    /**
     * Scaling is multiplicative, so a grow followed by a shrink does not restore the size: 1.05 ×
     * 0.95 = 0.9975.
     */
    @Override
    public void onGrow() {
        ((StickerItem) collageView.getCurrentItem()).scale(1.05f);
        collageView.invalidate();
    }

    @Override
    public void onShrink() {
        ((StickerItem) collageView.getCurrentItem()).scale(0.95f);
        collageView.invalidate();
    }

    // opacity listeners
    @Override
    public void onOpacityChanged(int value) {
        StickerItem sticker = ((StickerItem) collageView.getCurrentItem());
        // Opacity is offset by 20. Example: slider value 100 → 120.
        Analytics.stickerOpacity = 20 + value;
        // The item's opacity later becomes its paint alpha in renderFinalImage; a slider value of
        // 100 draws the sticker at 120 of 255, about 47%.
        sticker.setOpacity(Analytics.stickerOpacity);
        collageView.invalidate();
    }

    /**
     * The item starts in the accent color with this fragment as listener. deselectAll runs before
     * selectNewest, so the just-added item ends up as the selected one.
     */
    private void addTextView() {
        AppLog.log("setTextClick " + collageView.getWidth());
        final TextItem textItem = new TextItem(collageView);
        textItem.setListener(this);
        textItem.setColor(getActivity().getResources().getColor(R.color.colorAccent));

        textViews.add(textItem);
        collageView.addItem(textItem);
        collageView.deselectAll();

        collageView.invalidate();
        collageView.selectNewest();
    }

    /**
     * textShader names a texture resource. Wrapping it in a BitmapShader with REPEAT on both axes
     * tiles the pattern across the whole text. The current item is cast to TextItem without a type
     * check.
     */
    @Override
    public void onTextChanged(String textShader) {
        Bitmap bitmap = BitmapUtils.load(getResources(), textShader);
        BitmapShader mBitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        ((TextItem) collageView.getCurrentItem()).setShader(mBitmapShader);
        collageView.invalidate();
    }

    /**
     * A solid color clears any texture shader first, because a paint's shader would otherwise
     * cover its color.
     */
    @Override
    public void onColorSelected(@ColorInt int color) {
        AppLog.log("onColorClickListener " + color);
        try {
            if (collageView.getCurrentItem().getType() == OverlayItem.ItemType.TEXT) {
                TextItem textItem = (TextItem) collageView.getCurrentItem();
                textItem.setShader(null);

                textItem.setColor(color);
                collageView.invalidate();
            }
        } catch (NullPointerException ignored) {

        }
    }

    /**
     * As with color and padding, only a current item of type TEXT is changed, and with no current
     * item the NullPointerException is swallowed.
     */
    @Override
    public void onSizeChanged(int size) {
        try {
            if (collageView.getCurrentItem().getType() == OverlayItem.ItemType.TEXT) {
                ((TextItem) collageView.getCurrentItem()).setSize(size);
                collageView.invalidate();
            }
        } catch (NullPointerException ignored) {
        }
    }

    @Override
    public void onPaddingChanged(int padding) {
        try {
            if (collageView.getCurrentItem().getType() == OverlayItem.ItemType.TEXT) {
                ((TextItem) collageView.getCurrentItem()).setPadding(padding);
                collageView.invalidate();
            }

        } catch (NullPointerException ignored) {
        }
    }

    /**
     * Changes the typeface only when the current item is text.
     */
    @Override
    public void onFontSelected(Typeface typeface) {
        if (collageView.getCurrentItem().getType() == OverlayItem.ItemType.TEXT) {
            ((TextItem) collageView.getCurrentItem()).setTypeface(typeface);
            collageView.invalidate();
        }
    }

    /**
     * Items lose focus, and the loading dialog is dismissed and set to null so it does not outlive
     * the paused screen. ImageLoadTask's onPostExecute checks for null before dismissing.
     */
    @Override
    public void onPause() {
        super.onPause();
        collageView.unfocusItems();
        AppLog.log("onDestroy 111 ");

        if (progressDialog != null && progressDialog.isShowing()) {

            progressDialog.dismiss();
            progressDialog = null;
        }

    }

    @Override
    public void onDestroy() {
        AppLog.log("onDestroy ");
        super.onDestroy();
    }

    /**
     * Draws onto a new ARGB_8888 bitmap the size of the photo: the photo first, then every
     * sticker, then every text. Text therefore always lands above stickers, whatever their order
     * on the collage. The draw filter adds bitmap filtering, so scaled layers are smoothed.
     */
    private Bitmap renderFinalImage() {
        collectLayers();

        TextPaint textPaint = new TextPaint();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        Bitmap finalBitmap = Bitmap.createBitmap(
                bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(finalBitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG));
        // base photo
        canvas.drawBitmap(bitmap, 0, 0, paint);
        AppLog.log("createFinalImage ", " size " + stickerLayers.size());
        // stickers
        for (int index = 0; index < stickerLayers.size(); index++) {
            // The sticker opacity stored in ImageTransform (see collectLayers) is the paint alpha.
            paint.setAlpha(stickerLayers.get(index).getOpacity());
            // The paint is shared, so setAlpha is called for every sticker; otherwise each would
            // inherit the previous one's alpha. Example: opacity 120 draws at 120/255, about 47%.
            canvas.drawBitmap(stickerLayers.get(index).getBitmap(), stickerLayers.get(index).getMatrix(), paint);
        }

        // texts
        for (int index = 0; index < textLayers.size(); index++) {
            // The text item's color, typeface and shader are copied onto the one TextPaint before
            // each text layer's bitmap is drawn.
            textPaint.setColor(textLayers.get(index).getPaint().getColor());
            textPaint.setTypeface(textLayers.get(index).getPaint().getTypeface());
            textPaint.setShader(textLayers.get(index).getPaint().getShader());
            canvas.drawBitmap(textLayers.get(index).getBitmap(), textLayers.get(index).getMatrix(), textPaint);
        }

        return finalBitmap;

    }

    // collect layers from the collage view, scaled to the photo's size
    private void collectLayers() {
        // Both lists are cleared first, so repeated saves do not duplicate layers. Items that are
        // neither StickerItem nor TextItem are skipped, and each list keeps collage order.
        ItemList itemList = collageView.getListItem();
        stickerView = new StickerItem(collageView);
        textLayers.clear();
        stickerLayers.clear();
        for (int i = 0; i < itemList.size(); i++) {
            OverlayItem item = itemList.get(i);
            AppLog.log("savedStickerView ", " size0 " + item.getMatrix());
            AppLog.log("savedStickerView ", " size1 " + scaleMatrix(item.getMatrix(), getScaleRatio()));
            if (item instanceof StickerItem) {
                // Every sticker keeps its own opacity.
                stickerLayers.add(new ImageTransform(
                        item.getBitmap(),
                        scaleMatrix(item.getMatrix(), getScaleRatio()), ((StickerItem) item).getOpacity()));
            } else if (item instanceof TextItem) {
                textLayers.add(new TextShaderHolder(item.getBitmap(),
                        scaleMatrix(item.getMatrix(), getScaleRatio()),
                        ((TextItem) item).getPaint()));
            }
        }

    }

    /**
     * Photo pixels per collage pixel. Example: a 2160-pixel-wide photo in a 1080-pixel-wide
     * collage gives 2.0. A collage of zero width makes the float division yield infinity.
     */
    private float getScaleRatio() {
        return bitmap.getWidth() * 1.0f / collageView.getWidth();
    }

    /**
     * Turns an item's view-space matrix into photo space. preScale scales the item's own
     * coordinates, and the added translation scales its position. Example: with translation (100,
     * 50) and scale 2, preScale keeps the translation at (100, 50), and the added (100, 50) moves
     * it to (200, 100). Item point (10, 10) then maps to (220, 120), twice its view position (110,
     * 60).
     */
    private Matrix scaleMatrix(Matrix matrix, float scale) {
        Matrix result = new Matrix(matrix);
        float[] values = new float[9];
        matrix.getValues(values);
        // Entries 2 and 5 of the 3×3 value array are the x and y translation.
        float xPos = values[2];
        float yPos = values[5];
        result.preScale(scale, scale);
        Matrix translateOnly = new Matrix();
        translateOnly.setTranslate(xPos * scale - xPos, yPos * scale - yPos);
        result.postConcat(translateOnly);
        return result;
    }

    /**
     * Builds a timestamped PNG path in MainActivity.saveDirectory and writes the bitmap through
     * PathUtils. ImageFileUtils scans the file only when the write succeeded, while filePath is
     * set either way.
     */
    private boolean saveImageToFile(Bitmap result) {
        DateFormat dateFormat = new DateFormat();
        File fileTemp = new File(MainActivity.saveDirectory, "lidow_" + dateFormat.format("yyyy-MM-dd_hh-mm-ss", new Date()) + ".png");

        filePath = fileTemp.getAbsolutePath();
        AppLog.log("stringFilePath " + fileTemp.getAbsolutePath() + "__" + result);
        boolean resultSave = PathUtils.saveBitmap(result, fileTemp.getAbsolutePath());
        if (resultSave) {
            ImageFileUtils.scanFile(getActivity(), filePath);
        }
        AppLog.log("handleSaveImage " + resultSave);
        return resultSave;
    }

    /**
     * Decodes the picked photo off the main thread. The constructor runs on the caller's thread
     * and creates the progress dialog, and doInBackground writes the fragment's bitmap field
     * directly. onPostExecute, back on the main thread, either shows the photo or ends the
     * activity when decoding produced nothing.
     */
    public class ImageLoadTask extends AsyncTask<Void, Void, Void> {


        private Context context;

        public ImageLoadTask(Context context) {
            this.context = context;
            // The dialog exists from construction on, so onPreExecute can show it.
            progressDialog = DialogUtils.show(context, context.getString(R.string.Please));
        }

        @Override
        protected Void doInBackground(Void... params) {
            // With a null path the field is left as it was, so a first load without "pick_image"
            // reaches the error branch of onPostExecute.
            if (LibraryFragment.this.pickedImagePath != null) {
                BitmapLoader bitmapLoader = new BitmapLoader(context);
                LibraryFragment.this.bitmap = bitmapLoader.decodeScaled(LibraryFragment.this.pickedImagePath, LibraryFragment.this.metrics.widthPixels);
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (progressDialog != null && progressDialog.isShowing()) {

                progressDialog.dismiss();

            }

            // A null bitmap means nothing was decoded, so the user gets a toast and the activity
            // finishes instead of showing an empty editor.
            if (LibraryFragment.this.bitmap == null) {
                Toast.makeText(context, R.string.imgerror, Toast.LENGTH_SHORT).show();
                getActivity().finish();
            } else {
                LibraryFragment.this.showBitmap();

            }
        }
    }
}
