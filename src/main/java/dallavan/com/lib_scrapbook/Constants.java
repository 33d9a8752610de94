package dallavan.com.lib_scrapbook;

import java.util.ArrayList;
import java.util.Map;

/**
 * The name StickerFragment reads the registered asset lists by (see ResourceRegistry).
 */
public final class Constants {
    /**
     * The same map instance as ResourceRegistry.MAP, so a change shows in both.
     */
    public static final Map<String, ArrayList<String>> stickerMap = ResourceRegistry.MAP;

    private Constants() {
    }
}
