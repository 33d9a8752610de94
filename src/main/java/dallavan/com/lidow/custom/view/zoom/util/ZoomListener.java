/*
 * Callback with a single argument-free onRefresh notification.
 */
package dallavan.com.lidow.custom.view.zoom.util;

public interface ZoomListener {
    void onRefresh();
}
