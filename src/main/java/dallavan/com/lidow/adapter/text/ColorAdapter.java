/*
 * Draws one plain View per colour in the array given to the constructor and passes the tapped
 * colour to PickerCallback.onColorSelected, while CellAdapter creates and binds the cells. The
 * array is kept, not copied, so a later change to it changes what is shown.
 */
package dallavan.com.lidow.adapter.text;

import android.content.Context;
import android.view.View;

import dallavan.com.lidow.adapter.CellAdapter;
import dallavan.com.lidow.callback.PickerCallback;

/**
 * Colour swatches; a tap hands the colour to the callback.
 */
public class ColorAdapter extends CellAdapter<View> {
    private final int[] colors;
    private PickerCallback callback;

    public ColorAdapter(Context context, int[] colors) {
        super(context);
        this.colors = colors;
    }

    public ColorAdapter setCallback(PickerCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    protected View createCell() {
        return new View(context);
    }

    @Override
    protected void bindCell(View cell, int position) {
        // The cell's background is the swatch itself; nothing else is drawn in it.
        cell.setBackgroundColor(colors[position]);
    }

    @Override
    protected void onCellClick(int position) {
        if (callback != null) {
            callback.onColorSelected(colors[position]);
        }
    }
}
