/*
 * Drives a photo-collage editing screen. onViewCreated starts LoadBitmapTask, which decodes the
 * photo paths on a worker thread and then gives the bitmaps to FreeView with layout index 0.
 * Buttons and child menu fragments then change the layout, background, border, blur, stickers,
 * aspect ratio and filter, and the menus call back into this class through the listener interfaces
 * it implements. viewWidth, viewHeight, ratio, scaleType, blurEnabled and currentBackground are
 * shared by every re-layout, so a ratio change redraws whichever of blur or background was applied
 * last. Saving hands a bitmap composed at saveSize to the BitmapSaveListener given to newInstance.
 */
package dallavan.com.lib_scrapbook.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import dallavan.com.lib_filter.filter.FilterFragment;
import dallavan.com.lib_scrapbook.R;
import dallavan.com.lib_scrapbook.ResourceData;
import dallavan.com.lib_scrapbook.adapter.BackgroundAdapter;
import dallavan.com.lib_scrapbook.adapter.BorderAdapter;
import dallavan.com.lib_scrapbook.adapter.LayoutAdapter;
import dallavan.com.lib_scrapbook.adapter.StickerAdapter;
import dallavan.com.lib_scrapbook.blur.BlurUtils;
import dallavan.com.lib_scrapbook.customview.border.BorderListener;
import dallavan.com.lib_scrapbook.customview.border.BorderManager;
import dallavan.com.lib_scrapbook.customview.dialog.ExitDialog;
import dallavan.com.lib_scrapbook.customview.indicators.ProgressDialogFactory;
import dallavan.com.lib_scrapbook.customview.layout.BackgroundManager;
import dallavan.com.lib_scrapbook.customview.layout.BackgroundRes;
import dallavan.com.lib_scrapbook.customview.layout.BaseRes;
import dallavan.com.lib_scrapbook.customview.layout.BitmapScaleUtils;
import dallavan.com.lib_scrapbook.customview.layout.FreeView;
import dallavan.com.lib_scrapbook.customview.layout.IgnoreRecycleImageView;
import dallavan.com.lib_scrapbook.customview.layout.StickerBorder;
import dallavan.com.lidow.image.BitmapLoader;
import dallavan.com.lib_scrapbook.utils.BitmapUtils;
import dallavan.com.lidow.ads.PathUtils;
import dallavan.com.lib_scrapbook.utils.ScreenUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Acts as the one listener for every child menu, for the filter screen and for the exit dialog, so
 * all edits go through this class's fields before they reach freeView.
 */
