package dallavan.com.lidow.fragment.text;

import dallavan.com.lidow.custom.view.text.CollageItem;

/**
 * The square editor's name for the text tool; tabs are SettingMenuFragment's modes.
 */
public class TextToolFragment extends SettingMenuFragment {

    public static TextToolFragment newInstance(int collageViewId, TextSettingListener listener,
                                               CollageItem.Listener itemListener) {
        // Same setup as SettingMenuFragment.newInstance, but the instance is a TextToolFragment.
        return init(new TextToolFragment(), collageViewId, listener);
    }

    /**
     * Tabs and modes use the same numbers: 0 text, 1 fonts, 2 style.
     */
    public int getCurrentTab() {
        return getMode();
    }

    public void showTab(int tab) {
        setMode(tab);
    }
}
