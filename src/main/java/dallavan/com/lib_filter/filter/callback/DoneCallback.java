package dallavan.com.lib_filter.filter.callback;

/*
 * Signals that a piece of filter work has finished.
 */
public interface DoneCallback {
    /**
     * Passes no result, only the fact that the work finished.
     */
    void onDone();
}
