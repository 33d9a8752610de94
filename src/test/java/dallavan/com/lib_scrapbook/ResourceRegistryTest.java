/*
 * Checks that ResourceRegistry.register makes one map of asset lists visible through six static
 * readers across the scrapbook package, each returning the exact list registered for every key.
 */
package dallavan.com.lib_scrapbook;

import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ResourceRegistryTest {

    @Test
    public void everyReaderAnswersEveryRegisteredKey() {
        Map<String, ArrayList<String>> map = new HashMap<>();
        for (int i = 1; i <= 12; i++) {
            // Sixty-one keys: five prefixes for each of 1 to 12, plus square_frame.
            for (String key : new String[]{"layout_", "border_", "bg_", "sticker", "pattern"}) {
                map.put(key + i, new ArrayList<String>());
            }
        }
        map.put("square_frame", new ArrayList<String>());
        ResourceRegistry.register(map);
        for (String key : map.keySet()) {
            for (Map<String, ?> reader : new Map[]{ResourceData.dataMap, Constants.stickerMap, ScrapbookAssets.assetMap,
                    ScrapbookPatterns.patterns, StickerBank.stickerMap, StickerRepository.stickers}) {
                // assertSame requires the identical list instance, and the key is the failure
                // message.
                assertSame(key, map.get(key), reader.get(key));
            }
        }
    }
}
