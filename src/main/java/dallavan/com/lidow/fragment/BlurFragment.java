/*
 * Lets the user pick a blur shape and intensity for the editor's current photo, and commits the
 * rendered result to BitmapHolder.edited. onViewCreated runs in a fixed order: it binds the seek
 * bar and buttons, starts an ad request and fills the horizontal shape list from
 * Analytics.blurItems. It then copies the photo and hands it to a BlurShapeView, which is sized to
 * fit the container and added to it. List clicks change the shape, releasing the seek bar applies
 * the intensity, and save draws the view's result into a new bitmap the size of the copy.
 * onDestroyView empties the view and recycles the copy.
 */
package dallavan.com.lidow.fragment;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import dallavan.com.lidow.adapter.EffectAdapter;
import dallavan.com.lidow.ads.Analytics;
import dallavan.com.lidow.ads.AppLog;
import dallavan.com.lidow.ads.ScreenUtil;
import dallavan.com.lidow.image.BitmapHolder;
import dallavan.com.lidow.custom.view.blur.BlurShapeView;

import com.app.editor.photoeditor.collage.instasquare.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class BlurFragment extends Fragment implements View.OnClickListener, EffectAdapter.OnEffectClickListener, DiscreteSeekBar.OnProgressChangeListener {

    /**
     * Upper bound given to the intensity seek bar in initViews.
     */
    public static final int MAX_INTENSITY = 100;
    private BlurShapeView blurView;
    private RecyclerView filterList;
    private FrameLayout container;
    private DiscreteSeekBar intensitySeekBar;
    private EffectAdapter adapter;
    private String imagePath;
    private Bitmap sourceBitmap;
    private DisplayMetrics metrics;
    private int screenWidth, screenHeight, viewWidth, viewHeight;
    /**
     * Shape number last sent to the view; shape numbers start at 1, one above the list position.
     */
    private int selectedIndex = 0;
    /**
     * Set only by newInstance; when it is null, save stores the bitmap but neither notifies anyone
     * nor leaves the screen.
     */
    private BlurSaveListener listener;
    private Bitmap previewBitmap;
    private AdView adView;
    /**
     * Latest seek bar value, starting at 70; it reaches the blur view only when a drag ends.
     */
    private int intensity = 70;

    public interface BlurSaveListener {
        void onSaved();
    }

    public static BlurFragment newInstance(BlurSaveListener saveListener) {
        BlurFragment fragment = new BlurFragment();
        fragment.listener = saveListener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_blur, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Analytics.loadBlurShapes();
        AppLog.log("onViewCreated ");
        // The view is created here rather than inflated, so applyBlur must add it to the
        // container; initViews has to run before applyBlur because applyBlur uses container.
        blurView = new BlurShapeView(getActivity());
        initViews();
        loadAd();
        setupRecycler();
        applyBlur();
    }

    private void loadAd() {
        adView = (AdView) getView().findViewById(R.id.blur_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void initViews() {
        filterList = (RecyclerView) getView().findViewById(R.id.blur_recycler);
        container = (FrameLayout) getView().findViewById(R.id.blur_container);
        intensitySeekBar = (DiscreteSeekBar) getView().findViewById(R.id.blur_intencity);
        getView().findViewById(R.id.btn_blur_exit).setOnClickListener(this);
        getView().findViewById(R.id.btn_blur_save).setOnClickListener(this);
        intensitySeekBar.setMax(MAX_INTENSITY);
        intensitySeekBar.setProgress(intensity);
        intensitySeekBar.setOnProgressChangeListener(this);
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        filterList.setLayoutManager(layoutManager);
        // Clicks on the list items come back to this fragment through onEffectClick.
        adapter = new EffectAdapter(getActivity(), Analytics.blurItems).setListener(this);
        filterList.setAdapter(adapter);
    }


    private Bitmap loadBitmap() {
        // A copy of the editor's current photo, because the source is recycled on exit.
        return BitmapHolder.current.copy(Bitmap.Config.ARGB_8888, true);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fits the photo copy inside the available area without distorting it: the limiting side takes
     * the full view size and the other side is scaled by the same factor. Example: a 1080x1500
     * area has ratio 0.72; a 2000x3000 photo has ratio about 0.667, which is not larger, so scale
     * is 1500/3000 = 0.5 and the view becomes 1000x1500.
     */
    private void applyBlur() {
        sourceBitmap = loadBitmap();
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        screenWidth = ScreenUtil.getScreenWidth(getActivity());
        screenHeight = ScreenUtil.getScreenHeight(getActivity());
        // Screen sizes from ScreenUtil go through dpToPx, and the height loses 50 + 160 before
        // conversion as reserved space.
        viewWidth = ScreenUtil.dpToPx(getActivity(), screenWidth);
        viewHeight = ScreenUtil.dpToPx(getActivity(), screenHeight - 50 - 160);
        float viewRatio = (float) viewWidth / (float) viewHeight;
        int blurViewWidth = viewWidth;
        int blurViewHeight = viewHeight;
        float scale = 1;
        float ratio = (float) width / (float) height;
        // A photo that is no wider in proportion than the area is limited by height; a wider one
        // is limited by width and gets a shorter view.
        if (ratio <= viewRatio) {
            scale = (float) viewHeight / (float) height;
            blurViewWidth = (int) (width * scale);
        } else {
            scale = (float) viewWidth / (float) width;
            blurViewHeight = (int) (height * scale);
        }
        // Shape 1 is the shape that the first list item selects, so the start state matches
        // position 0.
        blurView.setShape(1);
        int start = (int) System.currentTimeMillis();
        // The view receives the full-size copy together with the display scale; the time this call
        // takes is logged.
        blurView.setBitmap(sourceBitmap, scale);
        AppLog.log("time blur " + (System.currentTimeMillis() - start));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(blurViewWidth, blurViewHeight);
        // Centered, so the margin left over by the fit is split evenly on both sides.
        params.gravity = Gravity.CENTER;

        container.addView(blurView, params);
    }

    @Override
    public void onEffectClick(int position) {
        // Adapter positions are zero-based while shapes start at 1, so position 2 selects shape 3.
        selectedIndex = (position + 1);
        blurView.setShape(selectedIndex);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_blur_exit:
                getActivity().getSupportFragmentManager().popBackStack();
                break;

            case R.id.btn_blur_save:
                AppLog.log("onDestroy ", "btn_splash_save");
                // A blank bitmap at the copy's full size, not the smaller on-screen size, receives
                // the view's drawResult output.
                Bitmap bitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                blurView.drawResult(canvas);
                if (bitmap != null && bitmap != sourceBitmap
                        && !bitmap.isRecycled()) {
                    // Stored before onSaved runs so the listener can read it.
                    BitmapHolder.edited = bitmap;
                    if (listener != null) {
                        listener.onSaved();
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        intensity = value;
    }


    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.blur_intencity:
                // Applying intensity only when the drag ends keeps the blur from being recomputed
                // for every step of the bar.
                blurView.setIntensity(intensity, getActivity());
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        AppLog.log("onDestroy ");

        super.onDestroy();
        AppLog.log("onDestroy ");

    }

    @Override
    public void onDestroyView() {
        // The view drops its bitmap before the copy is recycled below, so it never holds a
        // recycled bitmap; sourceBitmap is then nulled so a repeated call skips the recycle.
        if (blurView != null) {
            blurView.setBitmap(null, 0);
            blurView.release();
        }
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
        }
        sourceBitmap = null;
        super.onDestroyView();
    }


}
