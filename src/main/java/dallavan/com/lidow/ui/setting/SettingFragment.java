/*
 * Base for setting panels: declares the SettingListener callbacks, a protected listener field for
 * subclasses, and an empty permission callback.
 */
package dallavan.com.lidow.ui.setting;

import dallavan.com.lidow.fragment.PermissionFragment;

public class SettingFragment extends PermissionFragment {

    public interface SettingListener {
        void onValueChanged(int value);
        void onClose();
        void onApply();
        void onReset();
    }

    protected SettingListener listener = null;

    @Override
    public void onPermissionGranted() {
        // do nothing
    }
}