public class FreeFragment extends BaseFragment implements FilterFragment.OnSaveListener,
        BackgroundAdapter.OnItemClickListener, BorderAdapter.OnItemClickListener, LayoutAdapter.OnItemClickListener,
        StickerAdapter.OnItemClickListener, BackgroundFragment.BackgroundListener, FrameFragment.FrameListener,
        BlurFragment.BlurListener, StickerFragment.StickerListener, LayoutFragment.LayoutListener,
        ExitDialog.ExitListener {

    /**
     * Blur slider value on a 0–100 scale. Dividing it by maxProgress gives the 0–1 strength passed
     * to applyBlur: 30 gives 0.3, and that becomes a blur radius of (int)(55 × 0.3) = 16. It is
     * static, so onViewCreated resets it to 30 for each new screen.
     */
    public static int blurPercent = 30;
    private AdView adView;
    private FrameLayout containerFree;
    private FreeView freeView;
    private ImageView exitButton, saveButton, scaleButton, bgButton, layoutButton, frameButton,
            blurButton, stickerButton, randomButton, filterButton;
    private RelativeLayout loadingContainer, topBar;
    private IgnoreRecycleImageView imageView;
    /**
     * Divisor that turns blurPercent or slider progress into a fraction between 0 and 1.
     */
    protected final int maxProgress = 100;
    /**
     * Filled on the LoadBitmapTask worker thread and read on the main thread only after
     * onPostExecute. Element 0 is the default blur source.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Set directly by newInstance, not taken from the fragment arguments.
     */
    private List<String> imagePaths = new ArrayList<>();
    private Handler handler = new Handler();
    private BorderManager borderManager;
    /**
     * Request code for the image chooser; onActivityResult only handles results that carry this
     * code.
     */
    private final int pickRequestCode = 1888;
    private final int fixedCode = 65303;
    private BackgroundRes currentBackground;
    /**
     * True once the blur menu opens and false after a background is applied. toggleRatio and
     * refreshBlur use it to choose whether to redraw the blur or the background.
     */
    private Boolean blurEnabled = false;
    /**
     * Image the user picked from the chooser. When set, it replaces the first collage photo as the
     * blur source.
     */
    private Bitmap blurBitmap, pickedBitmap;
    /**
     * Blur strength that refreshBlur uses after a ratio change. toggleRatio then applies
     * blurPercent on top, so the blur the user ends up with follows the slider.
     */
    private Float blurDefault = 0.2f;
    /**
     * scaleType is 0 for the 1:1 ratio and 1 for 4:5. viewWidth and viewHeight hold the pixel size
     * last given to freeView's layout params.
     */
    private int scaleType, availableHeight, availableWidth, viewWidth, viewHeight;
    private BitmapSaveListener saveListener;
    private final int saveSize = 960; // gioi han size save bitmap
    private StickerBorder stickerBorder;
    private RelativeLayout.LayoutParams containerParams;
    private Bitmap blurSource;
    private List<String> layoutItems, borderItems, bgItems,
            stickerItems;
    /**
     * Height divided by width of the collage view. It only ever holds 1 or 1.25.
     */
    private float ratio;
    private ArrayList<Integer> indexList = new ArrayList<>();
    private ArrayList<String> imageList;
    /**
     * Receives the finished collage from the save button, composed by
     * freeView.getResultBitmap(saveSize).
     */
    public interface BitmapSaveListener {
        void onBitmapReady(Bitmap bitmap);
    } // lay bitmap cuoi cung tu fragment hien tai truyen ve activity ,gioi han size la saveSize

    private DisplayMetrics displayMetrics;
    protected List<String> bgNames;
    private Handler delayHandler;
    /**
     * Shows a progress dialog and blocks touches on the whole window, then applies the layout 300
     * ms later. Touches stay blocked for another 100 ms after that, so taps cannot reach a
     * half-rebuilt view. Both steps post back to the main thread; the second calls getActivity(),
     * so it does nothing once the fragment is no longer attached.
     */
    private void applyLayoutWithDelay(final int index) {
        final ProgressDialog progressDialog = ProgressDialogFactory.create(getActivity());
        progressDialog.show();
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                applyComposeIndex(index);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) {
                            return;
                        }
                        progressDialog.dismiss();
                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                }, 100);
            }
        }, 300);
    }
    /**
     * Set by checkMemoryClass before the load starts, and read on the worker thread by
     * getSizeForCount.
     */
    private boolean highMemory = false;
    /**
     * Created on the main thread in onViewCreated. The dialog field is built at construction, so
     * an attached activity is needed then. onPostExecute runs back on the main thread, which is
     * why applyTemplate can touch freeView there.
     */
    class LoadBitmapTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog = ProgressDialogFactory.create(getActivity());

        @Override
        protected Void doInBackground(Void... voids) {
            loadBitmaps();
            Log.d("LoadBitmapFromPath ", " 111");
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
            Log.d("LoadBitmapFromPath ", " 222");
            // Runs after the dialog closes, so the first layout is drawn once every bitmap that
            // could be decoded is in the list.
            applyTemplate();

        }
    }

    /**
     * Runs on the AsyncTask worker thread. It decodes every path in order, so bitmaps keeps the
     * order of imagePaths. A path that fails to decode (decodeBitmap returns null) is left out, so
     * the first bitmap is the first photo of the collage.
     */
    private void loadBitmaps() {
        for (int i = 0; i < imagePaths.size(); i++) {
            Bitmap bitmap = BitmapUtils.decodeBitmap(imagePaths.get(i), getSizeForCount(imagePaths.size()));
            if (bitmap != null) {
                bitmaps.add(bitmap);
            }
        }
    }

    /**
     * Gives the size argument for decoding: the more photos, the smaller each one is decoded, with
     * larger values on high-memory devices. For example, 4 photos give 400, or 600 with
     * highMemory. A count of 0 or more than 9 falls to 612 whatever the memory class.
     */
    public int getSizeForCount(int count) {
        switch (count) {
            case 1:
                return highMemory ? 960 : 800;
            case 2:
                return highMemory ? 800 : 600;
            case 3:
                return highMemory ? 700 : 500;
            case 4:
                return highMemory ? 600 : 400;
            case 5:
                return highMemory ? 520 : 340;

            case 6:
                return highMemory ? 460 : 300;
            case 7:
                return highMemory ? 450 : 300;

            case 8:
                return highMemory ? 430 : 280;
            case 9:
                return highMemory ? 400 : 260;
            default:
                return 612;
        }
    }

    public enum BackgroundMode {
        BG_11,
        BG_54,
        BG_NOFG

    }

    /**
     * Does nothing if no path decoded, which leaves freeView empty. Otherwise it passes the
     * bitmaps and the current border (still null unless a border was picked) to freeView, builds
     * the layout, selects layout index 0 and applies the size computed in findViews.
     */
    private void applyTemplate() {
        Log.d("withTemplateAndCollage ", " " + bitmaps.size());

        if (bitmaps.size() > 0) {
            {
                freeView.bitmapCount = bitmaps.size();
                freeView.setBitmapList(bitmaps);
                freeView.setStickerBorderRes(stickerBorder);
                freeView.refreshLayout();

                freeView.setComposeIndex(0);
                freeView.setViewSize(viewWidth, viewHeight);
                freeView.invalidate();
            }
        }

    }
    // never assigned here, handed to the view as it is after a ratio change
    private BorderListener borderListener;
    /**
     * Looks up the layout list stored under a key built from the photo count; 3 photos read
     * "layout_3". The result is null when that key has no entry.
     */
    public void loadLayoutItems(int index) {
        layoutItems = ResourceData.dataMap.get("layout_" + index);
    }

    /**
     * Last layout index chosen through the menu or the random button. The random button reads the
     * current index from freeView instead.
     */
    private int composeIndex = -1;

    /**
     * The listener and the path list are stored only in fields of the new instance, while args
     * becomes the fragment arguments.
     */
    public static FreeFragment newInstance(Bundle args, ArrayList<String> items,
                                           BitmapSaveListener listener) {
        FreeFragment fragment = new FreeFragment();
        fragment.saveListener = listener;

        fragment.imagePaths = items;

        fragment.setArguments(args);
        Log.d("FreeFragment ", "");
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_free, container, false);
    }

    /**
     * checkMemoryClass has to run before the task starts because getSizeForCount reads highMemory
     * on the worker thread. scaleType 0 matches the 1:1 ratio that findViews sets.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        blurPercent = 30;
        scaleType = 0;
        initAdView();
        checkMemoryClass();
        initImageLoader(getActivity());
        LoadBitmapTask loadBitmapTask = new LoadBitmapTask();
        loadBitmapTask.execute();
    }

    /**
     * Requests a banner ad into the free_adView view of the inflated layout.
     */
    private void initAdView() {
        adView = (AdView) getView().findViewById(R.id.free_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Click listeners go on the free_btn_* and btn_* containers, while the img_* views inside them
     * are kept only so onClick can swap in their pressed icons.
     */
    @Override
    protected void findViews() {
        findView(R.id.free_btn_bg).setOnClickListener(this);
        findView(R.id.free_btn_bg).setOnClickListener(this);
        findView(R.id.free_btn_layout).setOnClickListener(this);
        findView(R.id.btn_frame).setOnClickListener(this);
        findView(R.id.btn_blur).setOnClickListener(this);
        findView(R.id.btn_sticker).setOnClickListener(this);
        findView(R.id.btn_scale).setOnClickListener(this);
        findView(R.id.btn_free_filter).setOnClickListener(this);
        loadingContainer = (RelativeLayout) findView(R.id.free_container_loading);
        filterButton = (ImageView) findView(R.id.img_free_filter);
        exitButton = (ImageView) findView(R.id.free_exit);
        saveButton = (ImageView) findView(R.id.free_save);
        randomButton = (ImageView) findView(R.id.img_random);
        freeView = (FreeView) findView(R.id.free_view);
        containerFree = (FrameLayout) findView(R.id.container_free);
        bgButton = (ImageView) findView(R.id.img_free_bg);
        layoutButton = (ImageView) findView(R.id.img_free_layout);
        frameButton = (ImageView) findView(R.id.img_free_frame);
        blurButton = (ImageView) findView(R.id.img_free_blur);
        stickerButton = (ImageView) findView(R.id.img_free_sticker);
        scaleButton = (ImageView) findView(R.id.img_free_scale);
        exitButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        randomButton.setOnClickListener(this);
        topBar = (RelativeLayout) findView(R.id.topbar);
        scaleButton.setImageResource(R.drawable.ic_ratio_45);
        containerParams = (RelativeLayout.LayoutParams) containerFree.getLayoutParams();
        // availableHeight is the screen height in dp minus 250,
        // converted to px. availableWidth is the screen width minus 8 dp. The smaller of the two
        // becomes the side of the square 1:1 view.
        availableHeight = ScreenUtils.dpToPx(getActivity(), ScreenUtils.getScreenHeightDp(getActivity()) - 250);
        availableWidth = ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dpToPx(getActivity(), 8.0F);
        // Example: availableWidth 1060 and availableHeight 1400 give 1400 > 1060, so the view is
        // 1060 × 1060. With a height of 900 instead, it becomes 900 × 900. Adding 0.5 to an int
        // and casting back leaves the value unchanged.
        if (availableHeight > (int) (availableWidth + 0.5f)) {
            containerParams.topMargin = ScreenUtils.dpToPx(getActivity(), 50.0F);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) freeView.getLayoutParams();
            layoutParams.width = availableWidth;
            layoutParams.height = (int) (availableWidth + 0.5f);
            ratio = 1.f;
            viewWidth = layoutParams.width;
            viewHeight = layoutParams.height;

        } else {
            containerParams.topMargin = ScreenUtils.dpToPx(getActivity(), 50.0F);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) freeView.getLayoutParams();

            layoutParams.width = (int) (availableHeight + 0.5f);
            layoutParams.height = availableHeight;
            ratio = 1.f;
            viewWidth = layoutParams.width;
            viewHeight = layoutParams.height;
        }

    }
    /**
     * getMemoryClass is the app's heap limit in megabytes. At 32 or less the smaller decode sizes
     * are used.
     */
    private void checkMemoryClass() {
        ActivityManager activityManager= (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager.getMemoryClass()<=32){
            highMemory = false;
        }else {
            highMemory = true;
        }

        Log.d("xxxxxxx"," "+activityManager.getMemoryClass());
    }
    /**
     * Most buttons show their pressed icon at once, then 100 ms later restore the normal icon and
     * run the action on the main thread, so the press is visible before a menu hides the top bar.
     * The ratio button acts at once.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.free_btn_bg) {
            bgButton.setImageResource(R.drawable.ic_bg_press);
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    bgButton.setImageResource(R.drawable.ic_bg);
                    showBackgroundMenu();
                }
            }, 100);
        } else if (view.getId() == R.id.free_btn_layout) {

            layoutButton.setImageResource(R.drawable.ic_layout_press);
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    layoutButton.setImageResource(R.drawable.ic_layout);
                    showLayoutMenu();
                }
            }, 100);
        } else if (view.getId() == R.id.btn_frame) {

            frameButton.setImageResource(R.drawable.ic_frame_press);
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    frameButton.setImageResource(R.drawable.ic_frame);
                    showBorderMenu();
                }
            }, 100);
        } else if (view.getId() == R.id.btn_blur) {

            blurButton.setImageResource(R.drawable.ic_blur_press);
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    blurButton.setImageResource(R.drawable.ic_blur);
                    showBlurMenu();
                }
            }, 100);
        } else if (view.getId() == R.id.btn_sticker) {

            stickerButton.setImageResource(R.drawable.ic_sticker_press);
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    stickerButton.setImageResource(R.drawable.ic_sticker);
                    showStickerMenu();
                }
            }, 100);
        } else if (view.getId() == R.id.btn_scale) {
            toggleRatio();
        }else if (view.getId() == R.id.btn_free_filter) {
            // The filter screen opens only when freeView has a bitmap to filter. Otherwise a toast
            // is shown and nothing else happens.
            if (freeView.getBitmapFilter() != null) {
                filterButton.setImageResource(R.drawable.ic_filter_free_press);
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        filterButton.setImageResource(R.drawable.ic_filter_free);
                        // FilterFragment is added in the activity's fragment manager, not the
                        // child manager, so onBackPressed must look for it and pop it there.
                        getActivity().getSupportFragmentManager().beginTransaction().
                                setCustomAnimations(R.anim.free_slide_right_enter,
                                        R.anim.free_slide_left_exit,
                                        R.anim.free_slide_left_enter,
                                        R.anim.free_slide_left_exit).
                                add(R.id.content_main_free, FilterFragment.newInstance(freeView.getBitmapFilter(), FreeFragment.this)).
                                addToBackStack(FilterFragment.class.getSimpleName()).commit();
                        Log.d("setFilter ", "input bitmap    " +  freeView.getBitmapFilter());
                    }
                }, 100);
            } else {
                Toast.makeText(getActivity(), R.string.done_select, Toast.LENGTH_SHORT).show();
            }
        }else if (view.getId() == R.id.free_save) {

            saveButton.setImageResource(R.drawable.ic_save_press);
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    saveButton.setImageResource(R.drawable.ic_save);

                }
            }, 100);
            // The bitmap is composed at once on the main thread, while restoring the icon is
            // queued. Without a listener the bitmap is only logged.
            Bitmap bitmap = freeView.getResultBitmap(saveSize);
            Log.d("savebitmap ", " " + bitmap.getWidth() + "__" + bitmap.getHeight());

            if (saveListener != null) {
                saveListener.onBitmapReady(bitmap);
            }
        } else if (view.getId() == R.id.free_exit) {
            exitButton.setImageResource(R.drawable.ic_back_press);
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    exitButton.setImageResource(R.drawable.ic_back_free);
                    ExitDialog dialog = new ExitDialog(getActivity(), FreeFragment.this);
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }, 100);

        } else if (view.getId() == R.id.img_random) {
            randomButton.setImageResource(R.drawable.bt_random_press);
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    randomButton.setImageResource(R.drawable.bt_random);

                }
            }, 100);
            // With more than one photo an index from 0 to 4 is drawn, otherwise 0 or 1. If the
            // draw matches the current index it moves up by one. For example, current 4 and draw 4
            // give 5; with one photo, current 1 and draw 1 give 2. A repeated draw therefore never
            // re-applies the current layout.
            Random random = new Random();
            int count = freeView.getCountBitmapFromList();
            int index;
            int currentIndex = freeView.getComposeIndex();
            Log.d("currentIndex ", " " + currentIndex);
            if (count > 1) {
                index = random.nextInt(5);
                if (index == currentIndex) {
                    index++;
                    if (index > 5) {
                        index -= 2;
                    }
                }
            } else {
                index = random.nextInt(2);
                if (index == currentIndex) {
                    index++;
                    if (index > 2) {
                        index -= 2;
                    }
                }
            }
            // Applied through the same delayed, touch-blocking path as a layout picked from the
            // menu.
            composeIndex = index;
            applyLayoutWithDelay(index);
        }
    }


    //applyLayout
    @Override
    public void onLayoutSelected(int index) {
        Log.d("applyLayout ", " " + index);

        composeIndex = index;
        applyLayoutWithDelay(index);
    }

    //    phần sticker
    @Override
    public void onStickerSelected(String assetPath) {

        Bitmap bitmap = BitmapUtils.getBitmapFromAsset(getResources(),assetPath);
        freeView.addSticker(bitmap);
        getChildFragmentManager().popBackStack();

    }
    //phần border
    @Override
    public void onBorderSelected(int position) {
        applyBorder(position);
    }
    //phần background
    @Override
    public void onBackgroundSelected(int index) {

        applyBackground(index);

    }


    @Override
    public void onExit() {
        getActivity().finish();
    }

    @Override
    public void onImageSaved(Bitmap bitmap) {
        if (bitmap != null) {
            freeView.setFilter(bitmap);
        }
    }

    /**
     * The index is set before refreshLayout so the layout is rebuilt for the new arrangement, then
     * the current view size is applied again.
     */
    private void applyComposeIndex(int index) {
        freeView.setComposeIndex(index);
        freeView.refreshLayout();

        freeView.setViewSize(viewWidth, viewHeight);
        freeView.invalidate();
    }

    /**
     * Turning blur off makes a later ratio change redraw this background instead of the blur.
     * index must be a valid position in the list from a new BackgroundManager built for
     * getBackgroundCount() items. The background is laid out once in refreshBackground and, when
     * it has a non-empty image, once more here.
     */
    private void applyBackground(int index) {
        blurEnabled = false;

        currentBackground = new BackgroundManager(getActivity(), getBackgroundCount()).getBackgrounds().get(index);
        refreshBackground();
        Log.d("setBGIteam ", " " + scaleType);
        freeView.setBackgroundScaleType(currentBackground, scaleType);
        if ((currentBackground.getImage() != null && !"".equals(currentBackground.getImage()))) {
            freeView.layoutBackground(currentBackground, viewWidth, viewHeight, scaleType);
        }

    }

    /**
     * Matches the nine bg_1 to bg_9 entries whose icons showBackgroundMenu lists.
     */
    public int getBackgroundCount() {
        return 9;
    }

    /**
     * Needs currentBackground to be non-null; refreshBlur checks this first. Both branches make
     * the same layoutBackground call with the current size and scale type.
     */
    private void refreshBackground() {
        Log.d("current_bgScaleType ", " " + scaleType);
        freeView.setBackgroundScaleType(currentBackground, scaleType);

        if ((currentBackground.getImage() != null && !"".equals(currentBackground.getImage())) || (currentBackground.getExtraImage() != null && !"".equals(currentBackground.getExtraImage()))) {
            freeView.layoutBackground(currentBackground, viewWidth, viewHeight, scaleType);

        } else {
            freeView.layoutBackground(currentBackground, viewWidth, viewHeight, scaleType);
        }
    }

    /**
     * Top margin is 50 dp for both types. The bottom margin is 50 dp for type 0 and 120 dp for any
     * other type.
     */
    private void updateContainerMargins(int type) {
        if (containerFree != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) containerFree.getLayoutParams();
            if (type == 0) {
                layoutParams.setMargins(0, ScreenUtils.dpToPx(getActivity(), 50.0F), 0, ScreenUtils.dpToPx(getActivity(), 50.0F));
            } else {
                layoutParams.setMargins(0, ScreenUtils.dpToPx(getActivity(), 50.0F), 0, ScreenUtils.dpToPx(getActivity(), 120.0F));
            }
            containerFree.setLayoutParams(layoutParams);
        }
    }

    /**
     * Builds a new BorderManager for 9 borders on every call. When a border is found at position,
     * it is kept in stickerBorder, which is cast to StickerBorder, and passed to freeView; a null
     * result leaves the current border in place.
     */
    private void applyBorder(int position) {
        borderManager = new BorderManager(getActivity(), 9);
        BaseRes stickerBorder = null;
        if (borderManager != null) {
            stickerBorder = borderManager.getBorder(position);
        }
        if (stickerBorder != null) {
            this.stickerBorder = (StickerBorder) stickerBorder;
            freeView.setStickerBorderRes(this.stickerBorder);
        }
    }
    /**
     * Switches between 1:1 and 4:5 and shows the icon for the other choice. Blur is applied again
     * at the slider's strength, then the layout is rebuilt and resized to the new viewWidth and
     * viewHeight set by setRatio.
     */
    private void toggleRatio() {
        if (ratio == 1.f) {
            scaleButton.setImageResource(R.drawable.ic_ratio_press_11);
            setRatio(1.25f);
        } else if (ratio == 1.25f) {
            scaleButton.setImageResource(R.drawable.ic_ratio_45);
            setRatio(1.f);
        }
        if (blurEnabled) {
            applyBlur(blurPercent / ((float) maxProgress));
        }
        freeView.refreshLayout();
        freeView.setViewSize(viewWidth, viewHeight);
    }
    /**
     * ratio is height divided by width. Scale type 0 pairs with 1:1, and 1 pairs with any other
     * ratio, which here is 1.25, that is 4:5. Example: with availableWidth 1060 and
     * availableHeight 1400, 1060 × 1.25 = 1325 < 1400, so the view becomes 1060 × 1325. If the
     * height would not fit, the height is pinned to availableHeight and the width becomes
     * availableHeight / ratio.
     */
    private void setRatio(float newRatio) {
        delayHandler = new Handler();
        ratio = newRatio;
        if (!blurEnabled) {
        }
        if (newRatio == 1f) {
            scaleType = 0;
        } else {
            scaleType = 1;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) freeView.getLayoutParams();
        if (availableHeight > (int) (availableWidth * ratio + 0.5f)) {
            layoutParams.width = availableWidth;
            layoutParams.height = (int) (availableWidth * ratio + 0.5f);
        } else {
            layoutParams.width = (int) (availableHeight / ratio + 0.5f);
            layoutParams.height = availableHeight;
        }
        viewWidth = layoutParams.width;
        viewHeight = layoutParams.height;
        freeView.setLayoutParams(layoutParams);

        // Runs after the new size is stored, so the blur or background is laid out for the new
        // dimensions.
        refreshBlur();
        // Hands borderListener to freeView 5 ms later through the main-thread handler instead of
        // at once.
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                freeView.setBorderListener(borderListener);
            }
        }, 5);

    }
    /**
     * When neither blur nor a background has been applied yet, nothing is redrawn.
     */
    private void refreshBlur() {
        if (blurEnabled) {
            applyBlur(blurDefault);
        } else if (currentBackground != null) {
            refreshBackground();
        }
    }
    /**
     * On API 16 and up, READ_EXTERNAL_STORAGE is checked first. If it is missing, the request goes
     * through BaseFragment's requestPermission and the chooser does not open, so the user has to
     * tap again after granting it. The picked image comes back in onActivityResult under
     * pickRequestCode.
     */
    private void pickImage() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                        getString(R.string.permission_read_storage_rationale),
                        REQUEST_CODE);
                return;
            }
        }

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture)), pickRequestCode);
    }

    /**
     * process runs from 0 to 1. The source is the picked image if there is one, otherwise the
     * first collage photo scaled to 400 × 400. It is scaled to 400 × 400 again and blurred with
     * radius (int)(55 × process): 0.3 gives 16, 1.0 gives 55, and 0 skips the blur. With no
     * bitmaps loaded, nothing is drawn.
     */
    private void applyBlur(float process) {


        if (bitmaps != null) {
            if (bitmaps.size() > 0) {
                Log.i("luca", "bgBitmap == null || bgBitmap.isRecycled()");
                if (pickedBitmap == null) {
                    if (bitmaps.get(0) != null && !bitmaps.get(0).isRecycled()) {
                        blurSource = BitmapScaleUtils.scaleBitmap(bitmaps.get(0), 400, 400);
                    }
                } else {
                    blurSource = pickedBitmap;
                }
                Log.d("blurBitmap ", " 1111" + blurSource.getHeight() + "__" + blurSource.getWidth());
                blurBitmap = BitmapScaleUtils.scaleBitmap(blurSource, 400, 400);
                if (process != 0) {
                    blurBitmap = BlurUtils.blur(blurBitmap, (int) (55 * process), true);
                }

                if (blurBitmap != null && !blurBitmap.isRecycled()) {
                    BitmapDrawable drawable = new BitmapDrawable(getResources(), blurBitmap);
                    drawable.setDither(true);
                    freeView.setBlurBackground(drawable, blurBitmap);
                }

            }
        }

    }

    /**
     * Checks in order: an IconStickerFragment in content_main_free of the child manager is popped;
     * then a FilterFragment in the activity's manager is popped; then an open bottom menu is
     * closed; and only when no menu is open does the exit dialog show. If the child container
     * holds some other fragment, back does nothing.
     */
    @Override
    public void onBackPressed() {
        Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.content_main_free);

        Fragment filterFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.content_main_free);
        Fragment menuFragment = getChildFragmentManager().findFragmentById(R.id.bottombar_free);
        Log.d("fragmentxxx ", " " + currentFragment);
        if (currentFragment != null) {
            if (currentFragment instanceof IconStickerFragment) {
                getChildFragmentManager().popBackStack();
            }
        } else if (filterFragment != null &&
                filterFragment instanceof FilterFragment) {
            getActivity().getSupportFragmentManager().popBackStack();
        } else {
            if (menuFragment != null) {
                if (menuFragment instanceof BackgroundFragment) {
                    hideMenuAndShowTopBar();
                } else if (menuFragment instanceof LayoutFragment) {
                    hideMenuAndShowTopBar();
                } else if (menuFragment instanceof FrameFragment) {
                    hideMenuAndShowTopBar();
                } else if (menuFragment instanceof BlurFragment) {
                    hideMenuAndShowTopBar();
                } else if (menuFragment instanceof StickerFragment) {
                    hideMenuAndShowTopBar();
                }
            } else {
                ExitDialog dialog = new ExitDialog(getActivity(), this);
                dialog.setCancelable(false);
                dialog.show();
            }
        }
    }

    /**
     * Pops the open bottom menu from the child back stack and slides the top bar back in.
     */
    private void hideMenuAndShowTopBar() {
        getChildFragmentManager().popBackStack();
        topBar.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.free_topbar_up));
        topBar.setVisibility(View.VISIBLE);
    }
    @Override
    public void onBackgroundClose() {
        showTopBar();
    }
    @Override
    public void onLayoutClose() {
        showTopBar();
    }

    @Override
    public void onFrameClose() {
        showTopBar();
    }

    /**
     * Closes the blur menu but leaves blurEnabled true, so the blur stays and is redrawn on ratio
     * changes.
     */
    @Override
    public void onBlurConfirm() {
        showTopBar();
    }
    @Override
    public void onBlurChanged(int progress) {
        blurPercent = progress;
        applyBlur(progress / ((float) maxProgress));
    }

    @Override
    public void onPreviewClick() {
        pickImage();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == pickRequestCode) {
                String path = PathUtils.getPath(getActivity(), data.getData());
                displayMetrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                pickedBitmap = new BitmapLoader(getActivity()).load(path, displayMetrics.widthPixels);
                Log.d("mBitmaPick ", " " + pickedBitmap);
                applyBlur(blurPercent / ((float) maxProgress));
            }
        }
    }
    @Override
    public void onStickerClose() {
        showTopBar();
    }
    /**
     * Same steps as hideMenuAndShowTopBar, used by the menus' close callbacks.
     */
    private void showTopBar() {
        getChildFragmentManager().popBackStack();
        topBar.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.free_topbar_up));
        topBar.setVisibility(View.VISIBLE);
    }

    /**
     * Takes element 4 of each of the nine bg_ lists as that background's icon. Background 0 is
     * applied right away so the collage already shows one when the menu opens. The menu goes on
     * the child back stack so back or close can pop it.
     */
    private void showBackgroundMenu() {
        ArrayList<String> lisIconBg = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            bgItems = ResourceData.dataMap.get("bg_" + i);
            lisIconBg.add(bgItems.get(4));
            Log.d("addFramentBg ", " " + lisIconBg.get(i - 1));
        }
        applyBackground(0);
        topBar.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.free_topbar_down));
        topBar.setVisibility(View.GONE);

        getChildFragmentManager().beginTransaction().
                setCustomAnimations(R.anim.free_menu_up, R.anim.free_menu_down,
                        R.anim.free_menu_pop_enter, R.anim.free_menu_pop_exit).
                add(R.id.bottombar_free, BackgroundFragment.newInstance(null, lisIconBg, FreeFragment.this, FreeFragment.this)).
                addToBackStack("").commit();

    }
    //------------------layout
    private void showLayoutMenu() {
        // Loads the layout list for the current photo count before LayoutFragment is built with
        // it.
        loadLayoutItems(freeView.getCountBitmapFromList());
        topBar.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.free_topbar_down));
        topBar.setVisibility(View.GONE);
        getChildFragmentManager().beginTransaction().
                setCustomAnimations(R.anim.free_menu_up, R.anim.free_menu_down,
                        R.anim.free_menu_pop_enter, R.anim.free_menu_pop_exit).
                add(R.id.bottombar_free,
                        LayoutFragment.newInstance(null, FreeFragment.this, FreeFragment.this, layoutItems)).
                addToBackStack("").
                commit();

    }
    //-----------------frame
    private void showBorderMenu() {
        // Takes element 1 of each of the nine border_ lists as that border's icon.
        ArrayList<String> lisIconBorder = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            borderItems = ResourceData.dataMap.get("border_" + i);
            lisIconBorder.add(borderItems.get(1));
            Log.d("addFramentBg ", " " + lisIconBorder.get(i - 1));

        }
        topBar.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.free_topbar_down));
        topBar.setVisibility(View.GONE);
        getChildFragmentManager().beginTransaction().
                setCustomAnimations(R.anim.free_menu_up, R.anim.free_menu_down,
                        R.anim.free_menu_pop_enter, R.anim.free_menu_pop_exit).
                add(R.id.bottombar_free,
                        FrameFragment.newInstance(null, FreeFragment.this, FreeFragment.this, lisIconBorder)).
                addToBackStack("").
                commit();

    }

    /**
     * blurEnabled is set and applyBlur runs before the menu is built, so blurSource is already set
     * when it is handed to BlurFragment. Laying out with a null background and scale type 2
     * switches the view to the blur background.
     */
    private void showBlurMenu() {
        blurEnabled = true;
        applyBlur(blurPercent / ((float) maxProgress));
        freeView.layoutBackground(null, viewWidth, viewHeight, 2);
        topBar.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.free_topbar_down));
        topBar.setVisibility(View.GONE);
        Log.d("NHANH", "run");
        getChildFragmentManager().beginTransaction().
                setCustomAnimations(R.anim.free_menu_up, R.anim.free_menu_down,
                        R.anim.free_menu_pop_enter, R.anim.free_menu_pop_exit).
                add(R.id.bottombar_free,
                        BlurFragment.newInstance(null, FreeFragment.this, blurSource)).
                addToBackStack("").
                commit();


    }

    //=---------------------------------------sticker
    private void showStickerMenu() {
        // Reads twelve sticker groups, with keys such as "sticker1" that have no underscore, and
        // uses element 0 of each as the group's icon.
        ArrayList<String> lisStickerIcon = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            stickerItems = ResourceData.dataMap.get("sticker" + i);
            lisStickerIcon.add(stickerItems.get(0));
            Log.d("lisStickerIcon ", " " + lisStickerIcon.get(0));
        }
        topBar.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.free_topbar_down));
        topBar.setVisibility(View.GONE);
        getChildFragmentManager().beginTransaction().
                setCustomAnimations(R.anim.free_menu_up, R.anim.free_menu_down,
                        R.anim.free_menu_pop_enter, R.anim.free_menu_pop_exit).
                add(R.id.bottombar_free,
                        StickerFragment.newInstance(null, lisStickerIcon, FreeFragment.this, FreeFragment.this)).
                addToBackStack("").
                commit();

    }


}
