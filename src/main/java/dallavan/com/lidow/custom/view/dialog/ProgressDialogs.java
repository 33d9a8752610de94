package dallavan.com.lidow.custom.view.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Builds the app's loading dialog; the caller shows and dismisses it.
 */
public class ProgressDialogs {

    /**
     * An indeterminate dialog that cannot be cancelled; message may be null.
     */
    public static ProgressDialog create(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        // Back and outside taps cannot close it, so the caller must always dismiss it.
        dialog.setCancelable(false);
        // With a null message the dialog shows no text.
        if (message != null) {
            dialog.setMessage(message);
        }
        return dialog;
    }
}
