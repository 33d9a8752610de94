/*
 * Checks FilterFactory against the FilterType enum. Every type is either built and run through
 * GPUImage on a small bitmap, or rejected. A chain preset is checked for its stage classes in
 * order. A curve preset is compared with what FilterLoader reads from the same asset. The first
 * test relies on enum declaration order, because it identifies the rejected types by ordinal.
 */
package dallavan.com.lib_filter.filter.gpu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dallavan.com.lib_filter.filter.gpu.adjust.ContrastFilter;
import dallavan.com.lib_filter.filter.gpu.base.FilterChain;
import dallavan.com.lib_filter.filter.gpu.core.Filter;
import dallavan.com.lib_filter.filter.gpu.film.CarinaFilter;
import dallavan.com.lib_filter.filter.gpu.vignette.VignetteBrightnessFilter;
import dallavan.com.lib_filter.filter.gpu.vignette.VignetteOverlayMapFilter;
import dallavan.com.lib_filter.filter.gpu.vignette.VignetteToneMapFilter;
import jp.co.cyberagent.android.gpuimage.GPUImage;

@RunWith(RobolectricTestRunner.class)
public class FilterFactoryTest {
    /**
     * Robolectric's application context, used both to build filters and to open assets.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyTypeWithACaseBuildsAFilterThatDrawsAndTheSevenOthersThrow() {
        // Ordinals of the types createFilter rejects, in ascending order; the final check is list
        // equality, so adding, removing or reordering enum constants changes what belongs here.
        List<Integer> noCase = Arrays.asList(2, 214, 263, 473, 511, 512, 517);
        List<Integer> thrown = new ArrayList<>();
        // A tiny 8 by 6 bitmap keeps each render cheap; width 8 is what every filtered result is
        // checked against.
        Bitmap photo = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        // One GPUImage is reused, with its filter replaced for each type.
        GPUImage gpuImage = new GPUImage(context);
        for (FilterType type : FilterType.values()) {
            Filter filter;
            try {
                filter = FilterFactory.createFilter(context, type);
            } catch (IllegalStateException e) {
                // Only IllegalStateException counts as a rejection, and any other exception fails
                // the test; values() iterates in declaration order, so thrown stays ascending.
                thrown.add(type.ordinal());
                continue;
            }
            gpuImage.setFilter(filter);
            // The type name is the assertion message, so a failure names the preset that did not
            // draw at full width.
            assertEquals(type.name(), 8, gpuImage.getBitmapWithFilterApplied(photo).getWidth());
        }
        assertEquals(noCase, thrown);
    }

    @Test
    public void chainPresetHoldsItsStagesInOrder() {
        // The cast itself asserts that CLASSIC_GLOSS is built as a FilterChain.
        FilterChain chain = (FilterChain) FilterFactory.createFilter(context, FilterType.CLASSIC_GLOSS);
        List<Class<?>> stages = new ArrayList<>();
        for (Object stage : chain.getFilters()) {
            stages.add(stage.getClass());
        }
        // Class equality is exact, so a subclass standing in for a stage would fail.
        assertEquals(Arrays.<Class<?>>asList(ContrastFilter.class, VignetteToneMapFilter.class,
                VignetteBrightnessFilter.class, VignetteOverlayMapFilter.class), stages);
    }

    @Test
    public void curveLookGetsTheCurveFilterLoaderReads() throws Exception {
        CarinaFilter carina = (CarinaFilter) FilterFactory.createFilter(context, FilterType.CARINA);
        // Compares the curves element by element with a fresh read of carina.acv, so loading
        // another file or altering points fails.
        assertArrayEquals(FilterLoader.readCurves(context.getAssets().open("filter/Film/carina.acv"), "acv"),
                carina.getCurves());
    }
}
