package dallavan.com.lidow.adapter.text;

/**
 * Holds the listener for the square editor's border width.
 */
public class BorderAdapter {
    /**
     * size is the width the implementer applies; no range is enforced here.
     */
    public interface BorderListener {
        void onBorderWidthChanged(int size);
    }
}
