/*
 * Robolectric tests for sticker editing panels hosted in a plain FragmentActivity. The first test
 * taps cells of EditorFragment's strip and records, through a Proxy listener, which EditorListener
 * methods they call; it then checks the corner positions that a StickerItem's matrix gives after a
 * rotation, a scale and a move. The second checks the value OpacityFragment's seek bar shows at
 * start, taken from Analytics.stickerOpacity.
 */
package dallavan.com.lidow.ui.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;

import com.app.editor.photoeditor.collage.instasquare.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import dallavan.com.lidow.adapter.editor.EditorAdapter;
import dallavan.com.lidow.ads.Analytics;
import dallavan.com.lidow.custom.view.text.CollageView;
import dallavan.com.lidow.custom.view.text.StickerItem;

@RunWith(RobolectricTestRunner.class)
public class StickerPanelsTest {
    private FragmentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(FragmentActivity.class);
    }

    private Fragment open(Fragment panel) {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commit();
        // commit only schedules the transaction; idling runs it, so the panel's view exists when
        // the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return panel;
    }

    private void clickCell(Fragment panel, int list, int position) {
        RecyclerView recycler = (RecyclerView) panel.getView().findViewById(list);
        recycler.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editorStripCallsActionsInOrderAndStickerTransformsAboutItsCentre() {
        final List<String> calls = new ArrayList<>();
        // Every listener call adds its method name to calls; the handler's boolean result from add
        // is discarded for void methods.
        EditorAdapter.EditorListener listener = (EditorAdapter.EditorListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{EditorAdapter.EditorListener.class},
                (proxy, method, args) -> calls.add(method.getName()));
        Fragment strip = open(EditorFragment.newInstance(null, listener));
        for (int i : new int[]{0, 1, 2, 3, 8}) {
            clickCell(strip, R.id.editer_rview, i);
        }
        assertEquals("[onOpacityClick, onRotateClockwise, onRotateCounterclockwise, onShiftUp, onShrink]", calls.toString());

        StickerItem sticker = new StickerItem(new CollageView(activity));
        sticker.setBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        sticker.rotate(90);
        sticker.scale(0.5f);
        sticker.move(1, 0, -5);
        float[] corners = {0, 0, 100, 50};
        sticker.getMatrix().mapPoints(corners);
        // Traced about the centre (50, 25): corner (0, 0) is at offset (-50, -25), turns to (25,
        // -50), halves to (12.5, -25), gives (62.5, 0), and the move's -5 in y yields (62.5, -5);
        // (100, 50) likewise ends at (37.5, 45).
        assertArrayEquals(new float[]{62.5f, -5f, 37.5f, 45f}, corners, 0.01f);
    }

    @Test
    public void opacityPanelStartsAtTheSelectedStickersOpacity() {
        Analytics.stickerOpacity = 120;
        Fragment panel = open(OpacityFragment.newInstance(null, null));
        // A stored opacity of 120 must show as progress 100 when the panel opens.
        assertEquals(100, ((SeekBar) panel.getView().findViewById(R.id.seekbar_opacity)).getProgress());
    }
}
