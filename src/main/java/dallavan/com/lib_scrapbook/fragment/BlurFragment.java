/*
 * Panel with a seek bar for blur strength, a preview of a bitmap and an exit button, all reporting
 * to a BlurListener. newInstance keeps the bitmap and listener in fields; findViews, run from the
 * base onViewCreated, shows the bitmap, styles the seek bar and sets its start value from
 * FreeCollageFragment.blurPercent. A new blur value reaches the listener only when a drag ends,
 * not on each progress step. A tap on the preview calls onPreviewClick at once, while the exit
 * button shows a pressed icon for 100 ms before onBlurConfirm.
 */
package dallavan.com.lib_scrapbook.fragment;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import dallavan.com.lib_scrapbook.R;

public class BlurFragment extends BaseFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private AppCompatSeekBar seekBar;
    private ImageView previewImage, exitImage;
    private Bitmap bitmap;
    private Handler handler;
    private BlurListener listener;

    public static BlurFragment newInstance(Bundle args, BlurListener listener, Bitmap bitmap) {
        BlurFragment fragment = new BlurFragment();
        fragment.bitmap = bitmap;
        fragment.listener = listener;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.free_fragment_blur, container, false);
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void findViews() {


        seekBar = (AppCompatSeekBar) findView(R.id.free_blur_seekbar);
        previewImage = (ImageView) findView(R.id.img_preview);
        // The bitmap goes straight into the preview; this fragment never changes it.
        previewImage.setImageBitmap(bitmap);
        previewImage.setOnClickListener(this);
        exitImage = (ImageView) findView(R.id.btn_exit_blur);
        exitImage.setOnClickListener(this);
        seekBar.setThumb(getResources().getDrawable(R.drawable.ic_oval));
        // SRC_IN keeps the progress drawable's shape and replaces its colour with the seekbar
        // colour.
        seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.seekbar), PorterDuff.Mode.SRC_IN);

        seekBar.setProgress(FreeCollageFragment.blurPercent);
        // The listener is attached after setProgress, so the start value does not count as a user
        // change.
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // The id check limits the callback to the blur seek bar, the only one wired to this
        // listener here.
        if (seekBar.getId() == R.id.free_blur_seekbar) {
            if (listener != null) {
                listener.onBlurChanged(seekBar.getProgress());
            }
        }
    }

    public void onClick(View v) {
        // A fresh Handler on the UI thread, which delivers clicks, so the delayed runnable can
        // update the icon.
        handler = new Handler();
        int id = v.getId();
        if (id == R.id.img_preview) {
            if (listener != null) {
                listener.onPreviewClick();
            }
        } else if (id == R.id.btn_exit_blur) {
            exitImage.setImageResource(R.drawable.ic_save_press);
            // The pressed icon stays for 100 ms; then it is restored and onBlurConfirm runs if a
            // listener was given.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitImage.setImageResource(R.drawable.ic_save);
                    if (listener != null) {
                        listener.onBlurConfirm();
                    }
                }
            }, 100);

        }
    }

    public interface BlurListener {

        public void onBlurChanged(int percent);

        public void onPreviewClick();

        public void onBlurConfirm();
    }


}
