/*
 * Runs a square-photo editor screen. The inner SquareView draws the loaded photo over a background
 * that is either a square image built from `photo` or a pattern or color fill, and it moves,
 * pinches and rotates that photo. Stickers and text live in a separate CollageView on top. Tool
 * menus are added to the bottom bar or the main container through the fragment back stack, and
 * their callbacks arrive in the listener methods here, which change SquareView state and redraw
 * it. The fragment and the view share `originalBitmap`, `currentBitmap` and `photo`. Shadow,
 * overlay and fade effects are rebuilt from `originalBitmap` into `currentBitmap`, and edits from
 * other screens come back through `BitmapHolder.edited` to become the new original.
 */
package dallavan.com.lidow.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import dallavan.com.lib_filter.filter.FilterFragment;
import dallavan.com.lib_scrapbook.ScrapbookAssets;
import dallavan.com.lib_scrapbook.customview.dialog.ExitDialog;
import dallavan.com.lidow.adapter.square.FrameAdapter;
import dallavan.com.lidow.adapter.square.PatternAdapter;
import dallavan.com.lidow.adapter.square.SquareAdapter;
import dallavan.com.lidow.adapter.square.ThumbnailAdapter;
import dallavan.com.lidow.adapter.sticker.EditorAdapter;
import dallavan.com.lidow.adapter.sticker.StickerAdapter;
import dallavan.com.lidow.adapter.text.BorderAdapter;
import dallavan.com.lidow.ads.AppLog;
import dallavan.com.lidow.ads.Analytics;
import dallavan.com.lidow.ads.BitmapUtils;
import dallavan.com.lidow.ads.BundleKeys;
import dallavan.com.lidow.ads.ImageSaver;
import dallavan.com.lidow.ads.PathUtils;
import dallavan.com.lidow.ads.ScreenUtil;
import dallavan.com.lidow.ads.TextureUtils;
import dallavan.com.lidow.image.BitmapHolder;
import dallavan.com.lidow.image.BitmapLoader;
import dallavan.com.lidow.image.BlurHelper;
import dallavan.com.lidow.image.BlurProcessor;
import dallavan.com.lidow.custom.view.dialog.ProgressDialogs;
import dallavan.com.lidow.custom.view.square.RotationDetector;
import dallavan.com.lidow.custom.view.square.SquareProcessor;
import dallavan.com.lidow.custom.view.square.SquareUtils;
import dallavan.com.lidow.custom.view.text.CollageItem;
import dallavan.com.lidow.custom.view.text.CollageItemList;
import dallavan.com.lidow.custom.view.text.CollageView;
import dallavan.com.lidow.custom.view.text.StickerItem;
import dallavan.com.lidow.custom.view.text.TextItem;
import dallavan.com.lidow.fragment.square.BackgroundFragment;
import dallavan.com.lidow.fragment.square.BlurFragment;
import dallavan.com.lidow.fragment.square.CascadeFragment;
import dallavan.com.lidow.fragment.square.PopularFragment;
import dallavan.com.lidow.fragment.square.SquareFrameFragment;
import dallavan.com.lidow.fragment.square.ToolsFragment;
import dallavan.com.lidow.model.ImageTransform;
import dallavan.com.lidow.model.TextShaderHolder;
import dallavan.com.lidow.ui.editor.EditorFragment;
import dallavan.com.lidow.ui.editor.OpacityFragment;
import dallavan.com.lidow.ui.editor.StickerIconFragment;
import dallavan.com.lidow.ui.setting.TextSettingFragment;
import dallavan.com.lidow.fragment.text.TextToolFragment;

import com.app.editor.photoeditor.collage.instasquare.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Implements every listener that its child menus report to, so each menu is created with this
 * instance and calls straight back into the methods below. The back stack is the only record of
 * which menu is open: most handlers look up the fragment in the bottom-bar container and decide
 * from its type whether to pop entries or add new ones.
 */
