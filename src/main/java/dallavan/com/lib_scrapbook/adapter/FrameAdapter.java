/*
 * Frame strip built on IconStripAdapter: the base shows each asset icon and, once a listener is
 * set, passes the tapped position here, which forwards it as onBorderSelected.
 */
package dallavan.com.lib_scrapbook.adapter;

import android.content.Context;

import java.util.List;

/**
 * Frame icons; a tap selects frame <i>position</i>.
 */
public class FrameAdapter extends IconStripAdapter<FrameAdapter, FrameAdapter.Listener> {

    public FrameAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    protected void onItemClick(int position) {
        listener.onBorderSelected(position);
    }

    public interface Listener {
        void onBorderSelected(int position);
    }
}
