package dallavan.com.lib_scrapbook.adapter;

/**
 * The frame strip is FrameAdapter; this name only carries the listener FreeFragment implements.
 */
public class BorderAdapter {

    /**
     * Adds only a name; onBorderSelected comes from FrameAdapter.Listener.
     */
    public interface OnItemClickListener extends FrameAdapter.Listener {
    }
}
