/*
 * Shows the words of R.array.editor_actions as white, centred text cells and maps a tapped
 * position to one of the nine EditorListener methods. The cell count follows the array's length,
 * while the switch covers positions 0 to 8. A longer array therefore gives cells that call
 * nothing, and a shorter one leaves some actions out of reach.
 */
package dallavan.com.lidow.adapter.editor;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import dallavan.com.lidow.adapter.CellAdapter;

import com.app.editor.photoeditor.collage.instasquare.R;

/**
 * The fixed row of sticker actions, one word each (R.array.editor_actions, in the order of
 * EditorListener's methods).
 */
public class EditorAdapter extends CellAdapter<TextView> {

    public interface EditorListener {
        void onOpacityClick();

        void onRotateClockwise();

        void onRotateCounterclockwise();

        void onShiftUp();

        void onShiftDown();

        void onShiftLeft();

        void onShiftRight();

        void onGrow();

        void onShrink();
    }

    private final String[] actions;
    private EditorListener listener;

    public EditorAdapter(Context context) {
        super(context);
        // The words are read once here, in the locale in force when the adapter is built.
        actions = context.getResources().getStringArray(R.array.editor_actions);
    }

    public EditorAdapter setListener(EditorListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        return actions.length;
    }

    @Override
    protected TextView createCell() {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(Color.WHITE);
        return cell;
    }

    @Override
    protected void bindCell(TextView cell, int position) {
        cell.setText(actions[position]);
    }

    @Override
    protected void onCellClick(int position) {
        // With no listener set, taps are ignored.
        if (listener == null) {
            return;
        }
        // Position 0 is opacity, 1 and 2 rotate, 3 to 6 shift up, down, left and right, and 7 and
        // 8 grow and shrink. The array's order must match this.
        switch (position) {
            case 0:
                listener.onOpacityClick();
                break;
            case 1:
                listener.onRotateClockwise();
                break;
            case 2:
                listener.onRotateCounterclockwise();
                break;
            case 3:
                listener.onShiftUp();
                break;
            case 4:
                listener.onShiftDown();
                break;
            case 5:
                listener.onShiftLeft();
                break;
            case 6:
                listener.onShiftRight();
                break;
            case 7:
                listener.onGrow();
                break;
            case 8:
                listener.onShrink();
                break;
        }
    }
}
