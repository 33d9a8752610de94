package dallavan.com.lib_filter.filter.gpu.vignette;

import android.graphics.Bitmap;
import android.graphics.PointF;

import java.io.IOException;
import java.io.InputStream;

import dallavan.com.lib_filter.filter.gpu.FilterLoader;

/**
 * A curve (from a stream in the format setCurveType names, "acv" or "dat"; see FilterLoader)
 * applied in full up to the distance start from center and fading out by end; reversed, it is
 * applied outside instead. The stream is read when the filter starts; without one the picture
 * stays as it is.
 */
public class VignetteCurveFilter extends VignetteToneMapFilter {
    private InputStream curveStream;
    private String curveType = "acv";

    public VignetteCurveFilter(PointF center, float start, float end) {
        super(center, start, end);
    }

    public void setCurveStream(InputStream curveStream) {
        this.curveStream = curveStream;
    }

    public void setCurveType(String curveType) {
        this.curveType = curveType;
    }

    @Override
    public void onInit() {
        if (curveStream != null) {
            // try closes the stream, which is then dropped, so a later onInit reads nothing. A
            // failed read sets no map.
            try (InputStream in = curveStream) {
                setBitmap(toneMap(FilterLoader.readCurves(in, curveType)));
            } catch (IOException e) {
                e.printStackTrace();
            }
            curveStream = null;
        }
        super.onInit();
    }

    /* The curves (composite, then red, green, blue if given) as a 256x1 tone map. */
    private static Bitmap toneMap(PointF[][] curves) {
        int[] composite = table(curves[0]);
        int[][] channels = new int[3][];
        for (int i = 0; i < 3; i++) {
            // Red, green and blue curves are used only when there are more than three curves;
            // otherwise each is an identity line.
            channels[i] = curves.length > 3 ? table(curves[i + 1]) : table(new PointF[]{new PointF(0, 0), new PointF(1, 1)});
        }
        int[] pixels = new int[256];
        for (int x = 0; x < 256; x++) {
            // Each channel goes through its own curve, then the composite. The tables are clamped
            // to 0..255, so the indexes stay in range.
            pixels[x] = 0xFF000000 | composite[channels[0][x]] << 16 | composite[channels[1][x]] << 8 | composite[channels[2][x]];
        }
        return Bitmap.createBitmap(pixels, 256, 1, Bitmap.Config.ARGB_8888);
    }

    /* The curve through the points, joined by straight lines, at 0..255. */
    private static int[] table(PointF[] points) {
        int[] table = new int[256];
        for (int x = 0; x < 256; x++) {
            float t = x / 255f;
            int i = 1;
            // The points must be sorted by x, with at least two. Past the ends the nearest segment
            // is extended, then clamped.
            while (i < points.length - 1 && points[i].x < t) {
                i++;
            }
            PointF a = points[i - 1];
            PointF b = points[i];
            // With (0,0), (0.5,1), (1,1), x = 64 gives t ≈ 0.251, y ≈ 0.502 and 128.
            float y = b.x == a.x ? b.y : a.y + (b.y - a.y) * (t - a.x) / (b.x - a.x);
            table[x] = Math.round(Math.max(0f, Math.min(1f, y)) * 255f);
        }
        return table;
    }
}
