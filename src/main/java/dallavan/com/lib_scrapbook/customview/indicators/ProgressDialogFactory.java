package dallavan.com.lib_scrapbook.customview.indicators;

import android.app.ProgressDialog;
import android.content.Context;

import dallavan.com.lidow.custom.view.dialog.ProgressDialogs;

/**
 * The collage's loading dialog: the app's one without a message.
 */
public class ProgressDialogFactory extends ProgressDialogs {

    public static ProgressDialog create(Context context) {
        // Passes a null message, giving the dialog without text.
        return create(context, null);
    }
}
