package dallavan.com.lib_scrapbook.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import dallavan.com.lib_scrapbook.R;

/**
 * "Leave without saving?" dialog of every editor. Leave tells the listener and closes, Stay only
 * closes.
 */
public class ExitDialog extends Dialog {

    /**
     * The editors name the "leave" callback differently (FunctionActivity and FreeFragment
     * onExit, LibraryFragment and SquareFragment onCloseRequested, SquareFragment also
     * onSureExit); Leave calls all three and each implementer overrides the ones it has.
     */
    public interface ExitListener {
        /**
         * The empty defaults let each implementer override only the name it uses; the other two
         * calls do nothing.
         */
        default void onExit() {
        }

        default void onSureExit() {
        }

        default void onCloseRequested() {
        }
    }

    private final ExitListener listener;

    public ExitDialog(Context context, ExitListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView; Android throws if a window feature is requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_exit);
        findViewById(R.id.exit_dialog_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the callbacks run, so an editor that finishes in them
                // leaves no dialog open.
                dismiss();
                // Runs in a fixed order: onExit, then onSureExit, then onCloseRequested. An
                // implementer overriding several gets each call once.
                listener.onExit();
                listener.onSureExit();
                listener.onCloseRequested();
            }
        });
        findViewById(R.id.exit_dialog_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
