/*
 * Drives the overlay editor. newInstance stores a listener and arguments. onViewCreated then binds
 * views, puts BitmapHolder.current into a GPU preview, loads an ad, and builds the list of
 * overlays chosen by the "overlay" argument, previewing the first at mix 0.4. Picking an item
 * swaps the preview filter and keeps the current opacity, and the seek bar maps 0–100 to a 0.0–1.0
 * mix. Save builds a fresh filter with the same type, bitmap and mix and applies it to the
 * original bitmap off screen; the callback hands the result to saveResult, which then tells the
 * listener and leaves.
 */
package dallavan.com.lidow.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import dallavan.com.lib_filter.filter.gpu.FilterItem;
import dallavan.com.lib_filter.filter.gpu.FilterManager;
import dallavan.com.lib_filter.filter.gpu.GPUFilterTools;
import dallavan.com.lib_filter.filter.gpu.GPUImageView;
import dallavan.com.lib_filter.filter.gpu.GpuFilter;
import dallavan.com.lib_filter.filter.gpu.OverlayManager;
import dallavan.com.lib_filter.filter.gpu.base.Filter;
import dallavan.com.lib_filter.filter.listener.FilterCallback;
import dallavan.com.lidow.adapter.OverlayAdapter;
import dallavan.com.lidow.ads.AppLog;
import dallavan.com.lidow.ads.Analytics;
import dallavan.com.lidow.image.BitmapHolder;

import com.app.editor.photoeditor.collage.instasquare.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Applies a texture or noise overlay to BitmapHolder.current and stores the result in
 * BitmapHolder.edited.
 */
