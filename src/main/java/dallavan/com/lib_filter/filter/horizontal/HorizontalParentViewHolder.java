/*
 * Parent row holder showing a group's image, loaded by Universal Image Loader from the app's
 * assets. Tapping the image toggles the group between expanded and collapsed through the base
 * class, while taps elsewhere on the row do nothing.
 */
package dallavan.com.lib_filter.filter.horizontal;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import dallavan.com.lib_filter.R;
import dallavan.com.lib_filter.filter.base.BaseParentViewHolder;

import com.nostra13.universalimageloader.core.ImageLoader;

public class HorizontalParentViewHolder extends BaseParentViewHolder {

    private static final boolean hasHoneycomb = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

    public ImageView filterImage;

    public HorizontalParentViewHolder(@NonNull View itemView) {
        super(itemView);

        filterImage = (ImageView) itemView.findViewById(R.id.filter_img_parent);
        filterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isExpanded()) {
                    collapse();
                } else {
                    expand();
                }
            }
        });

        itemView.getContext();
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public boolean isExpandable() {
        // Reports the row as not expandable to the base class; the image's click handler calls
        // expand and collapse directly either way.
        return false;
    }

    /**
     * path must be relative to the assets folder and carry no scheme of its own, because the
     * assets prefix is added here.
     */
    public void loadImage(String path) {
        // image loader resolves the "assets://" scheme
        ImageLoader.getInstance().displayImage(("assets://" + path), filterImage);
    }

    @SuppressLint("NewApi")
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        if (hasHoneycomb) {

        } else {

        }
    }

    @Override
    public void setHighlighted(boolean highlighted) {
        super.setHighlighted(highlighted);

        if (hasHoneycomb) {

        } else {

        }
    }


}
