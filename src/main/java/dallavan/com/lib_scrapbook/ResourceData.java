package dallavan.com.lib_scrapbook;

import java.util.ArrayList;
import java.util.Map;

/**
 * The name FreeFragment reads the registered asset lists by (see ResourceRegistry).
 */
public final class ResourceData {
    /**
     * The same map object as ResourceRegistry.MAP, so reads here see whatever the last register
     * call put in.
     */
    public static final Map<String, ArrayList<String>> dataMap = ResourceRegistry.MAP;

    private ResourceData() {
    }
}
