/*
 * Holds two sliders for the square editor's cascade effect, one for blur strength and one for a
 * count, and reports them to a CascadeListener. The count is reported on every change, including
 * mid-drag, while the blur is reported only when the user releases its slider. The exit button
 * calls onCascadeExit.
 */
package dallavan.com.lidow.fragment.square;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import dallavan.com.lidow.fragment.SquareFragment;

import com.app.editor.photoeditor.collage.instasquare.R;

public class CascadeFragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private CascadeListener listener;
    private AppCompatSeekBar blurSeekBar;
    private AppCompatSeekBar countSeekBar;

    public static CascadeFragment newInstance(CascadeListener listener) {
        CascadeFragment fragment = new CascadeFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cascade, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
    }

    private void bindViews() {
        blurSeekBar = (AppCompatSeekBar) getView().findViewById(R.id.seekbar_sblur);
        countSeekBar = (AppCompatSeekBar) getView().findViewById(R.id.seekbar_scount);
        getView().findViewById(R.id.btn_exit_square_cascade).setOnClickListener(this);
        blurSeekBar.setThumb(getResources().getDrawable(R.drawable.ic_oval));
        blurSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        countSeekBar.setThumb(getResources().getDrawable(R.drawable.ic_oval));
        countSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        blurSeekBar.setProgress(SquareFragment.DEFAULT_PROGRESS);
        // Progress 3 is set while SeekBar's default maximum of 100 still applies, and then the
        // maximum becomes 3. The count therefore starts at its top value and ranges from 0 to 3.
        countSeekBar.setProgress(3);
        countSeekBar.setMax(3);
        // Listeners are attached after the start values are set, so those values do not reach the
        // listener.
        blurSeekBar.setOnSeekBarChangeListener(this);
        countSeekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Only the count slider reports from here; blur moves during a drag are ignored until release.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.seekbar_scount) {
            if (listener != null) {
                listener.onCountChanged(progress);
            }
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.seekbar_sblur) {
            if (listener != null) {
                listener.onCascadeBlurChanged(seekBar.getProgress());
            }
        }
    }

    public void onClick(View view) {
        if (view.getId() == R.id.btn_exit_square_cascade && listener != null) {
            listener.onCascadeExit();
        }
    }

    public interface CascadeListener {
        void onCascadeBlurChanged(int progress);

        void onCountChanged(int count);

        void onCascadeExit();
    }
}