public class OverlayFragment extends PermissionFragment implements View.OnClickListener,
        OverlayAdapter.OnOverlayItemClickListener, DiscreteSeekBar.OnProgressChangeListener {

    private Bitmap thumbBitmap;
    private RecyclerView overlayRecycler;
    private Bitmap originalBitmap;
    private DiscreteSeekBar opacitySeekBar;
    private int defaultAlpha = 225;
    /**
     * Bitmap of the selected overlay item, passed to createFilter both for the preview and for the
     * saved result.
     */
    private Bitmap filteredBitmap;
    private RelativeLayout overlayContainer;
    private GPUImageView gpuImageView;
    /**
     * The item last chosen; save rebuilds its filter from this item's type.
     */
    private GpuFilter currentFilterInfo;
    /**
     * Mix shared by the preview and the saved result; 0.4 matches the seek bar's starting progress
     * of 40.
     */
    private float opacity = 0.4f;
    private AdView adView;
    /**
     * Set only through newInstance; when it is null, saveResult stores the bitmap but neither
     * notifies nor pops.
     */
    private OverlayListener listener;
    private String overlayType;
    private OverlayAdapter overlayAdapter;
    private ArrayList<FilterItem> overlayFilters;
    private OverlayManager overlayFilter;

    public static OverlayFragment newInstance(Bundle bundle, OverlayListener listener) {
        OverlayFragment fragment = new OverlayFragment();
        fragment.listener = listener;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPermissionGranted() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_overlay, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Analytics.logOverlayOpened();
        Analytics.logOverlayShown();
        initViews();
        loadImage();
        initAd();
        // Runs last because it needs gpuImageView from initViews and the image already set by
        // loadImage.
        initFilters();
    }

    private void initAd() {
        adView = (AdView) getView().findViewById(R.id.overlay_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void initFilters(){
        // "TEXTURE" and "NOISE" each build an OverlayManager with a different integer; other
        // values build no list.
        overlayType = getArguments().getString("overlay", null);
        AppLog.debug("initRecyclerView " + overlayType);
        if("TEXTURE".equals(overlayType)){
            overlayFilter = new OverlayManager(getActivity(), 5);
            initRecyclerView(overlayFilter);

        } else if("NOISE".equals(overlayType)){
            overlayFilter = new OverlayManager(getActivity(), 6);
            initRecyclerView(overlayFilter);
        }
        // The first item is selected by default so that the preview shows an overlay before any
        // tap.
        currentFilterInfo = (GpuFilter) overlayFilters.get(0);
        filteredBitmap = currentFilterInfo.getBitmap();
        gpuImageView.setFilter(GPUFilterTools.createFilter(getActivity(), currentFilterInfo.getFilterType(), filteredBitmap));
        // The same 0.4 as the opacity field and the seek bar's initial 40, so all three agree at
        // start.
        gpuImageView.getFilter().setMix(0.4f);
        gpuImageView.requestRender();
    }

    private void initRecyclerView(FilterManager overlayFilter) {
        // Items are read from the field, which initFilters has just set to the same manager passed
        // in here.
        int count = overlayFilter.getCount();
        AppLog.debug("initRecyclerView " + count);
        overlayFilters = new ArrayList<>();
        for(int i = 0; i < count; i++){
            // The list keeps the manager's item order, so an adapter position is also an index
            // into overlayFilters.
            overlayFilters.add(this.overlayFilter.getItem(i));
            AppLog.debug("initRecyclerView " + overlayFilters.get(i).getName());
        }
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        overlayRecycler.setLayoutManager(layoutManager);

        // The adapter's setOnItemClickListener returns the adapter itself, which allows the
        // chained assignment.
        overlayAdapter = new OverlayAdapter(getContext(), overlayFilters).setOnItemClickListener(this);
        overlayRecycler.setAdapter(overlayAdapter);
    }

    private void initViews() {
        overlayRecycler = (RecyclerView) getView().findViewById(R.id.overlay_recycler);
        opacitySeekBar = (DiscreteSeekBar) getView().findViewById(R.id.overlay_seekbar);
        gpuImageView = (GPUImageView) getView().findViewById(R.id.img_overlay_gpu);
        overlayContainer = (RelativeLayout) getView().findViewById(R.id.container_overlay);
        getView().findViewById(R.id.btn_overlay_exit).setOnClickListener(this);
        getView().findViewById(R.id.btn_overlay_save).setOnClickListener(this);
        // With a range of 0–100 and a start of 40, the initial mix is 0.4; the listener is
        // attached after setProgress, so the initial value does not reach onProgressChanged.
        opacitySeekBar.setMax(100);
        opacitySeekBar.setProgress(40);
        opacitySeekBar.setOnProgressChangeListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Load image to process
     */
    private void loadImage() {
        // Kept as the input for save, while the GPU view renders only a preview of it.
        originalBitmap = BitmapHolder.current;
        gpuImageView.setImage(originalBitmap);
    }

    @Override
    public void onItemSelected(int action, int position) {
        // The position comes from the adapter, whose list is overlayFilters in the same order.
        currentFilterInfo = (GpuFilter) overlayFilters.get(position);
        filteredBitmap = currentFilterInfo.getBitmap();
        gpuImageView.setFilter(GPUFilterTools.createFilter(getActivity(), currentFilterInfo.getFilterType(), filteredBitmap));
        // Reapplies the current opacity so that switching overlays does not reset what the user
        // set on the seek bar.
        gpuImageView.getFilter().setMix(opacity);
        gpuImageView.requestRender();
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // Ignores changes made before initFilters has set a filter.
        if (gpuImageView.getFilter() != null) {
            // Progress maps linearly to mix: a progress of 65 gives 65 / 100 = 0.65.
            opacity = (float) value / 100.0f;
            gpuImageView.getFilter().setMix(opacity);
            gpuImageView.requestRender();
        }
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_overlay_exit:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.btn_overlay_save:
                // A new filter instance is built for the off-screen pass instead of reusing the
                // preview's, with the same type, bitmap and mix.
                Filter filter = GPUFilterTools.createFilter(getActivity(), currentFilterInfo.getFilterType(), filteredBitmap);
                filter.setMix(opacity);
                GPUFilterTools.applyFilter(originalBitmap, filter, new FilterCallback() {
                    @Override
                    public void onFilterApplied(Bitmap resultBitmap) {
                        OverlayFragment.this.saveResult(resultBitmap);
                    }
                });
                break;
            default:
                break;
        }
    }

    protected void saveResult(Bitmap resultBitmap) {
        // check first whether the user has edited or not
        if (resultBitmap == originalBitmap || resultBitmap == null || resultBitmap.isRecycled()) {
            return;
        } else {
            // save result
            BitmapHolder.edited = resultBitmap;
            if (listener != null) {
                listener.onOverlaySaved();
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Implemented by the screen that opens this editor; it is called after BitmapHolder.edited
     * holds the new bitmap.
     */
    public interface OverlayListener {
        void onOverlaySaved();
    }
}
