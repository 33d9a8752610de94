/*
 * Overlays a lens-flare group on the editor's current photo and commits the combined image to
 * BitmapHolder.edited. The photo is shown in a TagImageView. Whenever the FlareView reports a size
 * change, it is resized to the rectangle in which the photo is drawn, so the flares line up with
 * the photo. Choosing a list item loads that flare group into the FlareView, and the seek bar sets
 * the group's alpha live. Save copies the photo and stretches the FlareView's bitmap over the
 * whole copy.
 */
package dallavan.com.lidow.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import dallavan.com.lidow.adapter.FlareAdapter;
import dallavan.com.lidow.ads.Analytics;
import dallavan.com.lidow.image.BitmapHolder;
import dallavan.com.lidow.custom.view.flares.Flare;
import dallavan.com.lidow.custom.view.flares.FlareItem;
import dallavan.com.lidow.custom.view.flares.FlareProvider;
import dallavan.com.lidow.custom.view.flares.FlareView;
import dallavan.com.lidow.custom.view.flares.TagImageView;

import com.app.editor.photoeditor.collage.instasquare.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class FlaresFragment extends Fragment implements
        View.OnClickListener, FlareAdapter.OnFlareSelectedListener, FlareView.OnSizeChangedListener,
        DiscreteSeekBar.OnProgressChangeListener {
    private RecyclerView recyclerView;
    private FlareView flareView;
    private TagImageView tagImageView;
    private Bitmap sourceBitmap;
    private FlareProvider flareProvider;
    private DiscreteSeekBar seekBar;
    private FlareAdapter adapter;

    /**
     * Seek bar value for flare alpha, from 0 to 100 and starting at 100; it is kept so that a
     * newly chosen group gets the current value.
     */
    private int alpha = 100;
    private AdView adView;
    /**
     * Set only by newInstance; when it is null, save stores the bitmap but stays on this screen.
     */
    private FlaresSaveListener listener;

    public static FlaresFragment newInstance(FlaresSaveListener saveListener) {
        FlaresFragment fragment = new FlaresFragment();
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
        return inflater.inflate(R.layout.fragment_flares, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Analytics.loadFlareItems();
        initViews();
        loadAd();
        // Runs after initViews, which binds tagImageView, and before the list exists, so the photo
        // is shown before any flare can be picked.
        setDefaultImage();
        setupRecycler();
    }


    private void loadAd() {
        adView = (AdView) getView().findViewById(R.id.flares_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FlareAdapter(getActivity(), Analytics.flareItems).setListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void initViews() {
        seekBar = (DiscreteSeekBar) getView().findViewById(R.id.flares_seekbar);
        recyclerView = (RecyclerView) getView().findViewById(R.id.flares_rview);
        flareView = (FlareView) getView().findViewById(R.id.flare_view);
        tagImageView = (TagImageView) getView().findViewById(R.id.flare_image);
        getView().findViewById(R.id.btn_flares_exit).setOnClickListener(this);
        getView().findViewById(R.id.btn_flares_save).setOnClickListener(this);

        seekBar.setMax(100);
        // The progress is set before the listener is attached, so this initial value does not
        // reach onProgressChanged.
        seekBar.setProgress(alpha);


        seekBar.setOnProgressChangeListener(this);

        flareView.setSizeChangedListener(this);

        flareProvider = new FlareProvider(getActivity());

        Flare[] flares = new Flare[flareProvider.getCount()];
        for (int i = 0; i < flareProvider.getCount(); i++) {
            flares[i] = flareProvider.getFlare(i);
        }
    }

    @Override
    public void onSizeChanged(int newW, int newH, int oldW, int oldH) {
        // Waits 100 ms so the image view has settled before reading where it draws the photo; the
        // null check covers views torn down in that time.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (flareView == null || tagImageView == null) return;
                tagImageView.invalidate();
                // The cast requires the FlareView's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flareView.getLayoutParams();
                if (layoutParams != null) {
                    RectF imageRect = tagImageView.getDrawImageRect();
                    // Adding 0.5 before the int cast rounds to the nearest pixel, so 719.6 becomes
                    // 720 rather than 719.
                    layoutParams.height = (int) (imageRect.height() + 0.5f);
                    layoutParams.width = (int) (imageRect.width() + 0.5f);
                    flareView.setLayoutParams(layoutParams);
                }
            }
        }, 100);
    }

    @Override
    public void onFlareSelected(int oldIndex, int newIndex) {


        // Items from the provider are cast to FlareItem to reach their group; the current alpha is
        // applied right after so the new group matches the slider.
        flareView.setFlareGroup(((FlareItem) flareProvider.getFlare(newIndex)).getFlareGroup());
        flareView.setGroupAlpha(alpha);
        // Both the old and the new item are refreshed so each redraws its selected state.
        adapter.notifyItemChanged(oldIndex);
        adapter.notifyItemChanged(newIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setDefaultImage() {
        // The holder's bitmap itself is shown, not a copy; save copies it instead of drawing on
        // it.
        sourceBitmap = BitmapHolder.current;
        tagImageView.setImageBitmap(sourceBitmap);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_flares_exit:
                getActivity().getSupportFragmentManager().popBackStack();
                break;

            case R.id.btn_flares_save:
                // A mutable copy takes the drawing, leaving BitmapHolder.current as it was.
                Bitmap bitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(bitmap);
                Bitmap flareBitmap = flareView.getFlareBitmap();
                if (flareBitmap != null && !flareBitmap.isRecycled()) {
                    // A null source rect takes the whole flare bitmap and scales it to the photo's
                    // full size, so a 720x540 overlay on a 2000x1500 photo is drawn about 2.78
                    // times larger. When there is no usable flare bitmap, the plain copy is saved.
                    canvas.drawBitmap(flareBitmap, null, new RectF(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()), null);
                }
                if (bitmap != null && bitmap != sourceBitmap
                        && !bitmap.isRecycled()) {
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
        alpha = value;
        flareView.setGroupAlpha(alpha);
    }


    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public interface FlaresSaveListener {
        /**
         * The default forwards to onEditCommitted, whose default does nothing, so an implementer
         * may override either one.
         */
        default void onSaved() {
            onEditCommitted();
        }

        default void onEditCommitted() {
        }
    }

}
