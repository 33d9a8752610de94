/*
 * Lets the user set the selected sticker's opacity with a discrete seek bar. newInstance keeps an
 * OpacityListener in a field. onViewCreated finds the bar and bottom bar, limits the bar to 0 to
 * 225 and starts it from Analytics.stickerOpacity. Each progress change is then passed to the
 * listener as the raw progress value.
 */
package dallavan.com.lidow.ui.editor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import dallavan.com.lidow.ads.Analytics;
import dallavan.com.lidow.fragment.PermissionFragment;

import com.app.editor.photoeditor.collage.instasquare.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class OpacityFragment extends PermissionFragment implements DiscreteSeekBar.OnProgressChangeListener {

    public static OpacityFragment newInstance(Bundle extra, OpacityListener listener) {
        OpacityFragment fragment = new OpacityFragment();
        fragment.listener = listener;
        fragment.setArguments(extra);
        return fragment;
    }

    public interface OpacityListener {
        void onOpacityChanged(int opacity);
    }

    private DiscreteSeekBar seekBar;
    private OpacityListener listener;
    private LinearLayout bottomBar;

    /**
     * The inherited permission callback has no work to do in this panel.
     */
    @Override
    public void onPermissionGranted() {
        // do nothing
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_opacity, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        seekBar = (DiscreteSeekBar) getView().findViewById(R.id.seekbar_opacity);
        bottomBar = (LinearLayout) getView().findViewById(R.id.bottombar_opacity_sticker);
        // With the 20 offset, the reachable opacity runs from 20 to 245.
        seekBar.setMax(225);
        // The start value is the selected sticker's opacity, which the editors keep in
        // Analytics.stickerOpacity as 20 + progress. It is set before the listener is attached, so
        // the initial setProgress does not reach onProgressChanged.
        seekBar.setProgress(Analytics.stickerOpacity - 20);
        seekBar.setOnProgressChangeListener(this);
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        if (listener != null) {
            listener.onOpacityChanged(value);
        }
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
    }

    /**
     * Usable only after onViewCreated, because bottomBar is assigned in initViews.
     */
    public void hideBottomBar() {
        bottomBar.setVisibility(View.GONE);
    }
}
