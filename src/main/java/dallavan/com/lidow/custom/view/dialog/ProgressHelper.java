/*
 * Exposes the shared loading-dialog builder under a second method name; the dialog comes back
 * unshown and uncancellable, with an optional message.
 */
package dallavan.com.lidow.custom.view.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * FunctionActivity's name for ProgressDialogs.create.
 */
public class ProgressHelper extends ProgressDialogs {

    public static ProgressDialog createProgress(Context context, String message) {
        return create(context, message);
    }
}
