/*
 * Shows a preview of the bitmap passed to newInstance with a blur strength slider, and reports
 * changes to a BlurListener. The slider starts at SquareFragment.DEFAULT_PROGRESS, and its value
 * is sent only when the user lets go, not during a drag. Taps on the exit button and on the
 * preview are forwarded as separate listener calls.
 */
package dallavan.com.lidow.fragment.square;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import dallavan.com.lidow.fragment.SquareFragment;

import com.app.editor.photoeditor.collage.instasquare.R;

public class BlurFragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private BlurListener listener;
    private AppCompatSeekBar blurSeekBar;
    private ImageView previewView;
    private Bitmap bitmap;
    /**
     * The listener and the bitmap are kept in fields, and the bitmap is shown as is when the views
     * are bound.
     */
    public static BlurFragment newInstance(BlurListener listener, Bitmap bitmap) {
        BlurFragment fragment = new BlurFragment();
        fragment.listener = listener;
        fragment.bitmap = bitmap;
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sblur, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
    }

    private void bindViews() {
        blurSeekBar = (AppCompatSeekBar) getView().findViewById(R.id.square_blur_seekbar);
        previewView = (ImageView) getView().findViewById(R.id.img_square_preview);
        getView().findViewById(R.id.btn_exit_square_blur).setOnClickListener(this);
        previewView.setImageBitmap(bitmap);
        blurSeekBar.setThumb(getResources().getDrawable(R.drawable.ic_oval));
        blurSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        // The start value is set before the change listener is attached, and only
        // onStopTrackingTouch reports values, so the listener hears nothing until the user first
        // moves the slider.
        blurSeekBar.setProgress(SquareFragment.DEFAULT_PROGRESS);
        blurSeekBar.setOnSeekBarChangeListener(this);
        previewView.setOnClickListener(this);
    }

    /**
     * Left empty, so no value reaches the listener while a drag is in progress.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            listener.onBlurChanged(seekBar.getProgress());
        }
    }

    /**
     * Each case returns whether or not a listener is set; without one, taps do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_exit_square_blur:
                if (listener != null) {
                    listener.onBlurExit();
                    return;
                }
                return;
            case R.id.img_square_preview:
                if (listener != null) {
                    listener.onPreviewClick();
                    return;
                }
                return;
            default:
                return;
        }
    }

    public interface BlurListener {
        void onBlurChanged(int progress);

        void onBlurExit();

        void onPreviewClick();
    }
}