public class SquareFragment extends PermissionFragment implements View.OnClickListener,
        FilterFragment.OnSaveListener, ExitDialog.ExitListener,
        FrameAdapter.FrameListener, ThumbnailAdapter.OnChildClickListener, SquareAdapter.SquareItem,
        PatternAdapter.PatternListener,
        EditorAdapter.EditorListener,
        StickerAdapter.StickerListener,
        BorderAdapter.BorderListener,
        AdjustFragment.AdjustListener,
        CascadeFragment.CascadeListener,
        PopularFragment.PopularListener,
        BackgroundFragment.BackgroundListener,
        BlurFragment.BlurListener,
        SquareFrameFragment.SquareFrameListener,
        ToolsFragment.ToolsListener,
        OpacityFragment.OpacityListener,
        TextSettingFragment.TextSettingListener,
        FlaresFragment.FlaresSaveListener,
        OverlayFragment.OverlayListener,
        CollageItem.Listener,
        DiscreteSeekBar.OnProgressChangeListener {
    /**
     * Edge width in pixels passed to `setBlurRadius`, so an active fade turns the outer 200 pixels
     * on each side of the photo from transparent to opaque.
     */
    public static final int MAX_VALUE = 200;
    public static final int BLUR_LEVEL = 5;
    public static final int MODE_ONE = 1;
    public static final int MODE_SIX = 6;
    public static final int MODE_THREE = 3;
    public static final int MODE_FOUR = 4;
    /**
     * Divisor applied to free memory in `calcSampleSize` before the square root, so a larger value
     * gives a smaller target size for decoded pattern assets.
     */
    private static final float MEMORY_FACTOR = 30f;
    /**
     * Static, so its value is shared by every instance of this fragment and outlives any one of
     * them in the process. It is passed as the third argument of `setSquareLayout` whenever the
     * square background is rebuilt at default size, and `onBorderWidthChanged` never stores zero
     * here.
     */
    public static int squareCount = 15;
    public static final int DEFAULT_PROGRESS = 30;
    /**
     * `skewAngle`, `lastSkew` and `rotation` are working values for `correctSkew`. `rotation`
     * accumulates across calls because each new rounded angle is added to the previous one.
     */
    private float skewAngle;
    private float lastSkew;
    private int rotation;
    /**
     * Added to the top offset of the render area in `updateViewSize`. `bottomBarHeight` is
     * subtracted from the view height in the SquareView constructor, and both fields stay zero
     * unless assigned.
     */
    private float topOffset;
    private float bottomBarHeight;
    private ImageView squareOriginal;
    private TextView squareText;
    /**
     * Read from the fragment arguments in `loadArgumentPhoto` and read again by `LoadPhotoTask`
     * when it reloads the photo in the background.
     */
    private String photoPath;
    private Animation shake;
    private ImageView adImage;
    private ImageView previewImage;
    private SquareView squareView;
    /**
     * `originalBitmap` is the unedited base photo. `currentBitmap` is what SquareView actually
     * draws, and every effect writes its result there. Toggling an effect resets `currentBitmap`
     * to `originalBitmap` and then rebuilds the active effects on top of it.
     */
    private Bitmap originalBitmap;
    private Bitmap currentBitmap;
    private AdView adView;
    private int screenSize;
    private int squareSize;
    /**
     * Source for the background square and for the blur background. A gallery pick in
     * `onActivityResult` replaces only this bitmap, so afterwards it can differ from
     * `originalBitmap`.
     */
    private Bitmap photo;
    /**
     * Holds the latest output of `setShadow`, which also becomes `currentBitmap`.
     */
    private Bitmap shadowBitmap;
    /**
     * Tracks which fit the original button last applied: false means the photo is fitted inside
     * the square, and true means it covers the square.
     */
    private boolean originalShown = false;
    /**
     * These three flags are true while their effect is not applied and false while it is. Each
     * toggle in `onPopularItemSelected` flips one flag and reads the other two to rebuild the
     * effects that are still active.
     */
    private boolean shadowEnabled = true;
    private boolean opacityEnabled = true;
    private boolean blurEnabled = true;
    /**
     * Starts as identity. `getCoordinates` reads it to find where the photo corners land.
     */
    private Matrix matrix = new Matrix();
    /**
     * Aspect factors for `updateFitRect`. With both at 1 the crop rectangle is the largest centred
     * square.
     */
    private float scaleX = 1f;
    private float scaleY = 1f;
    private Callback callback;
    /**
     * While true, SquareView ignores photo gestures. It is set when a sticker, editor, opacity or
     * text menu is found in the bottom bar, and cleared when the bar is empty or when back closes
     * the sticker or text menu.
     */
    private boolean touchConsumed = false;
    private boolean enabled = true;
    private boolean editorShown = false;
    private ProgressDialog progressDialog;
    private RelativeLayout topBar;
    private CollageView collageView;
    private int scrollHeight;
    private HorizontalScrollView scrollView;
    private StickerItem stickerItem;
    private Bitmap frameBitmap;
    /**
     * `onDraw` draws `frameBitmap` only while this is true. `onFrameItemClick` sets it before it
     * builds the frame bitmap.
     */
    private boolean frameSelected = false;
    private Bitmap galleryBitmap;
    private Bitmap blurBitmap;
    private DiscreteSeekBar blurSeekBar;
    /**
     * Last value read from the blur seek bar when a drag ends.
     */
    private int blurProgress = 30;
    private FrameLayout container;
    private DisplayMetrics metrics;
    private Handler handler = new Handler();
    private ScaleGestureDetector scaleDetector;
    /**
     * Every text item added by `addTextView`. `textDrawables` and `stickerItems` are cleared and
     * refilled by `collectTextItems` on each render.
     */
    private ArrayList<TextItem> textItems = new ArrayList<>();
    private ArrayList<TextShaderHolder> textDrawables = new ArrayList<>();
    private ArrayList<ImageTransform> stickerItems = new ArrayList<>();
    /**
     * Request code that `onActivityResult` checks to recognise the gallery chooser result.
     * `PERMISSION_REQUEST` is handed to `requestPermission` for the storage permission.
     */
    private final int PICK_IMAGE_REQUEST = 1888;
    private final int PERMISSION_REQUEST = 101;

    public SquareFragment() {

    }

    /**
     * The arguments should carry `BundleKeys.PHOTO_PATH`. Without arguments `loadArgumentPhoto`
     * leaves `currentBitmap` null, and the SquareView constructor then fails when it reads the
     * bitmap width.
     */
    public static SquareFragment newInstance(Bundle args) {
        SquareFragment fragment = new SquareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Closes whichever menu sits in the bottom-bar container. The background, blur, cascade,
     * popular and frame menus close through `showTopBar`, which pops one entry and brings the top
     * bar back. Sticker, editor, text and opacity menus are popped directly. When the bar is
     * empty, nothing happens.
     */
    public void onBackPressed() {

        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.square_bottombar);
        if (fragment != null) {
            if (fragment instanceof PopularFragment) {
                showTopBar();
            } else if (fragment instanceof BlurFragment) {
                showTopBar();
            } else if (fragment instanceof BackgroundFragment) {
                // When the background menu has opened a sub-list, back returns it to the top-level
                // item list and clears the flag instead of closing the menu. The next back press
                // then closes it.
                if (((BackgroundFragment) fragment).itemClicked) {
                    ((BackgroundFragment) fragment).loadItems(Analytics.backgroundItems, true);
                    ((BackgroundFragment) fragment).itemClicked = false;
                } else {
                    showTopBar();
                }
            } else if (fragment instanceof CascadeFragment) {
                showTopBar();
            } else if (fragment instanceof SquareFrameFragment) {
                showTopBar();
            } else if (fragment instanceof StickerFragment) {
                // Clears the gesture lock and the collage selection before popping, so the photo
                // accepts drag and pinch again once the menu is gone.
                touchConsumed = false;
                clearTextSelection();
                getActivity().getSupportFragmentManager().popBackStack();
            } else if (fragment instanceof EditorFragment) {
                getActivity().getSupportFragmentManager().popBackStack();
            } else if (fragment instanceof TextToolFragment) {
                touchConsumed = false;
                clearTextSelection();
                getActivity().getSupportFragmentManager().popBackStack();
                AppLog.log("onTouchEvent " + touchConsumed);
            } else if (fragment instanceof OpacityFragment) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_square, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps the soft keyboard hidden on entry. Text editing opens it later through its own
        // menu.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        // Order matters: `loadArgumentPhoto` must fill `photo` and `currentBitmap` before
        // `initViews` builds the SquareView, whose constructor reads the bitmap size and whose
        // first `setSquareLayout` reads `photo`.
        loadArgumentPhoto();
        initViews();
        initAds();
    }

    /**
     * Binds the toolbar buttons to `onClick`, sizes the square container and adds a freshly built
     * SquareView to it. The view starts in square-background mode with the default `squareCount`.
     */
    private void initViews() {
        squareOriginal = (ImageView) getView().findViewById(R.id.img_square_original);
        squareText = (TextView) getView().findViewById(R.id.tv_square);
        scrollView = (HorizontalScrollView) getView().findViewById(R.id.square_scroll);
        topBar = (RelativeLayout) getView().findViewById(R.id.square_topbar);
        collageView = (CollageView) getView().findViewById(R.id.collageview_square);
        adImage = (ImageView) getView().findViewById(R.id.square_img_ads);
        getView().findViewById(R.id.btn_square_original).setOnClickListener(this);
        getView().findViewById(R.id.btn_square_popular).setOnClickListener(this);
        getView().findViewById(R.id.btn_square_blur).setOnClickListener(this);
        getView().findViewById(R.id.btn_square_bg).setOnClickListener(this);
        getView().findViewById(R.id.btn_square_cascade).setOnClickListener(this);
        getView().findViewById(R.id.btn_square_frame).setOnClickListener(this);
        getView().findViewById(R.id.btn_square_tools).setOnClickListener(this);
        getView().findViewById(R.id.btn_square_sticker).setOnClickListener(this);
        getView().findViewById(R.id.btn_square_text).setOnClickListener(this);
        getView().findViewById(R.id.btn_square_save).setOnClickListener(this);
        getView().findViewById(R.id.btn_square_exit).setOnClickListener(this);
        getView().findViewById(R.id.square_btn_ads).setOnClickListener(this);
        adImage.startAnimation(shake);
        container = (FrameLayout) getView().findViewById(R.id.container_square);
        // Candidate side length taken from the screen height minus room for the bars. Devices
        // below API 9 reserve less room.
        squareSize = ScreenUtil.convertSize(getActivity(), (ScreenUtil.getScreenHeight(getActivity()) - 210));
        if (!isSdkAtLeast9()) {
            squareSize = ScreenUtil.convertSize(getActivity(), (ScreenUtil.getScreenHeight(getActivity()) - 160));
        }
        screenSize = ScreenUtil.dpToPx(getActivity(), ScreenUtil.getScreenWidth(getActivity()));
        // Uses the smaller of the width-based size and the height-based size, so the container is
        // square and fits both dimensions.
        if (squareSize > screenSize) {
            FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) container.getLayoutParams();
            param.width = screenSize;
            param.height = screenSize;
        } else {
            FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) container.getLayoutParams();
            param.width = squareSize;
            param.height = squareSize;
        }

        // The height is read in a posted runnable because a view reports zero height until layout
        // has run. The value is saved later for the text tool.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollHeight = scrollView.getHeight();
            }
        });

        AppLog.log("SquareView " + screenSize + "__" + squareSize);
        // The view is always built as a `screenSize` square. The first `setSquareLayout` uses size
        // 0, which lets the processor pick the square side.
        squareView = new SquareView(getActivity(), screenSize, screenSize);
        container.addView(squareView);
        squareView.setSquareLayout(0, false, squareCount);
    }

    /**
     * Loads the argument photo scaled to the display width. The same bitmap becomes
     * `BitmapHolder.current`, the original and the drawn bitmap, so all three start identical.
     */
    private void loadArgumentPhoto() {
        if (getArguments() != null) {

            metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

            photoPath = getArguments().getString(BundleKeys.PHOTO_PATH, null);

            photo = (new BitmapLoader(getActivity())).load(photoPath, metrics.widthPixels);
            BitmapHolder.current = photo;
            originalBitmap = BitmapHolder.current;

            currentBitmap = originalBitmap;
        }
    }

    /**
     * Requests a banner ad for the view in the layout with a default request.
     */
    private void initAds() {
        adView = (AdView) getView().findViewById(R.id.square_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Handles the preset menu. Position 0 switches to a plain white background, position 1
     * rebuilds the default square background, and positions 2 to 4 toggle shadow, overlay and
     * fade. Positions outside 0 to 4 do nothing.
     */
    @Override
    public void onPopularItemSelected(int position) {
        AppLog.log("onItemPopularClick " + position);
        switch (position) {
            case 0:
                // Mode 0 is `MODE_NONE`, in which `onDraw` fills the render area with the pattern
                // paint and skips the square bitmap.
                squareView.mode = 0;
                squareView.setPatternColor(Color.WHITE);
                squareView.invalidate();
                break;
            case 1:
                squareView.setSquareLayout(0, false, squareCount);
                break;
            case 2:
                // Turning the shadow on resets to the original and draws the shadow first. An
                // active overlay is then built from the shadowed bitmap, because its argument is
                // read after `setShadow` has replaced `currentBitmap`, and an active fade is
                // applied last. Turning it off restores the original and reapplies overlay, then
                // fade.
                if (shadowEnabled) {
                    AppLog.log("setShadow", "222222");
                    currentBitmap = originalBitmap;
                    squareView.setShadow(15, false);
                    if (!opacityEnabled) {
                        squareView.applyOverlay(currentBitmap, false);
                    }
                    if (!blurEnabled) {
                        squareView.setBlurRadius(MAX_VALUE, false);
                    }
                    shadowEnabled = false;
                } else {
                    squareView.setShadow(0, true);
                    if (!opacityEnabled) {
                        currentBitmap = originalBitmap;
                        squareView.applyOverlay(currentBitmap, false);
                    }
                    if (!blurEnabled) {
                        squareView.setBlurRadius(MAX_VALUE, false);
                    }
                    shadowEnabled = true;
                }
                break;
            case 3:
                // Turning the overlay on applies an active shadow, then an active fade, and draws
                // the overlay last over that result. Turning it off restores the original through
                // `applyOverlay(..., true)` and reapplies shadow, then fade.
                if (opacityEnabled) {
                    currentBitmap = originalBitmap;
                    if (!shadowEnabled) {
                        squareView.setShadow(15, false);
                    }
                    if (!blurEnabled) {
                        squareView.setBlurRadius(MAX_VALUE, false);
                    }
                    squareView.applyOverlay(currentBitmap, false);
                    opacityEnabled = false;
                } else {
                    currentBitmap = originalBitmap;
                    squareView.applyOverlay(currentBitmap, true);
                    if (!shadowEnabled) {
                        squareView.setShadow(15, false);
                    }
                    if (!blurEnabled) {
                        squareView.setBlurRadius(MAX_VALUE, false);
                    }
                    opacityEnabled = true;
                }
                break;
            case 4:
                // Turning the fade on reapplies an active overlay, then an active shadow, and
                // fades the combined bitmap last. Turning it off restores the original and
                // reapplies overlay, then shadow.
                if (blurEnabled) {
                    currentBitmap = originalBitmap;
                    if (!opacityEnabled) {
                        squareView.applyOverlay(currentBitmap, false);
                    }
                    if (!shadowEnabled) {
                        squareView.setShadow(15, false);
                    }
                    squareView.setBlurRadius(MAX_VALUE, false);
                    blurEnabled = false;
                } else {
                    currentBitmap = originalBitmap;
                    squareView.setBlurRadius(MAX_VALUE, true);
                    if (!opacityEnabled) {
                        squareView.applyOverlay(currentBitmap, false);
                    }
                    if (!shadowEnabled) {
                        squareView.setShadow(15, false);
                    }
                    blurEnabled = true;
                }
                break;
        }
    }

    @Override
    public void onMenuClosed() {
        showTopBar();
    }

    @Override
    public void onBorderWidthChanged(int size) {
        // A value of zero is raised to 1 before it is stored in the shared `squareCount`, and the
        // background is rebuilt at size 0 with that strength.
        if (size == 0) {
            size = size + 1;
        }
        squareCount = size;
        squareView.setSquareLayout(0, false, squareCount);
    }

    @Override
    public void onPickImage() {
        openGallery();
    }

    @Override
    public void onAssetSelected(String path) {
        // Switches to pattern mode and tiles the chosen asset as the background. A decode failure
        // leaves the old pattern in place, because `setPatternBitmap` ignores a null source.
        squareView.mode = 0;

        // With one pixel count and a 400 cap, the requested size is at most 400 pixels, and lower
        // when free memory is short.
        Bitmap temp = decodeSampledAsset(getActivity().getResources(), path, calcSampleSize(getActivity(), 1, 400));
        AppLog.log("bitmap " + temp);
        squareView.setPatternBitmap(0, temp);
    }

    /**
     * Target edge length for a decode, taken from free memory and capped. For example, 48,000,000
     * free over 30 gives 1,600,000, whose root is 1264, and `min(1264, 400)` returns 400.
     */
    private int calcSampleSize(Context context, int pixelCount, float initialSize) {
        int px = (int) Math.sqrt(getFreeMemory() / (MEMORY_FACTOR * pixelCount));
        // When free memory is negative, the square root is NaN and the cast gives 0, so the cap
        // from `calcMaxSize` is used instead.
        return Math.min(px <= 0 ? calcMaxSize(pixelCount, initialSize) : px, calcMaxSize(pixelCount, initialSize));
    }


    /**
     * Estimates free memory as the maximum heap minus the used Java heap minus native heap
     * allocations. The result can be negative when native use is high.
     */
    private double getFreeMemory() {
        double max = Double.valueOf(Runtime.getRuntime().maxMemory());
        double heapAllocated = Double.valueOf(Runtime.getRuntime().totalMemory());
        double nativeAllocated = Double.valueOf(Debug.getNativeHeapAllocatedSize());
        double usedMemory = heapAllocated - Double.valueOf(Runtime.getRuntime().freeMemory());
        Log.e("heapAllocated", " " + Runtime.getRuntime().totalMemory());
        Log.e("nativeAllocated", " " + Debug.getNativeHeapAllocatedSize());
        Log.e("getNativeHeapFreeSize", " " + Debug.getNativeHeapFreeSize());

        Log.e("usedMemory", " " + usedMemory);
        Log.e("old free memory ", " " + (max - heapAllocated - nativeAllocated));

        return max - usedMemory - nativeAllocated;
    }

    /**
     * Divides the size budget by the square root of the pixel count. For example, 400 with a count
     * of 4 gives 200.
     */
    private int calcMaxSize(int pixelCount, float maxSize) {
        return (int) (maxSize / Math.sqrt(pixelCount));
    }


    /**
     * Decodes only the bounds first, then picks a power-of-two `inSampleSize` so the decoded
     * bitmap is roughly no larger than twice `reqSize` on its long side. It returns null if the
     * asset cannot be opened or decoded.
     */
    private Bitmap decodeSampledAsset(Resources res, String path, int reqSize) {
        int scale = 1;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try (InputStream in = res.getAssets().open(path)) {
            BitmapFactory.decodeStream(in, null, o);
        } catch (IOException e) {
            e.printStackTrace();
        }

        int width_tmp = o.outWidth;
        int height_tmp = o.outHeight;
        // Halves until half the long side is at or below the target. For example, 1600x1200 with a
        // target of 400 checks 800, halves once to 800x600 with scale 2, then checks 400 and
        // stops. A zero or negative size from a failed bounds read exits at once with scale 1.
        while (true) {
            if (Math.max(width_tmp, height_tmp) / 2 <= reqSize) {
                break;
            }
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }
        // Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        Log.d("decodeFile ", " " + scale);
        Bitmap bitmap = null;
        try (InputStream in = res.getAssets().open(path)) {
            bitmap = BitmapFactory.decodeStream(in, null, o2);
        } catch (IOException e) {
        }
        return bitmap;
    }

    /**
     * Loads the frame asset at `position` from the "square_frame" group and stretches it over the
     * current photo. The group must exist and `position` must be within it, or the lookup throws.
     */
    @Override
    public void onFrameItemClick(int position) {
        frameSelected = true;
        ArrayList<String> listName = new ArrayList<String>();
        ArrayList<String> listFrame = new ArrayList<String>();
        List<String> frameName = ScrapbookAssets.assetMap.get("square_frame");
        for (int loop = 0; loop < frameName.size(); loop++) {
            listFrame.add(frameName.get(loop));
        }
        AppLog.log("onItemSFrameClick  " + listFrame.get(position));
        Bitmap mFrameBitmap = BitmapUtils.loadAssetBitmap(getActivity().getResources(),
                listFrame.get(position));
        AppLog.log("onItemSFrameClick  ", "1111111 " + mFrameBitmap);
        setBorderBitmap(mFrameBitmap);
    }

    /**
     * Builds `frameBitmap` at the size of `currentBitmap` and draws the frame stretched to fill
     * it, so `onDraw` can lay it over the photo with the same draw matrix.
     */
    public void setBorderBitmap(Bitmap dstBitmap) {
        frameBitmap = Bitmap.createBitmap(currentBitmap.getWidth(),
                currentBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Paint mPaint = new Paint();
        Matrix mMatrix = new Matrix();
        // The axes scale independently. For example, a 540x540 frame over a 1080x720 photo scales
        // by 2 across and about 1.33 down.
        float scaleX = currentBitmap.getWidth() / (float) dstBitmap.getWidth();
        float scaleY = currentBitmap.getHeight() / (float) dstBitmap.getHeight();
        Log.d("setBorderBitmap ", " " + scaleX + "__" + scaleY);
        mMatrix.reset();
        mMatrix.postScale(scaleX, scaleY);
        Canvas mCanvas = new Canvas(frameBitmap);
        mCanvas.drawBitmap(dstBitmap, mMatrix, mPaint);
        squareView.postInvalidate();
    }


    @Override
    public void onExit() {
        showTopBar();
    }

    @Override
    public void onSureExit() {
        showTopBar();
    }

    /**
     * Rebuilds the square background at the current side with a new strength, raising 0 to 1 as
     * the border handler does.
     */
    @Override
    public void onBlurChanged(int progress) {
        if (progress == 0) {
            progress = progress + 1;
        }
        squareView.setSquareLayout(squareView.squareSide, false, progress);

    }


    @Override
    public void onCountChanged(int count) {
        // Layer count is the menu value plus one, so 0 still draws one nested layer in grid mode.
        // `gridRects` holds four rectangles, so the total must stay at four or below.
        squareView.layerCount = count + 1;
        squareView.postInvalidate();
    }

    @Override
    public void onDismiss() {
        showTopBar();
    }

    /**
     * Same as `onBlurChanged`, but the `true` flag switches SquareView to grid mode, which draws
     * nested copies of the square.
     */
    @Override
    public void onCascadeBlurChanged(int progress) {
        if (progress == 0) {
            progress = progress + 1;
        }
        squareView.setSquareLayout(squareView.squareSide, true, progress);
    }

    @Override
    public void onCascadeExit() {
        showTopBar();
    }

    @Override
    public void onPopularExit() {
        showTopBar();
    }

    @Override
    public void onBackgroundExit() {
        showTopBar();
    }

    @Override
    public void onBlurExit() {
        showTopBar();
    }

    @Override
    public void onPreviewClick() {
        onPickImage();
    }

    @Override
    public void onSaved() {
        onEditCommitted();
    }

    @Override
    public void onPermissionGranted() {
    }

    @Override
    public void onClose() {
        showTopBar();
    }

    /**
     * Pops the tools menu, then opens the filter screen full size in the main container with the
     * current photo. `FilterFragment` reports back through `onSaved`.
     */
    @Override
    public void onFilter() {
        AppLog.log("onClickFilter");
        getActivity().getSupportFragmentManager().popBackStack();
        // Enter and exit slide animations are set before `add`, so the back-stack pop plays the
        // reverse pair. The entry is named so other code can find it.
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.lidow_slide_right_enter,
                        R.anim.lidow_slide_left_exit,
                        R.anim.lidow_slide_left_enter,
                        R.anim.lidow_slide_left_exit)
                .add(R.id.container_main, FilterFragment.newInstance(BitmapHolder.current, this))
                .addToBackStack("SquareFragment")
                .commit();
    }

    @Override
    public void onVintage() {
        // The overlay screen takes its kind from the "overlay" string in the bundle: "TEXTURE"
        // here and "NOISE" in `onFilterOverlay`. The screen reports back through `onOverlaySaved`.
        getActivity().getSupportFragmentManager().popBackStack();
        Bundle bundle = new Bundle();
        bundle.putString("overlay", "TEXTURE");
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.lidow_slide_right_enter,
                        R.anim.lidow_slide_left_exit,
                        R.anim.lidow_slide_left_enter,
                        R.anim.lidow_slide_left_exit)
                .add(R.id.container_main, OverlayFragment.newInstance(bundle, this)).
                addToBackStack("OverlayFragment")
                .commit();
    }

    @Override
    public void onFilterOverlay() {
        getActivity().getSupportFragmentManager().popBackStack();
        Bundle bundle = new Bundle();
        bundle.putString("overlay", "NOISE");
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.lidow_slide_right_enter,
                        R.anim.lidow_slide_left_exit,
                        R.anim.lidow_slide_left_enter,
                        R.anim.lidow_slide_left_exit)
                .add(R.id.container_main, OverlayFragment.newInstance(bundle, this))
                .addToBackStack("OverlayFragment")
                .commit();
    }

    @Override
    public void onFlare() {
        getActivity().getSupportFragmentManager().popBackStack();
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.lidow_slide_right_enter,
                        R.anim.lidow_slide_left_exit,
                        R.anim.lidow_slide_left_enter,
                        R.anim.lidow_slide_left_exit)
                .add(R.id.container_main, FlaresFragment.newInstance(this))
                .addToBackStack("FlaresFragment")
                .commit();
    }

    @Override
    public void onAdjust() {
        getActivity().getSupportFragmentManager().popBackStack();
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.lidow_slide_right_enter,
                        R.anim.lidow_slide_left_exit,
                        R.anim.lidow_slide_left_enter,
                        R.anim.lidow_slide_left_exit)
                .add(R.id.container_main, AdjustFragment.newInstance(this))
                .addToBackStack("AdjustFragment")
                .commit();
    }

    /**
     * The returned bitmap is stored in `BitmapHolder.edited` and becomes the new original.
     * `refreshPreview` then reapplies any active effects on it.
     */
    @Override
    public void onImageSaved(Bitmap edited) {
        BitmapHolder.edited = edited;
        originalBitmap = BitmapHolder.edited;
        refreshPreview();
        squareView.invalidate();
    }

    @Override
    public void onOverlaySaved() {
        originalBitmap = BitmapHolder.edited;
        refreshPreview();
        squareView.postInvalidate();
    }

    /**
     * Same rule as the toggles: after the base photo changes, the active shadow, overlay and fade
     * are rebuilt on the new original, which is also the photo the next tool starts from.
     */
    private void refreshPreview() {
        // Effects are rebuilt in shadow, overlay, fade order, and each reads `currentBitmap` as
        // the previous step left it.
        BitmapHolder.current = originalBitmap;
        currentBitmap = originalBitmap;
        if (!shadowEnabled) {
            squareView.setShadow(15, false);
        }
        if (!opacityEnabled) {
            squareView.applyOverlay(currentBitmap, false);
        }
        if (!blurEnabled) {
            squareView.setBlurRadius(MAX_VALUE, false);
        }
    }

    @Override
    public void onAdjusted() {
        originalBitmap = BitmapHolder.edited;
        refreshPreview();
        squareView.invalidate();
    }

    @Override
    public void onEditCommitted() {
        originalBitmap = BitmapHolder.edited;
        refreshPreview();
        squareView.invalidate();
    }

    /**
     * Closes the sticker icon picker if it occupies the content container, then adds the chosen
     * sticker to the collage.
     */
    @Override
    public void onStickerSelected(String source) {
        Fragment mIconFragment = getActivity().getSupportFragmentManager()
                .findFragmentById(R.id.content_square);
        AppLog.log("mIconFragment " + mIconFragment);
        if (mIconFragment != null && mIconFragment instanceof StickerIconFragment) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
        addStickerView(source);
    }

    /**
     * Adds a sticker item built from the given asset to the collage
     */
    private void addStickerView(String source) {

        // The sticker is bound to this fragment as its listener, so selecting, releasing or
        // deleting it reaches the handlers below. `stickerBitmaps` keeps a decoded copy for each
        // sticker added.
        final StickerItem sticker = new StickerItem(collageView);
        sticker.setListener(this);
        stickerBitmaps.add(BitmapUtils.loadAssetBitmap(getResources(), source));
        AppLog.log("addStickerView ", " " + BitmapUtils.loadAssetBitmap(getResources(), source));
        sticker.setBitmap(BitmapUtils.loadAssetBitmap(getResources(), source));
        collageView.addItem(sticker);
        // Seeds the shared opacity value from the new sticker, so the opacity menu opens at that
        // sticker's level.
        Analytics.stickerOpacity = sticker.getOpacity();
        collageView.invalidate();


    }

    private ArrayList<Bitmap> stickerBitmaps = new ArrayList<>();

    /**
     * Tapping a text item deselects everything. When the text tool is open on its first tab, that
     * tab is shown again.
     */
    @Override
    public void onItemClicked(CollageItem item) {
        if (item instanceof TextItem) {
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.square_bottombar);
            AppLog.log("dismissKeyboard " + fragment);
            collageView.deselectAll();
            if (fragment != null && fragment instanceof TextToolFragment
                    && ((TextToolFragment) fragment).getCurrentTab() == 0) {
                ((TextToolFragment) fragment).showTab(0);
                AppLog.log("dismissKeyboard 1");
            }
        }
    }

    @Override
    public void onItemChanged(CollageItem item) {
    }

    /**
     * Closes the menu tied to the deleted item. The text tool is popped after deselecting.
     * Sticker, editor and opacity menus are popped by a count chosen from the topmost back-stack
     * entry id.
     */
    @Override
    public void onItemDeleted(CollageItem item) {
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.square_bottombar);
        AppLog.log("fragment1 " + fragment);
        if (fragment != null) {

            if (fragment instanceof TextToolFragment) {
                AppLog.log("btn_text 2222");
                collageView.deselectAll();
                getActivity().getSupportFragmentManager().popBackStack();
            }

            if (fragment instanceof StickerFragment
                    || fragment instanceof EditorFragment
                    || fragment instanceof OpacityFragment) {
                AppLog.log("btn_text 33333");
                FragmentManager fm = getActivity().getSupportFragmentManager();

                // The loop leaves `backEntry` as the id of the topmost entry. An id of 0 pops
                // once, 1 pops twice, 2 pops three times, and any other id pops nothing. For
                // example, a top id of 1 removes two entries.
                int backEntry = 0;
                for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
                    backEntry = fm.getBackStackEntryAt(i).getId();
                }
                switch (backEntry) {

                    case 0:
                        getActivity().getSupportFragmentManager().popBackStack();
                        break;
                    case 1:
                        getActivity().getSupportFragmentManager().popBackStack();
                        getActivity().getSupportFragmentManager().popBackStack();
                        break;
                    case 2:
                        getActivity().getSupportFragmentManager().popBackStack();
                        getActivity().getSupportFragmentManager().popBackStack();
                        getActivity().getSupportFragmentManager().popBackStack();
                        break;

                }
            }
        }
    }

    /**
     * Selecting an item first closes any background-style menu. A sticker then opens the editor
     * menu unless it is already showing. A text item opens the text tool unless it is already
     * showing, with the item's size and padding passed as arguments.
     */
    @Override
    public void onItemSelected(CollageItem item, boolean isText) {
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.square_bottombar);
        if (fragment != null && (fragment instanceof PopularFragment
                || fragment instanceof BlurFragment || fragment instanceof BackgroundFragment || fragment instanceof CascadeFragment
                || fragment instanceof SquareFrameFragment)) {
            showTopBar();
        }
        if (item instanceof StickerItem) {
            AppLog.log("curFragment ", " 000");

            if (fragment instanceof EditorFragment) {
                editorShown = true;
                AppLog.log("curFragment ", " 1111");
            } else {
                AppLog.log("curFragment ", " 222");
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.menu_up, R.anim.menu_down,
                                R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                        .add(R.id.square_bottombar, EditorFragment.newInstance(null, this))
                        .addToBackStack(EditorFragment.class.getSimpleName())
                        .commit();
            }
            // Keeps the shared opacity in step with the selected sticker. With no current item,
            // the null pointer is caught and the old value stays.
            try {
                if (collageView.getCurrentItem().getType() == CollageItem.Type.STICKER) {
                    Analytics.stickerOpacity = ((StickerItem) collageView.getCurrentItem()).getOpacity();
                }
            } catch (NullPointerException e) {

            }

        } else if (item instanceof TextItem) {
            AppLog.log("curFragment " + fragment);
            if (fragment instanceof TextToolFragment) {
                Log.d("curFragment", "22222");
            } else {
                Log.d("curFragment", "333333");
                TextItem mTextItem = (TextItem) item;
                Fragment txtFragment = TextToolFragment.newInstance(R.id.collageview_square, this, this);
                Bundle bundle = new Bundle();
                // `EXPAND_KEY` is the inverse of `isText`, so the tool opens expanded only when
                // the selection did not come from text.
                bundle.putBoolean("EXPAND_KEY", isText ? false : true);
                bundle.putFloat("TEXT_SIZE", mTextItem.getTextSize());
                bundle.putFloat("PADDING_TEXT", mTextItem.getPadding());
                txtFragment.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                        .add(R.id.square_bottombar, txtFragment)
                        .addToBackStack(TextToolFragment.class.getSimpleName())
                        .commit();
            }
        } else {
            AppLog.log("curFragment ", "888888 ");
        }
    }

    /**
     * Releasing an item closes its menu the same way deletion does. The text tool is popped after
     * deselecting, and the sticker-related menus are popped by the topmost entry id.
     */
    @Override
    public void onItemReleased(CollageItem item) {
        AppLog.log("curFragment ", "55555 ");
        if (item instanceof StickerItem) {
            AppLog.log("curFragment ", "6666 ");
        } else {
            AppLog.log("curFragment ", "77777 ");
        }
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.square_bottombar);
        AppLog.log("FragmentManager", "Found fragment: " + fragment);
        if (fragment != null) {

            if (fragment instanceof TextToolFragment) {
                collageView.deselectAll();
                getActivity().getSupportFragmentManager().popBackStack();
            }

            if (fragment instanceof StickerFragment
                    || fragment instanceof EditorFragment
                    || fragment instanceof OpacityFragment) {
                FragmentManager fm = getActivity().getSupportFragmentManager();

                int backEntry = 0;
                for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
                    backEntry = fm.getBackStackEntryAt(i).getId();
                    AppLog.log("curFragment ", "44444 " + fm.getBackStackEntryAt(i).getName());
                    AppLog.log("curFragment ", "44444 " + backEntry);
                }
                switch (backEntry) {

                    case 0:
                        getActivity().getSupportFragmentManager().popBackStack();
                        break;
                    case 1:
                        getActivity().getSupportFragmentManager().popBackStack();
                        getActivity().getSupportFragmentManager().popBackStack();
                        break;
                    case 2:
                        getActivity().getSupportFragmentManager().popBackStack();
                        getActivity().getSupportFragmentManager().popBackStack();
                        getActivity().getSupportFragmentManager().popBackStack();
                        break;

                }

            }

        }
    }

    /**
     * Stacks the opacity slider over the current bottom menu, so back returns to the sticker
     * editor.
     */
    @Override
    public void onOpacityClick() {
        AppLog.log("onItemOpacityClickListener");
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                .add(R.id.square_bottombar, OpacityFragment.newInstance(null, this))
                .addToBackStack(OpacityFragment.class.getSimpleName())
                .commit();
    }

    /**
     * These nudge handlers cast the current item to `StickerItem`, so a sticker must be selected.
     * Each rotation step is 2 degrees around the sticker.
     */
    @Override
    public void onRotateClockwise() {
        ((StickerItem) collageView.getCurrentItem()).rotate(2f);
        collageView.invalidate();
    }

    @Override
    public void onRotateCounterclockwise() {
        ((StickerItem) collageView.getCurrentItem()).rotate(-2f);
        collageView.invalidate();
    }

    /**
     * Moves in 5-pixel steps. Negative y moves up, because screen y grows downward.
     */
    @Override
    public void onShiftUp() {
        ((StickerItem) collageView.getCurrentItem()).move(1, 0f, -5f);
        collageView.invalidate();
    }

    @Override
    public void onShiftDown() {
        ((StickerItem) collageView.getCurrentItem()).move(2, 0f, +5f);
        collageView.invalidate();
    }

    @Override
    public void onShiftLeft() {
        ((StickerItem) collageView.getCurrentItem()).move(3, -5f, 0f);
        collageView.invalidate();
    }

    @Override
    public void onShiftRight() {
        ((StickerItem) collageView.getCurrentItem()).move(4, 5f, 0f);
        collageView.invalidate();
    }

    /**
     * Grow and shrink scale by 5 percent per tap, and steps compound: three grows give about 1.158
     * times the size.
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

    /**
     * Maps slider 0 to opacity 20. For example, 50 becomes 70. The shared value is updated too, so
     * the editor reopens at the same level.
     */
    @Override
    public void onOpacityChanged(int opacity) {
        StickerItem mStickerItem = (StickerItem) collageView.getCurrentItem();
        Analytics.stickerOpacity = opacity + 20;      //min opacity 20%
        mStickerItem.setOpacity(Analytics.stickerOpacity);
        collageView.invalidate();
    }

    /**
     * Applies only when the current item is text. A sticker selection is left unchanged.
     */
    @Override
    public void onFontSelected(Typeface type) {
        if (collageView.getCurrentItem().getType() == CollageItem.Type.TEXT) {
            TextItem mTextItem = (TextItem) collageView.getCurrentItem();
            mTextItem.setTypeface(type);
            collageView.invalidate();
        }
    }

    /**
     * Tiles the chosen asset as a repeating shader over the current text. The current item must be
     * a `TextItem`, because the cast is unchecked.
     */
    @Override
    public void onTextChanged(String pathShader) {
        Bitmap bitmap = BitmapUtils.loadAssetBitmap(getResources(), pathShader);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        TextItem mTextItem = (TextItem) collageView.getCurrentItem();
        mTextItem.setShader(shader);
        collageView.invalidate();
    }

    /**
     * Clears any shader first, because a shader would hide the plain color. A missing current item
     * is caught and ignored.
     */
    @Override
    public void onColorSelected(@ColorInt int color) {
        try {
            if (collageView.getCurrentItem().getType() == CollageItem.Type.TEXT) {
                TextItem mTextItem = (TextItem) collageView.getCurrentItem();
                mTextItem.setShader(null);
                mTextItem.setTextColor(color);
                collageView.invalidate();
            }
        } catch (NullPointerException e) {

        }
    }


    /**
     * Size and padding changes apply only to text, and a null current item is swallowed so an
     * empty selection is not an error.
     */
    @Override
    public void onSizeChanged(int size) {
        try {
            if (collageView.getCurrentItem().getType() == CollageItem.Type.TEXT) {
                ((TextItem) collageView.getCurrentItem()).setTextSize(size);
                collageView.invalidate();
            }
        } catch (NullPointerException e) {

        }
    }

    @Override
    public void onPaddingChanged(int padding) {
        try {
            if (collageView.getCurrentItem().getType() == CollageItem.Type.TEXT) {
                ((TextItem) collageView.getCurrentItem()).setPadding(padding);
                collageView.invalidate();
            }
        } catch (NullPointerException e) {

        }
    }

    /**
     * Ends the whole activity, not just this screen.
     */
    @Override
    public void onCloseRequested() {
        getActivity().finish();
    }

    /**
     * Switches to a flat color background, which `onDraw` paints across the render area in
     * `MODE_NONE`.
     */
    @Override
    public void onColorItemClick(int color) {
        AppLog.log("onItemColorClick " + color);
        squareView.mode = 0;
        squareView.setPatternColor(color);
        squareView.invalidate();
    }

    /**
     * Closes the topmost back-stack entry and slides the top bar back in. Every menu exit callback
     * relies on this single pop to remove its menu.
     */
    private void showTopBar() {

        AppLog.log("curFragment ", " 333333");
        getActivity().getSupportFragmentManager().popBackStack();
        topBar.startAnimation(
                AnimationUtils.loadAnimation(getActivity(), R.anim.free_topbar_up));
        topBar.setVisibility(RelativeLayout.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * GINGERBREAD is API level 9.
     */
    private boolean isSdkAtLeast9() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /**
     * Picks the blur source, resizes it to 400x400 and blurs it into `blurBitmap`. The first call
     * always uses `photo`. Later calls prefer a gallery image when one was picked. A progress of 0
     * leaves the resized image unblurred.
     */
    private void setBlurBackground(float progress) {
        if (blurBitmap == null) {
            blurBitmap = photo;
        } else if (galleryBitmap != null) {
            blurBitmap = galleryBitmap;
        } else {
            blurBitmap = photo;
        }
        blurBitmap = SquareUtils.resize(blurBitmap, 400, 400);
        if (progress != 0) {
            AppLog.log("setBlurBackground ", " 222 " + blurBitmap);
            // The radius is 55 times the progress fraction. For example, 0.3 gives 16 after
            // truncation.
            blurBitmap = BlurHelper.blur(blurBitmap, (int) (55f * progress), true);
        }
        if (blurBitmap != null) {
            AppLog.log("setBlurBackground ", " 11 ");
        }

    }

    /**
     * Routes top-bar buttons. `content` is the fragment in the main container and `fragment` is
     * the one in the bottom bar. Most buttons hide the top bar and push a menu into the bottom
     * bar, and each menu later closes through `showTopBar`.
     */
    @Override
    public void onClick(View view) {
        Fragment content = getActivity().getSupportFragmentManager().findFragmentById(R.id.container_main);
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.square_bottombar);
        switch (view.getId()) {

            // Exit first closes an open text or sticker menu. Only when the bottom bar is empty
            // and this screen is the top content does it show the exit dialog. Other bottom-bar
            // menus are left open here.
            case R.id.btn_square_exit:
                if (content != null) {
                    if (fragment != null) {
                        AppLog.log("menuFragment " + fragment);
                        if (fragment != null && fragment instanceof TextToolFragment) {
                            AppLog.log("menuFragment 2222");

                            collageView.deselectAll();
                            getActivity().getSupportFragmentManager().popBackStack();
                        }

                        if (fragment != null && (fragment instanceof StickerFragment
                                || fragment instanceof EditorFragment
                                || fragment instanceof OpacityFragment)) {

                            AppLog.log("menuFragment 33333");
                            FragmentManager fm = getActivity().getSupportFragmentManager();

                            int backEntry = 0;
                            for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
                                backEntry = fm.getBackStackEntryAt(i).getId();
                            }
                            switch (backEntry) {

                                case 0:
                                    getActivity().getSupportFragmentManager().popBackStack();
                                    break;
                                case 1:
                                    getActivity().getSupportFragmentManager().popBackStack();
                                    getActivity().getSupportFragmentManager().popBackStack();
                                    break;
                                case 2:
                                    getActivity().getSupportFragmentManager().popBackStack();
                                    getActivity().getSupportFragmentManager().popBackStack();
                                    getActivity().getSupportFragmentManager().popBackStack();
                                    break;

                            }
                        }

                    } else if (content instanceof SquareFragment) {
                        // The dialog cannot be dismissed by tapping outside or pressing back, so
                        // the user must choose through `onExit` or `onSureExit`.
                        AppLog.log("menuFragment ");
                        ExitDialog dialog = new ExitDialog(getActivity(), this);
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }
                break;

            // Clears the collage selection and closes any text or sticker menu the same way exit
            // does, then renders the composition and hands it to the save task.
            case R.id.btn_square_save:
                collageView.clearSelection();
                AppLog.log("EditerFragment " + content);
                if (content != null && fragment != null) {
                    AppLog.log("fragment1 " + fragment);
                    if (fragment != null && fragment instanceof TextToolFragment) {
                        AppLog.log("btn_text 2222");
                        collageView.deselectAll();
                        getActivity().getSupportFragmentManager().popBackStack();
                    }

                    if (fragment != null && (fragment instanceof StickerFragment
                            || fragment instanceof EditorFragment
                            || fragment instanceof OpacityFragment)) {
                        AppLog.log("btn_text 33333");
                        FragmentManager fm = getActivity().getSupportFragmentManager();

                        int backEntry = 0;
                        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
                            backEntry = fm.getBackStackEntryAt(i).getId();
                        }
                        switch (backEntry) {

                            case 0:
                                getActivity().getSupportFragmentManager().popBackStack();
                                break;
                            case 1:
                                getActivity().getSupportFragmentManager().popBackStack();
                                getActivity().getSupportFragmentManager().popBackStack();
                                break;
                            case 2:
                                getActivity().getSupportFragmentManager().popBackStack();
                                getActivity().getSupportFragmentManager().popBackStack();
                                getActivity().getSupportFragmentManager().popBackStack();
                                break;

                        }
                    }
                }
                // `renderBitmap` runs on the main thread while the argument is built, and only the
                // finished bitmap goes to the task.
                new ImageSaver.SaveTask(getActivity(), squareView.renderBitmap()).execute();
                break;

            // Alternates between fitting the whole photo inside the square (transform 0) and
            // covering the square (transform 1). The icon and label always show the other choice.
            case R.id.btn_square_original:
                if (originalShown) {
                    squareView.applyTransform(0);
                    squareOriginal.setImageResource(R.drawable.ic_insquare);

                    squareText.setText(getString(R.string.original));
                    originalShown = false;
                } else {
                    squareView.applyTransform(1);
                    squareOriginal.setImageResource(R.drawable.ic_original);
                    squareText.setText(getString(R.string.insquare));
                    originalShown = true;
                }
                break;
            // These menu buttons hide the top bar with an animation and add their menu to the
            // bottom bar. Their listeners close the menu through `showTopBar`, which restores the
            // bar.
            case R.id.btn_square_popular:
                topBar.startAnimation(
                        AnimationUtils.loadAnimation(getActivity(), R.anim.free_topbar_down));
                topBar.setVisibility(RelativeLayout.GONE);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.free_menu_up,
                                R.anim.free_menu_down,
                                R.anim.free_menu_pop_enter,
                                R.anim.free_menu_pop_exit)
                        .add(R.id.square_bottombar, PopularFragment.newInstance(this, this))
                        .addToBackStack(PopularFragment.class.getSimpleName())
                        .commit();
                break;
            case R.id.btn_square_blur:
                topBar.startAnimation(
                        AnimationUtils.loadAnimation(getActivity(), R.anim.free_topbar_down));
                topBar.setVisibility(RelativeLayout.GONE);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.free_menu_up,
                                R.anim.free_menu_down,
                                R.anim.free_menu_pop_enter,
                                R.anim.free_menu_pop_exit)
                        .add(R.id.square_bottombar, BlurFragment.newInstance(this, photo))
                        .addToBackStack(PopularFragment.class.getSimpleName())
                        .commit();
                break;
            case R.id.btn_square_bg:
                topBar.startAnimation(
                        AnimationUtils.loadAnimation(getActivity(), R.anim.free_topbar_down));
                topBar.setVisibility(RelativeLayout.GONE);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.free_menu_up,
                                R.anim.free_menu_down,
                                R.anim.free_menu_pop_enter,
                                R.anim.free_menu_pop_exit)
                        .add(R.id.square_bottombar, BackgroundFragment.newInstance(this, this, this))
                        .addToBackStack(BackgroundFragment.class.getSimpleName())
                        .commit();
                break;
            case R.id.btn_square_cascade:
                topBar.startAnimation(
                        AnimationUtils.loadAnimation(getActivity(), R.anim.free_topbar_down));
                topBar.setVisibility(RelativeLayout.GONE);
                // Switches to grid mode at the current side before the cascade menu opens, so its
                // sliders adjust an already nested layout.
                squareView.setSquareLayout(squareView.squareSide, true, squareCount);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.free_menu_up,
                                R.anim.free_menu_down,
                                R.anim.free_menu_pop_enter,
                                R.anim.free_menu_pop_exit)
                        .add(R.id.square_bottombar, CascadeFragment.newInstance(this))
                        .addToBackStack(CascadeFragment.class.getSimpleName())
                        .commit();
                break;
            case R.id.btn_square_frame:

                topBar.startAnimation(
                        AnimationUtils.loadAnimation(getActivity(), R.anim.free_topbar_down));
                topBar.setVisibility(RelativeLayout.GONE);

                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.free_menu_up,
                                R.anim.free_menu_down,
                                R.anim.free_menu_pop_enter,
                                R.anim.free_menu_pop_exit)
                        .add(R.id.square_bottombar, SquareFrameFragment.newInstance(this, this))
                        .addToBackStack(SquareFrameFragment.class.getSimpleName())
                        .commit();
                break;
            // Tools opens full size in the main container with no animation. Its choices first pop
            // this entry and then open the chosen screen.
            case R.id.btn_square_tools:
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.container_main, ToolsFragment.newInstance(this))
                        .addToBackStack(ToolsFragment.class.getSimpleName())
                        .commit();
                break;
            case R.id.btn_square_sticker:
                // Takes the first asset of each group "sticker1" to "sticker12" as that group's
                // icon. All twelve groups must be present in the asset map.
                ArrayList<String> listName = new ArrayList<>();
                ArrayList<String> listStickerIcon = new ArrayList<>();
                for (int i = 1; i <= 12; i++) {
                    listName.add(ScrapbookAssets.assetMap.get("sticker" + i).get(0));
                    Log.d("lisStickerIcon ", " " + listName.get(i - 1));
                }

                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                        .add(R.id.square_bottombar, StickerFragment.newInstance(null, listName, this, R.id.content_square))
                        .addToBackStack(StickerFragment.class.getSimpleName())
                        .commit();
                break;

            // Saves the scroll bar height for the text tool under "txt_height", opens the tool,
            // then adds a new text item and selects it.
            case R.id.btn_square_text:

                AppLog.log("square_scroll " + scrollHeight);
                collageView.refreshSelection();
                PreferenceManager
                        .getDefaultSharedPreferences(getActivity())
                        .edit()
                        .putString("txt_height", String.valueOf(scrollHeight))
                        .apply();
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                        .add(R.id.square_bottombar, TextToolFragment.newInstance(R.id.collageview_square, this, this))
                        .addToBackStack(TextToolFragment.class.getSimpleName())
                        .commit();
                addTextView();
                break;
            case R.id.square_btn_ads:
                AdsManager.showAds();
                break;
        }
    }

    /**
     * The null pointer is caught because the collage can be missing when back is handled before
     * the view exists.
     */
    public void clearTextSelection() {
        try {
            collageView.clearSelection();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * A new text item starts in the accent color, is added last to the collage, and is selected
     * with `selectLast`, so the text tool edits it at once.
     */
    private void addTextView() {
        AppLog.log("setTextClick " + collageView.getWidth());
        TextItem textItem = new TextItem(collageView);
        textItem.setListener(this);
        textItem.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));
        textItems.add(textItem);
        collageView.addItem(textItem);
        collageView.refreshSelection();
        collageView.invalidate();
        collageView.selectLast();

    }

    /**
     * Works out how far the photo's edge is tilted and rounds it to a quarter turn. The photo's
     * four mapped corners come from `getCoordinates`, and the edge chosen depends on whether the
     * photo is landscape.
     */
    private void correctSkew() {
        Matrix savedMatrix = new Matrix();
        AppLog.log("xxx " + matrix);
        float mCoor[] = getCoordinates();
        boolean landScape = (photo.getWidth() > photo.getHeight());
        float line01 = distance(mCoor[6], mCoor[7], mCoor[4], mCoor[5]);
        float line02 = distance(mCoor[6], mCoor[7], mCoor[0], mCoor[1]);

        // Measures the top edge from the top-left corner when its length agrees with the
        // orientation: longer for landscape, shorter for portrait. Otherwise it measures the left
        // edge.
        if (landScape && line01 > line02 || !landScape && line01 < line02) {
            skewAngle = angleBetween(mCoor[6], mCoor[7], mCoor[4], mCoor[5]);

        } else {
            skewAngle = angleBetween(mCoor[6], mCoor[7], mCoor[0], mCoor[1]);
        }

        AppLog.log("correctSkew ", " 5555 " + skewAngle);

        // A tilt that rounds to a multiple of 90 is left alone. Otherwise the angle moves to the
        // next quarter turn away from zero. For example, 30 gives 90 and -120 gives -180.
        if (!isRightAngle(skewAngle)) {
            lastSkew = rotation;
            if (skewAngle > 0 && skewAngle < 90) {
                rotation = 90;
            } else if (skewAngle > 90 && skewAngle < 180) {
                rotation = 180;
            } else if (skewAngle > 180 && skewAngle < 270) {
                rotation = 270;
            } else if (skewAngle > 270 && skewAngle < 360) {
                rotation = 360;
            } else if (skewAngle > 360) {
                rotation = 0;
            } else if (skewAngle < 0 && skewAngle > -90) {
                rotation = -90;
            } else if (skewAngle < -90 && skewAngle > -180) {
                rotation = -180;
            } else if (skewAngle < -180 && skewAngle > -270) {
                rotation = -270;
            } else if (skewAngle < -270 && skewAngle > -360) {
                rotation = -360;
            }
            // Adds the previous `rotation`, so repeated corrections accumulate. For example, a
            // previous 90 plus a new 90 gives 180.
            rotation = (int) (rotation + lastSkew);
            AppLog.log("correctSkew ", " 6666 " + rotation);
            AppLog.log("getMidPointOfCurrentMatrix ", " " + getMidPoint()[0] + " __" + getMidPoint()[1]);
            // Rotates around the centre of the current photo in its own pixel coordinates, so the
            // rotated bitmap keeps the image centred.
            savedMatrix.postRotate(rotation, BitmapHolder.current.getWidth() / 2, BitmapHolder.current.getHeight() / 2);
            Bitmap mSkewedBitmap = Bitmap.createBitmap(BitmapHolder.current, 0, 0, BitmapHolder.current.getWidth(),
                    BitmapHolder.current.getHeight(), savedMatrix, true);
        }
    }

    /**
     * Maps the four photo corners through `matrix` using only its affine rows. It returns zeros
     * when the matrix or photo is null.
     */
    private float[] getCoordinates() {
        float[] coordinate = new float[8];
        float[] matrixs = new float[9];

        if (matrix != null && photo != null) {
            matrix.getValues(matrixs);

            AppLog.log("getCoordinates ", " " + photo.getWidth() + "___" + photo.getHeight());

            float x0 = matrixs[0] * 0 + matrixs[1] * 0 + matrixs[2];
            float y0 = matrixs[3] * 0 + matrixs[4] * 0 + matrixs[5];

            float x1 = matrixs[0] * photo.getWidth() + matrixs[1] * 0f + matrixs[2];
            float y1 = matrixs[3] * photo.getWidth() + matrixs[4] * 0f + matrixs[5];

            float x2 = matrixs[0] * 0 + matrixs[1] * photo.getHeight() + matrixs[2];
            float y2 = matrixs[3] * 0 + matrixs[4] * photo.getHeight() + matrixs[5];

            float x3 = matrixs[0] * photo.getWidth() + matrixs[1] * photo.getHeight() + matrixs[2];
            float y3 = matrixs[3] * photo.getWidth() + matrixs[4] * photo.getHeight() + matrixs[5];

            // Output order is bottom-left, bottom-right, top-right, top-left, with x then y for
            // each corner.
            coordinate[0] = x2;
            coordinate[1] = y2;
            coordinate[2] = x3;
            coordinate[3] = y3;
            coordinate[4] = x1;
            coordinate[5] = y1;
            coordinate[6] = x0;
            coordinate[7] = y0;
        }
        return coordinate;
    }

    /**
     * Returns the direction from the first point to the second in degrees, between -180 and 180.
     * Screen y points down, so a positive angle turns clockwise.
     */
    public float angleBetween(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2((y2 - y1), (x2 - x1)));
    }

    /**
     * Rounds first, so 89.6 counts as 90. The absolute value lets -90 and -270 match too.
     */
    private boolean isRightAngle(float angle) {
        float roundedAngle = Math.abs(Math.round(angle));
        return roundedAngle == 0 || roundedAngle == 90 || roundedAngle == 180 || roundedAngle == 270 || roundedAngle == 360;
    }

    /**
     * The midpoint of the top-left and bottom-right corners, which is the photo centre even when
     * the photo is rotated.
     */
    private float[] getMidPoint() {
        float[] coord = getCoordinates();
        float[] midPoint = new float[2];
        midPoint[0] = (coord[6] + coord[2]) / 2;
        midPoint[1] = (coord[7] + coord[3]) / 2;
        return midPoint;
    }

    protected float distance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }


    /**
     * On API 16 and above without read permission, it asks for the permission and does not open
     * the gallery. Otherwise it opens a chooser for any image type, and the result arrives in
     * `onActivityResult`.
     */
    private void openGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    getString(R.string.permission_read_storage_rationale),
                    PERMISSION_REQUEST);
        } else {
            final Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(
                    Intent.createChooser(intent, getString(R.string.select_picture)),
                    PICK_IMAGE_REQUEST
            );
        }
    }

    /**
     * Handles only a successful gallery pick. The picked image is loaded at display width and
     * becomes the source for the square background.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        AppLog.log("resultCode ");
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PICK_IMAGE_REQUEST) {

                final String path = PathUtils.getPath(getActivity(), data.getData());

                metrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

                galleryBitmap = (new BitmapLoader(getActivity())).load(path, metrics.widthPixels);

                // Only `photo` is replaced, so the foreground `originalBitmap` stays the same and
                // the new image shows only in the rebuilt square background.
                photo = galleryBitmap;
                squareView.setSquareLayout(0, false, squareCount);
                squareView.invalidate();
            }
        }
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

    }

    /**
     * Applies the blur only when a drag ends, converting the 0 to 100 scale to a fraction. For
     * example, 30 becomes 0.3.
     */
    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        blurProgress = blurSeekBar.getProgress();
        setBlurBackground(((float) blurSeekBar.getProgress() / 100));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Deselects collage items so no item stays selected while the screen is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        collageView.deselectAll();
    }

    /**
     * A single-method result hook. The `callback` field has this type.
     */
    public interface Callback {
        void onResult(Bundle data);
    }

    /**
     * Draws the editable photo and its background inside a fixed render area. `drawMatrix` maps
     * photo pixels to view pixels and is changed by drag, pinch, rotation and the fit transforms.
     * Background, photo, frame and overlay are drawn in that order, and white bands then cover
     * everything outside the render area.
     */
    class SquareView extends View {

        /**
         * `mode` uses `MODE_NONE`, `MODE_SQUARE` and `MODE_GRID`. `layoutMode` uses `MODE_PLAIN`
         * and `MODE_SQUARE`. Because several constants share values, only the named set matters
         * for each field.
         */
        public static final int MODE_SQUARE = 1;
        private static final int NO_POINTER = -1;
        private static final int MAX_RENDER_SIZE = 2048;
        public static final int MODE_GRID = 2;
        public static final int MODE_NONE = 0;
        public static final int NO_COLOR = -1;
        public static final int MODE_FRAME = 1;
        public static final int MODE_PLAIN = 0;
        /**
         * Drawn over the photo with the same matrix when present and not recycled.
         */
        Bitmap overlayBitmap;
        float touchX;
        float touchY;
        /**
         * Top-left corner of the render area in view pixels. Every draw and fit computation adds
         * these offsets.
         */
        int offsetX;
        int offsetY;
        Bitmap patternBitmap;
        Bitmap squareBitmap;
        /**
         * Created on first use in `setSquareLayout` and kept for later rebuilds.
         */
        SquareProcessor squareProcessor;
        /**
         * Chooses the background. `MODE_NONE` fills with `patternPaint`, `MODE_SQUARE` draws the
         * square bitmap, and `MODE_GRID` adds nested copies.
         */
        int mode;
        Paint borderPaint;
        Path transformedVertical;
        Path transformedHorizontal;
        /**
         * True while a rotation has just snapped to a quarter turn. `onDraw` shows the dashed
         * guides only then, and finger up or cancel clears it.
         */
        boolean snapped;
        float cellWidth;
        float cellHeight;
        /**
         * One array of four rectangles is shared by both names, so `applyOverlay` and `onDraw`
         * write into the same objects. `layerCount` indexes it and must not exceed four.
         */
        RectF[] gridRects;
        RectF[] overlayRects;
        /**
         * How many nested layers grid mode and the overlay draw.
         */
        int layerCount;
        /**
         * `MODE_PLAIN` makes the render area a square. `MODE_SQUARE` shapes it to the photo's
         * aspect ratio.
         */
        int layoutMode;
        /**
         * Source region of the square bitmap that grid mode copies into each nested rectangle.
         */
        Rect cropRect;
        /**
         * Side reported by the processor after each rebuild. Handlers pass it back to keep the
         * same size while they change strength or mode.
         */
        private int squareSide;
        float[] pointBuffer;
        PointF centerPoint;
        /**
         * Pointer id being dragged, or `NO_POINTER` between gestures.
         */
        private int activePointer;
        private RectF boundsRect;
        private RectF touchRect;
        float[] touchPoint;
        Matrix tempMatrix;
        /**
         * Reused by `getRotationAngle`, so each rotation callback allocates nothing.
         */
        float[] matrixValues;
        float scaleFactor;
        /**
         * The detector angle last applied during the current rotation gesture. Each callback
         * rotates by the difference from it, and a second finger lifting resets it.
         */
        float rotationAngle;
        /**
         * Snap tolerance in degrees for rotation.
         */
        float snapThreshold;
        RotationDetector.RotationListener rotationListener;
        int viewSize;
        int availableHeight;
        int maxHeight;
        Paint bitmapPaint;
        /**
         * Maps `currentBitmap` pixels to view pixels. It is reset by the fit transforms and
         * changed in place by touch gestures.
         */
        Matrix drawMatrix;
        Matrix baseMatrix;
        /**
         * Size of the visible editing area in view pixels. Save output is scaled from this area.
         */
        int renderWidth;
        int renderHeight;
        /**
         * Size of the drawn photo, captured at construction and updated only by `cropBitmap`. The
         * fit, guides and hit tests all use it.
         */
        float bitmapWidth;
        float bitmapHeight;
        /**
         * Guide lines through the photo centre, in photo coordinates, so the draw matrix can place
         * them with the photo.
         */
        Path guideVertical;
        Path guideHorizontal;
        private RotationDetector rotationDetector;
        Paint bgPaint;
        Paint highlightPaint;
        Matrix squareMatrix;
        Paint patternPaint;

        /**
         * Must be created after `currentBitmap` is set, because it reads its size. It builds the
         * paints, guides and gesture detectors and performs the first fit.
         */
        public SquareView(Context context, int width, int height) {
            super(context);
            mode = MODE_NONE;
            borderPaint = new Paint();
            transformedVertical = new Path();
            transformedHorizontal = new Path();
            snapped = false;
            cellWidth = 120f;
            cellHeight = 120f;
            overlayRects = gridRects = new RectF[]{new RectF(), new RectF(), new RectF(), new RectF()};
            layerCount = 4;
            layoutMode = MODE_PLAIN;
            cropRect = new Rect();
            squareSide = 14;
            pointBuffer = new float[2];
            centerPoint = new PointF();
            activePointer = NO_POINTER;
            boundsRect = new RectF();
            touchRect = new RectF();
            touchPoint = new float[2];
            tempMatrix = new Matrix();
            matrixValues = new float[9];
            scaleFactor = 1f;
            rotationAngle = 0f;
            snapThreshold = 4f;
            // Applies rotation gestures with snapping. The matrix angle is read back with the
            // opposite sign, so a `postRotate(d)` changes the reading by `-d` and the reading
            // after a step is predicted as `mTheta - rotationAngle + theta`.
            rotationListener = new RotationDetector.RotationListener() {
                @Override
                public void onRotate(RotationDetector detector) {
                    float theta = detector.getAngle();
                    float mTheta = getRotationAngle(drawMatrix);
                    // When the photo already sits on a quarter turn and the finger has turned less
                    // than 4 degrees, no rotation is applied and `rotationAngle` is not updated.
                    // The photo therefore stays put until the gesture moves 4 degrees past it.
                    if (mTheta == 0 || mTheta == 90 || mTheta == 180 || mTheta == -180 || mTheta == -90) {
                        if (Math.abs(rotationAngle - theta) < snapThreshold) {
                            snapped = true;
                            return;
                        }
                    }
                    // When the predicted reading is within 4 degrees of 0, ±90 or ±180, `theta` is
                    // adjusted to land exactly there. For example, a reading of 10 with
                    // `rotationAngle` 5 and detector -7 predicts -2. `theta` becomes -5, the
                    // rotation is 10, and the reading ends at 0.
                    if (Math.abs((mTheta - rotationAngle + theta)) < snapThreshold) {
                        theta = rotationAngle - mTheta;
                        snapped = true;
                    } else if (Math.abs(90 - (mTheta - rotationAngle + theta)) < snapThreshold) {
                        theta = rotationAngle + 90 - mTheta;
                        snapped = true;
                    } else if (Math.abs(180 - (mTheta - rotationAngle + theta)) < snapThreshold) {
                        theta = rotationAngle + 180 - mTheta;
                        snapped = true;
                    } else if (Math.abs(-180 - (mTheta - rotationAngle + theta)) < snapThreshold) {
                        theta = rotationAngle - 180 - mTheta;
                        snapped = true;
                    } else if (Math.abs(-90 - (mTheta - rotationAngle + theta)) < snapThreshold) {
                        theta = rotationAngle - 90 - mTheta;
                        snapped = true;
                    } else {
                        snapped = false;
                    }

                    PointF center = getCenterPoint();
                    // Rotates around the photo centre, not the finger midpoint, so the photo turns
                    // in place.
                    drawMatrix.postRotate(rotationAngle - theta, center.x, center.y);
                    rotationAngle = theta;
                    invalidate();
                }
            };
            viewSize = width;
            // Height left for the render area after subtracting the bottom bar.
            availableHeight = (int) (height - bottomBarHeight);
            maxHeight = height;
            bitmapPaint = new Paint();
            drawMatrix = new Matrix();
            baseMatrix = new Matrix();
            bitmapPaint.setColor(Color.WHITE);
            renderHeight = renderWidth = Math.min(width, height);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmapWidth = currentBitmap.getWidth();
            bitmapHeight = currentBitmap.getHeight();
            Log.d("bitmapWidth ", " " + bitmapWidth + "__" + bitmapHeight);
            boundsRect.set(0, 0, bitmapWidth, bitmapHeight);
            // The dash and stroke width scale with the view. For example, 1080 pixels gives 9. The
            // 5-pixel fallback covers a zero or negative width.
            float guideWidth = viewSize / 120f;
            if (guideWidth <= 0) {
                guideWidth = 5f;
            }
            borderPaint.setStrokeWidth(guideWidth);
            borderPaint.setPathEffect(new DashPathEffect(new float[]{guideWidth, guideWidth}, 0));
            guideVertical = new Path();
            guideHorizontal = new Path();
            updateViewSize();

            scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
            rotationDetector = new RotationDetector(rotationListener);
            bgPaint = new Paint();
            bgPaint.setColor(Color.WHITE);
            highlightPaint = new Paint();
            highlightPaint.setColor(Color.YELLOW);
            highlightPaint.setStrokeWidth(20f);
            squareMatrix = new Matrix();
            patternPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            patternPaint.setColor(Color.WHITE);
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStyle(Paint.Style.STROKE);
            updatePathLines();
        }

        /**
         * These constructors only call the superclass and leave every field null or zero. Only the
         * (Context, int, int) constructor prepares the view for drawing.
         */
        public SquareView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        public SquareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        /**
         * Flips between the square render area and the photo-shaped area, then refits everything.
         */
        public void resetBlur() {
            layoutMode = layoutMode == MODE_PLAIN ? MODE_SQUARE : MODE_PLAIN;
            updateViewSize();
        }

        /**
         * Recomputes the render area and its offsets from the layout mode, fits the photo inside
         * it and refits the square background when one exists. For example, with `viewSize` 1080
         * and available height 1080 in plain mode, the area is 1080x1080.
         */
        public void updateViewSize() {

            if (layoutMode == MODE_PLAIN) {
                renderHeight = renderWidth = Math.min(viewSize, availableHeight);
            } else if (layoutMode == MODE_SQUARE) {
                float scale = Math.min(viewSize / bitmapWidth, availableHeight / bitmapHeight);
                renderWidth = (int) (bitmapWidth * scale);
                renderHeight = (int) (scale * bitmapHeight);
            }

            // Centres the area horizontally. For example, a 1080 view with a 720 area gives an
            // offset of 180.
            offsetX = Math.abs(viewSize - renderWidth) / 2;
            Log.d("setViewSize ", " " + offsetX + "__" + viewSize + "___" + renderWidth);

            offsetY = (int) (topOffset + Math.abs(availableHeight - renderHeight) / 2);
            Log.d("setViewSize ", " 11111111 " + offsetY + "__" + availableHeight + "___" + renderHeight + "__" + topOffset);

            // Fit-inside scale. For example, a 1080x720 photo in a 1080 square scales by 1 and is
            // moved down by 180, which centres it vertically.
            float scale = Math.min(renderWidth / bitmapWidth, renderHeight / bitmapHeight);
            float translateStartX = offsetX + (renderWidth - bitmapWidth * scale) / 2;
            float translateStartY = offsetY + (renderHeight - bitmapHeight * scale) / 2;
            drawMatrix.reset();
            drawMatrix.postScale(scale, scale);
            drawMatrix.postTranslate(translateStartX, translateStartY);

            updatePathLines();

            // The square background is re-covered and re-cropped against the new area, so it keeps
            // filling the area after a resize.
            if (squareBitmap != null && !squareBitmap.isRecycled()) {
                centerMatrix(squareMatrix, squareBitmap.getWidth(), squareBitmap.getHeight());
                updateCropRect(squareBitmap.getWidth(), squareBitmap.getHeight());
            }
            invalidate();
        }

        /**
         * With `refresh`, it restores the original. Otherwise it draws `layerCount` nested copies
         * of `overlay` into a new bitmap of the same size, each one inset further, and makes that
         * the drawn bitmap.
         */
        public void applyOverlay(Bitmap overlay, boolean refresh) {
            if (refresh) {
                restoreOriginal();
            } else {
                Bitmap mBitmap = Bitmap.createBitmap(overlay.getWidth(),
                        overlay.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas mCanvas = new Canvas(mBitmap);
                // The inset step comes from the render area. For example, a 1080 width gives 270
                // after integer division, then a step of 45, so layer i is inset 45·i from each
                // side.
                float winWidth = renderWidth / 4;
                float winHeight = renderHeight / 4;

                Paint mWinPaint = new Paint();
                mWinPaint.setColor(Color.TRANSPARENT);
                mWinPaint.setAntiAlias(true);
                mCanvas.drawRect(0, 0, overlay.getWidth(), overlay.getHeight(), mWinPaint);
                RectF mRect01 = new RectF();
                mRect01.set(0, 0, overlay.getWidth(), overlay.getHeight());
                float winRatioWidth = winWidth / 6;
                float winRatioHeight = winHeight / 6;

                for (int i = 0; i < layerCount;
                     i++) {
                    overlayRects[i].set(winRatioWidth * (i),
                            offsetX + (winRatioHeight * (i)),
                            ((float) overlay.getWidth() - winRatioWidth * (i)),
                            ((float) overlay.getHeight() - winRatioHeight * (i))
                    );

                    AppLog.log("overlayArray " + overlayRects[i]);
                }
                if (overlay != null && !overlay.isRecycled()) {
                    for (int t = 0; t < layerCount; t++) {
                        mCanvas.drawBitmap(overlay,
                                null,
                                overlayRects[t],
                                new Paint());
                    }
                }

                // The result replaces `currentBitmap`, which is why later effects in the toggle
                // sequence see the overlay.
                currentBitmap = mBitmap;
                postInvalidate();
            }
        }

        /**
         * Each guide runs through the photo centre and extends one fifth of the photo size past
         * both edges, so it stays visible beyond the photo.
         */
        private void updatePathLines() {
            guideVertical.reset();
            guideHorizontal.reset();
            guideVertical.moveTo(bitmapWidth / 2, -bitmapHeight / 5);
            guideVertical.lineTo(bitmapWidth / 2, bitmapHeight * 6 / 5);
            guideHorizontal.moveTo(-bitmapWidth / 5, bitmapHeight / 2);
            guideHorizontal.lineTo(bitmapWidth * 6 / 5, bitmapHeight / 2);
        }

        /**
         * Paints the background by mode, the photo, the frame, the overlay and the guides, then
         * covers everything outside the render area with four white bands so content dragged out
         * of it stays hidden.
         */
        @Override
        public void onDraw(Canvas canvas) {
            // Integer division happens before the float conversion. For example, 1081 gives 270.
            cellWidth = renderWidth / 4;
            cellHeight = renderHeight / 4;
            if (mode == MODE_NONE) {
                canvas.drawRect(this.offsetX,
                        this.offsetY,
                        this.offsetX + renderWidth,
                        this.offsetY + renderHeight,
                        patternPaint);
            }

            Log.d("aaaaaaaa ", " " + offsetX + "__" + offsetY + "__" + cellWidth +
                    "___" + cellHeight + "__" + renderWidth + "___" + renderHeight);
            if (mode == MODE_GRID) {
                // Each nested rectangle is inset by a multiple of one step. For example, a 1080
                // area gives a cell of 270, and with four layers a step of 54, so the insets are
                // 54, 108, 162 and 216.
                float stepW = cellWidth / (layerCount + 1);
                float stepH = cellHeight / (layerCount + 1);

                for (int l = 0; l < layerCount; l++) {
                    int m = l + 1;
                    gridRects[l].set(offsetX + (stepW * m),
                            offsetY + (stepH * m),
                            (offsetX + renderWidth) - (stepW * m),
                            (offsetY + renderHeight) - (stepH * m));
                }
            }

            if (squareBitmap != null && !squareBitmap.isRecycled()
                    && (mode == MODE_SQUARE || mode == MODE_GRID)) {
                canvas.drawBitmap(squareBitmap, squareMatrix, bitmapPaint);
                if (mode == MODE_GRID) {
                    for (int t = 0; t < layerCount; t++) {
                        canvas.drawBitmap(squareBitmap, cropRect, gridRects[t], bitmapPaint);
                    }
                }
            }

            // The photo is drawn after the background so it sits on top. The frame uses the same
            // matrix so it follows every drag or rotation.
            canvas.drawBitmap(currentBitmap, drawMatrix, bitmapPaint);
            if (frameSelected) {
                AppLog.log("onItemSFrameClick  ", "2222222  ");
                canvas.drawBitmap(frameBitmap, drawMatrix, bitmapPaint);
            }

            if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
                canvas.drawBitmap(overlayBitmap, drawMatrix, bitmapPaint);
            }
            // The guides are transformed into view space on each frame so they match the current
            // drag and rotation.
            if (snapped) {
                guideVertical.transform(drawMatrix, transformedVertical);
                guideHorizontal.transform(drawMatrix, transformedHorizontal);
                canvas.drawPath(transformedVertical, borderPaint);
                canvas.drawPath(transformedHorizontal, borderPaint);
            }

            // The white bands above, below, left and right of the render area hide anything
            // outside it.
            canvas.drawRect(0, 0, viewSize, offsetY, bgPaint);
            canvas.drawRect(offsetX, offsetY + renderHeight,
                    viewSize, maxHeight, bgPaint);
            canvas.drawRect(0, 0, offsetX, maxHeight, bgPaint);
            canvas.drawRect(offsetX + renderWidth, offsetY,
                    viewSize, maxHeight, bgPaint);
        }

        /**
         * Draws the composition into a new bitmap whose long side comes from
         * `TextureUtils.clampTexture(2048)`. For example, if that returns 2048, a 1080-pixel area
         * scales by about 1.9. Stickers and text are then drawn from the collage on top.
         */
        private Bitmap renderBitmap() {
            bitmapPaint.setAntiAlias(true);
            float factor = Math.max(renderHeight, renderWidth);
            // A non-positive result in either dimension falls back to the on-screen size.
            float scale = (TextureUtils.clampTexture(MAX_RENDER_SIZE)) / factor;
            int newWidth = (int) (renderWidth * scale);
            int newHeight = (int) (renderHeight * scale);
            Bitmap output = Bitmap.createBitmap((newWidth <= 0 ? renderWidth : newWidth),
                    (newHeight <= 0 ? renderHeight : newHeight),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Matrix mTransfMatrix = new Matrix();
            mTransfMatrix.reset();
            // Shifts the render area to the origin and then scales it, so the same drawing code
            // used on screen lands in the output.
            mTransfMatrix.postTranslate(-offsetX, -offsetY);
            mTransfMatrix.postScale(scale, scale);
            canvas.setMatrix(mTransfMatrix);

            if (mode == MODE_NONE) {
                canvas.drawRect(this.offsetX,
                        this.offsetY,
                        this.offsetX + renderWidth,
                        this.offsetY + renderHeight,
                        patternPaint);
            }

            if (squareBitmap != null && !squareBitmap.isRecycled()
                    && (mode == MODE_SQUARE || mode == MODE_GRID)) {
                canvas.drawBitmap(squareBitmap, squareMatrix, bitmapPaint);
                if (mode == MODE_GRID) {
                    for (int t = 0; t < layerCount; t++) {
                        canvas.drawBitmap(squareBitmap, cropRect, gridRects[t], bitmapPaint);
                    }
                }
            }

            canvas.drawBitmap(currentBitmap, drawMatrix, bitmapPaint);
            if (frameBitmap != null && !frameBitmap.isRecycled()) {
                canvas.drawBitmap(frameBitmap, drawMatrix, bitmapPaint);
            }

            AppLog.log("newBtmWidth " + renderWidth);

            // Refreshes the sticker and text lists, scaled to the on-screen render width.
            collectTextItems(renderWidth);

            TextPaint txtPaint = new TextPaint();
            // Each sticker uses its own opacity. The alpha is set back to 255 afterwards so later
            // draws are not faded.
            for (int s = 0; s < stickerItems.size(); s++) {
                bitmapPaint.setAlpha(stickerItems.get(s).getOpacity());
                canvas.drawBitmap(stickerItems.get(s).getBitmap(), stickerItems.get(s).getMatrix(), bitmapPaint);
            }
            bitmapPaint.setAlpha(255);
            for (int t = 0; t < textDrawables.size(); t++) {
                txtPaint.setColor(textDrawables.get(t).getPaint().getColor());
                txtPaint.setTypeface(textDrawables.get(t).getPaint().getTypeface());
                txtPaint.setShader(textDrawables.get(t).getPaint().getShader());
                canvas.drawBitmap(textDrawables.get(t).getBitmap(), textDrawables.get(t).getMatrix(), txtPaint);
            }
            return output;
        }

        /**
         * -1 clears the pattern to plain white. Any other id is decoded and tiled. A failed decode
         * keeps the previous shader but still redraws.
         */
        void setPatternResource(int resId) {
            if (patternPaint == null) {
                patternPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                patternPaint.setColor(Color.WHITE);
            }
            if (resId == -1) {
                patternPaint.setShader(null);
                patternPaint.setColor(Color.WHITE);
                postInvalidate();
            } else {
                patternBitmap = BitmapFactory.decodeResource(getResources(), resId);
                if (patternBitmap != null) {
                    patternPaint.setShader(new BitmapShader(patternBitmap,
                            Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                }
                postInvalidate();
            }
        }

        /**
         * Collects the sticker and text items of the collage, scaled to the given output width
         */
        private void collectTextItems(int width) {
            // Rebuilds both lists from the collage on every render. Each item's bitmap is kept
            // with its matrix scaled by output width over collage width, and stickers keep their
            // opacity while text keeps its paint.
            CollageItemList items = collageView.getListItem();

            stickerItem = new StickerItem(collageView);
            textDrawables.clear();
            stickerItems.clear();
            for (int i = 0; i < items.size(); i++) {
                CollageItem item = items.get(i);
                if (item instanceof StickerItem) {
                    stickerItems.add(new ImageTransform(item.getBitmap(), scaleMatrix(item.getMatrix(), getScaleRatio(width)), ((StickerItem) item).getOpacity()));
                } else if (item instanceof TextItem) {
                    textDrawables.add(new TextShaderHolder(item.getBitmap(),
                            scaleMatrix(item.getMatrix(), getScaleRatio(width)),
                            ((TextItem) item).getPaint()));
                }
            }
        }

        /**
         * Returns a copy of the matrix with its scale and translation multiplied by the given factor
         */
        private Matrix scaleMatrix(Matrix matrix, float newScale) {
            // Scales a matrix's linear part and translation by the same factor. For example, a
            // translation of (100, 50) with factor 2: the pre-scale leaves it at (100, 50), and
            // adding (100, 50) gives (200, 100).
            Matrix m = new Matrix(matrix);

            float[] v = new float[9];
            matrix.getValues(v);
            float translateX = v[Matrix.MTRANS_X];
            float translateY = v[Matrix.MTRANS_Y];
            m.preScale(newScale, newScale);

            Matrix tempMatrix = new Matrix();
            tempMatrix.setTranslate(translateX * newScale - translateX,
                    translateY * newScale - translateY);
            m.postConcat(tempMatrix);

            return m;
        }

        /**
         * Ratio between the output width and the collage view width
         */
        private float getScaleRatio(int width) {
            // The collage must be laid out. A zero width makes the ratio infinite.
            return width * 1f / collageView.getWidth();
        }

        /**
         * -1 clears the pattern to white. A null or recycled source is ignored without redrawing.
         * Otherwise the source becomes a repeating shader drawn in `MODE_NONE`.
         */
        void setPatternBitmap(int index, Bitmap source) {
            if (patternPaint == null) {
                patternPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                patternPaint.setColor(NO_COLOR);
            }
            if (index == -1) {
                patternPaint.setShader(null);
                patternPaint.setColor(Color.WHITE);
                postInvalidate();
            } else {
                if (source == null || source.isRecycled()) {
                    return;
                }
                patternPaint.setAntiAlias(true);
                patternBitmap = source;
                patternPaint.setShader(new BitmapShader(patternBitmap,
                        Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                postInvalidate();
            }
        }

        /**
         * Removes any shader so the color fills the area as a solid fill.
         */
        void setPatternColor(int color) {
            if (patternPaint == null) {
                patternPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            }
            patternPaint.setShader(null);
            patternPaint.setColor(color);
            postInvalidate();
        }

        /**
         * With `refresh`, it restores the original. Otherwise it replaces the drawn bitmap with a
         * copy whose four edges fade out over `radius` pixels.
         */
        public void setBlurRadius(int radius, boolean refresh) {
            if (refresh) {
                restoreOriginal();
            } else {
                Bitmap mBitmap = createFadeBitmap(radius, currentBitmap);
                currentBitmap = mBitmap;
                postInvalidate();
            }
        }

        /**
         * Returns a copy of `source` on a white base with its edges faded to transparent. A null
         * or recycled source is returned as it is. If allocating at full size throws an exception,
         * half size and then quarter size are tried.
         */
        private Bitmap createFadeBitmap(int radius, Bitmap source) {
            Bitmap result;
            if (source != null && !source.isRecycled()) {
                try {
                    result = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                            Bitmap.Config.ARGB_8888);

                } catch (Exception e) {
                    try {
                        result = Bitmap.createBitmap(source.getWidth() / 2, source.getHeight() / 2,
                                Bitmap.Config.ARGB_8888);
                    } catch (Exception e1) {
                        result = Bitmap.createBitmap(source.getWidth() / 4, source.getHeight() / 4,
                                Bitmap.Config.ARGB_8888);
                    }
                }
                Canvas canvas = new Canvas(result);
                final Paint paint = new Paint();
                paint.setColor(Color.WHITE);

                final Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
                canvas.drawRect(rect, paint);

                canvas.drawBitmap(source, null, rect, paint);

                final Paint paintGradient = new Paint();
                int width = source.getWidth();
                int height = source.getHeight();

                // Each gradient uses DST_IN, which keeps what is already drawn scaled by the
                // gradient's alpha. The left, right, top and bottom bands go from transparent at
                // the edge to opaque `radius` pixels in, and the corners receive two bands.
                paintGradient.setShader(new LinearGradient(0, 0, radius, 0, 0x00FFFFFF, 0xFFFFFFFF, Shader.TileMode.CLAMP));
                paintGradient.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                canvas.drawRect(0, 0, radius, height, paintGradient);
                paintGradient.setShader(new LinearGradient(width - radius, 0, width, 0, 0xFFFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));
                canvas.drawRect(width - radius, 0, width, height, paintGradient);
                paintGradient.setShader(new LinearGradient(0, 0, 0, radius, 0x00FFFFFF, 0xFFFFFFFF, Shader.TileMode.CLAMP));
                canvas.drawRect(0, 0, width, radius, paintGradient);
                paintGradient.setShader(new LinearGradient(0, height - radius, 0, height, 0xFFFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));
                canvas.drawRect(0, height - radius, width, height, paintGradient);
            } else {
                result = source;
            }
            return result;
        }

        /**
         * A positive width without `isRefresh` draws the photo inset on white with a dark gray
         * shadow around it and makes that the drawn bitmap. Zero, negative or refresh restores the
         * original.
         */
        public void setShadow(int pixels, boolean isRefresh) {
            if (pixels > 0 && !isRefresh) {
                Bitmap mResizedBitmap = null;

                if (mResizedBitmap != null && !mResizedBitmap.isRecycled()) {
                    shadowBitmap = drawRoundedBitmap(currentBitmap.getWidth(), currentBitmap.getHeight(),
                            0, pixels, 0, 0, Color.DKGRAY, Color.WHITE);
                } else if (currentBitmap != null && !currentBitmap.isRecycled()) {
                    shadowBitmap = drawRoundedBitmap(currentBitmap.getWidth(), currentBitmap.getHeight(),
                            0, pixels, 0, 0, Color.DKGRAY, Color.WHITE);
                }
                currentBitmap = shadowBitmap;
                postInvalidate();
            } else {
                restoreOriginal();
            }
        }

        /**
         * Makes the unedited base photo the drawn bitmap again. Every effect's refresh path ends
         * here.
         */
        private void restoreOriginal() {
            currentBitmap = originalBitmap;
            postInvalidate();
        }

        /**
         * Paints a white rounded rectangle inset by `stroke` with a shadow layer, then stretches
         * `currentBitmap` into the same rectangle. A shadow offset narrows the rectangle by its
         * size on both sides of that axis.
         */
        private Bitmap drawRoundedBitmap(int width, int height, float round,
                                         float stroke, float shdX, float shdY, int shdColor, int outColor) {
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // For example, a 1080x720 bitmap with a stroke of 15 gives the rectangle (15, 15,
            // 1065, 705), leaving room for the shadow blur inside the bitmap.
            RectF rectF = new RectF(stroke, stroke, width - stroke, height - stroke);
            if (shdY > 0) {
                rectF.top = rectF.top + shdY;
                rectF.bottom = rectF.bottom - shdY;
            } else if (shdY < 0) {
                rectF.top = rectF.top + Math.abs(shdY);
                rectF.bottom = rectF.bottom - Math.abs(shdY);
            }
            if (shdX > 0) {
                rectF.left = rectF.left + shdX;
                rectF.right = rectF.right - shdX;
            } else if (shdX < 0) {
                rectF.left = rectF.left + Math.abs(shdX);
                rectF.right = rectF.right - Math.abs(shdX);
            }
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(outColor);
            paint.setStyle(Paint.Style.FILL);
            // Skips the shadow layer in the layout editor preview.
            if (!isInEditMode()) {
                paint.setShadowLayer(stroke, shdX, shdY, shdColor);
            }
            canvas.drawRoundRect(rectF, round, round, paint);
            canvas.drawBitmap(currentBitmap, null, rectF, paint);
            return bitmap;
        }

        /**
         * Sets grid or square mode, asks the processor for a new square built from `photo`, and
         * then covers the render area with it and crops a centred square for grid copies. If the
         * processor returns null, the mode is still set but the old bitmap stays.
         */
        public void setSquareLayout(int size, boolean cascade, int blurStrength) {

            if (squareProcessor == null) {
                squareProcessor = new SquareProcessor();
            }
            if (cascade) {
                mode = MODE_GRID;
            } else {
                mode = MODE_SQUARE;
            }
            squareBitmap = squareProcessor.createSquare(photo, size, blurStrength);

            AppLog.log("mBitmapSquare " + String.valueOf(photo) + "___ " + squareBitmap);

            // The processor reports the side it actually used, which can differ from the requested
            // size. For example, 0 lets it choose.
            this.squareSide = squareProcessor.getSquareSide();
            if (squareBitmap != null) {
                centerMatrix(squareMatrix, squareBitmap.getWidth(), squareBitmap.getHeight());
                updateFitRect(squareBitmap.getWidth(), squareBitmap.getHeight());
                postInvalidate();
            }
        }

        /**
         * Centred crop whose shape comes from `scaleX` and `scaleY`. Both are 1, so it is a
         * square. For example, 800x600 gives a 600 side and (100, 0, 700, 600).
         */
        void updateFitRect(float width, float height) {
            float clampWidth = width;
            float clampHeight = height;
            if (scaleX * width / scaleY < clampHeight) {
                clampHeight = scaleX * width / scaleY;
                clampWidth = width;
            } else {
                clampWidth = scaleY * height / scaleX;
                clampHeight = height;
            }
            int left = (int) ((width - clampWidth) / 2);
            int top = (int) ((height - clampHeight) / 2);
            cropRect.set(left, top, (int) (left + clampWidth), (int) (top + clampHeight));

        }

        /**
         * In plain mode, this is a centred square of the short side. For example, 1000x800 gives
         * (100, 0, 900, 800). Otherwise it is a centred crop at the photo's aspect ratio. For
         * example, a 1.5 ratio on 1000x1000 gives (0, 166, 1000, 832).
         */
        void updateCropRect(float width, float height) {
            int left = 0;
            int top = 0;
            int right;
            int bottom;
            if (layoutMode == MODE_PLAIN) {
                float clampWidth = width;
                float clampHeight = height;
                float size = Math.min(clampWidth, clampHeight);
                left = (int) ((width - size) / 2);
                top = (int) ((height - size) / 2);
                right = (int) (left + size);
                bottom = (int) (top + size);
                cropRect.set(left, top, right, bottom);
            } else {
                float scale = bitmapWidth / bitmapHeight;
                if (scale < width / height) {
                    float clampWidth = scale * height;
                    left = (int) ((width - clampWidth) / 2);
                    right = (int) (left + clampWidth);
                    bottom = (int) height;
                } else {
                    float clampHeight = width / scale;
                    top = (int) ((height - clampHeight) / 2);
                    right = (int) width;
                    bottom = (int) (top + clampHeight);
                }
                cropRect.set(left, top, right, bottom);
            }
        }

        /**
         * The right and bottom edges are clamped to the photo size, and empty or inverted regions
         * return without change. After the crop, sizes, bounds, guides and fit are all recomputed
         * from the new bitmap.
         */
        public void cropBitmap(int x1, int y1, int x2, int y2) {
            Bitmap source = currentBitmap;
            if (x2 > bitmapWidth) x2 = (int) bitmapWidth;
            if (y2 > bitmapHeight) y2 = (int) bitmapHeight;
            if (x2 - x1 <= 0 || y2 - y1 <= 0) return;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
                currentBitmap = SquareProcessor.crop(source, x1, y1, x2 - x1, y2 - y1, false);
            } else {
                currentBitmap = Bitmap.createBitmap(source, x1, y1, x2 - x1, y2 - y1);
            }
            // The old bitmap is recycled only when a new object was created, so a no-op crop does
            // not destroy the drawn bitmap.
            if (source != currentBitmap) {
                source.recycle();
            }
            bitmapHeight = currentBitmap.getHeight();
            bitmapWidth = currentBitmap.getWidth();
            boundsRect.set(0, 0, bitmapWidth, bitmapHeight);
            updateViewSize();
            updatePathLines();
            applyTransform(0);
        }

        /**
         * Updates the draw matrix. 0 fits the photo inside the area, 1 covers the area, 2 and 3
         * turn it 90 degrees clockwise or counter-clockwise, and 4 and 5 mirror it horizontally or
         * vertically. Turns and mirrors use the photo centre, and other values only redraw.
         */
        public void applyTransform(int transform) {
            PointF centerPoint = getCenterPoint();
            if (transform == 0) {
                drawMatrix.reset();
                float scale = Math.min(renderWidth / bitmapWidth, renderHeight / bitmapHeight);
                float translateStartX = offsetX + (renderWidth - bitmapWidth * scale) / 2;
                float translateStartY = offsetY + (renderHeight - bitmapHeight * scale) / 2;
                drawMatrix.postScale(scale, scale);
                drawMatrix.postTranslate(translateStartX, translateStartY);
            } else if (transform == 1) {

                centerMatrix(drawMatrix, bitmapWidth, bitmapHeight);

            } else if (transform == 3) {
                drawMatrix.postRotate(-90, centerPoint.x, centerPoint.y);
            } else if (transform == 2) {
                drawMatrix.postRotate(90, centerPoint.x, centerPoint.y);
            } else if (transform == 4) {
                drawMatrix.postScale(-1, 1, centerPoint.x, centerPoint.y);
            } else if (transform == 5) {
                drawMatrix.postScale(1, -1, centerPoint.x, centerPoint.y);
            }
            postInvalidate();
        }

        /**
         * Cover fit: the larger scale makes the bitmap fill the area and trim the overflow. For
         * example, 800x600 in a 1080 square scales by 1.8 to 1440x1080 and shifts left by 180.
         */
        void centerMatrix(Matrix matrix, float width, float height) {
            matrix.reset();
            float sx = renderWidth / width;
            float sy = renderHeight / height;
            float scale = Math.max(sx, sy);
            float translateX = offsetX + (renderWidth - (scale * width)) / 2;
            float translateY = offsetY + (renderHeight - (scale * height)) / 2;
            Log.d("setMatrixCenter ", " " + translateX + "__" + translateY);
            matrix.postScale(scale, scale);
            matrix.postTranslate(translateX, translateY);
        }

        /**
         * Maps the photo centre through the draw matrix into view coordinates. The same point
         * object is returned each time and overwritten on the next call.
         */
        PointF getCenterPoint() {
            if (centerPoint == null) {
                centerPoint = new PointF();
            }
            if (pointBuffer == null) {
                pointBuffer = new float[2];
            }
            float centerY = bitmapHeight / 2;
            pointBuffer[0] = bitmapWidth / 2;
            pointBuffer[1] = centerY;
            drawMatrix.mapPoints(pointBuffer);
            centerPoint.set(pointBuffer[0], pointBuffer[1]);
            return centerPoint;
        }

        /**
         * Maps the photo bounds to an axis-aligned box in view space. For a rotated photo this is
         * the bounding box, so corners just outside the image still count as hits.
         */
        public boolean containsPoint(float x, float y) {
            boundsRect.set(0, 0, bitmapWidth, bitmapHeight);
            touchPoint[0] = x;
            touchPoint[1] = y;
            drawMatrix.mapRect(boundsRect);
            return boundsRect.contains(x, y);
        }

        /**
         * Moves the photo with one finger and feeds both detectors for pinch and rotation. It
         * ignores input while a sticker or text menu holds the lock. It returns false only for a
         * touch-down outside the photo, which tells the system not to send the rest of that
         * gesture here.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            boolean control = true;
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.square_bottombar);

            // The photo only takes touches while no sticker or text menu is open
            if (fragment == null) {
                touchConsumed = false;
            } else {
                if (fragment instanceof StickerFragment
                        || fragment instanceof EditorFragment
                        || fragment instanceof OpacityFragment
                        || fragment instanceof TextToolFragment) {
                    AppLog.log("onTouchEvent " + fragment + "__" + touchConsumed);
                    touchConsumed = true;
                }
            }

            // Both detectors see every event before the switch, so a pinch or rotation and a drag
            // can change the matrix in the same gesture.
            if (!touchConsumed) {
                AppLog.log("onTouchEvent ");

                scaleDetector.onTouchEvent(event);
                rotationDetector.onTouchEvent(event);
                int action = event.getAction();
                int actionCode = action & MotionEvent.ACTION_MASK;
                switch (actionCode) {
                    case MotionEvent.ACTION_DOWN:
                        float x = event.getX();
                        float y = event.getY();
                        boolean contains = containsPoint(x, y);
                        // The gesture is refused unless it starts on the photo.
                        if (!contains) {
                            return false;
                        }
                        touchX = x;
                        touchY = y;
                        activePointer = event.getPointerId(0);
                        break;
                    case MotionEvent.ACTION_UP:
                        snapped = false;
                        activePointer = NO_POINTER;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // A missing pointer gives index -1, and reading it throws. The catch turns
                        // moves after a cancel into no-ops.
                        try {
                            int pointerIndex = event.findPointerIndex(activePointer);
                            float newX = event.getX(pointerIndex);
                            float newY = event.getY(pointerIndex);
                            drawMatrix.postTranslate(newX - touchX, newY - touchY);
                            touchX = newX;
                            touchY = newY;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        snapped = false;
                        activePointer = NO_POINTER;
                        break;
                    // When the tracked finger lifts, tracking moves to the other finger at index 1
                    // or 0, and the last position is reset so the photo does not jump. The
                    // rotation base is reset for the next two-finger turn.
                    case MotionEvent.ACTION_POINTER_UP:
                        snapped = false;
                        rotationAngle = 0;
                        int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
                                >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                        int pointerId = event.getPointerId(pointerIndex);
                        if (pointerId == activePointer) {
                            int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                            touchX = event.getX(newPointerIndex);
                            touchY = event.getY(newPointerIndex);
                            activePointer = event.getPointerId(newPointerIndex);
                        }
                        break;
                }
                postInvalidate();
            }
            return control;
        }

        /**
         * The angle is rounded to whole degrees, with the sign opposite to `postRotate`. For
         * example, a matrix after `postRotate(30)` reads -30. The constant converts radians to
         * degrees.
         */
        float getRotationAngle(Matrix sourceMatrix) {
            sourceMatrix.getValues(matrixValues);
            return Math.round(Math.atan2(matrixValues[1], matrixValues[0]) * 57.29577951308232);
        }

        /**
         * Scales the photo by each pinch step around the photo centre rather than the pinch focus,
         * so the photo stays centred while it grows or shrinks.
         */
        private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

            @Override
            public boolean onScale(ScaleGestureDetector detector) {

                scaleFactor = detector.getScaleFactor();
                if (detector.isInProgress()) {
                    // Each step is clamped to between 0.1 and 5, limiting how much one event can
                    // change the size.
                    scaleFactor = Math.max(0.1f, Math.min(scaleFactor, 5.0f));
                    PointF midPoint = getCenterPoint();
                    drawMatrix.postScale(scaleFactor, scaleFactor, midPoint.x, midPoint.y);
                    invalidate();
                } else {
                    scaleFactor = Math.max(0.1f, Math.min(scaleFactor, 5.0f));
                    PointF midPoint = getCenterPoint();
                    drawMatrix.postScale(scaleFactor, scaleFactor, midPoint.x, midPoint.y);
                    invalidate();
                }
                return true;
            }


        }
    }


    /**
     * Blurs a bitmap off the main thread into `blurBitmap` while a progress dialog is shown. The
     * dialog is created when the task object is built and dismissed when the work ends.
     */
    private class BlurTask extends AsyncTask<Void, Void, Void> {

        ProgressDialog dialog = ProgressDialogs.create(getActivity(), null);
        private Bitmap bitmap;
        private float radius;
        private boolean fade;

        public BlurTask(Bitmap bitmap, float radius, boolean fade) {
            this.bitmap = bitmap;
            this.radius = radius;
            this.fade = fade;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The radius is 55 times the fraction, truncated. For example, 0.3 gives 16.
            blurBitmap = BlurProcessor.process(bitmap, 1f, (int) (55f * radius), fade);
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dialog.dismiss();
        }
    }

    /**
     * Reloads the argument photo in the background behind a progress dialog. It finishes the
     * activity with a message if the load fails, and otherwise adds a new SquareView that uses the
     * photo as a tiled pattern.
     */
    public class LoadPhotoTask extends AsyncTask<Void, Void, Void> {
        private Context context;

        public LoadPhotoTask(Context context) {
            this.context = context;
            // The dialog is stored in the shared fragment field so `onPostExecute` can dismiss it.
            progressDialog = ProgressDialogs.create(this.context, this.context.getString(R.string.Please));
        }

        @Override
        protected Void doInBackground(Void... params) {
            AppLog.log("mBitmapPhoto ", "444444 " + photoPath);
            if (photoPath != null) {
                AppLog.log("mBitmapPhoto ", "5555 " + metrics.widthPixels);
                photo = new BitmapLoader(context).load(photoPath, metrics.widthPixels);
                AppLog.log("mBitmapPhoto ", "6666 " + String.valueOf(photo));
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // A failed load leaves no photo to edit, so the screen closes.
            if (photo == null) {
                Toast.makeText(context, R.string.imgerror, Toast.LENGTH_SHORT).show();
                getActivity().finish();
            } else {
                // This view is sized `screenSize` wide and `squareSize` tall, unlike the square
                // view built in `initViews`.
                squareView = new SquareView(getActivity(), screenSize, squareSize);
                container.addView(squareView);
                squareView.setPatternBitmap(0, photo);
            }
        }
    }

}
