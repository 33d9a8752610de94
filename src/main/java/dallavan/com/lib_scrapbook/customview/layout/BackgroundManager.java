/*
 * Reads every background's asset paths once, when constructed, and keeps them as BackgroundRes
 * objects in list order.
 */
package dallavan.com.lib_scrapbook.customview.layout;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import dallavan.com.lib_scrapbook.ResourceData;

/**
 * Builds the backgrounds from the registered lists "bg_1".."bg_count" (b11, b54, f11, f54, icon).
 */
public class BackgroundManager {
    private final List<BackgroundRes> backgrounds = new ArrayList<>();

    public BackgroundManager(Context context, int count) {
        for (int i = 1; i <= count; i++) {
            List<String> items = ResourceData.dataMap.get("bg_" + i);
            // Only the first four paths are used, as 1:1 picture, 4:5 picture, 1:1 overlay, 4:5
            // overlay; a list shorter than four throws.
            backgrounds.add(new BackgroundRes(items.get(0), items.get(1), items.get(2), items.get(3)));
        }
    }

    public List<BackgroundRes> getBackgrounds() {
        return backgrounds;
    }
}
