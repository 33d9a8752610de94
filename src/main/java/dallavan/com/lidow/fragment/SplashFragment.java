/*
 * Splash-effect editor screen working on a copy of the photo in BitmapHolder.current.
 * onViewCreated binds views first, then shows a SplashShapeView fitted and centred in the
 * container, with a horizontal list of shapes from Analytics.splashShapes, which onCreate fills.
 * Shape and style choices from the adapter go straight to the view. Saving renders the view into a
 * bitmap the size of the copy, puts it in BitmapHolder.edited, calls the SplashSavedListener and
 * pops the back stack; onDestroyView releases the view and recycles the copy.
 */
package dallavan.com.lidow.fragment;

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

import dallavan.com.lidow.adapter.SplashShapeAdapter;
import dallavan.com.lidow.ads.AppLog;
import dallavan.com.lidow.ads.Analytics;
import dallavan.com.lidow.ads.BitmapUtil;
import dallavan.com.lidow.ads.ScreenUtil;
import dallavan.com.lidow.image.BitmapHolder;
import dallavan.com.lidow.custom.view.splash.SplashShapeView;

import com.app.editor.photoeditor.collage.instasquare.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SplashFragment extends Fragment implements View.OnClickListener,
        SplashShapeAdapter.OnShapeClickListener {
    private RecyclerView recyclerView;
    private SplashShapeAdapter adapter;

    private FrameLayout container;
    private AdView adView;

    private SplashShapeView splashShapeView;
    private String imagePath;
    private DisplayMetrics metrics;
    private Bitmap bitmap;
    private int screenWidth, screenHeight;
    private int splashWidth, splashHeight;
    /**
     * Shape number the view shows, 1-based; stays 0 until a shape is picked in the list.
     */
    private int currentShape;
    /**
     * Set only by newInstance and kept in a field, not in the arguments, so a fragment the system
     * recreates has none, and save then neither notifies nor pops.
     */
    private SplashSavedListener listener;

    public static SplashFragment newInstance(SplashSavedListener listener) {
        SplashFragment fragment = new SplashFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills Analytics.splashShapes before setupRecycler hands that list to the adapter.
        Analytics.loadSplashShapes();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run first: the ad, list and splash setup all use the views it finds.
        bindViews();
        setupAds();
        setupRecycler();
        setupSplashView();
    }

    private void setupAds() {
        adView = (AdView) getView().findViewById(R.id.splash_adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    private void setupRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);

        adapter = new SplashShapeAdapter(getActivity(), Analytics.splashShapes).setListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void bindViews() {
        recyclerView = (RecyclerView) getView().findViewById(R.id.splash_rview);
        container = (FrameLayout) getView().findViewById(R.id.splash_container);
        getView().findViewById(R.id.btn_splash_exit).setOnClickListener(this);
        getView().findViewById(R.id.btn_splash_save).setOnClickListener(this);

    }

    private Bitmap loadBitmap() {
        // A copy of the editor's current photo, because onDestroyView recycles it.
        return BitmapHolder.current.copy(Bitmap.Config.ARGB_8888, true);
    }

    private void setupSplashView() {

        bitmap = loadBitmap();
        splashShapeView = new SplashShapeView(getActivity());

        int cWidth = bitmap.getWidth();
        int cHeight = bitmap.getHeight();

        screenWidth = ScreenUtil.getScreenWidth(getActivity());
        screenHeight = ScreenUtil.getScreenHeight(getActivity());
        splashWidth = ScreenUtil.dpToPx(getActivity(), screenWidth);
        splashHeight = ScreenUtil.dpToPx(getActivity(), screenHeight - 50 -160);

        int bWidth;
        int bHeight;
        float scale;

        // Fits the photo inside the splash area keeping its ratio: a relatively taller photo fills
        // the height, a wider one fills the width. For an area of 1000x1500 (ratio 0.667) and a
        // 2000x4000 photo (0.5), height becomes 1500, scale 0.375 and width 750.
        float containerRatio = (float) splashWidth / splashHeight;
        float bitmapRatio = (float) cWidth / cHeight;
        if (bitmapRatio <= containerRatio) {
            bHeight = splashHeight;
            scale = (float) bHeight / cHeight;
            bWidth = (int) (cWidth * scale);
        } else {
            bWidth = splashWidth;
            scale = (float) bWidth / cWidth;
            bHeight = (int) (cHeight * scale);
        }

        AppLog.log("mCurSplashShape " + currentShape);
        // Starts on shape 1 whatever currentShape holds.
        splashShapeView.setSplashShape(1);
        splashShapeView.setBitmap(bitmap, scale);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bWidth, bHeight);
        params.gravity = Gravity.CENTER;
        // Added at the fitted size and centred, rather than filling the container.
        container.addView(splashShapeView, params);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onShapeSelected(int from, int to) {
        // Adapter positions are 0-based and shapes 1-based, so position 0 selects shape 1. Both
        // the new and the old item are rebound so their selected state redraws.
        currentShape = to + 1;
        AppLog.logWithTag("mCurSplashShape  ", "11111" + currentShape);
        splashShapeView.setSplashShape(currentShape);
        adapter.notifyItemChanged(to);
        adapter.notifyItemChanged(from);
    }

    @Override
    public void onChangeClick(int styleMode) {
        AppLog.log("onChangeClickListener " + currentShape);
        // Same +1 offset as onShapeSelected, but currentShape is left unchanged.
        splashShapeView.setSplashShape(styleMode + 1);
    }

    @Override
    public void onStyleModeChanged(SplashShapeView.StyleMode mode) {
        AppLog.log("StyleBtnMode " + mode);
        splashShapeView.setStyleMode(mode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_splash_exit:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.btn_splash_save:
                // The output has the copy's full pixel size, not the on-screen size, and
                // drawOnCanvas renders the view's result into it.
                Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(output);
                splashShapeView.drawOnCanvas(canvas);

                // The result is stored only when usable; the screen pops only when a listener
                // exists, so without one BitmapHolder.edited is set but the screen stays.
                if (output != bitmap && output != null && !output.isRecycled()) {
                    BitmapHolder.edited = output;
                    if (listener != null) {
                        listener.onSaved();
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the view before the copy it was drawing is recycled.
        splashShapeView.release();
        BitmapUtil.recycle(bitmap);
        AppLog.log("onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        AppLog.log("onDestroyView 111");
        super.onDestroy();
    }

    /**
     * Called once BitmapHolder.edited holds the saved result, just before the screen is popped.
     */
    public interface SplashSavedListener {
        void onSaved();
    }
}
