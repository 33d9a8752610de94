/*
 * Shows ExitDialog on a Robolectric activity and checks both of its buttons. The no button
 * dismisses without calling the listener. The yes button dismisses after calling onExit and then
 * onCloseRequested.
 */
package dallavan.com.lib_scrapbook.customview.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dallavan.com.lib_scrapbook.R;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {
    /**
     * Shared by both dialogs, so the final string records every listener call in order.
     */
    private final StringBuilder calls = new StringBuilder();

    private ExitDialog show() {
        // Each call builds a fresh dialog on a fresh activity but appends to the same log.
        ExitDialog dialog = new ExitDialog(Robolectric.setupActivity(Activity.class), new ExitDialog.ExitListener() {
            @Override
            public void onExit() {
                calls.append("exit ");
            }

            @Override
            public void onCloseRequested() {
                calls.append("close");
            }
        });
        dialog.show();
        return dialog;
    }

    @Test
    public void leaveTellsTheListenerUnderEitherNameAndStayTellsNothing() {
        ExitDialog stay = show();
        stay.findViewById(R.id.exit_dialog_no).performClick();
        assertFalse(stay.isShowing());
        // An empty log means the no button called neither method.
        assertEquals("", calls.toString());
        ExitDialog leave = show();
        leave.findViewById(R.id.exit_dialog_yes).performClick();
        assertFalse(leave.isShowing());
        // The space after exit separates the two entries, so this also fixes their order.
        assertEquals("exit close", calls.toString());
    }
}
