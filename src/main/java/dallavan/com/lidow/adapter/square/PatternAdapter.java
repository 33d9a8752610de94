package dallavan.com.lidow.adapter.square;

/** Holds the listener of the square editor's background and preset menus. */
public class PatternAdapter {
    /**
     * Combining both listeners lets one object be handed to SolidBackgroundAdapter and
     * PopularAdapter.
     */
    public interface PatternListener extends SolidBackgroundAdapter.OnItemClickListener,
            PopularAdapter.OnItemClickListener {
        void onDismiss();
    }
}
