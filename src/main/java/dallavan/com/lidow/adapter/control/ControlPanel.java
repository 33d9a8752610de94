package dallavan.com.lidow.adapter.control;

/** The editor's control callbacks: the photo was restored, or a filter taken back. */
public class ControlPanel {
    public interface ControlListener {
        void onImageRestored();

        void onFilterReverted();
    }
}
