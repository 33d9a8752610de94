/*
 * Background strip built on IconStripAdapter, which shows the icons and handles taps; this
 * subclass only forwards the tapped position to onBackgroundSelected.
 */
package dallavan.com.lib_scrapbook.adapter;

import android.content.Context;

import java.util.List;

/**
 * Background icons; a tap selects background <i>position</i>.
 */
public class BackgroundAdapter extends IconStripAdapter<BackgroundAdapter, BackgroundAdapter.Listener> {

    public BackgroundAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    protected void onItemClick(int position) {
        listener.onBackgroundSelected(position);
    }

    public interface Listener {
        void onBackgroundSelected(int index);
    }

    /**
     * Adds nothing to Listener, so an implementer of either name can be passed to setListener.
     */
    public interface OnItemClickListener extends Listener {
    }
}
