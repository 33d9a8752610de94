package dallavan.com.lidow.adapter.control;

/** The editor's control callbacks: the photo was restored, an edit committed, or a filter taken back. */
public class ControlPanel {
    /**
     * The class only declares these callbacks and holds no state.
     */
    public interface ControlListener {
        void onImageRestored();

        void onEditCommitted();

        void onFilterReverted();
    }
}
