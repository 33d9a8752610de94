/*
 * Checks how FilterLoader splits filter types into groups 0 to 9, and that OverlayManager groups 5
 * and 6 hold different overlays. Each group is loaded twice to prove its order is stable. Groups
 * must not share a type and together must cover 534 types. Every type outside them must make
 * FilterFactory throw, which ties the groups to the factory's cases.
 */
package dallavan.com.lib_filter.filter.gpu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilterGroupsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void groupsAreStableAndHoldEveryTypeWithACaseOnce() {
        EnumSet<FilterType> seen = EnumSet.noneOf(FilterType.class);
        for (int group = 0; group < 10; group++) {
            // Both loads pass the same empty third argument, so any difference between them can
            // only come from ordering.
            FilterLoader first = new FilterLoader(context, group, "");
            FilterLoader again = new FilterLoader(context, group, "");
            assertEquals(first.size(), again.size());
            for (int i = 0; i < first.size(); i++) {
                FilterType type = ((GpuFilter) first.get(i)).getFilterType();
                assertEquals(type, ((GpuFilter) again.get(i)).getFilterType());
                // EnumSet.add returns false for a type already seen, so a type listed in two
                // groups, or twice in one, fails here.
                assertTrue(seen.add(type));
            }
        }
        assertEquals(534, seen.size());
        // The complement holds the types in no group; each must be rejected, so a type given a
        // factory case but left out of every group fails.
        for (FilterType type : EnumSet.complementOf(seen)) {
            try {
                FilterFactory.createFilter(context, type);
                // Thrown outside the IllegalStateException catch, so it escapes as a failure.
                throw new AssertionError(type + " has a case");
            } catch (IllegalStateException expected) {
            }
        }
    }

    @Test
    public void texturesAndNoiseAreDifferentOverlays() {
        List<String> textures = names(new OverlayManager(context, 5));
        List<String> noise = names(new OverlayManager(context, 6));
        assertFalse(textures.isEmpty());
        assertFalse(noise.isEmpty());
        // removeAll returns true if any name is shared, so the two lists must have no name in
        // common.
        assertFalse(textures.removeAll(noise));
        GpuFilter texture = (GpuFilter) new OverlayManager(context, 5).getItem(0);
        GpuFilter grain = (GpuFilter) new OverlayManager(context, 6).getItem(0);
        // Samples pixel 32,32 of each first item's bitmap, so both bitmaps must be at least 33
        // pixels wide and high and differ there.
        assertNotEquals(texture.getBitmap().getPixel(32, 32), grain.getBitmap().getPixel(32, 32));
    }

    /**
     * Collects item names in index order, from 0 up to getCount.
     */
    private static List<String> names(FilterManager manager) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < manager.getCount(); i++) {
            names.add(manager.getItem(i).getName());
        }
        return names;
    }
}
