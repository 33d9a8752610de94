/*
 * Checks TextItem's rendered bitmap and TextToolFragment's tabs. The first test changes colour,
 * size, padding and font on a bare item and compares the bitmap after each change. The second
 * hosts a CollageView with one selected text item and opens the tool on the style tab with a given
 * size. It types text on tab 0 and picks a font on tab 1, recording listener calls through a
 * dynamic proxy.
 */
package dallavan.com.lidow.fragment.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import com.app.editor.photoeditor.collage.instasquare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import dallavan.com.lidow.custom.view.text.CollageView;
import dallavan.com.lidow.custom.view.text.TextItem;
import dallavan.com.lidow.ui.setting.TextSettingFragment;

@RunWith(RobolectricTestRunner.class)
public class TextToolTest {

    @Test
    public void colourSizePaddingAndFontReachTheRenderedBitmap() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        TextItem item = new TextItem(new CollageView(activity));
        item.setColor(Color.RED);
        Bitmap red = item.getBitmap();
        // getBitmap renders the current settings, and red must appear in at least one pixel.
        assertTrue(hasColor(red, Color.RED));
        item.setSize(44);
        // Size 44 must make the bitmap more than 1.5 times the earlier height; integer division
        // rounds that bound down.
        assertTrue(item.getBitmap().getHeight() > red.getHeight() * 3 / 2);
        int width = item.getBitmap().getWidth();
        item.setPadding(10);
        Bitmap padded = item.getBitmap();
        float density = activity.getResources().getDisplayMetrics().density;
        // Padding is scaled by display density and rounded, then added on both sides, so the width
        // grows by twice that.
        assertEquals(width + Math.round(10 * density) * 2, padded.getWidth());
        // Pixel 2,2 falls in the padding and must be fully transparent.
        assertEquals(0, padded.getPixel(2, 2));
        item.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/DejaVuSansMono.ttf"));
        // A font loaded from assets must change the rendered pixels.
        assertFalse(item.getBitmap().sameAs(padded));
    }

    /**
     * Scans column by column and returns at the first match.
     */
    private static boolean hasColor(Bitmap bitmap, int color) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void toolOpensOnStyleWithItemSizeTypesTextAndPicksFont() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        CollageView collage = new CollageView(activity);
        // The tool is handed the collage's id, so the collage needs a unique generated one.
        collage.setId(View.generateViewId());
        activity.addContentView(collage, new ViewGroup.LayoutParams(400, 400));
        TextItem item = new TextItem(collage);
        collage.addItem(item);
        // selectLast makes the text item current, and the text typed later reaches it.
        collage.selectLast();
        final List<String> calls = new ArrayList<>();
        // The handler returns the boolean from List.add for every method, which fits listener
        // methods returning void or boolean.
        TextSettingFragment.TextSettingListener listener = (TextSettingFragment.TextSettingListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{TextSettingFragment.TextSettingListener.class},
                (proxy, method, args) -> calls.add(method.getName()));
        TextToolFragment tool = TextToolFragment.newInstance(collage.getId(), listener, null);
        Bundle args = new Bundle();
        // EXPAND_KEY true must open the tool on tab 2, and TEXT_SIZE 30 must leave the size bar at
        // 16.
        args.putBoolean("EXPAND_KEY", true);
        args.putFloat("TEXT_SIZE", 30);
        tool.setArguments(args);
        // commit is asynchronous; the looper idle below is what attaches the fragment.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tool).commit();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, tool.getCurrentTab());
        assertEquals(16, ((SeekBar) tool.getView().findViewById(R.id.sb_size_text)).getProgress());
        tool.showTab(0);
        ((EditText) tool.getView().findViewById(R.id.text_input)).setText("Hello");
        assertEquals("Hello", item.getText());
        tool.showTab(1);
        // Idling lays out the font list, so position 0 has a holder.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) tool.getView().findViewById(R.id.text_font_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Only onFontSelected reaches the listener, so typing text did not go through it.
        assertEquals("[onFontSelected]", calls.toString());
    }
}
