package dallavan.com.lib_filter.filter.horizontal;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import dallavan.com.lib_filter.R;
import dallavan.com.lib_filter.filter.base.BaseViewHolder;
import dallavan.com.lib_filter.filter.border.BorderImageView;
import dallavan.com.lib_filter.filter.callback.BitmapCallback;
import dallavan.com.lib_filter.filter.gpu.GpuFilter;

/**
 * Row view for one filter inside an expanded group; filterImage receives the icon produced by the
 * bound GpuFilter.
 */
public class HorizontalChildViewHolder extends BaseViewHolder {

    private static final String TAG = "HorizontalChildVH";
    public BorderImageView image, filterImage;
    private GpuFilter boundFilter;

    public HorizontalChildViewHolder(@NonNull View itemView) {
        super(itemView);

        image = (BorderImageView) itemView.findViewById(R.id.img_child);
        filterImage = (BorderImageView) itemView.findViewById(R.id.filter_img_child);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * The icon arrives through the callback, possibly after this returns, so the old icon is
     * cleared and an icon of a filter this holder no longer shows is dropped.
     */
    public void bindFilter(GpuFilter filter) {
        boundFilter = filter;
        filterImage.setImageBitmap(null);
        filter.loadIcon(new PostIconCallback());
    }

    class PostIconCallback implements BitmapCallback {
        private final GpuFilter filter = boundFilter;

        @Override
        public void onBitmapLoaded(Bitmap icon) {
            Log.d("postIcon    ", " " + icon);
            // A null bitmap leaves the row without an icon.
            if (icon != null && filter == boundFilter) {
                filterImage.setImageBitmap(icon);
            }
        }
    }

}
