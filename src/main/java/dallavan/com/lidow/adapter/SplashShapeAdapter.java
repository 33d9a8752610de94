/*
 * Lists one thumbnail per shape asset and adds a last item, drawn from STYLE_ICON, that flips the
 * style mode between COLOR_SHAPE and GRAY_SHAPE. Taps fall into three cases by position: the extra
 * item, the shape already chosen, or a new shape. ThumbnailAdapter moves the frame only for
 * shapes.
 */
package dallavan.com.lidow.adapter;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.List;

import dallavan.com.lidow.ads.BitmapUtils;
import dallavan.com.lidow.custom.view.splash.SplashShapeView;

/**
 * The colour splash shape thumbnails, then one item that swaps colour and grey. A tap on the
 * chosen shape puts it back in the middle.
 */
public class SplashShapeAdapter extends AssetThumbnailAdapter {
    private static final String STYLE_ICON = "splash/style.png";

    public interface OnShapeClickListener {
        void onShapeSelected(int from, int to);

        void onChangeClick(int styleMode);

        void onStyleModeChanged(SplashShapeView.StyleMode mode);
    }

    /**
     * Fixed at construction from the path list, and the extra item's position equals it: for
     * example, 5 shapes put the switch at position 5 of 6.
     */
    private final int shapeCount;
    private OnShapeClickListener listener;
    private SplashShapeView.StyleMode styleMode = SplashShapeView.StyleMode.COLOR_SHAPE;

    public SplashShapeAdapter(Activity activity, List<String> paths) {
        super(activity, paths);
        shapeCount = paths.size();
    }

    public SplashShapeAdapter setListener(OnShapeClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        return shapeCount + 1;
    }

    @Override
    protected Bitmap getThumbnail(int position) {
        return position < shapeCount ? super.getThumbnail(position) : BitmapUtils.load(context.getResources(), STYLE_ICON);
    }

    /**
     * Keeps the frame on the last chosen shape when the switch is tapped, so the old position
     * passed to onItemClick stays a shape position.
     */
    @Override
    protected boolean isSelectable(int position) {
        return position < shapeCount;
    }

    @Override
    protected void onItemClick(int oldPosition, int newPosition) {
        // Without a listener a tap changes nothing here, not even the style mode, although
        // ThumbnailAdapter has already moved the frame for a shape.
        if (listener == null) {
            return;
        }
        if (newPosition == shapeCount) {
            styleMode = styleMode == SplashShapeView.StyleMode.COLOR_SHAPE
                    ? SplashShapeView.StyleMode.GRAY_SHAPE : SplashShapeView.StyleMode.COLOR_SHAPE;
            listener.onStyleModeChanged(styleMode);
        } else if (newPosition == oldPosition) {
            // Old and new positions are equal only when the framed shape is tapped again.
            listener.onChangeClick(newPosition);
        } else {
            listener.onShapeSelected(oldPosition, newPosition);
        }
    }
}
