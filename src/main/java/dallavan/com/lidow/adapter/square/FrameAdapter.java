package dallavan.com.lidow.adapter.square;

/** Holds the listener of the square editor's frame menu. */
public class FrameAdapter {
    /**
     * Its onFrameItemClick has the same signature as SquareAdapter.SquareItem's, so one method can
     * serve both interfaces.
     */
    public interface FrameListener {
        void onFrameItemClick(int position);

        void onMenuClosed();
    }
}
