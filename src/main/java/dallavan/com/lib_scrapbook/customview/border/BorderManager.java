/*
 * Assembles a collage frame from eight separately stored images, four corners and four edges, each
 * found in the registered list by its file name and decoded from the assets. The pieces go to
 * StickerBorder in a fixed order, so the names array and the constructor arguments must stay
 * aligned.
 */
package dallavan.com.lib_scrapbook.customview.border;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

import dallavan.com.lib_scrapbook.ResourceData;
import dallavan.com.lib_scrapbook.customview.layout.BaseRes;
import dallavan.com.lib_scrapbook.customview.layout.StickerBorder;
import dallavan.com.lib_scrapbook.utils.BitmapUtils;

/**
 * Builds frame k (0-based) from the registered list "border_(k+1)" of asset paths.
 */
public class BorderManager {
    private final Context context;
    private final int count;

    public BorderManager(Context context, int count) {
        this.context = context;
        this.count = count;
    }

    /**
     * Null for an index outside 0..count-1 or when a piece cannot be decoded.
     */
    public BaseRes getBorder(int position) {
        if (position < 0 || position >= count) {
            return null;
        }
        // Position 0 reads "border_1"; the list is not null-checked, so every index below count
        // needs a registered list.
        List<String> items = ResourceData.dataMap.get("border_" + (position + 1));
        Bitmap[] pieces = new Bitmap[8];
        String[] names = {"l-t", "l-b", "r-t", "r-b", "l", "t", "r", "b"};
        for (int i = 0; i < names.length; i++) {
            // The whole list is scanned for each piece, so when two paths end in the same name the
            // later one wins.
            for (String path : items) {
                if (path.endsWith("/" + names[i] + ".png")) {
                    pieces[i] = BitmapUtils.getBitmapFromAsset(context.getResources(), path);
                }
            }
            // One missing piece drops the whole frame instead of drawing it with a gap.
            if (pieces[i] == null) {
                return null;
            }
        }
        return new StickerBorder(pieces[0], pieces[1], pieces[2], pieces[3], pieces[4], pieces[5], pieces[6], pieces[7]);
    }
}
