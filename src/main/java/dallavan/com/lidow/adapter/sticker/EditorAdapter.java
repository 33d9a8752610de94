package dallavan.com.lidow.adapter.sticker;

import android.content.Context;

/**
 * The square editor's name for adapter.editor.EditorAdapter; EditorListener is the same type.
 */
public class EditorAdapter extends dallavan.com.lidow.adapter.editor.EditorAdapter {
    /**
     * Adds nothing; all behaviour comes from adapter.editor.EditorAdapter.
     */
    public EditorAdapter(Context context) {
        super(context);
    }
}
