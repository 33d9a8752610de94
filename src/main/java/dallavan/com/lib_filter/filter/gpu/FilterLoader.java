package dallavan.com.lib_filter.filter.gpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumSet;

import dallavan.com.lib_filter.filter.gpu.core.Filter;
import dallavan.com.lib_filter.filter.gpu.curve.ToneCurveFilter;

/*
 * The presets of one group of the filter screen, and the loaders that build filters from the
 * filter assets.
 * Groups: FilterFactory's types in order, cut into ten runs of related presets; the types that
 * FilterFactory has no case for are left out.
 * Curves: ".acv" is Photoshop's curve file (big-endian 16-bit version, curve count, then per
 * curve a point count and (output, input) pairs in 0..255; composite first, then red, green,
 * blue). ".dat" is 256 bytes of composite curve (output for input 0..255), optionally followed by
 * 256 bytes each for red, green and blue.
 * Maps and blends: the image becomes the filter's second input (Filter.setBitmap).
 */
public class FilterLoader extends FilterManager {
    // FilterFactory case that starts each group; the last entry ends group 9.
    private static final int[] GROUP_START = {1, 54, 98, 159, 207, 270, 336, 366, 439, 477, 542};
    /**
     * Skipped when a group is built; their ordinals still count against GROUP_START.
     */
    private static final EnumSet<FilterType> NO_CASE = EnumSet.of(FilterType.UNUSED_3, FilterType.UNUSED_215,
            FilterType.UNUSED_264, FilterType.UNUSED_474, FilterType.UNUSED_512, FilterType.UNUSED_513,
            FilterType.UNUSED_518);

    /* The third argument is unused; the callers pass "". */
    public FilterLoader(Context context, int category, String unused) {
        FilterType[] types = FilterType.values();
        // GROUP_START holds 1-based case numbers, so ordinal = case - 1; category 0 covers
        // ordinals 0..52. category must be 0..9, as 10 would read past GROUP_START's end.
        for (int ordinal = GROUP_START[category] - 1; ordinal < GROUP_START[category + 1] - 1; ordinal++) {
            if (!NO_CASE.contains(types[ordinal])) {
                // A null path: these presets carry no overlay image.
                items.add(new GpuFilter(context, types[ordinal].name(), types[ordinal], null));
            }
        }
    }

    public int size() {
        return getCount();
    }

    public FilterItem get(int index) {
        return getItem(index);
    }

    public static ToneCurveFilter loadCurve(Context c, String path) {
        return loadCurveFilter(c, path, ToneCurveFilter.class);
    }

    public static ToneCurveFilter loadCurve(Context c, String path, float intensity) {
        return loadCurve(c, path, intensity, ToneCurveFilter.class);
    }

    public static <T extends ToneCurveFilter> T loadCurve(Context c, String path, float intensity, Class<T> type) {
        T filter = loadCurveFilter(c, path, type);
        // The intensity is applied after the curves are set.
        filter.setIntensity(intensity);
        return filter;
    }

    public static <T extends ToneCurveFilter> T loadCurveFilter(Context c, String path, Class<T> type) {
        T filter = instantiate(c, type);
        filter.setCurves(readCurves(c, path, "acv"));
        return filter;
    }

    public static ToneCurveFilter loadDat(Context c, String path) {
        // Always a plain ToneCurveFilter; there is no typed form for "dat".
        ToneCurveFilter filter = new ToneCurveFilter();
        filter.setCurves(readCurves(c, path, "dat"));
        return filter;
    }

    public static <T extends Filter> T loadMap(Context c, String path, Class<T> type) {
        return withImage(instantiate(c, type), c, path);
    }

    public static <T extends Filter> T loadMap(Context c, String path, PointF center, float start, float end, Class<T> type) {
        T filter;
        try {
            // getConstructor finds only public constructors, so type needs a public (PointF,
            // float, float) one.
            filter = type.getConstructor(PointF.class, float.class, float.class).newInstance(center, start, end);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName(), e);
        }
        return withImage(filter, c, path);
    }

    public static <T extends Filter> T loadBlend(Context c, Class<T> type, String path) {
        return withImage(instantiate(c, type), c, path);
    }

    /* The second input is a plain image of the colour (ARGB, alpha included). */
    public static <T extends Filter> T loadBlend(Context c, int color, Class<T> type) {
        T filter = instantiate(c, type);
        // Every pixel holds the colour, so a tiny bitmap is enough.
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        filter.setBitmap(bitmap);
        return filter;
    }

    public static <T extends Filter> T instantiate(Context c, Class<T> type) {
        try {
            // Needs a public no-argument constructor; otherwise the failure is rethrown as
            // IllegalArgumentException naming the type.
            return type.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName(), e);
        }
    }

    /* An empty path names no image; the filter keeps no second input. */
    private static <T extends Filter> T withImage(T filter, Context c, String path) {
        // path must not be null: isEmpty on null throws NullPointerException.
        if (path.isEmpty()) {
            return filter;
        }
        // A missing asset surfaces as IllegalStateException with the path as its message.
        try (InputStream in = c.getAssets().open(path)) {
            filter.setBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            throw new IllegalStateException(path, e);
        }
        return filter;
    }

    private static PointF[][] readCurves(Context c, String path, String type) {
        try (InputStream in = c.getAssets().open(path)) {
            return readCurves(in, type);
        } catch (IOException e) {
            throw new IllegalStateException(path, e);
        }
    }

    /* Reads composite, red, green and blue control points (0..1) of an "acv" or "dat" curve. */
    public static PointF[][] readCurves(InputStream in, String type) throws IOException {
        DataInputStream data = new DataInputStream(in);
        if ("dat".equals(type)) {
            byte[] table = new byte[1024];
            int length = 0;
            // read may return fewer bytes than asked, so this loops until 1024 bytes or the end of
            // the stream.
            for (int n; length < table.length && (n = data.read(table, length, table.length - length)) > 0; ) {
                length += n;
            }
            // Whole 256-byte tables only: 256 bytes give one curve, 1024 give four, and 700 give
            // two, with the rest dropped.
            PointF[][] curves = new PointF[length / 256][256];
            for (int i = 0; i < curves.length * 256; i++) {
                // x is the input index, y the unsigned output byte, both over 255. Example: i =
                // 300 is red's point 44, at x = 44/255.
                curves[i / 256][i % 256] = new PointF((i % 256) / 255f, (table[i] & 0xFF) / 255f);
            }
            return curves;
        }
        // The version is read past and not checked.
        data.readShort();
        // DataInputStream reads big-endian; a file cut short throws EOFException.
        PointF[][] curves = new PointF[data.readShort()][];
        for (int i = 0; i < curves.length; i++) {
            curves[i] = new PointF[data.readShort()];
            for (int j = 0; j < curves[i].length; j++) {
                // The file puts output before input. Example: the pair (128, 64) becomes the point
                // (64/255, 128/255).
                float output = data.readShort() / 255f;
                curves[i][j] = new PointF(data.readShort() / 255f, output);
            }
        }
        return curves;
    }
}
