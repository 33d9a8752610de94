/*
 * Edits the shared bitmap with GPU adjustments driven by one DiscreteSeekBar. onViewCreated wires
 * the buttons, builds the chain with a starting BrightnessFilter and shows BitmapHolder.current. A
 * mode button then sets selectedMode and moves the bar to that mode's stored position. Each
 * progress change is routed by selectedMode to an apply method that updates the matching filter in
 * the chain, or appends one on first use, and asks the view to re-render. Lifting the finger
 * stores the position for the current mode, and the save button renders the chain onto the source
 * before reporting back through AdjustListener.
 */
package dallavan.com.lidow.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import dallavan.com.lib_filter.filter.FilterMath;
import dallavan.com.lib_filter.filter.callback.FilterCallback;
import dallavan.com.lib_filter.filter.gpu.GPUFilterHelper;
import dallavan.com.lib_filter.filter.gpu.GPUImageView;
import dallavan.com.lib_filter.filter.gpu.adjust.BrightnessFilter;
import dallavan.com.lib_filter.filter.gpu.adjust.ContrastFilter;
import dallavan.com.lib_filter.filter.gpu.adjust.ExposureFilter;
import dallavan.com.lib_filter.filter.gpu.adjust.HighlightFilter;
import dallavan.com.lib_filter.filter.gpu.adjust.SaturationFilter;
import dallavan.com.lib_filter.filter.gpu.adjust.SharpenFilter;
import dallavan.com.lib_filter.filter.gpu.adjust.TemperatureFilter;
import dallavan.com.lib_filter.filter.gpu.base.Filter;
import dallavan.com.lib_filter.filter.gpu.base.FilterChain;
import dallavan.com.lib_filter.filter.gpu.effect.VignetteFilter;

import dallavan.com.lidow.ads.AppLog;
import dallavan.com.lidow.image.BitmapHolder;

import com.app.editor.photoeditor.collage.instasquare.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.LinkedList;
import java.util.List;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Adjustment screen with seven modes that share one seek bar. Each mode keeps its own last seek
 * position in its own field (brightnessProgress and so on). All effects live in one FilterChain
 * previewed on the GPUImageView.
 * Saving renders that chain onto originalBitmap and publishes the result through
 * BitmapHolder.edited.
 */
public class AdjustFragment extends PermissionFragment implements View.OnClickListener, DiscreteSeekBar.OnProgressChangeListener {

    private RelativeLayout container;
    private LinearLayout bottomBar;
    private RelativeLayout contentMain;
    private GPUImageView gpuImageView;

    private ImageView brightnessButton;
    private ImageView contrastButton;
    private ImageView saturationButton;
    private ImageView exposureButton;
    private ImageView temperatureButton;
    private ImageView highlightButton;
    private ImageView vignetteButton;

    /**
     * Source image for saving; the GPU view only previews the chain, and the saved result is
     * rendered onto this bitmap.
     */
    private Bitmap originalBitmap;
    private Bitmap defaultBitmap;
    private Bitmap previousBitmap;
    /**
     * The same object is set as the view's filter; the apply methods read the chain back through
     * gpuImageView.getFilter() but append to this field, so both must stay one object.
     */
    private FilterChain filterGroup;

    private AdjustFragment.AdjustListener listener;
    private AdView adView;

    private DiscreteSeekBar seekBar;
    /**
     * 0 means no mode button has been tapped yet and is handled as brightness; 1 to 7 follow the
     * buttons img_adjust_1 to img_adjust_7.
     */
    private int selectedMode = 0;
    /**
     * The four modes with a 0 to 100 bar start at its midpoint 50.
     */
    private int brightnessProgress = 50, contrastProgress = 50, saturationProgress = 50, exposureProgress = 50;
    /**
     * These three start at 0; temperature's bar spans 25 to 50, while highlight and vignette span
     * 0 to 100.
     */
    private int temperatureProgress = 0, highlightProgress = 0, vignetteProgress = 0;
    private int pendingState = 0;
    private int pendingRequest;
    private float lastAlpha;
    private boolean hasChanged = false;

