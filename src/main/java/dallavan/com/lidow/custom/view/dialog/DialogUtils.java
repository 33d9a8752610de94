package dallavan.com.lidow.custom.view.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * LibraryFragment's name for ProgressDialogs.create; it builds the dialog, the caller shows it.
 */
public class DialogUtils extends ProgressDialogs {

    /**
     * Same dialog as create: indeterminate, not cancellable, and not yet shown.
     */
    public static ProgressDialog show(Context context, String message) {
        return create(context, message);
    }
}
