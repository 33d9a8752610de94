package dallavan.com.lidow.adapter.sticker;

import android.content.Context;

import java.util.ArrayList;

/**
 * The sticker fragment's and square editor's name for adapter.editor.StickerAdapter;
 * StickerListener is the same type.
 */
public class StickerAdapter extends dallavan.com.lidow.adapter.editor.StickerAdapter {
    /**
     * The list is passed through unchanged; the superclass holds all behaviour.
     */
    public StickerAdapter(Context context, ArrayList<String> stickers) {
        super(context, stickers);
    }
}
