/*
 * Bridges CollageView's generic callbacks to the editor's listener. Each default method casts the
 * item to OverlayItem and forwards it to a method with a different name, so an implementer only
 * writes the editor-side methods. A tap on a selected text becomes dismissKeyboard, a text losing
 * selection becomes onTextDeselected, and a delete becomes popTextFragments.
 */
package dallavan.com.lidow.custom.view.text;

/**
 * The single-photo editor's name for a collage item. ItemType and ItemListener are the same
 * type and listener as CollageItem's under the names that editor uses.
 */
public abstract class OverlayItem extends CollageItem {

    public interface ItemType {
        Type TEXT = Type.TEXT;
        Type STICKER = Type.STICKER;
    }

    public interface ItemListener extends CollageItem.Listener {
        void dismissKeyboard(OverlayItem item);

        void onTextDeselected(OverlayItem item);

        void popTextFragments(OverlayItem item);

        /**
         * Overloads the CollageItem version; the default below forwards to this one and passes the
         * flag through unchanged.
         */
        void onItemSelected(OverlayItem item, boolean fromTextInput);

        void onItemReleased(OverlayItem item);

        @Override
        default void onItemClicked(CollageItem item) {
            dismissKeyboard((OverlayItem) item);
        }

        @Override
        default void onItemChanged(CollageItem item) {
            onTextDeselected((OverlayItem) item);
        }

        @Override
        default void onItemDeleted(CollageItem item) {
            popTextFragments((OverlayItem) item);
        }

        @Override
        default void onItemSelected(CollageItem item, boolean isText) {
            onItemSelected((OverlayItem) item, isText);
        }

        @Override
        default void onItemReleased(CollageItem item) {
            onItemReleased((OverlayItem) item);
        }
    }

    public OverlayItem(CollageView collageView) {
        super(collageView);
    }
}
