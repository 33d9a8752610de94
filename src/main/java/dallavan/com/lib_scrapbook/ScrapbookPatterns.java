package dallavan.com.lib_scrapbook;

import java.util.ArrayList;
import java.util.Map;

/**
 * The name square.BackgroundFragment reads the registered asset lists by (see ResourceRegistry).
 */
public final class ScrapbookPatterns {
    /**
     * The same map object as ResourceRegistry.MAP, so reads see the lists of the last register
     * call.
     */
    public static final Map<String, ArrayList<String>> patterns = ResourceRegistry.MAP;

    private ScrapbookPatterns() {
    }
}
