package dallavan.com.lib_filter.filter.listener;

/*
 * Receives the bitmap GPUFilterTools.applyFilter rendered, on the main thread.
 */
public interface FilterCallback extends dallavan.com.lib_filter.filter.callback.FilterCallback {
}
