package dallavan.com.lib_scrapbook;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The asset-path lists of every editor (layouts, borders, backgrounds, stickers, patterns, square
 * frames), registered by FunctionActivity. The readers (ResourceData, Constants, ScrapbookAssets,
 * ScrapbookPatterns, StickerBank, StickerRepository) hold this same map object.
 */
public final class ResourceRegistry {
    /**
     * Never reassigned. The reader classes keep this reference, so register has to refill this map
     * in place.
     */
    static final Map<String, ArrayList<String>> MAP = new HashMap<>();

    private ResourceRegistry() {
    }

    /**
     * Replaces the registered lists with the given ones.
     */
    public static void register(Map<String, ArrayList<String>> map) {
        // Clearing first drops keys the new map lacks. putAll then stores the given list objects,
        // not copies of them.
        MAP.clear();
        MAP.putAll(map);
    }
}
