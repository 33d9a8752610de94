/*
 * Puts one 100 by 100 sticker on a 400 by 400 CollageView and sends touches straight to
 * onTouchEvent. A touch on the sticker selects it and a drag moves it. A miss clears the selection
 * and returns false. A down on a selected sticker's top-left corner deletes it. The listener log
 * records callbacks in order.
 */
package dallavan.com.lidow.custom.view.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollageViewTest {
    private CollageView view;
    private StickerItem sticker;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        view = new CollageView(RuntimeEnvironment.getApplication());
        // Gives the view a 400 by 400 size so touches have something to hit.
        view.layout(0, 0, 400, 400);
        sticker = new StickerItem(view);
        sticker.setBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        sticker.setListener(new CollageItem.Listener() {
            public void onItemClicked(CollageItem item) { events.add("clicked"); }
            public void onItemChanged(CollageItem item) { events.add("changed"); }
            public void onItemDeleted(CollageItem item) { events.add("deleted"); }
            public void onItemSelected(CollageItem item, boolean isText) { events.add("selected"); }
            public void onItemReleased(CollageItem item) { events.add("released"); }
        });
        // The first test's corners imply the added sticker spans 150 to 250 on both axes before
        // any drag.
        view.addItem(sticker);
    }

    private boolean touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Calls onTouchEvent directly, bypassing dispatch, and returns whether the view consumed
        // the event.
        return view.onTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void touchSelectsAndDragMovesWhileMissPassesThrough() {
        assertTrue(touch(MotionEvent.ACTION_DOWN, 200, 200));
        touch(MotionEvent.ACTION_MOVE, 230, 210);
        touch(MotionEvent.ACTION_UP, 230, 210);
        assertSame(sticker, view.getCurrentItem());
        float[] corners = sticker.getCorners();
        // A drag of 30,10 moves the top-left corner from 150,150 to 180,160; corners[0] and
        // corners[1] are its x and y.
        assertEquals(180f, corners[0], 0.01f);
        assertEquals(160f, corners[1], 0.01f);

        // 20,20 is outside the sticker, so the view returns false and drops the current item.
        assertFalse(touch(MotionEvent.ACTION_DOWN, 20, 20));
        assertNull(view.getCurrentItem());
        // The drag adds no changed event, and released comes from the miss, since in the next test
        // a plain up adds nothing.
        assertEquals("[selected, released]", events.toString());
    }

    @Test
    public void deleteHandleRemovesItemAndTellsListener() {
        touch(MotionEvent.ACTION_DOWN, 200, 200);
        touch(MotionEvent.ACTION_UP, 200, 200);
        // With the sticker selected, a down at its top-left corner 150,150 hits the delete handle
        // and is consumed.
        assertTrue(touch(MotionEvent.ACTION_DOWN, 150, 150));
        assertEquals(0, view.getListItem().size());
        assertNull(view.getCurrentItem());
        // The selecting down gives selected, the up gives nothing, and the corner down gives
        // deleted.
        assertEquals("[selected, deleted]", events.toString());
    }
}
