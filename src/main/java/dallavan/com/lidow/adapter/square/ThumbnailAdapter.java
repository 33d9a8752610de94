package dallavan.com.lidow.adapter.square;

/** Holds the listener of the square editor's background-photo preview. */
public class ThumbnailAdapter {

    /**
     * The implementer also takes BackgroundAdapter's item clicks, besides picking and committing.
     */
    public interface OnChildClickListener extends BackgroundAdapter.ItemClickListener {
        void onPickImage();

        void onEditCommitted();
    }
}
