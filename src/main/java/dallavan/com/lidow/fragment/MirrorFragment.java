/*
 * Takes the photo from BitmapHolder.current when the view is built and shows it left-mirrored at
 * once. Each side button rebuilds the result from the untouched source, so choices replace each
 * other instead of stacking. Exit pops the back stack without calling the listener. The listener
 * is a plain field set only by newInstance; a fragment created any other way has none, and its
 * save writes the file but stays open.
 */
package dallavan.com.lidow.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.editor.photoeditor.collage.instasquare.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import dallavan.com.lidow.ads.AppLog;
import dallavan.com.lidow.image.BitmapHolder;

/**
 * Mirror screen: one half of the editor's photo reflected onto the other half. Save writes the
 * result to cacheDir/img_mirror, where the listener reads it back.
 */
public class MirrorFragment extends Fragment implements View.OnClickListener {
    private ImageView imageView;
    /**
     * The original photo; never drawn into, so every mirror starts from the same pixels.
     */
    private Bitmap sourceBitmap;
    /**
     * The last mirror result, which save compresses; set by the first mirror call in
     * onViewCreated, so save always has a bitmap.
     */
    private Bitmap mirrorBitmap;
    private MirrorListener listener;

    public static MirrorFragment newInstance(MirrorListener listener) {
        MirrorFragment fragment = new MirrorFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mirror, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageView = (ImageView) view.findViewById(R.id.img_mirror);
        view.findViewById(R.id.btn_mirror_exit).setOnClickListener(this);
        view.findViewById(R.id.btn_mirror_save).setOnClickListener(this);
        view.findViewById(R.id.btn_mirror_left).setOnClickListener(this);
        view.findViewById(R.id.btn_mirror_right).setOnClickListener(this);
        view.findViewById(R.id.btn_mirror_top).setOnClickListener(this);
        view.findViewById(R.id.btn_mirror_bottom).setOnClickListener(this);
        // BitmapHolder.current must be set before this view is created, because mirror reads its
        // size straight away.
        sourceBitmap = BitmapHolder.current;
        mirror(R.id.btn_mirror_left);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_mirror_exit:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.btn_mirror_save:
                save();
                break;
            default:
                // Left, right, top and bottom all come here; mirror treats any id it does not
                // match as bottom.
                mirror(v.getId());
                break;
        }
    }

    /** Reflects the half named by the button onto the other half. */
    private void mirror(int button) {
        int w = sourceBitmap.getWidth();
        int h = sourceBitmap.getHeight();
        // A mutable ARGB_8888 copy is needed to draw on through a Canvas and leaves the source
        // half as it was.
        Bitmap result = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        switch (button) {
            case R.id.btn_mirror_left:
                // Clip to the right half, then flip about x = w/2: with w 100, source pixel x 10
                // lands at x 90 inside the clip, so the left half shows reflected on the right,
                // while pixels flipped into the left half are clipped away.
                canvas.clipRect(w / 2f, 0, w, h);
                canvas.scale(-1, 1, w / 2f, 0);
                break;
            case R.id.btn_mirror_right:
                // Mirror of the left case: the right half is reflected onto the left.
                canvas.clipRect(0, 0, w / 2f, h);
                canvas.scale(-1, 1, w / 2f, 0);
                break;
            case R.id.btn_mirror_top:
                // Clip to the bottom half and flip about y = h/2, so the top half is reflected
                // downward.
                canvas.clipRect(0, h / 2f, w, h);
                canvas.scale(1, -1, 0, h / 2f);
                break;
            default:
                // Clip to the top half, so the bottom half is reflected upward.
                canvas.clipRect(0, 0, w, h / 2f);
                canvas.scale(1, -1, 0, h / 2f);
                break;
        }
        // Drawn through the clip and the flip, so only the target half of the copy is overwritten.
        canvas.drawBitmap(sourceBitmap, 0, 0, null);
        mirrorBitmap = result;
        imageView.setImageBitmap(mirrorBitmap);
    }

    private void save() {
        File file = new File(getActivity().getCacheDir(), "img_mirror");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 does not change the output; try-with-resources
            // closes the stream on both paths.
            mirrorBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            AppLog.log("MirrorFragment", "save " + e);
            // On a write failure the listener is not called and the screen stays open.
            return;
        }
        if (listener != null) {
            // The listener reads the file back, so it is called only after the stream has been
            // closed.
            listener.loadMirrorImage();
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    public interface MirrorListener {
        void loadMirrorImage();
    }
}
