package dallavan.com.lib_scrapbook.customview.border;

/**
 * Listener FreeView is given after a ratio change; FreeFragment never sets one, so it declares
 * nothing.
 */
public interface BorderListener {
}