    /**
     * The listener is stored only through this factory. If it is null, saving still fills
     * BitmapHolder.edited but does not pop the fragment.
     */
    public static AdjustFragment newInstance(AdjustFragment.AdjustListener listener) {
        AdjustFragment fragment = new AdjustFragment();
        fragment.listener = listener;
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
        return inflater.inflate(R.layout.fragment_adjust, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // bindViews must run before loadImages, which hands the bitmap to the gpuImageView that
        // bindViews looks up.
        bindViews();
        setupAdView();
        loadImages();
    }

    private void bindViews() {
        // getView() is non-null here because this is only called from onViewCreated.
        brightnessButton = (ImageView) getView().findViewById(R.id.img_adjust_1);
        contrastButton = (ImageView) getView().findViewById(R.id.img_adjust_2);
        saturationButton = (ImageView) getView().findViewById(R.id.img_adjust_3);
        exposureButton = (ImageView) getView().findViewById(R.id.img_adjust_4);
        temperatureButton = (ImageView) getView().findViewById(R.id.img_adjust_5);
        highlightButton = (ImageView) getView().findViewById(R.id.img_adjust_6);
        vignetteButton = (ImageView) getView().findViewById(R.id.img_adjust_7);

        getView().findViewById(R.id.btn_adjust_exit).setOnClickListener(this);
        getView().findViewById(R.id.btn_adjust_save).setOnClickListener(this);
        brightnessButton.setOnClickListener(this);
        contrastButton.setOnClickListener(this);
        saturationButton.setOnClickListener(this);
        exposureButton.setOnClickListener(this);
        temperatureButton.setOnClickListener(this);
        highlightButton.setOnClickListener(this);
        vignetteButton.setOnClickListener(this);

        // Brightness starts highlighted, matching selectedMode 0 being routed to brightness by
        // both seek bar callbacks.
        brightnessButton.setImageResource(R.drawable.ic_adjust_1_press);

        gpuImageView = (GPUImageView) getView().findViewById(R.id.img_adjust_gpu);
        bottomBar = (LinearLayout) getView().findViewById(R.id.adjust_bottombar);
        contentMain = (RelativeLayout) getView().findViewById(R.id.conten_main_adjust);
        container = (RelativeLayout) getView().findViewById(R.id.container_adjust);
        // Seeding the chain with a BrightnessFilter means applyBrightness finds and updates it
        // instead of appending a second one.
        List<Filter> filters = new LinkedList<>();
        filters.add(new BrightnessFilter(0.0f));
        filterGroup = new FilterChain(filters);
        gpuImageView.setFilter(filterGroup);

        seekBar = (DiscreteSeekBar) getView().findViewById(R.id.adjust_seekbar);
        seekBar.setMax(100);
        seekBar.setMin(0);
        // 50 matches the default of brightnessProgress, so the first drag continues from the stored
        // brightness position.
        seekBar.setProgress(50);
        // The listener is attached after setProgress(50), so that initial position triggers no
        // filter update.
        seekBar.setOnProgressChangeListener(this);
    }

    private void setupAdView() {
        adView = (AdView) getView().findViewById(R.id.adView_adjust);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * BitmapHolder.current must already hold the image to edit; it is read once here and not
     * again.
     */
    private void loadImages() {
        // All three bitmap fields point at the same shared BitmapHolder.current instance.
        originalBitmap = BitmapHolder.current;
        gpuImageView.setImage(originalBitmap);
        defaultBitmap = BitmapHolder.current;
        previousBitmap = originalBitmap;
    }

    @Override
    public void onClick(View view) {
        hasChanged = true;
        switch (view.getId()) {
            case R.id.btn_adjust_exit: {
                // Exit pops the fragment without touching BitmapHolder.edited, so the preview's
                // adjustments are dropped.
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            }

            case R.id.btn_adjust_save: {
                // The chain currently on the view, with all adjustments made so far, is rendered
                // onto originalBitmap rather than read back from the screen.
                applyFilterToBitmap(originalBitmap, gpuImageView.getFilter(), new FilterCallback() {
                    @Override
                    public void onFilterApplied(Bitmap bitmap) {
                        // BitmapHolder.edited is written before onAdjusted runs, so the listener
                        // can read the result there; without a listener the fragment stays open.
                        BitmapHolder.edited = bitmap;
                        if (listener != null) {
                            listener.onAdjusted();
                            getActivity().getSupportFragmentManager().popBackStack();
                        }
                    }
                });
                break;
            }
            case R.id.img_adjust_1: {
                // selectedMode is set first, so any progress callback raised while the bar is
                // repositioned targets the newly chosen effect.
                selectedMode = 1;
                updateModeButtons(selectedMode);
                setSeekBarRange(100, 0, brightnessProgress);
                break;
            }

            case R.id.img_adjust_2: {
                selectedMode = 2;
                updateModeButtons(selectedMode);
                setSeekBarRange(100, 0, contrastProgress);
                break;
            }

            case R.id.img_adjust_3: {
                selectedMode = 3;
                updateModeButtons(selectedMode);
                setSeekBarRange(100, 0, saturationProgress);
                break;
            }

            case R.id.img_adjust_4: {
                selectedMode = 4;
                updateModeButtons(selectedMode);
                setSeekBarRange(100, 0, exposureProgress);
                break;
            }

            case R.id.img_adjust_5: {
                selectedMode = 5;
                updateModeButtons(selectedMode);
                // Temperature alone uses a 25 to 50 range, so toTemperature gets values dragged
                // within that span rather than 0 to 100.
                setSeekBarRange(50, 25, temperatureProgress);
                break;
            }

            case R.id.img_adjust_6: {
                selectedMode = 6;
                updateModeButtons(selectedMode);
                setSeekBarRange(100, 0, highlightProgress);
                break;
            }

            case R.id.img_adjust_7: {
                selectedMode = 7;
                updateModeButtons(selectedMode);
                setSeekBarRange(100, 0, vignetteProgress);
                break;
            }
        }
    }

    /**
     * Each case shows exactly one icon in its pressed state and the other six as normal; a value
     * outside 1 to 7 leaves the icons unchanged.
     */
    private void updateModeButtons(int selectedMode) {
        switch (selectedMode) {
            case 1: {
                brightnessButton.setImageResource(R.drawable.ic_adjust_1_press);
                contrastButton.setImageResource(R.drawable.ic_adjust_2_normal);
                saturationButton.setImageResource(R.drawable.ic_adjust_3_normal);
                exposureButton.setImageResource(R.drawable.ic_adjust_4_normal);
                temperatureButton.setImageResource(R.drawable.ic_adjust_5_normal);
                highlightButton.setImageResource(R.drawable.ic_adjust_6_normal);
                vignetteButton.setImageResource(R.drawable.ic_adjust_7_normal);
                break;
            }

            case 2: {
                brightnessButton.setImageResource(R.drawable.ic_adjust_1_normal);
                contrastButton.setImageResource(R.drawable.ic_adjust_2_press);
                saturationButton.setImageResource(R.drawable.ic_adjust_3_normal);
                exposureButton.setImageResource(R.drawable.ic_adjust_4_normal);
                temperatureButton.setImageResource(R.drawable.ic_adjust_5_normal);
                highlightButton.setImageResource(R.drawable.ic_adjust_6_normal);
                vignetteButton.setImageResource(R.drawable.ic_adjust_7_normal);
                break;
            }
            case 3: {
                brightnessButton.setImageResource(R.drawable.ic_adjust_1_normal);
                contrastButton.setImageResource(R.drawable.ic_adjust_2_normal);
                saturationButton.setImageResource(R.drawable.ic_adjust_3_press);
                exposureButton.setImageResource(R.drawable.ic_adjust_4_normal);
                temperatureButton.setImageResource(R.drawable.ic_adjust_5_normal);
                highlightButton.setImageResource(R.drawable.ic_adjust_6_normal);
                vignetteButton.setImageResource(R.drawable.ic_adjust_7_normal);
                break;
            }
            case 4: {
                brightnessButton.setImageResource(R.drawable.ic_adjust_1_normal);
                contrastButton.setImageResource(R.drawable.ic_adjust_2_normal);
                saturationButton.setImageResource(R.drawable.ic_adjust_3_normal);
                exposureButton.setImageResource(R.drawable.ic_adjust_4_press);
                temperatureButton.setImageResource(R.drawable.ic_adjust_5_normal);
                highlightButton.setImageResource(R.drawable.ic_adjust_6_normal);
                vignetteButton.setImageResource(R.drawable.ic_adjust_7_normal);
                break;
            }
            case 5: {
                brightnessButton.setImageResource(R.drawable.ic_adjust_1_normal);
                contrastButton.setImageResource(R.drawable.ic_adjust_2_normal);
                saturationButton.setImageResource(R.drawable.ic_adjust_3_normal);
                exposureButton.setImageResource(R.drawable.ic_adjust_4_normal);
                temperatureButton.setImageResource(R.drawable.ic_adjust_5_press);
                highlightButton.setImageResource(R.drawable.ic_adjust_6_normal);
                vignetteButton.setImageResource(R.drawable.ic_adjust_7_normal);
                break;
            }

            case 6: {
                brightnessButton.setImageResource(R.drawable.ic_adjust_1_normal);
                contrastButton.setImageResource(R.drawable.ic_adjust_2_normal);
                saturationButton.setImageResource(R.drawable.ic_adjust_3_normal);
                exposureButton.setImageResource(R.drawable.ic_adjust_4_normal);
                temperatureButton.setImageResource(R.drawable.ic_adjust_5_normal);
                highlightButton.setImageResource(R.drawable.ic_adjust_6_press);
                vignetteButton.setImageResource(R.drawable.ic_adjust_7_normal);
                break;
            }
            case 7: {
                brightnessButton.setImageResource(R.drawable.ic_adjust_1_normal);
                contrastButton.setImageResource(R.drawable.ic_adjust_2_normal);
                saturationButton.setImageResource(R.drawable.ic_adjust_3_normal);
                exposureButton.setImageResource(R.drawable.ic_adjust_4_normal);
                temperatureButton.setImageResource(R.drawable.ic_adjust_5_normal);
                highlightButton.setImageResource(R.drawable.ic_adjust_6_normal);
                vignetteButton.setImageResource(R.drawable.ic_adjust_7_press);
                break;
            }
        }
    }

    /**
     * The bounds are set before the progress so the stored position is placed against this mode's
     * range rather than the previous one's.
     */
    private void setSeekBarRange(int max, int min, int progress) {
        seekBar.setMax(max);
        seekBar.setMin(min);
        seekBar.setProgress(progress);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // fromUser is not checked, so programmatic progress changes re-render the preview just
        // like drags do.
        AppLog.log("onProgressChanged: " + value);
        // Before any mode button is tapped the bar drives brightness, in line with the highlighted
        // icon.
        if (selectedMode == 0) {
            applyBrightness(value);
        } else {
            switch (selectedMode) {
                case 1: {
                    applyBrightness(value);
                    break;
                }

                case 2: {
                    applyContrast(value);
                    break;
                }

                case 3: {
                    applySaturation(value);
                    break;
                }

                case 4: {
                    applyExposure(value);
                    break;
                }

                case 5: {
                    applyTemperature(value);
                    break;
                }

                case 6: {
                    applyHighlight(value);
                    break;
                }

                case 7: {
                    applyVignette(value);
                    break;
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        // Positions are saved only when the finger lifts: dragging brightness to 70, then tapping
        // contrast, keeps 70 in brightnessProgress, and tapping brightness again puts the bar back
        // at 70.
        if (selectedMode == 0) {
            brightnessProgress = seekBar.getProgress();
        } else {
            switch (selectedMode) {
                case 1: {
                    brightnessProgress = seekBar.getProgress();
                    break;
                }

                case 2: {
                    contrastProgress = seekBar.getProgress();
                    break;
                }

                case 3: {
                    saturationProgress = seekBar.getProgress();
                    break;
                }

                case 4: {
                    exposureProgress = seekBar.getProgress();
                    break;
                }

                case 5: {
                    temperatureProgress = seekBar.getProgress();
                    break;
                }

                case 6: {
                    highlightProgress = seekBar.getProgress();
                    break;
                }

                case 7: {
                    vignetteProgress = seekBar.getProgress();
                    break;
                }
            }
        }
    }

    private void applyBrightness(final int progress) {
        // Every apply method follows this pattern: map the 0 to 100 progress through FilterMath,
        // update each filter of the matching type in the chain, append a new one if none exists,
        // then request a render.
        float mappedValue = FilterMath.toNormalizedOffset(progress);
        Boolean isFound = false;

        // The cast holds because bindViews set filterGroup, a FilterChain, as the view's filter.
        List<Filter> filters = ((FilterChain) gpuImageView.getFilter()).getFilters();
        // The loop does not stop at the first match, so every BrightnessFilter in the chain
        // receives the new value.
        for (Filter filter : filters) {
            if (filter instanceof BrightnessFilter) {
                ((BrightnessFilter) filter).setBrightness(mappedValue);
                isFound = true;
            }
        }

        // Appending happens at most once per type, since later calls find the added filter; the
        // chain order is the order of first use, so touching contrast then saturation gives
        // brightness, contrast, saturation.
        if (!isFound) {
            filterGroup.addFilter(new BrightnessFilter(mappedValue));
            // The grown chain is handed to the view again; plain value changes on existing filters
            // only need the render request below.
            gpuImageView.setFilter(filterGroup);
        }

        gpuImageView.requestRender();
    }

    private void applyContrast(final int progress) {
        // Same find-or-append pattern as applyBrightness, with the progress mapped through
        // FilterMath.toContrast.
        float mappedValue = FilterMath.toContrast(progress);
        Boolean isFound = false;

        List<Filter> filters = ((FilterChain) gpuImageView.getFilter()).getFilters();
        for (Filter filter : filters) {
            if (filter instanceof ContrastFilter) {
                ((ContrastFilter) filter).setContrast(mappedValue);
                isFound = true;
            }
        }

        if (!isFound) {
            filterGroup.addFilter(new ContrastFilter(mappedValue));
            gpuImageView.setFilter(filterGroup);
        }

        gpuImageView.requestRender();
    }

    private void applySaturation(final int progress) {
        // Same pattern for SaturationFilter, mapping the progress with FilterMath.toSaturation.
        float mappedValue = FilterMath.toSaturation(progress);
        Boolean isFound = false;

        List<Filter> filters = ((FilterChain) gpuImageView.getFilter()).getFilters();
        for (Filter filter : filters) {
            if (filter instanceof SaturationFilter) {
                ((SaturationFilter) filter).setSaturation(mappedValue);
                isFound = true;
            }
        }

        if (!isFound) {
            filterGroup.addFilter(new SaturationFilter(mappedValue));
            gpuImageView.setFilter(filterGroup);
        }

        gpuImageView.requestRender();
    }

    private void applyExposure(final int progress) {
        // Same pattern for ExposureFilter, mapping the progress with FilterMath.toExposure.
        float mappedValue = FilterMath.toExposure(progress);
        Boolean isFound = false;

        List<Filter> filters = ((FilterChain) gpuImageView.getFilter()).getFilters();
        for (Filter filter : filters) {
            if (filter instanceof ExposureFilter) {
                ((ExposureFilter) filter).setExposure(mappedValue);
                isFound = true;
            }
        }

        if (!isFound) {
            filterGroup.addFilter(new ExposureFilter(mappedValue));
            gpuImageView.setFilter(filterGroup);
        }

        gpuImageView.requestRender();
    }

    private void applySharpen(final int progress) {
        // Same pattern for SharpenFilter, with the progress mapped through FilterMath.toHue.
        float mappedValue = FilterMath.toHue(progress);
        Boolean isFound = false;

        List<Filter> filters = ((FilterChain) gpuImageView.getFilter()).getFilters();
        for (Filter filter : filters) {
            if (filter instanceof SharpenFilter) {
                ((SharpenFilter) filter).setSharpness(mappedValue);
                isFound = true;
            }
        }

        if (!isFound) {
            filterGroup.addFilter(new SharpenFilter(mappedValue));
            gpuImageView.setFilter(filterGroup);
        }

        gpuImageView.requestRender();
    }

    protected void applyTemperature(final int progress) {
        // Receives values from the 25 to 50 range that the temperature mode sets on the bar.
        float mappedValue = FilterMath.toTemperature(progress);
        Boolean isFound = false;

        List<Filter> filters = ((FilterChain) gpuImageView.getFilter()).getFilters();
        for (Filter filter : filters) {
            if (filter instanceof TemperatureFilter) {
                ((TemperatureFilter) filter).setTemperature(mappedValue);
                isFound = true;
            }
        }

        if (!isFound) {
            // Only the first argument follows the slider; the other two stay at 1.0f because later
            // calls change only the temperature.
            filterGroup.addFilter(new TemperatureFilter(mappedValue, 1.0f, 1.0f));
            gpuImageView.setFilter(filterGroup);
        }

        gpuImageView.requestRender();
    }

    private void applyHighlight(final int progress) {
        float mappedValue = FilterMath.toHighlight(progress);
        Boolean isFound = false;

        List<Filter> filters = ((FilterChain) gpuImageView.getFilter()).getFilters();
        for (Filter filter : filters) {
            if (filter instanceof HighlightFilter) {
                ((HighlightFilter) filter).setHighlights(mappedValue);
                isFound = true;
            }
        }

        if (!isFound) {
            // Only the highlights value follows the slider; the second argument stays at 1.0f
            // since later calls change only highlights.
            filterGroup.addFilter(new HighlightFilter(mappedValue, 1.0f));
            gpuImageView.setFilter(filterGroup);
        }

        gpuImageView.requestRender();
    }

    protected void applyVignette(final int progress) {
        float mappedValue = FilterMath.toVignette(progress);
        Boolean isFound = false;

        List<Filter> filters = ((FilterChain) gpuImageView.getFilter()).getFilters();
        for (Filter filter : filters) {
            if (filter instanceof VignetteFilter) {
                ((VignetteFilter) filter).setStrength(mappedValue);
                isFound = true;
            }
        }

        if (!isFound) {
            // a newly added vignette starts from the slider's strength
            VignetteFilter filter = new VignetteFilter();
            filter.setStrength(mappedValue);
            filterGroup.addFilter(filter);
            gpuImageView.setFilter(filterGroup);
        }

        gpuImageView.requestRender();
    }

    /**
     * GPUFilterHelper renders the given filter onto the source, and the result reaches the
     * caller's callback through the wrapper.
     */
    private void applyFilterToBitmap(Bitmap source, Filter filter, FilterCallback callback) {
        GPUFilterHelper.applyFilter(source, filter, new FilterCallbackWrapper(filter, callback));
    }

    /**
     * onAdjusted carries no data; it is called once BitmapHolder.edited holds the rendered bitmap.
     */
    public interface AdjustListener {
        void onAdjusted();
    }

    /**
     * Keeps the applied filter next to the caller's callback and passes the rendered bitmap on
     * unchanged.
     */
    class FilterCallbackWrapper implements FilterCallback {
        private final Filter filter;
        private final FilterCallback callback;

        FilterCallbackWrapper(Filter filter, FilterCallback callback) {
            this.filter = filter;
            this.callback = callback;
        }

        @Override
        public void onFilterApplied(Bitmap bitmap) {
            callback.onFilterApplied(bitmap);
        }
    }
}
