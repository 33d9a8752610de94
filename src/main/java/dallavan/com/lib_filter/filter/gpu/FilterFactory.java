/*
 * Turns a FilterType into a ready GPU filter. The enum's ordinal is mapped to a case number
 * through buildOrdinalIndexMap, and one branch of the large switch in createFilter builds the
 * result. The mapping table is built once, cached in a static field, and read twice per
 * createFilter call: first for a debug log, then for the switch. A branch either returns a single
 * filter or appends stages to a per-call list that is wrapped in a FilterChain, in the order they
 * were added; asset-backed stages come from FilterLoader using the caller's Context, and the
 * color-balance branches edit three per-call float arrays in place between constructor calls.
 */
package dallavan.com.lib_filter.filter.gpu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.Log;

import dallavan.com.lib_filter.filter.FilterMath;
import dallavan.com.lib_filter.filter.gpu.adjust.BrightnessAdjustFilter;
import dallavan.com.lib_filter.filter.gpu.adjust.ContrastFilter;
import dallavan.com.lib_filter.filter.gpu.adjust.ExposureFilter;
import dallavan.com.lib_filter.filter.gpu.adjust.FeatherFilter;
import dallavan.com.lib_filter.filter.gpu.adjust.GradingFilter;
import dallavan.com.lib_filter.filter.gpu.adjust.GrainFilter;
import dallavan.com.lib_filter.filter.gpu.adjust.HighlightShadowFilter;
import dallavan.com.lib_filter.filter.gpu.adjust.HueFilter;
import dallavan.com.lib_filter.filter.gpu.adjust.RgbFilter;
import dallavan.com.lib_filter.filter.gpu.adjust.SaturationFilter;
import dallavan.com.lib_filter.filter.gpu.adjust.SmoothFilter;
import dallavan.com.lib_filter.filter.gpu.adjust.WhiteBalanceFilter;
import dallavan.com.lib_filter.filter.gpu.blend.AddBlendFilter;
import dallavan.com.lib_filter.filter.gpu.blend.ChromaKeyBlendFilter;
import dallavan.com.lib_filter.filter.gpu.blend.ColorBlendFilter;
import dallavan.com.lib_filter.filter.gpu.blend.ColorBurnBlendFilter;
import dallavan.com.lib_filter.filter.gpu.blend.ColorDodgeBlendFilter;
import dallavan.com.lib_filter.filter.gpu.blend.DarkenBlendFilter;
import dallavan.com.lib_filter.filter.gpu.blend.DifferenceBlendFilter;
import dallavan.com.lib_filter.filter.gpu.blend.DissolveBlendFilter;
import dallavan.com.lib_filter.filter.gpu.blend.DivideBlendFilter;
import dallavan.com.lib_filter.filter.gpu.blend.ExclusionBlendFilter;
import dallavan.com.lib_filter.filter.gpu.blend.HardLightBlendFilter;
import dallavan.com.lib_filter.filter.gpu.blend.HueBlendFilter;
import dallavan.com.lib_filter.filter.gpu.blend.LightenBlendFilter;
import dallavan.com.lib_filter.filter.gpu.blend.LinearBurnBlendFilter;
import dallavan.com.lib_filter.filter.gpu.blend.LuminosityBlendFilter;
import dallavan.com.lib_filter.filter.gpu.blend.MixBlendFilter;
import dallavan.com.lib_filter.filter.gpu.blend.MultiplyBlendFilter;
import dallavan.com.lib_filter.filter.gpu.blend.NormalBlendFilter;
import dallavan.com.lib_filter.filter.gpu.blend.OverlayBlendFilter;
import dallavan.com.lib_filter.filter.gpu.blend.SaturationBlendFilter;
import dallavan.com.lib_filter.filter.gpu.blend.ScreenBlendFilter;
import dallavan.com.lib_filter.filter.gpu.blend.SoftLightBlendFilter;
import dallavan.com.lib_filter.filter.gpu.blend.SourceOverBlendFilter;
import dallavan.com.lib_filter.filter.gpu.blend.SubtractBlendFilter;
import dallavan.com.lib_filter.filter.gpu.blend.TwoInputFilter;
import dallavan.com.lib_filter.filter.gpu.core.Filter;
import dallavan.com.lib_filter.filter.gpu.core.FilterChain;
import dallavan.com.lib_filter.filter.gpu.curve.LayeredCurveFilter;
import dallavan.com.lib_filter.filter.gpu.effect.Convolution3x3Filter;
import dallavan.com.lib_filter.filter.gpu.effect.CrosshatchFilter;
import dallavan.com.lib_filter.filter.gpu.effect.DarkEdgeFilter;
import dallavan.com.lib_filter.filter.gpu.effect.EmbossFilter;
import dallavan.com.lib_filter.filter.gpu.effect.EnchantFilter;
import dallavan.com.lib_filter.filter.gpu.effect.GaussianBlurFilter;
import dallavan.com.lib_filter.filter.gpu.effect.LookupTableFilter;
import dallavan.com.lib_filter.filter.gpu.effect.MonochromeFilter;
import dallavan.com.lib_filter.filter.gpu.effect.PassThroughFilter;
import dallavan.com.lib_filter.filter.gpu.effect.PixelateFilter;
import dallavan.com.lib_filter.filter.gpu.effect.SharpenFilter;
import dallavan.com.lib_filter.filter.gpu.effect.SketchFilter;
import dallavan.com.lib_filter.filter.gpu.effect.StylizeFilter;
import dallavan.com.lib_filter.filter.gpu.effect.ToneMapFilter;
import dallavan.com.lib_filter.filter.gpu.fade.BeautifulFilter;
import dallavan.com.lib_filter.filter.gpu.fade.SoftFadeFilter;
import dallavan.com.lib_filter.filter.gpu.film.CarinaFilter;
import dallavan.com.lib_filter.filter.gpu.film.ClassicBlueFilter;
import dallavan.com.lib_filter.filter.gpu.film.CoolBreezeFilter;
import dallavan.com.lib_filter.filter.gpu.film.CoolerFilter;
import dallavan.com.lib_filter.filter.gpu.film.CrossProcessFilter;
import dallavan.com.lib_filter.filter.gpu.film.FilmToneFilter;
import dallavan.com.lib_filter.filter.gpu.film.FreeSpiritFilter;
import dallavan.com.lib_filter.filter.gpu.film.MatteFilmFilter;
import dallavan.com.lib_filter.filter.gpu.film.NightFateFilter;
import dallavan.com.lib_filter.filter.gpu.film.RendezvousFilter;
import dallavan.com.lib_filter.filter.gpu.film.SoftFilmFilter;
import dallavan.com.lib_filter.filter.gpu.film.VintageFilmFilter;
import dallavan.com.lib_filter.filter.gpu.food.FoodFreshFilter;
import dallavan.com.lib_filter.filter.gpu.food.FoodToneFilter;
import dallavan.com.lib_filter.filter.gpu.food.FoodWarmFilter;
import dallavan.com.lib_filter.filter.gpu.levels.FxLomoFilter;
import dallavan.com.lib_filter.filter.gpu.levels.LevelsFilter;
import dallavan.com.lib_filter.filter.gpu.retro.ChestnutBrownFilter;
import dallavan.com.lib_filter.filter.gpu.retro.CinemaFilter;
import dallavan.com.lib_filter.filter.gpu.retro.DelicateBrownFilter;
import dallavan.com.lib_filter.filter.gpu.retro.RetroFilter;
import dallavan.com.lib_filter.filter.gpu.retro.RetroPremiumFilter;
import dallavan.com.lib_filter.filter.gpu.retro.RetroToneFilter;
import dallavan.com.lib_filter.filter.gpu.season.EarlyAutumnFilter;
import dallavan.com.lib_filter.filter.gpu.season.GenerousFilter;
import dallavan.com.lib_filter.filter.gpu.season.IcedFilter;
import dallavan.com.lib_filter.filter.gpu.season.JoyFilter;
import dallavan.com.lib_filter.filter.gpu.season.LateAutumnFilter;
import dallavan.com.lib_filter.filter.gpu.season.PaleFilter;
import dallavan.com.lib_filter.filter.gpu.season.RawFilter;
import dallavan.com.lib_filter.filter.gpu.season.SoftBrownFilter;
import dallavan.com.lib_filter.filter.gpu.season.TransientFilter;
import dallavan.com.lib_filter.filter.gpu.season.TransitiveFilter;
import dallavan.com.lib_filter.filter.gpu.sweet.PremiumFilter;
import dallavan.com.lib_filter.filter.gpu.sweet.RomanceFilter;
import dallavan.com.lib_filter.filter.gpu.sweet.RustyTintFilter;
import dallavan.com.lib_filter.filter.gpu.sweet.SweetToneFilter;
import dallavan.com.lib_filter.filter.gpu.tone.ColorBalanceFilter;
import dallavan.com.lib_filter.filter.gpu.tone.GlowFilter;
import dallavan.com.lib_filter.filter.gpu.vignette.VignetteBlurFilter;
import dallavan.com.lib_filter.filter.gpu.vignette.VignetteBrightnessFilter;
import dallavan.com.lib_filter.filter.gpu.vignette.VignetteColorFilter;
import dallavan.com.lib_filter.filter.gpu.vignette.VignetteContrastFilter;
import dallavan.com.lib_filter.filter.gpu.vignette.VignetteCurveFilter;
import dallavan.com.lib_filter.filter.gpu.vignette.VignetteExposureFilter;
import dallavan.com.lib_filter.filter.gpu.vignette.VignetteFadeFilter;
import dallavan.com.lib_filter.filter.gpu.vignette.VignetteFilter;
import dallavan.com.lib_filter.filter.gpu.vignette.VignetteGammaFilter;
import dallavan.com.lib_filter.filter.gpu.vignette.VignetteHueFilter;
import dallavan.com.lib_filter.filter.gpu.vignette.VignetteOverlayMapFilter;
import dallavan.com.lib_filter.filter.gpu.vignette.VignetteSaturationFilter;
import dallavan.com.lib_filter.filter.gpu.vignette.VignetteSharpenFilter;
import dallavan.com.lib_filter.filter.gpu.vignette.VignetteToneMapFilter;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/*
 * Factory that maps each filter type to a configured filter instance.
 */
public class FilterFactory {
    /**
     * Equals the case number of the branch that loads HDR.dat. It therefore names the FilterType
     * constant at ordinal 152, because buildOrdinalIndexMap adds one to each ordinal (152 + 1 =
     * 153). Inserting or reordering enum constants before that position moves the constant to a
     * different number, and this value then points at a different branch.
     */
    public static final int INDEX_HDR = 153;
    /**
     * Case number of the branch that chains the Vigour vignette tone map, a vignette brightness
     * stage and a color-shift tone map. With the plus-one mapping it corresponds to ordinal 103,
     * so it depends on enum order in the same way as INDEX_HDR.
     */
    public static final int INDEX_VIGOUR = 104;
    /**
     * Case number of the branch that runs three Drama tone maps in sequence and then a
     * SaturationFilter at 0.6. It corresponds to ordinal 104.
     */
    public static final int INDEX_DRAMA = 105;
    /**
     * Case number of the Icy branch, which moves the shared point to (0.6, 0.65) before its
     * vignette brightness stage. It corresponds to ordinal 100.
     */
    public static final int INDEX_ICY = 101;
    /**
     * Paired step sizes: 60.0 is exactly twice the 30.0 held by SMALL_STEP.
     */
    public static final float LARGE_STEP = 60.0F;
    public static final float SMALL_STEP = 30.0F;
    /**
     * Cache for the ordinal-to-case table. It is null until buildOrdinalIndexMap first runs, and
     * after that the same array instance is handed to every caller. Because the array itself is
     * returned, a write into it by any caller would change which branch later createFilter calls
     * take.
     */
    private static int[] ordinalIndexMap = null;

    /**
     * Builds a new filter graph for type on each call; nothing built here is cached between calls.
     * type must be non-null, because type.ordinal() runs in the log statement before the switch
     * and throws NullPointerException otherwise. c is used only by branches that load assets or
     * call FilterLoader.instantiate; case 1 and the plain adjustment cases 207 to 213 do not touch
     * it. A mapped number with no case label, such as 3, 215, 264, 474, 512, 513, 518 or anything
     * above 541, ends in IllegalStateException.
     */
    public static Filter createFilter(final Context c, FilterType type) {
        // Color balance shift arrays; the cases below modify them in place and pass them on.
        final float midtones[] = {0.0f, 0.0f, 0.0f},
                highlights[] = {0.0f, 0.0f, 0.0f},
                shadows[] = {0.0f, 0.0f, 0.0f};
        // A fresh PointF per call, set to (0.5, 0.5) just below, is the position handed to most
        // stages that take a PointF. Branches that need another position overwrite x and y before
        // constructing those stages. Because the object is local, such an override does not carry
        // into the next call.
        PointF point = new PointF();
        point.x = 0.5f;
        point.y = 0.5f;
        // Starts null. Every case label assigns it before its break, and the default branch throws
        // instead, so the return statement is reached only after some branch has stored its result
        // here.
        Filter filter = null;
        // Per-call stage list. LinkedList keeps insertion order, so the order of add calls in a
        // branch is the order in which FilterChain receives the stages. Branches that return a
        // single filter leave it empty, and case 269 builds its chain from a list of its own.
        List<Filter> filterList = new LinkedList<Filter>();
        // Logs the mapped case number, for example " 1" for ordinal 0, under a fixed tag. This
        // call runs buildOrdinalIndexMap first, so the cache exists before the switch reads it on
        // the next line.
        Log.d("createFilterForType ", " " + buildOrdinalIndexMap()[type.ordinal()]);
        // Dispatches on ordinal + 1 rather than on the enum itself, so case 98 is the FilterType
        // constant at ordinal 97. The case numbers therefore follow enum declaration order, not
        // constant names, and any enum reorder shifts which branch each constant reaches.
        switch (buildOrdinalIndexMap()[type.ordinal()]) {
            // Case 1 (ordinal 0) returns a filter built without assets or the context.
            case 1:
                filter = new PassThroughFilter();
                break;
            // Case 2 wraps a single tone map, loaded from a JPEG asset, in a one-stage FilterChain
            // instead of returning it bare.
            case 2:
                filterList.add(FilterLoader.loadMap(c, "filter/test/Fotor_yj.jpg", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            // Cases 4 to 52 each return the loader's curve filter directly, with no chain. The
            // asset index is the case number minus three: case 4 loads a1.acv, case 27 loads
            // a24.acv and case 52 loads a49.acv.
            case 4:
                filter = FilterLoader.loadCurve(c, "filter/a1.acv");
                break;
            case 5:
                filter = FilterLoader.loadCurve(c, "filter/a2.acv");
                break;
            case 6:
                filter = FilterLoader.loadCurve(c, "filter/a3.acv");
                break;
            case 7:
                filter = FilterLoader.loadCurve(c, "filter/a4.acv");
                break;
            case 8:
                filter = FilterLoader.loadCurve(c, "filter/a5.acv");
                break;
            case 9:
                filter = FilterLoader.loadCurve(c, "filter/a6.acv");
                break;
            case 10:
                filter = FilterLoader.loadCurve(c, "filter/a7.acv");
                break;
            case 11:
                filter = FilterLoader.loadCurve(c, "filter/a8.acv");
                break;
            case 12:
                filter = FilterLoader.loadCurve(c, "filter/a9.acv");
                break;
            case 13:
                filter = FilterLoader.loadCurve(c, "filter/a10.acv");
                break;
            case 14:
                filter = FilterLoader.loadCurve(c, "filter/a11.acv");
                break;
            case 15:
                filter = FilterLoader.loadCurve(c, "filter/a12.acv");
                break;
            case 16:
                filter = FilterLoader.loadCurve(c, "filter/a13.acv");
                break;
            case 17:
                filter = FilterLoader.loadCurve(c, "filter/a14.acv");
                break;
            case 18:
                filter = FilterLoader.loadCurve(c, "filter/a15.acv");
                break;
            case 19:
                filter = FilterLoader.loadCurve(c, "filter/a16.acv");
                break;
            case 20:
                filter = FilterLoader.loadCurve(c, "filter/a17.acv");
                break;
            case 21:
                filter = FilterLoader.loadCurve(c, "filter/a18.acv");
                break;
            case 22:
                filter = FilterLoader.loadCurve(c, "filter/a19.acv");
                break;
            case 23:
                filter = FilterLoader.loadCurve(c, "filter/a20.acv");
                break;
            case 24:
                filter = FilterLoader.loadCurve(c, "filter/a21.acv");
                break;
            case 25:
                filter = FilterLoader.loadCurve(c, "filter/a22.acv");
                break;
            case 26:
                filter = FilterLoader.loadCurve(c, "filter/a23.acv");
                break;
            case 27:
                filter = FilterLoader.loadCurve(c, "filter/a24.acv");
                break;
            case 28:
                filter = FilterLoader.loadCurve(c, "filter/a25.acv");
                break;
            case 29:
                filter = FilterLoader.loadCurve(c, "filter/a26.acv");
                break;
            case 30:
                filter = FilterLoader.loadCurve(c, "filter/a27.acv");
                break;
            case 31:
                filter = FilterLoader.loadCurve(c, "filter/a28.acv");
                break;
            case 32:
                filter = FilterLoader.loadCurve(c, "filter/a29.acv");
                break;
            case 33:
                filter = FilterLoader.loadCurve(c, "filter/a30.acv");
                break;
            case 34:
                filter = FilterLoader.loadCurve(c, "filter/a31.acv");
                break;
            case 35:
                filter = FilterLoader.loadCurve(c, "filter/a32.acv");
                break;
            case 36:
                filter = FilterLoader.loadCurve(c, "filter/a33.acv");
                break;
            case 37:
                filter = FilterLoader.loadCurve(c, "filter/a34.acv");
                break;
            case 38:
                filter = FilterLoader.loadCurve(c, "filter/a35.acv");
                break;
            case 39:
                filter = FilterLoader.loadCurve(c, "filter/a36.acv");
                break;
            case 40:
                filter = FilterLoader.loadCurve(c, "filter/a37.acv");
                break;
            case 41:
                filter = FilterLoader.loadCurve(c, "filter/a38.acv");
                break;
            case 42:
                filter = FilterLoader.loadCurve(c, "filter/a39.acv");
                break;
            case 43:
                filter = FilterLoader.loadCurve(c, "filter/a40.acv");
                break;
            case 44:
                filter = FilterLoader.loadCurve(c, "filter/a41.acv");
                break;
            case 45:
                filter = FilterLoader.loadCurve(c, "filter/a42.acv");
                break;
            case 46:
                filter = FilterLoader.loadCurve(c, "filter/a43.acv");
                break;
            case 47:
                filter = FilterLoader.loadCurve(c, "filter/a44.acv");
                break;
            case 48:
                filter = FilterLoader.loadCurve(c, "filter/a45.acv");
                break;
            case 49:
                filter = FilterLoader.loadCurve(c, "filter/a46.acv");
                break;
            case 50:
                filter = FilterLoader.loadCurve(c, "filter/a47.acv");
                break;
            case 51:
                filter = FilterLoader.loadCurve(c, "filter/a48.acv");
                break;
            case 52:
                filter = FilterLoader.loadCurve(c, "filter/a49.acv");
                break;
            // Case 53 continues the offset (53 minus 3 gives a50.acv). Unlike cases 4 to 52, it
            // puts the curve inside a one-stage FilterChain, so callers receive a FilterChain here
            // instead of the curve filter itself.
            case 53:
                filterList.add(FilterLoader.loadCurve(c, "filter/a50.acv"));
                filter = new FilterChain(filterList);
                break;
            // Cases 54 to 97 return FilterLoader.loadDat results directly. Here the asset index is
            // the case number minus 53: case 54 loads d1.dat, case 75 loads d22.dat and case 97
            // loads d44.dat.
            case 54:
                filter = FilterLoader.loadDat(c, "filter/d1.dat");
                break;
            case 55:
                filter = FilterLoader.loadDat(c, "filter/d2.dat");
                break;
            case 56:
                filter = FilterLoader.loadDat(c, "filter/d3.dat");
                break;
            case 57:
                filter = FilterLoader.loadDat(c, "filter/d4.dat");
                break;
            case 58:
                filter = FilterLoader.loadDat(c, "filter/d5.dat");
                break;
            case 59:
                filter = FilterLoader.loadDat(c, "filter/d6.dat");
                break;
            case 60:
                filter = FilterLoader.loadDat(c, "filter/d7.dat");
                break;
            case 61:
                filter = FilterLoader.loadDat(c, "filter/d8.dat");
                break;
            case 62:
                filter = FilterLoader.loadDat(c, "filter/d9.dat");
                break;
            case 63:
                filter = FilterLoader.loadDat(c, "filter/d10.dat");
                break;
            case 64:
                filter = FilterLoader.loadDat(c, "filter/d11.dat");
                break;
            case 65:
                filter = FilterLoader.loadDat(c, "filter/d12.dat");
                break;
            case 66:
                filter = FilterLoader.loadDat(c, "filter/d13.dat");
                break;
            case 67:
                filter = FilterLoader.loadDat(c, "filter/d14.dat");
                break;
            case 68:
                filter = FilterLoader.loadDat(c, "filter/d15.dat");
                break;
            case 69:
                filter = FilterLoader.loadDat(c, "filter/d16.dat");
                break;
            case 70:
                filter = FilterLoader.loadDat(c, "filter/d17.dat");
                break;
            case 71:
                filter = FilterLoader.loadDat(c, "filter/d18.dat");
                break;
            case 72:
                filter = FilterLoader.loadDat(c, "filter/d19.dat");
                break;
            case 73:
                filter = FilterLoader.loadDat(c, "filter/d20.dat");
                break;
            case 74:
                filter = FilterLoader.loadDat(c, "filter/d21.dat");
                break;
            case 75:
                filter = FilterLoader.loadDat(c, "filter/d22.dat");
                break;
            case 76:
                filter = FilterLoader.loadDat(c, "filter/d23.dat");
                break;
            case 77:
                filter = FilterLoader.loadDat(c, "filter/d24.dat");
                break;
            case 78:
                filter = FilterLoader.loadDat(c, "filter/d25.dat");
                break;
            case 79:
                filter = FilterLoader.loadDat(c, "filter/d26.dat");
                break;
            case 80:
                filter = FilterLoader.loadDat(c, "filter/d27.dat");
                break;
            case 81:
                filter = FilterLoader.loadDat(c, "filter/d28.dat");
                break;
            case 82:
                filter = FilterLoader.loadDat(c, "filter/d29.dat");
                break;
            case 83:
                filter = FilterLoader.loadDat(c, "filter/d30.dat");
                break;
            case 84:
                filter = FilterLoader.loadDat(c, "filter/d31.dat");
                break;
            case 85:
                filter = FilterLoader.loadDat(c, "filter/d32.dat");
                break;
            case 86:
                filter = FilterLoader.loadDat(c, "filter/d33.dat");
                break;
            case 87:
                filter = FilterLoader.loadDat(c, "filter/d34.dat");
                break;
            case 88:
                filter = FilterLoader.loadDat(c, "filter/d35.dat");
                break;
            case 89:
                filter = FilterLoader.loadDat(c, "filter/d36.dat");
                break;
            case 90:
                filter = FilterLoader.loadDat(c, "filter/d37.dat");
                break;
            case 91:
                filter = FilterLoader.loadDat(c, "filter/d38.dat");
                break;
            case 92:
                filter = FilterLoader.loadDat(c, "filter/d39.dat");
                break;
            case 93:
                filter = FilterLoader.loadDat(c, "filter/d40.dat");
                break;
            case 94:
                filter = FilterLoader.loadDat(c, "filter/d41.dat");
                break;
            case 95:
                filter = FilterLoader.loadDat(c, "filter/d42.dat");
                break;
            case 96:
                filter = FilterLoader.loadDat(c, "filter/d43.dat");
                break;
            case 97:
                filter = FilterLoader.loadDat(c, "filter/d44.dat");
                break;
            // Case 98 moves the shared point to (0.55, 0.45) before any stage is built, so the
            // vignette tone map, the vignette brightness stage and the vignette overlay map all
            // receive that position. The contrast stage at 1.1 runs first because it is added
            // first.
            case 98:
                point.x = 0.55f;
                point.y = 0.45f;
                filterList.add(new ContrastFilter(1.1f));
                // This loadMap overload takes the point and two floats before the class, which is
                // how the vignette tone map gets its position. The shorter overload (context,
                // path, class) used for plain ToneMapFilter stages takes no position.
                filterList.add(FilterLoader.loadMap(c, "filter/Classic/Gloss/map.png", point, 0.2f, 0.75f, VignetteToneMapFilter.class));
                filterList.add(new VignetteBrightnessFilter(point, 0.0f, -0.2f, 0.3f, 0.75f));
                // The overlay map gets 0.3 as its first trailing float where the tone map above
                // got 0.2; both end with 0.75.
                filterList.add(FilterLoader.loadMap(c, "filter/Classic/Gloss/overlay_map.png", point, 0.3f, 0.75f, VignetteOverlayMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            // Case 99 adds its two point-free map stages first and only then moves point to (0.3,
            // 0.48). The three vignette brightness stages get three distinct PointF objects at y
            // 0.48, 0.55 and 0.99, with last floats 0.25, 0.2 and 0.25.
            case 99:
                // loadMap is used for blends as well as tone maps: here it builds a
                // MultiplyBlendFilter whose second input is the overlay image, selected by the
                // class argument.
                filterList.add(FilterLoader.loadMap(c, "filter/Classic/Versa/colorGradient.png", ToneMapFilter.class));
                filterList.add(FilterLoader.loadMap(c, "filter/Classic/Versa/colorOverlay.png", MultiplyBlendFilter.class));
                point.x = 0.3f;
                point.y = 0.48f;
                filterList.add(new VignetteBrightnessFilter(point, 0.08f, 0.00f, 0.1f, 0.25f));
                // The whole switch body is one block scope, so each extra local needs a name that
                // is unique across all cases. point2 and point3 here and point4 and point5 in case
                // 124 cannot reuse one another's names.
                PointF point2 = new PointF();
                point2.x = 0.6f;
                point2.y = 0.55f;
                filterList.add(new VignetteBrightnessFilter(point2, 0.05f, 0.00f, 0.1f, 0.2f));
                PointF point3 = new PointF();
                point3.x = 0.53f;
                point3.y = 0.99f;
                filterList.add(new VignetteBrightnessFilter(point3, 0.1f, 0.0f, 0.1f, 0.25f));
                filter = new FilterChain(filterList);
                break;
            // Case 100 follows case 98's point and contrast setup but passes 0.05 and -0.27 to its
            // brightness stage and has no overlay map stage.
            case 100:
                point.x = 0.55f;
                point.y = 0.45f;
                filterList.add(new ContrastFilter(1.1f));
                filterList.add(FilterLoader.loadMap(c, "filter/Classic/Listless/map.png", point, 0.2f, 0.75f, VignetteToneMapFilter.class));
                filterList.add(new VignetteBrightnessFilter(point, 0.05f, -0.27f, 0.3f, 0.75f));
                filter = new FilterChain(filterList);
                break;
            // Case 101 (INDEX_ICY) sets point to (0.6, 0.65), but its tone map is the plain
            // ToneMapFilter that takes no position. Only the vignette brightness stage uses the
            // moved point.
            case 101:
                point.x = 0.6f;
                point.y = 0.65f;
                filterList.add(new ContrastFilter(1.1f));
                filterList.add(FilterLoader.loadMap(c, "filter/Classic/Icy/map.png", ToneMapFilter.class));
                filterList.add(new VignetteBrightnessFilter(point, 0.09f, -0.2f, 0.3f, 0.8f));
                filter = new FilterChain(filterList);
                break;
            // Case 102 runs a tone map, multiplies the result with a gradient image through
            // MultiplyBlendFilter, and adds a 0.02 BrightnessAdjustFilter last.
            case 102:
                filterList.add(FilterLoader.loadMap(c, "filter/Classic/Fade/map.png", ToneMapFilter.class));
                filterList.add(FilterLoader.loadMap(c, "filter/Classic/Fade/gradient_map.png", MultiplyBlendFilter.class));
                filterList.add(new BrightnessAdjustFilter(0.02f));
                filter = new FilterChain(filterList);
                break;
            // Case 103 leaves point at its default (0.5, 0.5). It puts the multiply blend before
            // the vignette brightness stage and the tone map after it, the reverse of case 102's
            // map-first order.
            case 103:
                filterList.add(FilterLoader.loadMap(c, "filter/Classic/Mild/soft_light.png", MultiplyBlendFilter.class));
                filterList.add(new VignetteBrightnessFilter(point, 0.1f, -0.25f, 0.3f, 0.75f));
                filterList.add(FilterLoader.loadMap(c, "filter/Classic/Mild/map.png", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            // Case 104 (INDEX_VIGOUR) uses the default point for both vignette stages. The tone
            // map gets 0.3 and 0.75 as its trailing floats, while the brightness stage gets 0.2
            // and 0.75.
            case 104:
                filterList.add(FilterLoader.loadMap(c, "filter/Classic/Vigour/map.png", point, 0.3f, 0.75f, VignetteToneMapFilter.class));
                filterList.add(new VignetteBrightnessFilter(point, 0.16f, -0.2f, 0.2f, 0.75f));
                filterList.add(FilterLoader.loadMap(c, "filter/Classic/Vigour/color_shift_map.png", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            // Case 105 (INDEX_DRAMA) applies the luma, blowout and main tone maps in that order.
            // Only then does it set saturation to 0.6, so all three maps run before the saturation
            // stage.
            case 105:
                filterList.add(FilterLoader.loadMap(c, "filter/Classic/Drama/luma_map.png", ToneMapFilter.class));
                filterList.add(FilterLoader.loadMap(c, "filter/Classic/Drama/blowout_map.png", ToneMapFilter.class));
                filterList.add(FilterLoader.loadMap(c, "filter/Classic/Drama/map.png", ToneMapFilter.class));
                filterList.add(new SaturationFilter(0.6f));
                filter = new FilterChain(filterList);
                break;
            // Cases 106 to 109 each wrap one tone map in a one-stage chain; only the asset folder
            // differs.
            case 106:
                filterList.add(FilterLoader.loadMap(c, "filter/Classic/Pale/map.png", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 107:
                filterList.add(FilterLoader.loadMap(c, "filter/Classic/Passion/map.png", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 108:
                filterList.add(FilterLoader.loadMap(c, "filter/Classic/Pizazz/map.png", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 109:
                filterList.add(FilterLoader.loadMap(c, "filter/Classic/Alone/map.png", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            // Case 110 sets saturation 0.7 and contrast 1.1 and applies the vignette brightness
            // stage before the 1970 tone map, so the map receives already adjusted pixels. Case
            // 113 loads the same map asset without the preceding stages.
            case 110:
                filterList.add(new SaturationFilter(0.7f));
                filterList.add(new ContrastFilter(1.1f));
                filterList.add(new VignetteBrightnessFilter(point, 0.18f, -0.2f, 0.2f, 0.75f));
                filterList.add(FilterLoader.loadMap(c, "filter/Era/1970/map.png", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            // Case 111 is the only Era branch that uses a curve (.acv) asset instead of a tone-map
            // image.
            case 111:
                filterList.add(FilterLoader.loadCurve(c, "filter/Era/1974/1974.acv"));
                filter = new FilterChain(filterList);
                break;
            case 112:
                filterList.add(FilterLoader.loadMap(c, "filter/Era/1977/map.png", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 113:
                filterList.add(FilterLoader.loadMap(c, "filter/Era/1970/map.png", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            // Case 114 moves point to (0.55, 0.45). It then sets saturation to 0.0 after the
            // brightness stage and before the tone map, so the map receives the zero-saturation
            // output.
            case 114:
                point.x = 0.55f;
                point.y = 0.45f;
                filterList.add(new ContrastFilter(1.1f));
                filterList.add(new VignetteBrightnessFilter(point, 0.18f, -0.2f, 0.2f, 0.75f));
                filterList.add(new SaturationFilter(0.0f));
                filterList.add(FilterLoader.loadMap(c, "filter/BW/Selium/willowMap.png", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            // Case 115 reverses that order: the Kopan tone map runs first and zero saturation
            // after it. Case 335 builds the same two stages in the same order.
            case 115:
                filterList.add(FilterLoader.loadMap(c, "filter/BW/Kopan/map.png", ToneMapFilter.class));
                filterList.add(new SaturationFilter(0f));
                filter = new FilterChain(filterList);
                break;
            // Case 116 adds its two point-free stages, zero saturation and FeatherFilter(-0.5f),
            // first. It then moves point to (0.35, 0.35) for the three vignette stages and
            // finishes with a curve. Case 334 repeats these stages and values with a different
            // curve asset.
            case 116:
                filterList.add(new SaturationFilter(0.0f));
                filterList.add(new FeatherFilter(-0.5f));
                point.x = 0.35f;
                point.y = 0.35f;
                filterList.add(new VignetteSaturationFilter(point, 0.2f, -0.5f, 0.4f, 0.85f));
                filterList.add(new VignetteContrastFilter(point, 0.7f, 1.2f, 0.2f, 0.75f));
                filterList.add(new VignetteFadeFilter(point, 0.18f, -0.45f, 0.2f, 0.75f));
                filterList.add(FilterLoader.loadCurve(c, "filter/BW/BWRetro/BWRetro.acv"));
                filter = new FilterChain(filterList);
                break;
            // Case 117 chains three tone maps, a multiply blend with a 2D map image and a vignette
            // brightness stage at the default point, in that order.
            case 117:
                filterList.add(FilterLoader.loadMap(c, "filter/Vintage/Weson/curves_map.png", ToneMapFilter.class));
                filterList.add(FilterLoader.loadMap(c, "filter/Vintage/Weson/overlay_map.png", ToneMapFilter.class));
                filterList.add(FilterLoader.loadMap(c, "filter/Vintage/Weson/blowout_map.png", ToneMapFilter.class));
                filterList.add(FilterLoader.loadMap(c, "filter/Vintage/Weson/map_2d.png", MultiplyBlendFilter.class));
                filterList.add(new VignetteBrightnessFilter(point, 0.12f, -0.3f, 0.2f, 0.75f));
                filter = new FilterChain(filterList);
                break;
            // Case 118 puts the vignette brightness stage before its tone map, the reverse of case
            // 117's closing stage.
            case 118:
                filterList.add(new VignetteBrightnessFilter(point, 0.12f, -0.2f, 0.2f, 0.75f));
                filterList.add(FilterLoader.loadMap(c, "filter/Vintage/Lethe/map.png", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 119:// AGX100
                filterList.add(FilterLoader.loadMap(c, "filter/Film/Agx100/map.png", ToneMapFilter.class));
                filterList.add(new VignetteBrightnessFilter(point, 0.06f, -0.2f, 0.2f, 0.75f));
                filterList.add(new VignetteFadeFilter(point, 0.3f, 0.0f, 0.3f, 0.75f));
                filterList.add(FilterLoader.loadMap(c, "filter/Film/Agx100/vignette_map.png", MultiplyBlendFilter.class));
                filter = new FilterChain(filterList);
                break;
            // Case 120 likewise runs vignette brightness first and the tone map second. Its
            // brightness values match case 103 (0.1, -0.25, 0.3, 0.75).
            case 120:
                filterList.add(new VignetteBrightnessFilter(point, 0.1f, -0.25f, 0.3f, 0.75f));
                filterList.add(FilterLoader.loadMap(c, "filter/Film/Kuc100/map.png", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            // Case 121 has the same stage order and values as case 114, except that point is
            // (0.35, 0.35) and the tone map comes from a different asset.
            case 121:
                point.x = 0.35f;
                point.y = 0.35f;
                filterList.add(new ContrastFilter(1.1f));
                filterList.add(new VignetteBrightnessFilter(point, 0.18f, -0.2f, 0.2f, 0.75f));
                filterList.add(new SaturationFilter(0.0f));
                filterList.add(FilterLoader.loadMap(c, "filter/BW/ashby/tonemap.png", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            // Cases 122 and 128 apply their tone map to the colored input. The neighbouring cases
            // 123, 125 to 127 and 129 to 133 set saturation to zero before the map.
            case 122: // brooklyn
                filterList.add(FilterLoader.loadMap(c, "filter/BW/brooklyn/curves.png", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 123: // charmes
                filterList.add(new SaturationFilter(0.0f));
                filterList.add(FilterLoader.loadMap(c, "filter/BW/charmes/map.png", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            // Case 124 moves point to (0.3, 0.18) and adds two further PointF objects, so its
            // three vignette brightness stages sit at y 0.18, 0.55 and 0.99. Zero saturation and
            // the tone map follow them.
            case 124: // clarendon
                point.x = 0.3f;
                point.y = 0.18f;
                filterList.add(new VignetteBrightnessFilter(point, 0.08f, 0.00f, 0.1f, 0.25f));
                PointF point4 = new PointF();
                point4.x = 0.45f;
                point4.y = 0.55f;
                filterList.add(new VignetteBrightnessFilter(point4, 0.05f, 0.00f, 0.1f, 0.2f));
                PointF point5 = new PointF();
                point5.x = 0.83f;
                point5.y = 0.99f;
                filterList.add(new VignetteBrightnessFilter(point5, 0.1f, 0.0f, 0.1f, 0.25f));
                filterList.add(new SaturationFilter(0.0f));
                filterList.add(FilterLoader.loadMap(c, "filter/BW/clarendon/Glacial1.png", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 125: // dogpatch
                filterList.add(new SaturationFilter(0.0f));
                filterList.add(FilterLoader.loadMap(c, "filter/BW/dogpatch/curves1.png", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 126: // gingham
                filterList.add(new SaturationFilter(0.0f));
                filterList.add(FilterLoader.loadMap(c, "filter/BW/gingham/curves1.png", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 127: // ginza
                filterList.add(new SaturationFilter(0.0f));
                filterList.add(FilterLoader.loadMap(c, "filter/BW/ginza/curves1.png", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 128: // helena
                filterList.add(FilterLoader.loadMap(c, "filter/BW/helena/epic_1.png", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 129: // maven
                filterList.add(new SaturationFilter(0.0f));
                filterList.add(FilterLoader.loadMap(c, "filter/BW/maven/Lansdowne1.png", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 130: // moon
                filterList.add(new SaturationFilter(0.0f));
                filterList.add(FilterLoader.loadMap(c, "filter/BW/moon/curves1.png", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 131: // skyline
                filterList.add(new SaturationFilter(0.0f));
                filterList.add(FilterLoader.loadMap(c, "filter/BW/skyline/curves.png", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 132: // stinson
                filterList.add(new SaturationFilter(0.0f));
                filterList.add(FilterLoader.loadMap(c, "filter/BW/stinson/curves.png", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 133: // vesper
                filterList.add(new SaturationFilter(0.0f));
                filterList.add(FilterLoader.loadMap(c, "filter/BW/vesper/map.png", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            // Case 134 returns the LookupTableFilter built from a PNG asset directly. Case 135
            // wraps the same kind of stage in a chain followed by BrightnessAdjustFilter(-0.1f).
            case 134: // abao
                filter = FilterLoader.loadMap(c, "filter/Dat/abao.png", LookupTableFilter.class);
                break;
            case 135: // rixi
                filterList.add(FilterLoader.loadMap(c, "filter/Dat/rixi.png", LookupTableFilter.class));
                filterList.add(new BrightnessAdjustFilter(-0.1f));
                filter = new FilterChain(filterList);
                break;
            case 136:
                filter = new EnchantFilter();
                break;
            // Case 137 follows the .dat stage with a GradingFilter given 0.002, -0.2 and 0.8.
            case 137: // zi_ran
                filterList.add(FilterLoader.loadDat(c, "filter/Dat/zi_ran.dat"));
                filterList.add(new GradingFilter(0.002f, -0.2f, 0.8f));
                filter = new FilterChain(filterList);
                break;
            case 138: // lake_path
                filter = FilterLoader.loadDat(c, "filter/Dat/lake_path.dat");
                break;
            case 139: // lan_diao
                filter = FilterLoader.loadDat(c, "filter/Dat/lan_diao.dat");
                break;
            case 140: // xiao_zhen
                filter = FilterLoader.loadDat(c, "filter/Dat/xiao_zhen.dat");
                break;
            case 141: // lomo_path
                filter = FilterLoader.loadDat(c, "filter/Dat/lomo_path.dat");
                break;
            // Case 142 builds its two curve stages by hand instead of through FilterLoader: each
            // VignetteCurveFilter gets the point, two floats, an asset stream and the curve type
            // "dat". c.getAssets() is called directly here, so a null Context fails with
            // NullPointerException in this branch.
            case 142: // lomo
                // The first curve stage is given 0.2 and 0.75; the second, built below, gets 0.3
                // and 0.75.
                VignetteCurveFilter lomoPath = new VignetteCurveFilter(point, 0.2f, 0.75f);
                // If the asset cannot be opened, the IOException is only printed. The code
                // continues, sets the type and the reverse flag, and adds the stage to the chain
                // without a stream from this call.
                try {
                    lomoPath.setCurveStream(c.getAssets().open("filter/Dat/lomo_path.dat"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The type string matches the .dat asset just opened. setReverse(true) is applied
                // only to this first stage, not to lomoOverlay.
                lomoPath.setCurveType("dat");
                lomoPath.setReverse(true);
                filterList.add(lomoPath);
                // The brightness stage sits between the two curve stages and uses the same default
                // point.
                filterList.add(new VignetteBrightnessFilter(point, 0.0f, -0.2f, 0.3f, 0.75f));
                VignetteCurveFilter lomoOverlay = new VignetteCurveFilter(point, 0.3f, 0.75f);
                try {
                    lomoOverlay.setCurveStream(c.getAssets().open("filter/Dat/lomo.dat"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                lomoOverlay.setCurveType("dat");
                filterList.add(lomoOverlay);
                filter = new FilterChain(filterList);
                break;
            // Case 143 applies the .dat stage and then sets saturation to zero.
            case 143: // hei_bai
                filterList.add(FilterLoader.loadDat(c, "filter/Dat/hei_bai.dat"));
                filterList.add(new SaturationFilter(0f));
                filter = new FilterChain(filterList);
                break;
            case 144: // wei_mei
                filter = FilterLoader.loadDat(c, "filter/Dat/wei_mei.dat");
                break;
            case 145: // shen_lan
                filter = FilterLoader.loadDat(c, "filter/Dat/shen_lan.dat");
                break;
            case 146: // qing_xin
                filter = FilterLoader.loadDat(c, "filter/Dat/qing_xin.dat");
                break;
            case 147: // fen_nen
                filter = FilterLoader.loadDat(c, "filter/Dat/fen_nen.dat");
                break;
            case 148: // qiu_se
                filter = FilterLoader.loadDat(c, "filter/Dat/qiu_se.dat");
                break;
            // Case 149 runs contrast 0.85, saturation 0.75 and a vignette brightness stage whose
            // first float is negative (-0.1). It then appends two stages loaded from the same
            // hui_yi.dat asset, one after the other.
            case 149:
                filterList.add(new ContrastFilter(0.85f));
                filterList.add(new SaturationFilter(0.75f));
                filterList.add(new VignetteBrightnessFilter(point, -0.1f, -0.3f, 0.3f, 0.75f));
                filterList.add(FilterLoader.loadDat(c, "filter/Dat/hui_yi.dat"));
                filterList.add(FilterLoader.loadDat(c, "filter/Dat/hui_yi.dat"));
                filter = new FilterChain(filterList);
                break;
            case 150: // banbo
                filter = FilterLoader.loadDat(c, "filter/Dat/banbo.dat");
                break;
            case 151: // better_skin
                filter = FilterLoader.loadDat(c, "filter/Dat/better_skin.dat");
                break;
            case 152: // deep_white
                filter = FilterLoader.loadDat(c, "filter/Dat/deep_white.dat");
                break;
            // Case 153 is the branch INDEX_HDR refers to; it returns the HDR.dat filter bare,
            // without a chain.
            case 153: // hdr
                filter = FilterLoader.loadDat(c, "filter/Dat/HDR.dat");
                break;
            case 154: // jingdianhdr
                filter = FilterLoader.loadDat(c, "filter/Dat/jingdianHDR.dat");
                break;
            case 155: // natural_white
                filter = FilterLoader.loadDat(c, "filter/Dat/natural_white.dat");
                break;
            case 156: // skin_smooth
                filter = FilterLoader.loadDat(c, "filter/Dat/skin_smooth.dat");
                break;
            case 157: // sunny
                filter = FilterLoader.loadDat(c, "filter/Dat/sunny.dat");
                break;
            case 158: // sweety
                filter = FilterLoader.loadDat(c, "filter/Dat/sweety.dat");
                break;
            // Cases 159 to 166 each wrap one curve from the curves/acv folder in a chain. Two
            // asset names contain spaces, which are passed to the loader unchanged.
            case 159: // acv 7AM
                filterList.add(FilterLoader.loadCurve(c, "filter/curves/acv/7AM.acv"));
                filter = new FilterChain(filterList);
                break;
            case 160: // acv 1974
                filterList.add(FilterLoader.loadCurve(c, "filter/curves/acv/1974.acv"));
                filter = new FilterChain(filterList);
                break;
            case 161: // acv Absinth
                filterList.add(FilterLoader.loadCurve(c, "filter/curves/acv/Absinth.acv"));
                filter = new FilterChain(filterList);
                break;
            case 162: // acv Buenos Aires
                filterList.add(FilterLoader.loadCurve(c, "filter/curves/acv/Buenos Aires.acv"));
                filter = new FilterChain(filterList);
                break;
            case 163: // acv Denim
                filterList.add(FilterLoader.loadCurve(c, "filter/curves/acv/Denim.acv"));
                filter = new FilterChain(filterList);
                break;
            case 164: // acv Royal Blue
                filterList.add(FilterLoader.loadCurve(c, "filter/curves/acv/Royal Blue.acv"));
                filter = new FilterChain(filterList);
                break;
            case 165: // acv Smoky
                filterList.add(FilterLoader.loadCurve(c, "filter/curves/acv/Smoky.acv"));
                filter = new FilterChain(filterList);
                break;
            case 166: // acv Toaster
                filterList.add(FilterLoader.loadCurve(c, "filter/curves/acv/Toaster.acv"));
                filter = new FilterChain(filterList);
                break;
            // Cases 167 to 173 overlay a bokeh image with SoftLightBlendFilter, and case 174 uses
            // NormalBlendFilter instead. loadBlend takes the blend class before the asset path,
            // the opposite of loadMap, which takes the path first and the class last.
            case 167:
                filterList.add(FilterLoader.loadBlend(c, SoftLightBlendFilter.class, "filter/bokeh/bokeh1.jpg"));
                filter = new FilterChain(filterList);
                break;
            case 168:
                filterList.add(FilterLoader.loadBlend(c, SoftLightBlendFilter.class, "filter/bokeh/bokeh2.jpg"));
                filter = new FilterChain(filterList);
                break;
            case 169:
                filterList.add(FilterLoader.loadBlend(c, SoftLightBlendFilter.class, "filter/bokeh/bokeh3.jpg"));
                filter = new FilterChain(filterList);
                break;
            case 170:
                filterList.add(FilterLoader.loadBlend(c, SoftLightBlendFilter.class, "filter/bokeh/bokeh4.jpg"));
                filter = new FilterChain(filterList);
                break;
            case 171:
                filterList.add(FilterLoader.loadBlend(c, SoftLightBlendFilter.class, "filter/bokeh/bokeh5.jpg"));
                filter = new FilterChain(filterList);
                break;
            case 172:
                filterList.add(FilterLoader.loadBlend(c, SoftLightBlendFilter.class, "filter/bokeh/bokeh6.jpg"));
                filter = new FilterChain(filterList);
                break;
            case 173:
                filterList.add(FilterLoader.loadBlend(c, SoftLightBlendFilter.class, "filter/bokeh/bokeh7.jpg"));
                filter = new FilterChain(filterList);
                break;
            case 174:
                filterList.add(FilterLoader.loadBlend(c, NormalBlendFilter.class, "filter/bokeh/bokeh8.jpg"));
                filter = new FilterChain(filterList);
                break;

            // Case 175 sets saturation to zero, lays a paper image over the result with a normal
            // blend, then a pencil image with soft light. Case 176 swaps the roles: pencil with a
            // normal blend, then an old-paper image with soft light.
            case 175:
                filterList.add(new SaturationFilter(0.0f));
                filterList.add(FilterLoader.loadBlend(c, NormalBlendFilter.class, "filter/art/paper.jpg"));
                filterList.add(FilterLoader.loadBlend(c, SoftLightBlendFilter.class, "filter/art/pencil.jpg"));
                filter = new FilterChain(filterList);
                break;
            case 176:
                filterList.add(new SaturationFilter(0.0f));
                filterList.add(FilterLoader.loadBlend(c, NormalBlendFilter.class, "filter/art/pencil.jpg"));
                filterList.add(FilterLoader.loadBlend(c, SoftLightBlendFilter.class, "filter/art/oldpaper.jpg"));
                filter = new FilterChain(filterList);
                break;
            // Case 177 applies two soft-light overlays after zero saturation. Cases 178 and 179
            // keep the input's color, pairing a soft-light texture with a normal-blended paper
            // image.
            case 177:
                filterList.add(new SaturationFilter(0.0f));
                filterList.add(FilterLoader.loadBlend(c, SoftLightBlendFilter.class, "filter/art/pencil.jpg"));
                filterList.add(FilterLoader.loadBlend(c, SoftLightBlendFilter.class, "filter/art/colorpencil.jpg"));
                filter = new FilterChain(filterList);
                break;
            case 178:
                filterList.add(FilterLoader.loadBlend(c, SoftLightBlendFilter.class, "filter/art/blot.jpg"));
                filterList.add(FilterLoader.loadBlend(c, NormalBlendFilter.class, "filter/art/kraft.jpg"));
                filter = new FilterChain(filterList);
                break;
            case 179:
                filterList.add(FilterLoader.loadBlend(c, SoftLightBlendFilter.class, "filter/art/spot.jpg"));
                filterList.add(FilterLoader.loadBlend(c, NormalBlendFilter.class, "filter/art/oldpaper2.jpg"));
                filter = new FilterChain(filterList);
                break;
            // Case 180 follows case 175's pattern with movie textures: zero saturation, a
            // soft-light spot image, then a normal-blended film image.
            case 180:
                filterList.add(new SaturationFilter(0.0f));
                filterList.add(FilterLoader.loadBlend(c, SoftLightBlendFilter.class, "filter/art/moviespot.jpg"));
                filterList.add(FilterLoader.loadBlend(c, NormalBlendFilter.class, "filter/art/oldmovie.jpg"));
                filter = new FilterChain(filterList);
                break;

            // Cases 181 to 188 each place one PNG lens image over the input with
            // NormalBlendFilter, wrapped in a one-stage chain.
            case 181:
                filterList.add(FilterLoader.loadBlend(c, NormalBlendFilter.class, "filter/lens/1974.png"));
                filter = new FilterChain(filterList);
                break;
            case 182:
                filterList.add(FilterLoader.loadBlend(c, NormalBlendFilter.class, "filter/lens/absinth02.png"));
                filter = new FilterChain(filterList);
                break;
            case 183:
                filterList.add(FilterLoader.loadBlend(c, NormalBlendFilter.class, "filter/lens/buenos_aires.png"));
                filter = new FilterChain(filterList);
                break;
            case 184:
                filterList.add(FilterLoader.loadBlend(c, NormalBlendFilter.class, "filter/lens/denim.png"));
                filter = new FilterChain(filterList);
                break;
            case 185:
                filterList.add(FilterLoader.loadBlend(c, NormalBlendFilter.class, "filter/lens/denim02.png"));
                filter = new FilterChain(filterList);
                break;
            case 186:
                filterList.add(FilterLoader.loadBlend(c, NormalBlendFilter.class, "filter/lens/royalblue.png"));
                filter = new FilterChain(filterList);
                break;
            case 187:
                filterList.add(FilterLoader.loadBlend(c, NormalBlendFilter.class, "filter/lens/smoky.png"));
                filter = new FilterChain(filterList);
                break;
            case 188:
                filterList.add(FilterLoader.loadBlend(c, NormalBlendFilter.class, "filter/lens/toaster.png"));
                filter = new FilterChain(filterList);
                break;
            // Cases 189 to 206 load a JPEG tone map from Vintage/AS. Cases 192, 193 and 206 put a
            // zero-saturation stage before the map.
            case 189:
                filterList.add(FilterLoader.loadMap(c, "filter/Vintage/AS/A4.jpg", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 190:
                filterList.add(FilterLoader.loadMap(c, "filter/Vintage/AS/A5.jpg", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 191:
                filterList.add(FilterLoader.loadMap(c, "filter/Vintage/AS/A6.jpg", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 192:
                filterList.add(new SaturationFilter(0.0f));
                filterList.add(FilterLoader.loadMap(c, "filter/Vintage/AS/B1.jpg", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 193:
                filterList.add(new SaturationFilter(0.0f));
                filterList.add(FilterLoader.loadMap(c, "filter/Vintage/AS/B5.jpg", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 194:
                filterList.add(FilterLoader.loadMap(c, "filter/Vintage/AS/C1.jpg", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 195:
                filterList.add(FilterLoader.loadMap(c, "filter/Vintage/AS/F2.jpg", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 196:
                filterList.add(FilterLoader.loadMap(c, "filter/Vintage/AS/G3.jpg", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 197:
                filterList.add(FilterLoader.loadMap(c, "filter/Vintage/AS/HB1.jpg", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 198:
                filterList.add(FilterLoader.loadMap(c, "filter/Vintage/AS/HB2.jpg", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 199:
                filterList.add(FilterLoader.loadMap(c, "filter/Vintage/AS/M3.jpg", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 200:
                filterList.add(FilterLoader.loadMap(c, "filter/Vintage/AS/M5.jpg", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 201:
                filterList.add(FilterLoader.loadMap(c, "filter/Vintage/AS/P5.jpg", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 202:
                filterList.add(FilterLoader.loadMap(c, "filter/Vintage/AS/SE1.jpg", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 203:
                filterList.add(FilterLoader.loadMap(c, "filter/Vintage/AS/SE2.jpg", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 204:
                filterList.add(FilterLoader.loadMap(c, "filter/Vintage/AS/SE3.jpg", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 205:
                filterList.add(FilterLoader.loadMap(c, "filter/Vintage/AS/T1.jpg", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 206:
                filterList.add(new SaturationFilter(0.0f));
                filterList.add(FilterLoader.loadMap(c, "filter/Vintage/AS/X1.jpg", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            // Cases 207 to 213 return filters built with no arguments, so their settings are
            // whatever those classes use by default; none of them reads an asset.
            case 207:
                filter = new ContrastFilter();
                break;
            case 208:
                filter = new ExposureFilter();
                break;
            case 209:
                filter = new GrainFilter();
                break;
            case 210:
                filter = new BrightnessAdjustFilter();
                break;
            case 211:
                filter = new SaturationFilter();
                break;
            case 212:
                filter = new FeatherFilter();
                break;
            case 213:
                filter = new WhiteBalanceFilter();
                break;
            // Case 214 passes 1.0f to the blur. Elsewhere blur values are smaller: 0.14 in case
            // 339, 0.6 in cases 347 and 352, 0.55 in 362, 0.09 in 363, 0.51 in 365 and 0.65 in
            // 455.
            case 214:
                filter = new GaussianBlurFilter(1.0f);
                break;
            case 216:
                filter = new DarkEdgeFilter();
                break;
            case 217:
                filter = new SharpenFilter();
                break;
            // Case 218 declares filter as Filter, so the cast is needed to reach
            // setConvolutionKernel. The nine kernel weights sum to zero (-1 + 0 + 1 - 2 + 0 + 2 -
            // 1 + 0 + 1 = 0), so a uniform region gives a weighted sum of zero.
            case 218:
                filter = new Convolution3x3Filter();
                final float sobelEdge[] = {-1.0f, 0.00f, 1.0f, -2.0f, 0.00f, 2.0f, -1.0f, 0.00f, 1.0f};
                ((Convolution3x3Filter) filter).setConvolutionKernel(sobelEdge);
                break;
            case 219:
                filter = new StylizeFilter();
                break;
            case 220:
                filter = new PixelateFilter();
                break;
            case 221:
                filter = new CrosshatchFilter();
                break;
            case 222:
                filter = new EmbossFilter();
                break;
            // Case 223 gives HighlightShadowFilter the pair 0.0 and 1.0. Cases 294 and 295 use the
            // single-argument constructor instead.
            case 223:
                filter = new HighlightShadowFilter(0.0f, 1.0f);
                break;
            // Case 224 passes a four-element local array together with 1.0f to MonochromeFilter.
            case 224:
                final float matrix[] = {0.6f, 0.45f, 0.3f, 1.0f};
                filter = new MonochromeFilter(1.0f, matrix);
                break;
            // Case 225 passes the same value, 1.0f, for all three channels. Cases 276 to 284 pass
            // unequal values to the same constructor.
            case 225:
                filter = new RgbFilter(1.0f, 1.0f, 1.0f);
                break;
            case 226:
                filter = new HueFilter();
                break;
            // Cases 227 to 249 create blend filters through FilterLoader.instantiate with the
            // context, and no image or color is passed at this point. Case 247 instantiates the
            // TwoInputFilter class itself.
            case 227:
                filter = FilterLoader.instantiate(c, ColorBurnBlendFilter.class);
                break;
            case 228:
                filter = FilterLoader.instantiate(c, ColorDodgeBlendFilter.class);
                break;
            case 229:
                filter = FilterLoader.instantiate(c, DarkenBlendFilter.class);
                break;
            case 230:
                filter = FilterLoader.instantiate(c, DifferenceBlendFilter.class);
                break;
            case 231:
                filter = FilterLoader.instantiate(c, DissolveBlendFilter.class);
                break;
            case 232:
                filter = FilterLoader.instantiate(c, ExclusionBlendFilter.class);
                break;
            case 233:
                filter = FilterLoader.instantiate(c, SubtractBlendFilter.class);
                break;
            case 234:
                filter = FilterLoader.instantiate(c, HardLightBlendFilter.class);
                break;
            case 235:
                filter = FilterLoader.instantiate(c, LightenBlendFilter.class);
                break;
            case 236:
                filter = FilterLoader.instantiate(c, AddBlendFilter.class);
                break;
            case 237:
                filter = FilterLoader.instantiate(c, DivideBlendFilter.class);
                break;
            case 238:
                filter = FilterLoader.instantiate(c, NormalBlendFilter.class);
                break;

            case 239:
                filter = FilterLoader.instantiate(c, SaturationBlendFilter.class);
                break;
            case 240:
                filter = FilterLoader.instantiate(c, SoftLightBlendFilter.class);
                break;
            case 241:
                filter = FilterLoader.instantiate(c, ColorBlendFilter.class);
                break;
            case 242:
                filter = FilterLoader.instantiate(c, HueBlendFilter.class);
                break;
            case 243:
                filter = FilterLoader.instantiate(c, ScreenBlendFilter.class);
                break;
            case 244:
                filter = FilterLoader.instantiate(c, LuminosityBlendFilter.class);
                break;
            case 245:
                filter = FilterLoader.instantiate(c, LinearBurnBlendFilter.class);
                break;
            case 246:
                filter = FilterLoader.instantiate(c, SourceOverBlendFilter.class);
                break;
            case 247:
                filter = FilterLoader.instantiate(c, TwoInputFilter.class);
                break;
            case 248:
                filter = FilterLoader.instantiate(c, ChromaKeyBlendFilter.class);
                break;
            case 249:
                filter = FilterLoader.instantiate(c, OverlayBlendFilter.class);
                break;

            // Case 250 opens the group 250 to 261 of single vignette filters built at the default
            // point. VignetteColorFilter also receives a three-float array.
            case 250: // vignette
                filter = new VignetteColorFilter(new float[]{0.0f, 0.0f, 0.0f}, point, 0.3f, 0.75f);
                break;
            // Cases 251 to 257 and 260 pass 0.2 and 0.75 as their last two floats, while cases 250
            // and 258 pass 0.3 and 0.75.
            case 251:
                filter = new VignetteContrastFilter(point, 0.9f, 1.5f, 0.2f, 0.75f);
                break;
            case 252:
                filter = new VignetteBrightnessFilter(point, 0.12f, -0.3f, 0.2f, 0.75f);
                break;
            case 253:
                filter = new VignetteGammaFilter(point, 0.0f, 1.0f, 0.2f, 0.75f);
                break;
            case 254:
                filter = new VignetteSaturationFilter(point, 0.2f, -0.5f, 0.2f, 0.75f);
                break;
            case 255:
                filter = new VignetteExposureFilter(point, 0.9f, 1.5f, 0.2f, 0.75f);
                break;
            case 256:
                // Case 256 passes 0.0 and 0.0026041667 as its first two floats, far smaller than
                // the values given to the other vignette filters in this group.
                filter = new VignetteBlurFilter(point, 0.0f, 0.0026041667f, 0.2f, 0.75f);
                break;
            case 257:
                filter = new VignetteSharpenFilter(point, 1.2f, 0.0f, 0.2f, 0.75f);
                break;
            case 258:
                filter = new VignetteHueFilter(point, 0.0f, 60.0f, 0.3f, 0.75f);
                break;
            case 259:
                filter = FilterLoader.loadMap(c, "", point, 0.2f, 0.75f, VignetteOverlayMapFilter.class);
                break;
            case 260:
                filter = new VignetteFadeFilter(point, 0.3f, -0.7f, 0.2f, 0.75f);
                break;
            case 261:
                filter = FilterLoader.loadMap(c, "", point, 0.2f, 0.75f, VignetteToneMapFilter.class);
                break;
            // Cases 262 and 263 use default constructors. Case 269 later builds five SmoothFilter
            // stages with an explicit argument.
            case 262:
                filter = new GradingFilter();
                break;
            case 263:
                filter = new SmoothFilter();
                break;
            // Cases 265 and 266 construct their blend filters directly, unlike cases 227 to 249,
            // which go through FilterLoader.instantiate with the context.
            case 265:
                filter = new MultiplyBlendFilter();
                break;
            case 266:
                filter = new MixBlendFilter();
                break;
            case 267:
                filter = new SketchFilter();
                break;
            // Case 268 instantiates ToneMapFilter without a map asset, whereas the other tone-map
            // stages in this method come from loadMap with a path.
            case 268:
                filter = FilterLoader.instantiate(c, ToneMapFilter.class);
                break;
            // Case 269 fills its own list instead of filterList, so filterList stays empty for
            // this call. The five SmoothFilter stages each get 1/512, about 0.00195, and run one
            // after another in list order.
            case 269:
                List<Filter> tmpFilterList1 = new LinkedList<Filter>();
                tmpFilterList1.add(new SmoothFilter(1.0f / 512.0f));
                tmpFilterList1.add(new SmoothFilter(1.0f / 512.0f));
                tmpFilterList1.add(new SmoothFilter(1.0f / 512.0f));
                tmpFilterList1.add(new SmoothFilter(1.0f / 512.0f));
                tmpFilterList1.add(new SmoothFilter(1.0f / 512.0f));
                filter = new FilterChain(tmpFilterList1);
                break;
            // Cases 270 to 284 are numeric presets. Each chains brightness, saturation, contrast,
            // exposure and white balance in that order, then some mix of highlight/shadow,
            // vignette and per-channel RGB stages. Case 270 is the only one with both a
            // highlight/shadow stage and a VignetteFilter.
            case 270:
                filterList.add(new BrightnessAdjustFilter(0.05f));
                filterList.add(new SaturationFilter(1.1582757f));
                filterList.add(new ContrastFilter(1.4586205f));
                filterList.add(new ExposureFilter(0.4229886f));
                // White balance values across cases 270 to 284 range from 4267.241 (case 284) to
                // 7467.6724 (case 278). Only case 275 uses a round number, 4500.0.
                filterList.add(new WhiteBalanceFilter(5270.1147f));
                filterList.add(new HighlightShadowFilter(0.37659633f, 0.6542146f));
                // The single-argument VignetteFilter values in this group range from 0.866379
                // (cases 281 to 283) to 1.3394397 (case 279).
                filterList.add(new VignetteFilter(1.0161124f));
                filter = new FilterChain(filterList);
                break;
            // Cases 271 and 272 end with a highlight/shadow stage and add no vignette.
            case 271:
                filterList.add(new BrightnessAdjustFilter(0.059866f));
                filterList.add(new SaturationFilter(1.1310344f));
                filterList.add(new ContrastFilter(1.1677182f));
                filterList.add(new ExposureFilter(0.5f));
                filterList.add(new WhiteBalanceFilter(6504.31f));
                filterList.add(new HighlightShadowFilter(0.2095685f, 0.8061302f));
                filter = new FilterChain(filterList);
                break;
            case 272:
                filterList.add(new BrightnessAdjustFilter(0.1591954f));
                filterList.add(new SaturationFilter(1.379885f));
                filterList.add(new ContrastFilter(1.265517f));
                filterList.add(new ExposureFilter(0.5287356f));
                filterList.add(new WhiteBalanceFilter(5133.6206f));
                filterList.add(new HighlightShadowFilter(0.26747108f, 0.643678f));
                filter = new FilterChain(filterList);
                break;
            // Cases 273 to 275 stop after the white balance stage, five stages each. Case 275
            // rounds case 273's brightness, contrast and exposure values (0.066, 1.231, 0.28) but
            // uses saturation 1.411 instead of 1.7224138 and white balance 4500.0 instead of
            // 6778.736.
            case 273:
                filterList.add(new BrightnessAdjustFilter(0.0655174f));
                filterList.add(new SaturationFilter(1.7224138f));
                filterList.add(new ContrastFilter(1.2310346f));
                filterList.add(new ExposureFilter(0.2804598f));
                filterList.add(new WhiteBalanceFilter(6778.736f));
                filter = new FilterChain(filterList);
                break;
            case 274:
                filterList.add(new BrightnessAdjustFilter(0.020115f));
                filterList.add(new SaturationFilter(1.2752872f));
                filterList.add(new ContrastFilter(1.1448278f));
                filterList.add(new ExposureFilter(0.5632186f));
                filterList.add(new WhiteBalanceFilter(5321.839f));
                filter = new FilterChain(filterList);
                break;
            case 275:
                filterList.add(new BrightnessAdjustFilter(0.066f));
                filterList.add(new SaturationFilter(1.411f));
                filterList.add(new ContrastFilter(1.231f));
                filterList.add(new ExposureFilter(0.28f));
                filterList.add(new WhiteBalanceFilter(4500.0f));
                filter = new FilterChain(filterList);
                break;
            // Cases 276 to 284 add a VignetteFilter and then an RgbFilter with three unequal
            // channel values after the white balance stage, seven stages each.
            case 276:
                filterList.add(new BrightnessAdjustFilter(0.06752875f));
                filterList.add(new SaturationFilter(1.547414f));
                filterList.add(new ContrastFilter(1.2873555f));
                filterList.add(new ExposureFilter(0.48850575f));
                filterList.add(new WhiteBalanceFilter(5639.368f));
                filterList.add(new VignetteFilter(0.9181035f));
                filterList.add(new RgbFilter(1.0948275f, 1.1954023f, 0.98563224f));

                filter = new FilterChain(filterList);
                break;
            case 277:
                filterList.add(new BrightnessAdjustFilter(0.10201175f));
                filterList.add(new SaturationFilter(1.2844827f));
                filterList.add(new ContrastFilter(1.2356323f));
                filterList.add(new ExposureFilter(0.5114945f));
                filterList.add(new WhiteBalanceFilter(6734.9136f));
                filterList.add(new VignetteFilter(1.3265085f));
                filterList.add(new RgbFilter(1.2715517f, 1.0488505f, 1.0272988f));

                filter = new FilterChain(filterList);
                break;
            case 278:
                filterList.add(new BrightnessAdjustFilter(0.0890805f));
                filterList.add(new SaturationFilter(1.1163793f));
                filterList.add(new ContrastFilter(1.2270114f));
                filterList.add(new ExposureFilter(0.534483f));
                filterList.add(new WhiteBalanceFilter(7467.6724f));
                filterList.add(new VignetteFilter(1.3275863f));
                filterList.add(new RgbFilter(1.1666665f, 1.0790232f, 0.7557467f));

                filter = new FilterChain(filterList);
                break;
            case 279:
                filterList.add(new BrightnessAdjustFilter(0.0416665f));
                filterList.add(new SaturationFilter(1.086207f));
                filterList.add(new ContrastFilter(0.988506f));
                filterList.add(new ExposureFilter(0.37931025f));
                filterList.add(new WhiteBalanceFilter(4400.1436f));
                filterList.add(new VignetteFilter(1.3394397f));
                filterList.add(new RgbFilter(1.0114943f, 1.0100574f, 1.0847702f));

                filter = new FilterChain(filterList);
                break;
            // Cases 280 to 283 are the presets with saturation below 1.0 (0.810345 here, 0.856322
            // in 281 to 283); the others in 270 to 284 pass values above 1.0.
            case 280:
                filterList.add(new BrightnessAdjustFilter(0.068966f));
                filterList.add(new SaturationFilter(0.810345f));
                filterList.add(new ContrastFilter(1.16092f));
                filterList.add(new ExposureFilter(0.344828f));
                filterList.add(new WhiteBalanceFilter(6522.9883f));
                filterList.add(new VignetteFilter(1.112069f));
                filterList.add(new RgbFilter(1.316092f, 1.086207f, 0.867816f));

                filter = new FilterChain(filterList);
                break;
            // Cases 281 to 283 share the same brightness, saturation, contrast, exposure and
            // vignette values. Only the white balance value (5316.092, 7025.8623, 4511.494) and
            // the RGB triple differ.
            case 281:
                filterList.add(new BrightnessAdjustFilter(0.074713f));
                filterList.add(new SaturationFilter(0.856322f));
                filterList.add(new ContrastFilter(1.218391f));
                filterList.add(new ExposureFilter(0.45977f));
                filterList.add(new WhiteBalanceFilter(5316.092f));
                filterList.add(new VignetteFilter(0.866379f));
                filterList.add(new RgbFilter(1.517241f, 0.971264f, 0.977012f));

                filter = new FilterChain(filterList);
                break;
            case 282:
                filterList.add(new BrightnessAdjustFilter(0.074713f));
                filterList.add(new SaturationFilter(0.856322f));
                filterList.add(new ContrastFilter(1.218391f));
                filterList.add(new ExposureFilter(0.45977f));
                filterList.add(new WhiteBalanceFilter(7025.8623f));
                filterList.add(new VignetteFilter(0.866379f));
                filterList.add(new RgbFilter(1.431034f, 1.143678f, 0.735632f));

                filter = new FilterChain(filterList);
                break;
            case 283:
                filterList.add(new BrightnessAdjustFilter(0.074713f));
                filterList.add(new SaturationFilter(0.856322f));
                filterList.add(new ContrastFilter(1.218391f));
                filterList.add(new ExposureFilter(0.45977f));
                filterList.add(new WhiteBalanceFilter(4511.494f));
                filterList.add(new VignetteFilter(0.866379f));
                filterList.add(new RgbFilter(1.183908f, 1.114943f, 1.649425f));

                filter = new FilterChain(filterList);
                break;
            // Case 284 is the only preset in 270 to 284 with a negative brightness value
            // (-0.034483).
            case 284:
                filterList.add(new BrightnessAdjustFilter(-0.034483f));
                filterList.add(new SaturationFilter(1.04023f));
                filterList.add(new ContrastFilter(0.988506f));
                filterList.add(new ExposureFilter(0.275862f));
                filterList.add(new WhiteBalanceFilter(4267.241f));
                filterList.add(new VignetteFilter(1.12069f));
                filterList.add(new RgbFilter(1.149425f, 1.04023f, 0.718391f));

                filter = new FilterChain(filterList);
                break;
            // Cases 285 to 297 convert signed amounts through CurveMath before constructing
            // stages, for example toContrast(30.0f) for contrast and toSaturation(-23.0f) for
            // saturation. The stages run in list order, and that order differs between cases: here
            // contrast precedes saturation, while case 286 puts saturation first.
            case 285:
                filterList.add(FilterLoader.loadCurve(c, "filter/curves/acv/A4.acv"));
                filterList.add(new ContrastFilter(CurveMath.toContrast(30.0f)));
                filterList.add(new SaturationFilter(CurveMath.toSaturation(-23.0f)));
                filterList.add(new HueFilter(3.0f));

                filter = new FilterChain(filterList);
                break;
            // Case 286 places contrast last, after hue -7.0, with the converted amount 100.0. Case
            // 292 uses the same contrast amount but places it first.
            case 286:
                filterList.add(FilterLoader.loadCurve(c, "filter/curves/acv/A5.acv"));
                filterList.add(new SaturationFilter(CurveMath.toSaturation(-30.0f)));
                filterList.add(new HueFilter(-7.0f));
                filterList.add(new ContrastFilter(CurveMath.toContrast(100.0f)));

                filter = new FilterChain(filterList);
                break;
            case 287:
                filterList.add(FilterLoader.loadCurve(c, "filter/curves/acv/A6.acv"));
                filterList.add(new ContrastFilter(CurveMath.toContrast(58.0f)));
                filterList.add(new SaturationFilter(CurveMath.toSaturation(-12.0f)));

                filter = new FilterChain(filterList);
                break;
            // Case 288 passes negative amounts to both converters: -52.0 for saturation and -25.0
            // for contrast.
            case 288:
                filterList.add(FilterLoader.loadCurve(c, "filter/curves/acv/ADEN.acv"));
                filterList.add(new SaturationFilter(CurveMath.toSaturation(-52.0f)));
                filterList.add(new ContrastFilter(CurveMath.toContrast(-25.0f)));
                filterList.add(new HueFilter(-5.0f));

                filter = new FilterChain(filterList);
                break;
            // Case 289 converts -100.0 for saturation; the same amount appears in cases 290 and
            // 297.
            case 289:
                filterList.add(FilterLoader.loadCurve(c, "filter/curves/acv/B1.acv"));
                filterList.add(new SaturationFilter(CurveMath.toSaturation(-100.0f)));

                filter = new FilterChain(filterList);
                break;
            // Case 290 is the only branch in 285 to 297 without a curve asset; it holds just the
            // two converted stages.
            case 290:
                filterList.add(new SaturationFilter(CurveMath.toSaturation(-100.0f)));
                filterList.add(new ContrastFilter(CurveMath.toContrast(100.0f)));

                filter = new FilterChain(filterList);
                break;
            // Case 291 ends with a BrightnessAdjustFilter fed by CurveMath.toOffset(5.0f), a third
            // converter besides toContrast and toSaturation.
            case 291:
                filterList.add(FilterLoader.loadCurve(c, "filter/curves/acv/CREMA.acv"));
                filterList.add(new SaturationFilter(CurveMath.toSaturation(-33.0f)));
                filterList.add(new ContrastFilter(CurveMath.toContrast(-50.0f)));
                filterList.add(new BrightnessAdjustFilter(CurveMath.toOffset(5.0f)));

                filter = new FilterChain(filterList);
                break;
            case 292:
                filterList.add(FilterLoader.loadCurve(c, "filter/curves/acv/HB1.acv"));
                filterList.add(new ContrastFilter(CurveMath.toContrast(100.0f)));
                filterList.add(new SaturationFilter(CurveMath.toSaturation(-40.0f)));
                filterList.add(new HueFilter(-7.0f));

                filter = new FilterChain(filterList);
                break;
            case 293:
                filterList.add(FilterLoader.loadCurve(c, "filter/curves/acv/LUDWING.acv"));
                filterList.add(new ContrastFilter(CurveMath.toContrast(64.0f)));
                filterList.add(new SaturationFilter(CurveMath.toSaturation(-20.0f)));
                filterList.add(new HueFilter(8.0f));

                filter = new FilterChain(filterList);
                break;
            // Cases 294 and 295 end with the single-argument HighlightShadowFilter constructor fed
            // by CurveMath.toOffset, with 5.0 and 7.0 respectively.
            case 294:
                filterList.add(FilterLoader.loadCurve(c, "filter/curves/acv/M5.acv"));
                filterList.add(new SaturationFilter(CurveMath.toSaturation(-20.0f)));
                filterList.add(new ContrastFilter(CurveMath.toContrast(50.0f)));
                filterList.add(new HighlightShadowFilter(CurveMath.toOffset(5.0f)));

                filter = new FilterChain(filterList);
                break;
            case 295:
                filterList.add(FilterLoader.loadCurve(c, "filter/curves/acv/SLUMBER.acv"));
                filterList.add(new SaturationFilter(CurveMath.toSaturation(-40.0f)));
                filterList.add(new ContrastFilter(CurveMath.toContrast(-7.0f)));
                filterList.add(new HueFilter(5.0f));
                filterList.add(new HighlightShadowFilter(CurveMath.toOffset(7.0f)));

                filter = new FilterChain(filterList);
                break;
            // Case 296 appends a SolidColorFilter built from the platform constant Color.GRAY,
            // with its intensity set to 0.45f before it is added. It is the final stage, after the
            // curve, saturation, contrast and hue stages.
            case 296:
                filterList.add(FilterLoader.loadCurve(c, "filter/curves/acv/T1.acv"));
                filterList.add(new SaturationFilter(CurveMath.toSaturation(-4.0f)));
                filterList.add(new ContrastFilter(CurveMath.toContrast(-50.0f)));
                filterList.add(new HueFilter(-1.0f));

                SolidColorFilter gray_overlay = new SolidColorFilter(Color.GRAY);
                gray_overlay.setIntensity(0.45f);
                filterList.add(gray_overlay);
                filter = new FilterChain(filterList);
                break;
            case 297:
                filterList.add(FilterLoader.loadCurve(c, "filter/curves/acv/X1.acv"));
                filterList.add(new SaturationFilter(CurveMath.toSaturation(-100.0f)));
                filterList.add(new ContrastFilter(CurveMath.toContrast(26.0f)));

                filter = new FilterChain(filterList);
                break;
            // Cases 298 to 304 each wrap one LevelsFilter. Values written as n/255f put 8-bit
            // levels on a 0 to 1 scale; for example 180f / 255f is about 0.706. The float suffix
            // matters: written as 180 / 255 with two ints, Java would compute 0.
            case 298:
                LevelsFilter levels = new LevelsFilter();
                levels.setLevels(0.0f, 0.81f, 180f / 255f, 0.0f, 1.0f);
                filterList.add(levels);
                filter = new FilterChain(filterList);
                break;
            // levels was declared in case 298. Because all cases share the switch block's scope,
            // later cases reuse that name, and each must assign a new LevelsFilter before calling
            // setLevels: the compiler does not count case 298's assignment on this path.
            case 299:
                levels = new LevelsFilter();
                // Case 299 passes 15/255 (about 0.059) and 193/255 (about 0.757) around a middle
                // value of 1.8.
                levels.setLevels(15f / 255f, 1.8f, 193f / 255f, 0.0f, 1.0f);
                filterList.add(levels);
                filter = new FilterChain(filterList);
                break;
            case 300:
                levels = new LevelsFilter();
                // Case 300 passes no /255 fractions; its only value other than 0 and 1 is the
                // middle 0.75.
                levels.setLevels(0.0f, 0.75f, 1.0f, 0.0f, 1.0f);
                filterList.add(levels);

                filter = new FilterChain(filterList);
                break;
            case 301:
                levels = new LevelsFilter();
                // Case 301 uses 30/255 (about 0.118) and 232/255 (about 0.910), with 1.2 between
                // them.
                levels.setLevels(30f / 255f, 1.2f, 232f / 255f, 0f, 1f);
                filterList.add(levels);

                filter = new FilterChain(filterList);
                break;
            case 302:
                levels = new LevelsFilter();
                // Case 302 uses 14/255 (about 0.055) and passes 1f instead of a /255 fraction for
                // the third value.
                levels.setLevels(14f / 255f, 0.64f, 1f, 0f, 1f);
                filterList.add(levels);

                filter = new FilterChain(filterList);
                break;
            case 303:
                levels = new LevelsFilter();
                // Case 303 pairs 1.5 with 202/255 (about 0.792) and starts at 0.
                levels.setLevels(0f, 1.5f, 202f / 255f, 0f, 1f);
                filterList.add(levels);

                filter = new FilterChain(filterList);
                break;
            case 304:
                levels = new LevelsFilter();
                // Case 304 uses 17/255 (about 0.067) and 192/255 (about 0.753), with 1f as the
                // middle value.
                levels.setLevels(17f / 255f, 1f, 192f / 255f, 0f, 1f);
                filterList.add(levels);

                filter = new FilterChain(filterList);
                break;
            // Case 305 wraps one FxLomoFilter in a chain.
            case 305:
                filterList.add(new FxLomoFilter());
                filter = new FilterChain(filterList);
                break;
            // Cases 306 to 318 each wrap one Scene tone-map JPEG, and cases 319 to 321 do the same
            // for the SceneW folder.
            case 306://Scene Backlit
                filterList.add(FilterLoader.loadMap(c, "filter/Scene/scene_backlit.jpg", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 307://Scene Cloudy
                filterList.add(FilterLoader.loadMap(c, "filter/Scene/scene_cloudy.jpg", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 308://Scene Darken
                filterList.add(FilterLoader.loadMap(c, "filter/Scene/scene_darken.jpg", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 309://Scene Flash
                filterList.add(FilterLoader.loadMap(c, "filter/Scene/scene_flash.jpg", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 310://Scene Fluorescent
                filterList.add(FilterLoader.loadMap(c, "filter/Scene/scene_fluorescent.jpg", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 311://Scene Food
                filterList.add(FilterLoader.loadMap(c, "filter/Scene/scene_food.jpg", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 312://Scene Landscape
                filterList.add(FilterLoader.loadMap(c, "filter/Scene/scene_landscape.jpg", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 313://Scene Night
                filterList.add(FilterLoader.loadMap(c, "filter/Scene/scene_night.jpg", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 314://Scene Portrait
                filterList.add(FilterLoader.loadMap(c, "filter/Scene/scene_portrait.jpg", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 315://Scene Sandsnow
                filterList.add(FilterLoader.loadMap(c, "filter/Scene/scene_sandsnow.jpg", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 316://Scene Shade
                filterList.add(FilterLoader.loadMap(c, "filter/Scene/scene_shade.jpg", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 317://Scene Sunset
                filterList.add(FilterLoader.loadMap(c, "filter/Scene/scene_sunset.jpg", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 318://Scene Theatre
                filterList.add(FilterLoader.loadMap(c, "filter/Scene/scene_theatre.jpg", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;

            case 319://Scene w fengjing
                filterList.add(FilterLoader.loadMap(c, "filter/SceneW/scene_w_fengjing.jpg", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 320://Scene w shiwu
                filterList.add(FilterLoader.loadMap(c, "filter/SceneW/scene_w_shiwu.jpg", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 321://Scene w yanhuo
                filterList.add(FilterLoader.loadMap(c, "filter/SceneW/scene_w_yanhuo.jpg", ToneMapFilter.class));
                filter = new FilterChain(filterList);
                break;

            // Cases 322 to 333 each wrap a single curve from name_acv in a one-stage chain.
            case 322:
                filterList.add(FilterLoader.loadCurve(c, "filter/name_acv/Suri.acv"));
                filter = new FilterChain(filterList);
                break;
            case 323:
                filterList.add(FilterLoader.loadCurve(c, "filter/name_acv/Taylor.acv"));
                filter = new FilterChain(filterList);
                break;
            case 324:
                filterList.add(FilterLoader.loadCurve(c, "filter/name_acv/Monroe.acv"));
                filter = new FilterChain(filterList);
                break;
            case 325:
                filterList.add(FilterLoader.loadCurve(c, "filter/name_acv/Shirley.acv"));
                filter = new FilterChain(filterList);
                break;
            case 326:
                filterList.add(FilterLoader.loadCurve(c, "filter/name_acv/Hepburn.acv"));
                filter = new FilterChain(filterList);
                break;
            case 327:
                filterList.add(FilterLoader.loadCurve(c, "filter/name_acv/Lily.acv"));
                filter = new FilterChain(filterList);
                break;
            case 328:
                filterList.add(FilterLoader.loadCurve(c, "filter/name_acv/Alsa.acv"));
                filter = new FilterChain(filterList);
                break;
            case 329:
                filterList.add(FilterLoader.loadCurve(c, "filter/name_acv/Garbo.acv"));
                filter = new FilterChain(filterList);
                break;
            case 330:
                filterList.add(FilterLoader.loadCurve(c, "filter/name_acv/Ingrid.acv"));
                filter = new FilterChain(filterList);
                break;
            case 331:
                filterList.add(FilterLoader.loadCurve(c, "filter/name_acv/Miho.acv"));
                filter = new FilterChain(filterList);
                break;
            case 332:
                filterList.add(FilterLoader.loadCurve(c, "filter/name_acv/Betty.acv"));
                filter = new FilterChain(filterList);
                break;
            case 333:
                filterList.add(FilterLoader.loadCurve(c, "filter/name_acv/Sophia.acv"));
                filter = new FilterChain(filterList);
                break;
            // Case 334 matches case 116 stage for stage, including the move of point to (0.35,
            // 0.35) after the first two stages; only the final curve asset differs.
            case 334:
                filterList.add(new SaturationFilter(0.0f));
                filterList.add(new FeatherFilter(-0.5f));
                point.x = 0.35f;
                point.y = 0.35f;
                filterList.add(new VignetteSaturationFilter(point, 0.2f, -0.5f, 0.4f, 0.85f));
                filterList.add(new VignetteContrastFilter(point, 0.7f, 1.2f, 0.2f, 0.75f));
                filterList.add(new VignetteFadeFilter(point, 0.18f, -0.45f, 0.2f, 0.75f));
                filterList.add(FilterLoader.loadCurve(c, "filter/name_acv/Vivien.acv"));
                filter = new FilterChain(filterList);
                break;
            // Case 335 builds the same two stages as case 115, the Kopan tone map followed by zero
            // saturation, and logs an extra debug line first.
            case 335:
                Log.d("xxxxxxxxx ", "");
                filterList.add(FilterLoader.loadMap(c, "filter/BW/Kopan/map.png", ToneMapFilter.class));
                filterList.add(new SaturationFilter(0f));
                filter = new FilterChain(filterList);
                break;
            // Cases 336 to 365 all end with a default VignetteFilter. Here the loaded curve's
            // intensity is set to 0.6 before the stage is added; cases 337, 338, 340, 344 and 345
            // use 0.6, 0.875, 0.9, 0.6 and 0.55.
            case 336://lomo 1
                Filter l1_tmpfilter = FilterLoader.loadCurve(c, "filter/lomo/l1.acv");
                l1_tmpfilter.setIntensity(0.6f);
                filterList.add(l1_tmpfilter);
                // The no-argument VignetteFilter used through cases 336 to 365 differs from the
                // one-argument form used in the presets 270 to 284 and in cases 366 to 377.
                filterList.add(new VignetteFilter());
                filter = new FilterChain(filterList);
                break;
            case 337:
                // Case 337 puts a FilterLayer ahead of the curve stage; case 498 also starts with
                // a FilterLayer.
                filterList.add(new FilterLayer());
                Filter l2_tmpfilter = FilterLoader.loadCurve(c, "filter/lomo/l2.acv");
                l2_tmpfilter.setIntensity(0.6f);
                filterList.add(l2_tmpfilter);
                filterList.add(new VignetteFilter());
                filter = new FilterChain(filterList);
                break;
            case 338:
                Filter l3_tmpfilter = FilterLoader.loadCurve(c, "filter/lomo/l3.acv");
                l3_tmpfilter.setIntensity(0.875f);
                filterList.add(l3_tmpfilter);
                filterList.add(new VignetteFilter());
                filter = new FilterChain(filterList);
                break;
            // Case 339 chains saturation 0.63, a color matrix set with (0, 0.71, 227/255 ≈ 0.890),
            // a curve, a SaturationBlendFilter instantiated without an image, and a 0.14 blur
            // before the vignette.
            case 339:
                filterList.add(new SaturationFilter(0.63f));
                ColorMatrixFilter l4_tmpfilter = new ColorMatrixFilter();
                l4_tmpfilter.setRgb(0, 0.71f, 227f / 255f);
                filterList.add(l4_tmpfilter);
                filterList.add(FilterLoader.loadCurve(c, "filter/lomo/l4.acv"));
                filterList.add(FilterLoader.instantiate(c, SaturationBlendFilter.class));
                filterList.add(new GaussianBlurFilter(0.14f));
                filterList.add(new VignetteFilter());
                filter = new FilterChain(filterList);
                break;
            case 340:
                Filter l5_tmpfilter = FilterLoader.loadCurve(c, "filter/lomo/l5.acv");
                l5_tmpfilter.setIntensity(0.9f);
                filterList.add(l5_tmpfilter);
                filterList.add(new VignetteFilter());
                filter = new FilterChain(filterList);
                break;
            case 341:
                filterList.add(new SaturationFilter(0.75f));
                filterList.add(FilterLoader.loadCurve(c, "filter/lomo/l6.acv"));
                filterList.add(new VignetteFilter());
                filter = new FilterChain(filterList);
                break;
            // Case 342 configures one ColorMatrixFilter with setRgb (0.0, 0.42, 235/255 ≈ 0.922)
            // and then setRed with five values, including 179/255 ≈ 0.702, 100/255 ≈ 0.392 and
            // 123/255 ≈ 0.482, before adding it once.
            case 342:
                ColorMatrixFilter l6_tmpfilter1 = new ColorMatrixFilter();
                l6_tmpfilter1.setRgb(0.0f, 0.42f, 235f / 255f);
                l6_tmpfilter1.setRed(0.0f, 1.56f, 179f / 255f, 100f / 255f, 123f / 255f);
                filterList.add(l6_tmpfilter1);
                filterList.add(new VignetteFilter());
                filter = new FilterChain(filterList);
                break;
            // Case 343 sets only the shadows array through setShadows and turns luminosity
            // preservation off with the setter rather than the four-argument constructor.
            case 343:
                filterList.add(FilterLoader.loadCurve(c, "filter/lomo/l8.acv"));
                ColorBalanceFilter l8_colorbalance = new ColorBalanceFilter();
                l8_colorbalance.setShadows(new float[]{-0.1f, -0.135f, 0.0f});
                l8_colorbalance.setPreserveLuminosity(false);
                filterList.add(l8_colorbalance);
                filterList.add(new VignetteFilter());
                filter = new FilterChain(filterList);
                break;
            // Case 344 uses the five-value setRgb form: 0, 0.8, 1.0, 34/255 ≈ 0.133 and 220/255 ≈
            // 0.863.
            case 344:
                Filter l9_tmpfilter = FilterLoader.loadCurve(c, "filter/lomo/l9.acv");
                l9_tmpfilter.setIntensity(0.6f);
                filterList.add(l9_tmpfilter);
                ColorMatrixFilter l9_tmpfilter1 = new ColorMatrixFilter();
                l9_tmpfilter1.setRgb(0, 0.8f, 1.0f, 34f / 255f, 220f / 255f);
                filterList.add(l9_tmpfilter1);
                filterList.add(new VignetteFilter());
                filter = new FilterChain(filterList);
                break;
            case 345:
                filterList.add(new SaturationFilter(0.85f));
                Filter l10_tmpfilter = FilterLoader.loadCurve(c, "filter/lomo/l10.acv");
                l10_tmpfilter.setIntensity(0.55f);
                filterList.add(l10_tmpfilter);
                filterList.add(new VignetteFilter());
                filter = new FilterChain(filterList);
                break;
            // Case 346 passes three local arrays in the same positions as shadows, midtones and
            // highlights in the shared-array cases, so the shared arrays stay zero for this call.
            // Names such as m12 must be unique because all cases share one scope.
            case 346:
                final float m12[] = {0.0f, -0.05f, 0.0f}, m22[] = {-0.12f, 0.09f, -0.03f},
                        m32[] = {0.0f, -0.065f, 0.13f};
                filterList.add(new ColorBalanceFilter(m12, m22, m32));
                // loadBlend is called here with an int in place of an asset path. The same int
                // overload appears across cases 347 to 538, with the class as the last argument.
                filterList.add(FilterLoader.loadBlend(c, 863504640, ExclusionBlendFilter.class));
                filterList.add(FilterLoader.loadCurve(c, "filter/lomo/l11.acv"));
                filterList.add(new VignetteFilter());
                filter = new FilterChain(filterList);
                break;
            // Case 347 blurs first (0.6), then applies a balance with shadows (0, 0, 0.105) and
            // midtones (-0.23, 0.01, -0.16), then two int-argument blends, source-over and
            // lighten, before the vignette.
            case 347:
                filterList.add(new GaussianBlurFilter(0.6f));
                ColorBalanceFilter l12_colorbalance = new ColorBalanceFilter();
                l12_colorbalance.setShadows(new float[]{0.0f, 0.00f, 0.105f});
                l12_colorbalance.setMidtones(new float[]{-0.23f, 0.01f, -0.16f});
                l12_colorbalance.setPreserveLuminosity(false);
                filterList.add(l12_colorbalance);
                // The two blends use different int values and different classes; they run in the
                // order added, source-over before lighten.
                filterList.add(FilterLoader.loadBlend(c, -5456156, SourceOverBlendFilter.class));
                filterList.add(FilterLoader.loadBlend(c, -16767389, LightenBlendFilter.class));
                filterList.add(new VignetteFilter());
                filter = new FilterChain(filterList);
                break;
            // Case 348 consists of a single source-over blend from an int argument, followed by
            // the vignette.
            case 348:
                filterList.add(FilterLoader.loadBlend(c, -9652759, SourceOverBlendFilter.class));
                filterList.add(new VignetteFilter());
                filter = new FilterChain(filterList);
                break;
            // Case 349 raises saturation to 1.21 before the curve, applies an exclusion blend, and
            // adds a default ExposureFilter before the vignette.
            case 349:
                filterList.add(new SaturationFilter(1.21f));
                filterList.add(FilterLoader.loadCurve(c, "filter/lomo/l14.acv"));
                filterList.add(FilterLoader.loadBlend(c, -16185051, ExclusionBlendFilter.class));
                filterList.add(new ExposureFilter());
                filterList.add(new VignetteFilter());
                filter = new FilterChain(filterList);
                break;
            case 350:
                ColorMatrixFilter l14_tmpfilter1 = new ColorMatrixFilter();
                l14_tmpfilter1.setRgb(0, 1.0f, 1.0f, 29f / 255f, 223f / 255f);
                filterList.add(l14_tmpfilter1);
                filterList.add(FilterLoader.loadCurve(c, "filter/lomo/l15.acv"));
                l14_tmpfilter1.setRgb(45f / 255f, 1.16f, 224f / 255f, 22f / 255f, 219f / 255f);
                filterList.add(l14_tmpfilter1);
                filterList.add(new VignetteFilter());
                filter = new FilterChain(filterList);
                break;
            // Case 351's five-value setRgb passes 30/255 ≈ 0.118, 0.7, 255f/255f = 1.0 exactly,
            // 49/255 ≈ 0.192 and 1.0. The l16.acv asset is then loaded twice: the first stage has
            // its intensity set to 0.6, the second keeps whatever loadCurve gives it.
            case 351:
                ColorMatrixFilter l15_tmpfilter1 = new ColorMatrixFilter();
                l15_tmpfilter1.setRgb(30f / 255f, 0.7f, 255f / 255f, 49f / 255f, 1.0f);
                filterList.add(l15_tmpfilter1);
                Filter l15_tmpfilter = FilterLoader.loadCurve(c, "filter/lomo/l16.acv");
                l15_tmpfilter.setIntensity(0.6f);
                filterList.add(l15_tmpfilter);
                filterList.add(FilterLoader.loadCurve(c, "filter/lomo/l16.acv"));
                filterList.add(new VignetteFilter());
                filter = new FilterChain(filterList);
                break;
            // Case 352 again passes local arrays positionally. Its matrix uses 9/255 ≈ 0.035,
            // 1.74, 206/255 ≈ 0.808, 25/255 ≈ 0.098 and 229/255 ≈ 0.898, and a 0.6 blur follows.
            case 352:
                final float m17[] = {-0.21f, -0.04f, 0.365f}, m27[] = {-0.115f, 0.065f, 0.15f},
                        m37[] = {0.21f, -0.01f, -0.335f};
                filterList.add(new ColorBalanceFilter(m17, m27, m37));
                ColorMatrixFilter l17_tmpfilter1 = new ColorMatrixFilter();
                l17_tmpfilter1.setRgb(9f / 255f, 1.74f, 206f / 255f, 25f / 255f, 229f / 255f);
                filterList.add(l17_tmpfilter1);
                filterList.add(new GaussianBlurFilter(0.6f));
                filterList.add(new VignetteFilter());
                filter = new FilterChain(filterList);
                break;
            case 353:
                // Case 353 passes int literals 0 and 1 to setRgb; they widen to float, giving the
                // same values as (0.0f, 0.6f, 1.0f). A default HueFilter follows the curve.
                ColorMatrixFilter l18_tmpfilter1 = new ColorMatrixFilter();
                l18_tmpfilter1.setRgb(0, 0.6f, 1);
                filterList.add(l18_tmpfilter1);
                filterList.add(FilterLoader.loadCurve(c, "filter/lomo/l18.acv"));
                filterList.add(new HueFilter());
                filterList.add(new VignetteFilter());
                filter = new FilterChain(filterList);
                break;
            // Case 354 pairs brightness and contrast three times: -0.25 with 2.00 before the
            // curve, then 0.27 with 0.76 and 0.03 with 1.11 after the balance. The balance uses
            // the four-argument constructor with inline arrays and false.
            case 354:
                filterList.add(new BrightnessAdjustFilter(-0.25f));
                filterList.add(new ContrastFilter(2.00f));
                filterList.add(FilterLoader.loadCurve(c, "filter/lomo/l19.acv"));
                ColorBalanceFilter l19_tmpfilter = new ColorBalanceFilter(
                        new float[]{0.0f, -0.025f, 0.12f},
                        new float[]{0.0f, 0.0f, 0.31f},
                        new float[]{0.0f, -0.015f, -0.065f}, false);
                filterList.add(l19_tmpfilter);
                filterList.add(new BrightnessAdjustFilter(0.27f));
                filterList.add(new ContrastFilter(0.76f));
                filterList.add(new BrightnessAdjustFilter(0.03f));
                filterList.add(new ContrastFilter(1.11f));
                filterList.add(new VignetteFilter());
                filter = new FilterChain(filterList);
                break;

            // Case 355 raises contrast to 1.25 before the curve.
            case 355:
                filterList.add(new ContrastFilter(1.25f));
                filterList.add(FilterLoader.loadCurve(c, "filter/lomo/l20.acv"));
                filterList.add(new VignetteFilter());
                filter = new FilterChain(filterList);
                break;
            // Case 356 sets only midtones (-0.125, 0, 0.135) and turns luminosity preservation off
            // through the setter.
            case 356:
                ColorBalanceFilter l21_colorbalance = new ColorBalanceFilter();
                l21_colorbalance.setMidtones(new float[]{-0.125f, 0.0f, 0.135f});
                l21_colorbalance.setPreserveLuminosity(false);
                filterList.add(l21_colorbalance);
                filterList.add(new VignetteFilter());
                filter = new FilterChain(filterList);
                break;
            // Case 357 places a normal blend (int -2613) between two midtones-only balances,
            // (0.195, 0, -0.37) and (0.315, 0, 0); neither balance calls setPreserveLuminosity.
            // Case 358 uses the same blend value with (0.415, 0, 0) and (-0.24, 0, 0.11).
            case 357:
                ColorBalanceFilter l22_colorbalance = new ColorBalanceFilter();
                l22_colorbalance.setMidtones(new float[]{0.195f, 0.0f, -0.37f});
                filterList.add(l22_colorbalance);
                filterList.add(FilterLoader.loadBlend(c, -2613, NormalBlendFilter.class));
                ColorBalanceFilter l22_colorbalance2 = new ColorBalanceFilter();
                l22_colorbalance2.setMidtones(new float[]{0.315f, 0.0f, 0.000f});
                filterList.add(l22_colorbalance2);
                filterList.add(new VignetteFilter());
                filter = new FilterChain(filterList);
                break;
            case 358:
                ColorBalanceFilter l23_colorbalance = new ColorBalanceFilter();
                l23_colorbalance.setMidtones(new float[]{0.415f, 0.0f, 0.000f});
                filterList.add(l23_colorbalance);
                filterList.add(FilterLoader.loadBlend(c, -2613, NormalBlendFilter.class));
                ColorBalanceFilter l23_colorbalance2 = new ColorBalanceFilter();
                l23_colorbalance2.setMidtones(new float[]{-0.24f, 0.0f, 0.11f});
                filterList.add(l23_colorbalance2);
                filterList.add(new VignetteFilter());
                filter = new FilterChain(filterList);
                break;
            case 359:
                // In the shared-array cases the constructor order is (shadows, midtones, highlights), and
                // the other two arrays stay as assigned in this call. Only the elements set here
                // are non-zero. highlights[2] = -0.5 is kept until it is reset to 0 below.
                midtones[0] = -0.315f;
                midtones[1] = -0.085f;
                midtones[2] = 0.23f;
                highlights[2] = -0.5f;
                filterList.add(new ColorBalanceFilter(shadows, midtones, highlights));
                // The color matrix between the first and second balance uses 0, 1.23 and 195/255 ≈
                // 0.765.
                ColorMatrixFilter l24_tmpfilter1 = new ColorMatrixFilter();
                l24_tmpfilter1.setRgb(0, 1.23f, 195f / 255f);
                filterList.add(l24_tmpfilter1);
                midtones[0] = 0.125f;
                midtones[1] = 0.0f;
                midtones[2] = 0.185f;
                highlights[2] = 0.0f;
                filterList.add(new ColorBalanceFilter(shadows, midtones, highlights, false));
                // Only elements 0 and 2 change. midtones[1] keeps the 0.0 from the step above.
                midtones[0] = -0.19f;
                midtones[2] = 0.22f;
                filterList.add(new ColorBalanceFilter(shadows, midtones, highlights, false));
                // A normal blend with the int -2104 sits between the third and fourth balances.
                filterList.add(FilterLoader.loadBlend(c, -2104, NormalBlendFilter.class));
                // For the fourth balance, midtones becomes (-0.305, -0.095, -0.105) while shadows
                // and highlights are all zero, highlights[2] having been reset before the second
                // balance.
                midtones[0] = -0.305f;
                midtones[1] = -0.095f;
                midtones[2] = -0.105f;
                filterList.add(new ColorBalanceFilter(shadows, midtones, highlights, false));
                filterList.add(new VignetteFilter());
                filter = new FilterChain(filterList);
                break;
            // Case 360's first balance sees midtones (0, 0, -0.195), highlights (0, 0.145, 0) and
            // shadows (0, 0, 0.33), and uses the four-argument form with false.
            case 360:
                midtones[2] = -0.195f;
                highlights[1] = 0.145f;
                shadows[2] = 0.33f;
                filterList.add(new ColorBalanceFilter(shadows, midtones, highlights, false));
                // The second balance is built after all three arrays are updated. shadows[2] is
                // reset to 0 so the 0.33 shift applies only to the first stage.
                midtones[0] = -0.45f;
                midtones[1] = -0.32f;
                midtones[2] = -0.45f;
                highlights[0] = -0.085f;
                highlights[1] = 0.0f;
                shadows[2] = 0.0f;
                // The second balance therefore sees midtones (-0.45, -0.32, -0.45), highlights
                // (-0.085, 0, 0) and all-zero shadows.
                filterList.add(new ColorBalanceFilter(shadows, midtones, highlights, false));
                filterList.add(new VignetteFilter());
                filter = new FilterChain(filterList);
                break;
            // Case 361 sets one or two values in each array before a single balance: shadows
            // (-0.49, 0, 0), midtones (0, -0.29, -0.145), highlights (0, 0, 0.175). A normal blend
            // from an int follows.
            case 361:
                midtones[1] = -0.29f;
                midtones[2] = -0.145f;
                highlights[2] = 0.175f;
                shadows[0] = -0.49f;
                filterList.add(new ColorBalanceFilter(shadows, midtones, highlights));
                filterList.add(FilterLoader.loadBlend(c, -2063609232, NormalBlendFilter.class));
                filterList.add(new VignetteFilter());
                filter = new FilterChain(filterList);
                break;

            // Case 362's first balance sees shadows (-0.49, 0, 0), midtones (0, 0, -0.125) and
            // highlights (0, 0, 0.13).
            case 362:
                midtones[2] = -0.125f;
                highlights[2] = 0.13f;
                shadows[0] = -0.49f;
                filterList.add(new ColorBalanceFilter(shadows, midtones, highlights));
                // The values are zeroed before shadows[2] is set, so the second balance carries only
                // that one shift.
                midtones[2] = 0.0f;
                highlights[2] = 0.0f;
                shadows[0] = 0.0f;
                shadows[2] = 0.34f;
                filterList.add(new ColorBalanceFilter(shadows, midtones, highlights));
                // A normal blend and a 0.55 blur follow the two balances.
                filterList.add(FilterLoader.loadBlend(c, -9559, NormalBlendFilter.class));
                filterList.add(new GaussianBlurFilter(0.55f));
                filterList.add(new VignetteFilter());
                filter = new FilterChain(filterList);
                break;
            // Case 363 sets saturation to zero and applies a curve before a balance with shadows
            // (0.145, 0, 0.085), midtones (-0.055, 0, 0.08) and zero highlights. A normal blend
            // and a light 0.09 blur follow.
            case 363:
                filterList.add(new SaturationFilter(0.00f));
                filterList.add(FilterLoader.loadCurve(c, "filter/lomo/l28.acv"));
                midtones[0] = -0.055f;
                midtones[2] = 0.08f;
                shadows[0] = 0.145f;
                shadows[2] = 0.085f;
                filterList.add(new ColorBalanceFilter(shadows, midtones, highlights));
                filterList.add(FilterLoader.loadBlend(c, -19456, NormalBlendFilter.class));
                filterList.add(new GaussianBlurFilter(0.09f));
                filterList.add(new VignetteFilter());
                filter = new FilterChain(filterList);
                break;
            // Case 364 fills every array element except highlights[0]: shadows (0.055, -0.245,
            // -0.27), midtones (0.315, 0.3, 0.345), highlights (0, 0.12, 0.26).
            case 364:
                midtones[0] = 0.315f;
                midtones[1] = 0.3f;
                midtones[2] = 0.345f;
                shadows[0] = 0.055f;
                shadows[1] = -0.245f;
                shadows[2] = -0.27f;
                highlights[1] = 0.12f;
                highlights[2] = 0.26f;
                filterList.add(new ColorBalanceFilter(shadows, midtones, highlights));
                // The SolidColorFilter and the blend after it receive the same int value, so both
                // stages are driven by one constant.
                filterList.add(new SolidColorFilter(-3417159));
                filterList.add(FilterLoader.loadBlend(c, -3417159, NormalBlendFilter.class));
                filterList.add(new VignetteFilter());
                filter = new FilterChain(filterList);
                break;
            // Case 365's first balance sees zero shadows, midtones (0.23, -0.145, 0.03) and
            // highlights (-0.25, 0.05, -0.15). An exclusion blend and a 0.51 blur separate it from
            // the second balance.
            case 365:
                midtones[0] = 0.23f;
                midtones[1] = -0.145f;
                midtones[2] = 0.03f;
                highlights[0] = -0.25f;
                highlights[1] = 0.05f;
                highlights[2] = -0.15f;
                filterList.add(new ColorBalanceFilter(shadows, midtones, highlights));
                filterList.add(FilterLoader.loadBlend(c, -16763238, ExclusionBlendFilter.class));
                filterList.add(new GaussianBlurFilter(0.51f));
                // The highlights entries are zeroed before the second balance, so only midtones shifts
                // remain for it.
                midtones[0] = 0.0f;
                midtones[1] = -0.17f;
                midtones[2] = -0.01f;
                highlights[0] = 0.0f;
                highlights[1] = 0.0f;
                highlights[2] = 0.0f;
                // The second balance sees midtones (0, -0.17, -0.01), with shadows and highlights
                // all zero.
                filterList.add(new ColorBalanceFilter(shadows, midtones, highlights));

                filterList.add(new VignetteFilter());
                filter = new FilterChain(filterList);
                break;
            // Cases 366 to 377 put VignetteFilter(0.95f) before the curve, the reverse of cases
            // 336 to 365, where the default vignette comes last.
            case 366:
                filterList.add(new VignetteFilter(0.95f));
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_lomo/shx_lomo_1.acv"));
                filter = new FilterChain(filterList);
                break;
            case 367:
                filterList.add(new VignetteFilter(0.95f));
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_lomo/shx_lomo_2.acv"));
                filter = new FilterChain(filterList);
                break;
            case 368:
                filterList.add(new VignetteFilter(0.95f));
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_lomo/shx_lomo_3.acv"));
                filter = new FilterChain(filterList);
                break;
            case 369:
                filterList.add(new VignetteFilter(0.95f));
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_lomo/shx_lomo_4.acv"));
                filter = new FilterChain(filterList);
                break;
            case 370:
                filterList.add(new VignetteFilter(0.95f));
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_lomo/shx_lomo_5.acv"));
                filter = new FilterChain(filterList);
                break;
            case 371:
                filterList.add(new VignetteFilter(0.95f));
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_lomo/shx_lomo_6.acv"));
                filter = new FilterChain(filterList);
                break;
            case 372:
                filterList.add(new VignetteFilter(0.95f));
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_lomo/shx_lomo_7.acv"));
                filter = new FilterChain(filterList);
                break;
            case 373:
                filterList.add(new VignetteFilter(0.95f));
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_lomo/shx_lomo_8.acv"));
                filter = new FilterChain(filterList);
                break;
            case 374:
                filterList.add(new VignetteFilter(0.95f));
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_lomo/shx_lomo_9.acv"));
                filter = new FilterChain(filterList);
                break;
            case 375:
                filterList.add(new VignetteFilter(0.95f));
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_lomo/shx_lomo_10.acv"));
                filter = new FilterChain(filterList);
                break;
            case 376:
                filterList.add(new VignetteFilter(0.95f));
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_lomo/shx_lomo_11.acv"));
                filter = new FilterChain(filterList);
                break;
            case 377:
                // Case 377 is the only one of 366 to 377 that passes a second vignette value,
                // 0.5f.
                filterList.add(new VignetteFilter(0.95f, 0.5f));
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_lomo/shx_lomo_12.acv"));
                filter = new FilterChain(filterList);
                break;
            // Cases 378 to 385 each wrap a single shx_pure curve, with no saturation stage.
            case 378:
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_pure/shx_pure_1.acv"));
                filter = new FilterChain(filterList);
                break;
            case 379:
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_pure/shx_pure_2.acv"));
                filter = new FilterChain(filterList);
                break;
            case 380:
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_pure/shx_pure_3.acv"));
                filter = new FilterChain(filterList);
                break;
            case 381:
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_pure/shx_pure_4.acv"));
                filter = new FilterChain(filterList);
                break;
            case 382:
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_pure/shx_pure_5.acv"));
                filter = new FilterChain(filterList);
                break;
            case 383:
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_pure/shx_pure_6.acv"));
                filter = new FilterChain(filterList);
                break;
            case 384:
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_pure/shx_pure_7.acv"));
                filter = new FilterChain(filterList);
                break;
            case 385:
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_pure/shx_pure_8.acv"));
                filter = new FilterChain(filterList);
                break;
            // Cases 386 to 397 set saturation to 0.70 before their curve. The film variants 408 to
            // 413 use 0.60 and the retro variants 427 to 431 use 0.57, each ahead of the curve.
            case 386:
                filterList.add(new SaturationFilter(0.70f));
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_pure_s/shx_pure_s_1.acv"));
                filter = new FilterChain(filterList);
                break;
            case 387:
                filterList.add(new SaturationFilter(0.70f));
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_pure_s/shx_pure_s_2.acv"));
                filter = new FilterChain(filterList);
                break;
            case 388:
                filterList.add(new SaturationFilter(0.70f));
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_pure_s/shx_pure_s_3.acv"));
                filter = new FilterChain(filterList);
                break;
            case 389:
                filterList.add(new SaturationFilter(0.70f));
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_pure_s/shx_pure_s_4.acv"));
                filter = new FilterChain(filterList);
                break;
            case 390:
                filterList.add(new SaturationFilter(0.70f));
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_pure_s/shx_pure_s_5.acv"));
                filter = new FilterChain(filterList);
                break;
            case 391:
                filterList.add(new SaturationFilter(0.70f));
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_pure_s/shx_pure_s_6.acv"));
                filter = new FilterChain(filterList);
                break;
            case 392:
                filterList.add(new SaturationFilter(0.70f));
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_pure_s/shx_pure_s_7.acv"));
                filter = new FilterChain(filterList);
                break;
            case 393:
                filterList.add(new SaturationFilter(0.70f));
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_pure_s/shx_pure_s_8.acv"));
                filter = new FilterChain(filterList);
                break;
            case 394:
                filterList.add(new SaturationFilter(0.70f));
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_pure_s/shx_pure_s_9.acv"));
                filter = new FilterChain(filterList);
                break;
            case 395:
                filterList.add(new SaturationFilter(0.70f));
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_pure_s/shx_pure_s_10.acv"));
                filter = new FilterChain(filterList);
                break;
            case 396:
                filterList.add(new SaturationFilter(0.70f));
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_pure_s/shx_pure_s_11.acv"));
                filter = new FilterChain(filterList);
                break;
            case 397:
                filterList.add(new SaturationFilter(0.70f));
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_pure_s/shx_pure_s_12.acv"));
                filter = new FilterChain(filterList);
                break;
            // Cases 398 to 407 each wrap one shx_film curve.
            case 398:
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_film/shx_film_1.acv"));
                filter = new FilterChain(filterList);
                break;
            case 399:
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_film/shx_film_2.acv"));
                filter = new FilterChain(filterList);
                break;
            case 400:
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_film/shx_film_3.acv"));
                filter = new FilterChain(filterList);
                break;
            case 401:
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_film/shx_film_4.acv"));
                filter = new FilterChain(filterList);
                break;
            case 402:
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_film/shx_film_5.acv"));
                filter = new FilterChain(filterList);
                break;
            case 403:
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_film/shx_film_6.acv"));
                filter = new FilterChain(filterList);
                break;
            case 404:
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_film/shx_film_7.acv"));
                filter = new FilterChain(filterList);
                break;
            case 405:
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_film/shx_film_8.acv"));
                filter = new FilterChain(filterList);
                break;
            case 406:
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_film/shx_film_9.acv"));
                filter = new FilterChain(filterList);
                break;
            case 407:
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_film/shx_film_10.acv"));
                filter = new FilterChain(filterList);
                break;
            case 408:
                filterList.add(new SaturationFilter(0.60f));
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_film_s/shx_film_s_1.acv"));
                filter = new FilterChain(filterList);
                break;
            case 409:
                filterList.add(new SaturationFilter(0.60f));
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_film_s/shx_film_s_2.acv"));
                filter = new FilterChain(filterList);
                break;
            case 410:
                filterList.add(new SaturationFilter(0.60f));
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_film_s/shx_film_s_3.acv"));
                filter = new FilterChain(filterList);
                break;
            case 411:
                filterList.add(new SaturationFilter(0.60f));
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_film_s/shx_film_s_4.acv"));
                filter = new FilterChain(filterList);
                break;
            case 412:
                filterList.add(new SaturationFilter(0.60f));
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_film_s/shx_film_s_5.acv"));
                filter = new FilterChain(filterList);
                break;
            case 413:
                filterList.add(new SaturationFilter(0.60f));
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_film_s/shx_film_s_6.acv"));
                filter = new FilterChain(filterList);
                break;
            // Cases 414 to 426 each wrap one shx_retro curve.
            case 414:
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_retro/shx_retro_1.acv"));
                filter = new FilterChain(filterList);
                break;
            case 415:
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_retro/shx_retro_2.acv"));
                filter = new FilterChain(filterList);
                break;
            case 416:
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_retro/shx_retro_3.acv"));
                filter = new FilterChain(filterList);
                break;
            case 417:
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_retro/shx_retro_4.acv"));
                filter = new FilterChain(filterList);
                break;
            case 418:
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_retro/shx_retro_5.acv"));
                filter = new FilterChain(filterList);
                break;
            case 419:
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_retro/shx_retro_6.acv"));
                filter = new FilterChain(filterList);
                break;
            case 420:
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_retro/shx_retro_7.acv"));
                filter = new FilterChain(filterList);
                break;
            case 421:
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_retro/shx_retro_8.acv"));
                filter = new FilterChain(filterList);
                break;
            case 422:
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_retro/shx_retro_9.acv"));
                filter = new FilterChain(filterList);
                break;
            case 423:
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_retro/shx_retro_10.acv"));
                filter = new FilterChain(filterList);
                break;
            case 424:
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_retro/shx_retro_11.acv"));
                filter = new FilterChain(filterList);
                break;
            case 425:
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_retro/shx_retro_12.acv"));
                filter = new FilterChain(filterList);
                break;
            case 426:
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_retro/shx_retro_13.acv"));
                filter = new FilterChain(filterList);
                break;
            case 427:
                filterList.add(new SaturationFilter(0.57f));
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_retro_s/shx_retro_s_1.acv"));
                filter = new FilterChain(filterList);
                break;
            case 428:
                filterList.add(new SaturationFilter(0.57f));
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_retro_s/shx_retro_s_2.acv"));
                filter = new FilterChain(filterList);
                break;
            case 429:
                filterList.add(new SaturationFilter(0.57f));
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_retro_s/shx_retro_s_3.acv"));
                filter = new FilterChain(filterList);
                break;
            case 430:
                filterList.add(new SaturationFilter(0.57f));
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_retro_s/shx_retro_s_4.acv"));
                filter = new FilterChain(filterList);
                break;
            case 431:
                filterList.add(new SaturationFilter(0.57f));
                filterList.add(FilterLoader.loadCurve(c, "filter/shx_retro_s/shx_retro_s_5.acv"));
                filter = new FilterChain(filterList);
                break;
            // Cases 432 to 438 each start with the same softlight.acv curve and end with a
            // GlowFilter, whose argument ranges from 0.2 (case 436) to 0.8 (this case).
            case 432:
                filterList.add(FilterLoader.loadCurve(c, "filter/softlight.acv"));
                // The two-argument WhiteBalanceFilter gets 4850.0 and 40.0 here. Across this group
                // the pairs are (4490.0, 0.0), (7900.0, 0.0), (6300.0, 0.0) and (4300.0, 90.0).
                filterList.add(new WhiteBalanceFilter(4850.0f, 40.0f));
                filterList.add(new GlowFilter(0.8f));
                filter = new FilterChain(filterList);
                break;
            // Case 433 converts 42 with FilterMath.toSaturation, a helper imported from the parent
            // package, unlike the CurveMath converters in cases 285 to 297.
            case 433:
                filterList.add(FilterLoader.loadCurve(c, "filter/softlight.acv"));
                filterList.add(new WhiteBalanceFilter(4490.0f, 0.0f));
                filterList.add(new SaturationFilter(FilterMath.toSaturation(42)));
                filterList.add(new GlowFilter(0.4f));
                filter = new FilterChain(filterList);
                break;
            // Case 434 repeats case 432's white balance (4850.0, 40.0) but halves the glow to 0.4.
            case 434:
                filterList.add(FilterLoader.loadCurve(c, "filter/softlight.acv"));
                filterList.add(new WhiteBalanceFilter(4850.0f, 40.0f));
                filterList.add(new GlowFilter(0.4f));
                filter = new FilterChain(filterList);
                break;
            case 435:
                filterList.add(FilterLoader.loadCurve(c, "filter/softlight.acv"));
                filterList.add(new WhiteBalanceFilter(7900.0f, 0.0f));
                filterList.add(new SaturationFilter(FilterMath.toSaturation(34)));
                filterList.add(new GlowFilter(0.4f));
                filter = new FilterChain(filterList);
                break;
            // Case 436 has no white balance stage. Cases 437 and 438 put saturation before white
            // balance, while 433 and 435 put white balance first.
            case 436:
                filterList.add(FilterLoader.loadCurve(c, "filter/softlight.acv"));
                filterList.add(new SaturationFilter(FilterMath.toSaturation(36)));
                filterList.add(new GlowFilter(0.2f));
                filter = new FilterChain(filterList);
                break;
            case 437:
                filterList.add(FilterLoader.loadCurve(c, "filter/softlight.acv"));
                filterList.add(new SaturationFilter(FilterMath.toSaturation(25)));
                filterList.add(new WhiteBalanceFilter(6300.0f, 0.0f));
                filterList.add(new GlowFilter(0.4f));
                filter = new FilterChain(filterList);
                break;
            case 438:
                filterList.add(FilterLoader.loadCurve(c, "filter/softlight.acv"));
                filterList.add(new SaturationFilter(FilterMath.toSaturation(40)));
                filterList.add(new WhiteBalanceFilter(4300.0f, 90.0f));
                filterList.add(new GlowFilter(0.64f));
                filter = new FilterChain(filterList);
                break;
            // Cases 439 to 441 each return a single preset filter class built with no arguments.
            case 439:
                filter = new GenerousFilter();
                break;
            case 440:
                filter = new TransitiveFilter();
                break;
            case 441:
                filter = new TransientFilter();
                break;
            // Case 442 brightens by 0.04 before the first curve and by 0.13 after it, then applies
            // a color matrix set channel by channel, and ends with a second curve.
            case 442:
                filterList.add(new BrightnessAdjustFilter(0.04f));
                filterList.add(FilterLoader.loadCurve(c, "filter/season/summer/classic_1.acv"));
                filterList.add(new BrightnessAdjustFilter(0.13f));
                ColorMatrixFilter classic_2nd = new ColorMatrixFilter();
                // Each channel setter takes three values; the blue call uses 14/255 ≈ 0.055 and
                // 247/255 ≈ 0.969 where red and green use 0.0 and 1.0.
                classic_2nd.setRed(0.0f, 0.94f, 1.0f);
                classic_2nd.setGreen(0.0f, 0.96f, 1.0f);
                classic_2nd.setBlue(14f / 255f, 0.89f, 247f / 255f);
                filterList.add(classic_2nd);
                filterList.add(FilterLoader.loadCurve(c, "filter/season/summer/classic_2.acv"));
                filter = new FilterChain(filterList);
                break;
            case 443:
                filter = new PaleFilter();
                break;
            case 444:
                filter = new JoyFilter();
                break;
            // Case 445 uses setRgb with 20/255 ≈ 0.078, then feather 0.355 and saturation 1.1
            // before the curve.
            case 445:
                ColorMatrixFilter autumn_colormatrix = new ColorMatrixFilter();
                autumn_colormatrix.setRgb(20f / 255f, 1.0f, 1.0f);
                filterList.add(autumn_colormatrix);
                filterList.add(new FeatherFilter(0.355f));
                filterList.add(new SaturationFilter(1.1f));
                filterList.add(FilterLoader.loadCurve(c, "filter/season/autumn/dawood_hamada.acv"));
                filter = new FilterChain(filterList);
                break;
            case 446:
                filter = new EarlyAutumnFilter();
                break;
            case 447:
                filter = new LateAutumnFilter();
                break;
            // Case 448 raises saturation to 1.3 and applies a five-value matrix: 23/255 ≈ 0.090,
            // 1.16, 225/255 ≈ 0.882, 18/255 ≈ 0.071 and 245/255 ≈ 0.961.
            case 448://Iced
                filterList.add(new SaturationFilter(1.3f));
                ColorMatrixFilter iced_pre_colormatrix = new ColorMatrixFilter();
                iced_pre_colormatrix.setRgb(23f / 255f, 1.16f, 225f / 255f, 18f / 255f, 245f / 255f);
                filterList.add(iced_pre_colormatrix);

                // loadCurveFilter loads the curve asset into the named class, here IcedFilter, and
                // the result is placed last in the chain.
                filterList.add(FilterLoader.loadCurveFilter(c, "filter/season/winter/iced.acv", IcedFilter.class));

                filter = new FilterChain(filterList);
                break;
            case 449:
                filter = new RawFilter();
                break;
            // Case 450 returns the loadCurveFilter result bare. The same form is used by cases
            // 460, 461, 467, 488, 490, 492, 494, 504 to 508 and 520.
            case 450://Soft brown
                filter = FilterLoader.loadCurveFilter(c, "filter/season/winter/soft_brown.acv", SoftBrownFilter.class);
                break;

            // Case 451 chains two curve assets and then a PremiumFilter.
            case 451://Premium
                filterList.add(FilterLoader.loadCurve(c, "filter/sweet/premium_1.acv"));
                filterList.add(FilterLoader.loadCurve(c, "filter/sweet/premium_2.acv"));
                filterList.add(new PremiumFilter());
                filter = new FilterChain(filterList);
                break;

            // Case 452 uses BrightnessFilter, a separate class from BrightnessAdjustFilter; it is
            // not imported, so it lives in this package.
            case 452:
                filter = new BrightnessFilter(-1f);
                break;

            // Case 453 adds two separate matrix objects: one set with setRgb (0, 1.23, 1.0), the
            // next set per channel with red 211/255 ≈ 0.827, green 250/255 ≈ 0.980 and blue
            // 218/255 ≈ 0.855.
            case 453:
                ColorMatrixFilter crispy_pre_colormatrix = new ColorMatrixFilter();
                crispy_pre_colormatrix.setRgb(0.0f, 1.23f, 1.0f);
                filterList.add(crispy_pre_colormatrix);
                ColorMatrixFilter crispy_colormatrix = new ColorMatrixFilter();
                crispy_colormatrix.setRed(0.0f, 1.1f, 1.0f, 0.000f, 211f / 255f);
                crispy_colormatrix.setGreen(0.0f, 1.0f, 250f / 255f);
                crispy_colormatrix.setBlue(0.0f, 1.0f, 218f / 255f);
                filterList.add(crispy_colormatrix);

                filter = new FilterChain(filterList);
                break;
            // Case 454's second matrix uses red 30/255 ≈ 0.118, green 244/255 ≈ 0.957 and blue
            // 20/255 ≈ 0.078, with 1.11 as blue's second value.
            case 454:
                ColorMatrixFilter creamy_pre_colormatrix = new ColorMatrixFilter();
                creamy_pre_colormatrix.setRgb(0f, 0.81f, 1.0f);
                filterList.add(creamy_pre_colormatrix);
                ColorMatrixFilter creamy_colormatrix = new ColorMatrixFilter();
                creamy_colormatrix.setRed(0.0f, 1.0f, 1.0f, 30f / 255f, 1.0f);
                creamy_colormatrix.setGreen(0.0f, 1.0f, 1.0f, 0.0f, 244f / 255f);
                creamy_colormatrix.setBlue(0.0f, 1.11f, 1.0f, 20f / 255f, 1.0f);
                filterList.add(creamy_colormatrix);

                filter = new FilterChain(filterList);
                break;
            // Case 455 uses 25/255 ≈ 0.098 and 65/255 ≈ 0.255 in the first matrix. The second uses
            // red 44/255 ≈ 0.173 and 244/255 ≈ 0.957, green 6/255 ≈ 0.024, and blue 17/255 ≈ 0.067
            // and 239/255 ≈ 0.937, and a 0.65 blur ends the chain.
            case 455:
                ColorMatrixFilter sheen_pre_colormatrix = new ColorMatrixFilter();
                sheen_pre_colormatrix.setRgb(25f / 255f, 1.29f, 1.0f, 65f / 255f, 1.0f);
                filterList.add(sheen_pre_colormatrix);
                ColorMatrixFilter sheen_colormatrix = new ColorMatrixFilter();
                sheen_colormatrix.setRed(44f / 255f, 1.1f, 244f / 255f);
                sheen_colormatrix.setGreen(0.0f, 1.14f, 1.0f, 6f / 255f, 1.0f);
                sheen_colormatrix.setBlue(0.0f, 1.0f, 1.0f, 17f / 255f, 239f / 255f);
                filterList.add(sheen_colormatrix);

                filterList.add(new GaussianBlurFilter(0.65f));
                filter = new FilterChain(filterList);

                break;
            // Case 456's second matrix sets red and blue only, leaving green as the class
            // constructs it. Red uses 29/255 ≈ 0.114, 253/255 ≈ 0.992, 74/255 ≈ 0.290 and 250/255
            // ≈ 0.980.
            case 456:
                ColorMatrixFilter smooth_pre_colormatrix = new ColorMatrixFilter();
                smooth_pre_colormatrix.setRgb(19f / 255f, 1.24f, 1.0f, 48f / 255f, 1.0f);
                filterList.add(smooth_pre_colormatrix);
                ColorMatrixFilter smooth_colormatrix = new ColorMatrixFilter();
                smooth_colormatrix.setRed(29f / 255f, 1.08f, 253f / 255f, 74f / 255f, 250f / 255f);
                smooth_colormatrix.setBlue(28f / 255f, 1.07f, 1.0f, 74f / 255f, 238f / 255f);
                filterList.add(smooth_colormatrix);

                filter = new FilterChain(filterList);

                break;
            // Case 457 returns one matrix directly, without a chain. It matches the second matrix
            // of case 454 except for 28/255 ≈ 0.110 in red and 1.0 instead of 1.11 in blue.
            case 457:
                ColorMatrixFilter pearly_pre_colormatrix = new ColorMatrixFilter();
                pearly_pre_colormatrix.setRed(0.0f, 1.0f, 1.0f, 28f / 255f, 1.0f);
                pearly_pre_colormatrix.setGreen(0.0f, 1.0f, 1.0f, 0.0f, 244f / 255f);
                pearly_pre_colormatrix.setBlue(0.0f, 1.0f, 1.0f, 20f / 255f, 1.0f);
                filter = pearly_pre_colormatrix;
                break;
            // Case 458 needs the cast because filter is typed as Filter; the int arguments 0 and 1
            // widen to float.
            case 458:
                filter = new ColorMatrixFilter();
                ((ColorMatrixFilter) filter).setBlue(0, 1.3f, 1);
                break;

            // Case 459's balance sees shadows (0, -0.06, -0.06), midtones (-0.06, -0.03, 0.115)
            // and highlights (-0.06, 0, 0.025).
            case 459:
                filterList.add(FilterLoader.loadCurve(c, "filter/sweet/primuem_1.acv"));
                // A source-over blend from an int value runs before the balance, and a soft-light
                // blend from another int runs after it.
                filterList.add(FilterLoader.loadBlend(c, 142677526, SourceOverBlendFilter.class));
                midtones[0] = -0.06f;
                midtones[1] = -0.03f;
                midtones[2] = 0.115f;
                shadows[1] = -0.06f;
                shadows[2] = -0.06f;
                highlights[0] = -0.06f;
                highlights[2] = 0.025f;
                filterList.add(new ColorBalanceFilter(shadows, midtones, highlights));
                filterList.add(FilterLoader.loadBlend(c, 993300109, SoftLightBlendFilter.class));
                ColorMatrixFilter primuem_9_colormatrix = new ColorMatrixFilter();
                // The matrix here uses 21/255 ≈ 0.082, 0.77, 1.0, 33/255 ≈ 0.129 and 1.0.
                primuem_9_colormatrix.setRgb(21f / 255f, 0.77f, 1.0f, 33f / 255f, 1.0f);
                filterList.add(primuem_9_colormatrix);
                filterList.add(FilterLoader.loadCurve(c, "filter/sweet/primuem_2.acv"));
                // The chain ends with a second curve and BrightnessFilter(0.05f), after the
                // matrix.
                filterList.add(new BrightnessFilter(0.05f));

                filter = new FilterChain(filterList);
                break;

            case 460:
                filter = FilterLoader.loadCurveFilter(c, "filter/sweet/romance.acv", RomanceFilter.class);
                break;

            case 461:
                filter = FilterLoader.loadCurveFilter(c, "filter/sweet/rusty_tint.acv", RustyTintFilter.class);
                break;

            case 462:
                filter = new SweetToneFilter();
                break;

            // Case 463 applies a five-value matrix with 1.5 and 20/255 ≈ 0.078 before the sweet
            // curve.
            case 463:
                ColorMatrixFilter sweet_pre_colormatrix = new ColorMatrixFilter();
                sweet_pre_colormatrix.setRgb(0.0f, 1.5f, 1.0f, 20f / 255f, 1.0f);
                filterList.add(sweet_pre_colormatrix);
                filterList.add(FilterLoader.loadCurve(c, "filter/sweet/sweet.acv"));

                filter = new FilterChain(filterList);
                break;
            case 464:
                filter = FilterLoader.loadCurve(c, "filter/sweet/sweet_fall_embrace.acv");
                break;

            case 465:

                filterList.add(FilterLoader.loadCurve(c, "filter/sweet/wake_up_1.acv"));
                ColorMatrixFilter wake_up_pre_colormatrix = new ColorMatrixFilter();
                wake_up_pre_colormatrix.setRgb(13f / 255f, 1.13f, 1.0f, 35f / 255f, 243f / 255f);
                filterList.add(wake_up_pre_colormatrix);
                wake_up_pre_colormatrix.setRgb(0.0f, 1.0f, 1.0f, 0, 1.0f);
                wake_up_pre_colormatrix.setBlue(0.0f, 1.0f, 1.0f, 53f / 255f, 228f / 255f);
                filterList.add(wake_up_pre_colormatrix);

                filterList.add(FilterLoader.loadCurve(c, "filter/fresh/wake_up_2.acv"));
                wake_up_pre_colormatrix.setBlue(0.0f, 1.0f, 1.0f, 0, 1.0f);
                wake_up_pre_colormatrix.setGreen(0.0f, 1.11f, 1.0f);
                filterList.add(wake_up_pre_colormatrix);

                filter = new FilterChain(filterList);

                break;
            // Case 466 returns one int-argument source-over blend directly, without a chain.
            case 466:
                filter = FilterLoader.loadBlend(c, -65794, SourceOverBlendFilter.class);
                break;
            case 467:
                filter = FilterLoader.loadCurveFilter(c, "filter/fade/beautifully.acv", BeautifulFilter.class);
                break;
            case 468:
                filter = new SoftFadeFilter();
                break;

            // Case 469 chains a matrix with 10/255 ≈ 0.039, contrast 0.8, BrightnessFilter 0.25,
            // saturation 0.45 and feather 0.06.
            case 469:
                ColorMatrixFilter brownie_pre_colormaxtrix = new ColorMatrixFilter();
                brownie_pre_colormaxtrix.setRgb(10f / 255f, 1.0f, 1.0f);
                filterList.add(brownie_pre_colormaxtrix);

                filterList.add(new ContrastFilter(0.8f));
                filterList.add(new BrightnessFilter(0.25f));
                filterList.add(new SaturationFilter(0.45f));
                filterList.add(new FeatherFilter(0.06f));
                // The source-over blend runs last, after all the tonal stages.
                filterList.add(FilterLoader.loadBlend(c, 450746289, SourceOverBlendFilter.class));
                filter = new FilterChain(filterList);
                break;
            // Case 470 applies the exclusion blend first, then a matrix with red 254/255 ≈ 0.996
            // and a blue second value of 0.97.
            case 470:
                filterList.add(FilterLoader.loadBlend(c, -620159955, ExclusionBlendFilter.class));
                ColorMatrixFilter cool_pre_colormaxtrix = new ColorMatrixFilter();
                cool_pre_colormaxtrix.setRed(0, 1.03f, 254f / 255f);
                cool_pre_colormaxtrix.setBlue(0.0f, 0.97f, 1.0f);
                filterList.add(cool_pre_colormaxtrix);

                filter = new FilterChain(filterList);
                break;
            // Case 471 follows its curve with a matrix (10/255 ≈ 0.039, 1.1, 245/255 ≈ 0.961) and
            // then brightness 0.12, saturation 0.88, contrast 0.96 and feather 0.03.
            case 471:
                filterList.add(FilterLoader.loadCurve(c, "filter/fade/everyday.acv"));
                ColorMatrixFilter everyday_pre_colormaxtrix = new ColorMatrixFilter();
                everyday_pre_colormaxtrix.setRgb(10f / 255f, 1.1f, 245f / 255f);
                filterList.add(everyday_pre_colormaxtrix);
                filterList.add(new BrightnessFilter(0.12f));
                filterList.add(new SaturationFilter(0.88f));
                filterList.add(new ContrastFilter(0.96f));
                filterList.add(new FeatherFilter(0.03f));
                filter = new FilterChain(filterList);
                break;
            // Case 472 adds two separate BrightnessAdjustFilter(0.07f) objects, one on each side
            // of the lime curve.
            case 472:
                filterList.add(new BrightnessAdjustFilter(0.07f));
                filterList.add(FilterLoader.loadCurve(c, "filter/fade/lime.acv"));
                filterList.add(new BrightnessAdjustFilter(0.07f));
                filter = new FilterChain(filterList);
                break;
            // Case 473 raises contrast to 1.34 and lowers saturation to 0.81 before three
            // int-argument blends: overlay, soft light and lighten.
            case 473:
                filterList.add(new ContrastFilter(1.34f));
                filterList.add(new SaturationFilter(0.81f));
                filterList.add(FilterLoader.loadBlend(c, 704643071, OverlayBlendFilter.class));
                filterList.add(FilterLoader.loadBlend(c, 451103820, SoftLightBlendFilter.class));
                filterList.add(FilterLoader.loadBlend(c, 447183225, LightenBlendFilter.class));
                filter = new FilterChain(filterList);
                break;
            // Case 475 sets saturation to 0.55 before an additive blend and to 0.7 after it, then
            // applies the retro curve.
            case 475:
                filterList.add(new SaturationFilter(0.55f));
                filterList.add(FilterLoader.loadBlend(c, 862786269, AddBlendFilter.class));
                filterList.add(new SaturationFilter(0.7f));
                filterList.add(FilterLoader.loadCurve(c, "filter/fade/retro.acv"));
                filter = new FilterChain(filterList);
                break;
            case 476:
                filterList.add(FilterLoader.loadCurve(c, "filter/fade/white_wash.acv"));
                filterList.add(new BrightnessFilter(-0.3f));
                filter = new FilterChain(filterList);
                break;
            // Case 477 places the overlay blend between the hue/saturation stages and a matrix
            // using 33/255 ≈ 0.129, with contrast 1.08 last.
            case 477:
                filterList.add(FilterLoader.loadCurve(c, "filter/retro/ps.acv"));
                filterList.add(new HueFilter(12.0f));
                filterList.add(new SaturationFilter(0.83f));
                filterList.add(FilterLoader.loadBlend(c, 301989888, OverlayBlendFilter.class));
                ColorMatrixFilter ps_pre_colormaxtrix = new ColorMatrixFilter();
                ps_pre_colormaxtrix.setRgb(33f / 255f, 1.0f, 1.0f);
                filterList.add(ps_pre_colormaxtrix);
                filterList.add(new ContrastFilter(1.08f));
                filter = new FilterChain(filterList);
                break;
            // Case 478 runs two curves before hue 1.0 and saturation 0.52.
            case 478:
                filterList.add(FilterLoader.loadCurve(c, "filter/retro/a_vol_1_1.acv"));
                filterList.add(FilterLoader.loadCurve(c, "filter/retro/a_vol_1_2.acv"));
                filterList.add(new HueFilter(1.0f));
                filterList.add(new SaturationFilter(0.52f));
                filter = new FilterChain(filterList);
                break;
            case 479:
                filterList.add(FilterLoader.loadCurve(c, "filter/retro/a_vol_2_1.acv"));
                filter = new FilterChain(filterList);
                break;
            // Cases 480, 481, 482, 484 and 487 return a curve bare, while 479 and 483 wrap theirs
            // in a chain.
            case 480:
                filter = FilterLoader.loadCurve(c, "filter/retro/a_vol_3_1.acv");
                break;
            case 481:
                filter = FilterLoader.loadCurve(c, "filter/retro/a_vol_4_1.acv");
                break;
            case 482:
                filter = FilterLoader.loadCurve(c, "filter/retro/a_vol_12_1.acv");
                break;
            case 483:
                filterList.add(new SaturationFilter(0.75f));
                filterList.add(FilterLoader.loadCurve(c, "filter/retro/a_vol_20_1.acv"));
                filter = new FilterChain(filterList);
                break;
            case 484:
                filter = FilterLoader.loadCurve(c, "filter/retro/a_vol_22_1.acv");
                break;
            // Case 485 runs a curve, BrightnessFilter 0.39, saturation 0.9 and an exclusion blend,
            // then a second curve.
            case 485:
                filterList.add(FilterLoader.loadCurve(c, "filter/retro/ambitious_1.acv"));
                filterList.add(new BrightnessFilter(0.39f));
                filterList.add(new SaturationFilter(0.9f));
                filterList.add(FilterLoader.loadBlend(c, 452954624, ExclusionBlendFilter.class));
                filterList.add(FilterLoader.loadCurve(c, "filter/retro/ambitious_2.acv"));
                filter = new FilterChain(filterList);
                break;
            // Case 486 uses the three-argument loadCurve overload with 0.5f for the first and
            // third curve and the two-argument form for the middle one.
            case 486:
                filterList.add(FilterLoader.loadCurve(c, "filter/retro/brisk_1.acv", 0.5f));
                filterList.add(FilterLoader.loadCurve(c, "filter/retro/brisk_2.acv"));
                filterList.add(FilterLoader.loadCurve(c, "filter/retro/brisk_3.acv", 0.5f));
                filter = new FilterChain(filterList);
                break;
            case 487:
                filter = FilterLoader.loadCurve(c, "filter/retro/c_vol_2_1.acv");
                break;
            case 488:
                filter = FilterLoader.loadCurveFilter(c, "filter/retro/c_vol_8_1.acv", CinemaFilter.class);
                break;
            // Case 489 uses a midtones-only balance (0.1, -0.215, -0.26) between the curve and
            // saturation 0.85.
            case 489:
                filterList.add(FilterLoader.loadCurve(c, "filter/retro/c_vol_13_1.acv"));
                midtones[0] = 0.1f;
                midtones[1] = -0.215f;
                midtones[2] = -0.26f;
                filterList.add(new ColorBalanceFilter(shadows, midtones, highlights));
                filterList.add(new SaturationFilter(0.85f));
                filter = new FilterChain(filterList);
                break;
            case 490://chestnut brown
                filter = FilterLoader.loadCurveFilter(c, "filter/retro/chestnut_brown_1.acv", ChestnutBrownFilter.class);
                break;
            // Case 491 puts a luminosity blend before the curve and an exclusion blend after it.
            case 491:
                filterList.add(FilterLoader.loadBlend(c, 1506150620, LuminosityBlendFilter.class));
                filterList.add(FilterLoader.loadCurve(c, "filter/retro/cp_24.acv"));
                filterList.add(FilterLoader.loadBlend(c, 452393048, ExclusionBlendFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 492:
                filter = FilterLoader.loadCurveFilter(c, "filter/retro/delicate_brown.acv", DelicateBrownFilter.class);
                break;
            // Case 493 loads its third curve through the four-argument overload that also names
            // LayeredCurveFilter. Cases 499 and 511 use the same three-curve pattern with 0.5 on
            // the first and last curve.
            case 493:
                filterList.add(FilterLoader.loadCurve(c, "filter/retro/flash_back_1.acv", 0.5f));
                filterList.add(FilterLoader.loadCurve(c, "filter/retro/flash_back_2.acv"));
                filterList.add(FilterLoader.loadCurve(c, "filter/retro/flash_back_3.acv", 0.5f, LayeredCurveFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 494:
                filter = FilterLoader.loadCurveFilter(c, "filter/retro/premium_1.acv", RetroPremiumFilter.class);
                break;
            // Case 495 applies saturation 0.8, a curve, a matrix whose last two values are 15/255
            // ≈ 0.059 and 238/255 ≈ 0.933, and a hard-light blend last.
            case 495:
                filterList.add(new SaturationFilter(0.8f));
                filterList.add(FilterLoader.loadCurve(c, "filter/retro/3.acv"));
                ColorMatrixFilter retro_8_pre_colormatrix = new ColorMatrixFilter();
                retro_8_pre_colormatrix.setRgb(0.0f, 1.0f, 1.0f, 15f / 255f, 238f / 255f);
                filterList.add(retro_8_pre_colormatrix);

                filterList.add(FilterLoader.loadBlend(c, 1303359540, HardLightBlendFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 496:
                filter = new RetroFilter();
                break;
            // Case 497 chains a curve and BrightnessFilter(0.3f).
            case 497:
                filterList.add(FilterLoader.loadCurve(c, "filter/retro/royal_1.acv"));
                filterList.add(new BrightnessFilter(0.3f));
                filter = new FilterChain(filterList);
                break;
            case 498:
                // Case 498 opens with a FilterLayer and two exclusion blends from int values
                // before its balance.
                filterList.add(new FilterLayer());
                filterList.add(FilterLoader.loadBlend(c, -15526634, ExclusionBlendFilter.class));
                filterList.add(FilterLoader.loadBlend(c, -1558043296, ExclusionBlendFilter.class));
                // Only shadows is set here. midtones and highlights stay at zero in this call.
                shadows[0] = 0.055f;
                shadows[2] = 0.055f;
                filterList.add(new ColorBalanceFilter(shadows, midtones, highlights));
                // The night_fate curve runs last, after the shadows-only balance.
                filterList.add(FilterLoader.loadCurve(c, "filter/retro/night_fate.acv"));
                filter = new FilterChain(filterList);
                break;
            case 499:
                filterList.add(FilterLoader.loadCurve(c, "filter/retro/spirited_1.acv", 0.5f));
                filterList.add(FilterLoader.loadCurve(c, "filter/retro/spirited_2.acv"));
                filterList.add(FilterLoader.loadCurve(c, "filter/retro/spirited_3.acv", 0.5f, LayeredCurveFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 500:
                filter = new RetroToneFilter();
                break;
            case 501:
                filter = FilterLoader.loadCurve(c, "filter/Film/16.acv");
                break;

            // Case 502 writes 1 / 255f: an int divided by a float is computed in float, giving
            // about 0.00392 rather than the 0 that 1 / 255 would give. Blue ends with 254/255 ≈
            // 0.996.
            case 502:
                ColorMatrixFilter trend_3_colormatrix = new ColorMatrixFilter();
                trend_3_colormatrix.setRed(1 / 255f, 1.0f, 1.0f);
                trend_3_colormatrix.setGreen(1 / 255f, 1.0f, 1.0f);
                trend_3_colormatrix.setBlue(1 / 255f, 1.0f, 254f / 255f);

                filterList.add(trend_3_colormatrix);
                filterList.add(FilterLoader.loadCurve(c, "filter/Film/3.acv"));
                filter = new FilterChain(filterList);
                break;
            // Case 503 builds eight stages. Its balance sees midtones (-0.105, -0.145, 0.205),
            // highlights (0, 0, -0.065) and zero shadows.
            case 503:
                filterList.add(FilterLoader.loadCurve(c, "filter/Film/b_vol_1.acv"));
                filterList.add(FilterLoader.loadBlend(c, -8938919, SourceOverBlendFilter.class));
                midtones[0] = -0.105f;
                midtones[1] = -0.145f;
                midtones[2] = 0.205f;
                highlights[2] = -0.065f;
                // The balance sits between a source-over blend and a normal blend, both from int
                // values.
                filterList.add(new ColorBalanceFilter(shadows, midtones, highlights));
                filterList.add(FilterLoader.loadBlend(c, -2020108894, NormalBlendFilter.class));
                filterList.add(FilterLoader.loadCurve(c, "filter/Film/b_vol_2.acv"));
                filterList.add(FilterLoader.loadBlend(c, 1208420126, ExclusionBlendFilter.class));
                filterList.add(new BrightnessFilter(0.08f));
                // FilmToneFilter is the last of the eight stages, after BrightnessFilter(0.08f).
                filterList.add(new FilmToneFilter());
                filter = new FilterChain(filterList);
                break;
            case 504:
                // Cases 504 to 508 each load one Film curve into its named class through
                // loadCurveFilter and return it without a chain.
                filter = FilterLoader.loadCurveFilter(c, "filter/Film/carina.acv", CarinaFilter.class);
                break;
            case 505:
                filter = FilterLoader.loadCurveFilter(c, "filter/Film/classic_blue.acv", ClassicBlueFilter.class);
                break;
            case 506:
                filter = FilterLoader.loadCurveFilter(c, "filter/Film/cool_breeze.acv", CoolBreezeFilter.class);
                break;
            case 507:
                filter = FilterLoader.loadCurveFilter(c, "filter/Film/cooler.acv", CoolerFilter.class);
                break;
            case 508:
                filter = FilterLoader.loadCurveFilter(c, "filter/Film/cp_12.acv", CrossProcessFilter.class);
                break;
            // Case 509 puts a loadCurveFilter result inside a chain rather than returning it. The
            // balance sees midtones (-0.035, 0, 0.02) and highlights (0.015, 0, -0.085).
            case 509:
                filterList.add(FilterLoader.loadCurveFilter(c, "filter/Film/free_spirit_1.acv", FreeSpiritFilter.class));
                filterList.add(FilterLoader.loadCurve(c, "filter/Film/free_spirit_2.acv"));
                midtones[0] = -0.035f;
                midtones[2] = 0.02f;
                highlights[0] = 0.015f;
                highlights[2] = -0.085f;
                filterList.add(new ColorBalanceFilter(shadows, midtones, highlights));
                filterList.add(FilterLoader.loadCurve(c, "filter/Film/free_spirit_3.acv"));
                filter = new FilterChain(filterList);
                break;
            // Case 510 runs exclusion and darken blends before the curve, then a midtones-only
            // balance (0.035, -0.05, -0.08).
            case 510:
                filterList.add(FilterLoader.loadBlend(c, 436247807, ExclusionBlendFilter.class));
                filterList.add(FilterLoader.loadBlend(c, 872403601, DarkenBlendFilter.class));
                filterList.add(FilterLoader.loadCurve(c, "filter/Film/grey_light.acv"));
                midtones[0] = 0.035f;
                midtones[1] = -0.05f;
                midtones[2] = -0.08f;
                filterList.add(new ColorBalanceFilter(shadows, midtones, highlights));
                // A saturation blend from an int value is the last of the five stages.
                filterList.add(FilterLoader.loadBlend(c, -1027423550, SaturationBlendFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 511:
                filterList.add(FilterLoader.loadCurve(c, "filter/Film/lust_1.acv", 0.5f));
                filterList.add(FilterLoader.loadCurve(c, "filter/Film/lust_2.acv"));
                filterList.add(FilterLoader.loadCurve(c, "filter/Film/lust_3.acv", 0.5f, LayeredCurveFilter.class));
                filter = new FilterChain(filterList);
                break;
            case 514:
                filter = new VintageFilmFilter();
                break;
            case 515:
                filter = FilterLoader.loadCurve(c, "filter/Film/premium_6.acv");
                break;
            // Case 516's matrix uses red 58/255 ≈ 0.227 and 234/255 ≈ 0.918, green 8/255 ≈ 0.031
            // and 230/255 ≈ 0.902, and blue 81/255 ≈ 0.318 and 191/255 ≈ 0.749. The balance then
            // changes only midtones[1], to 0.025.
            case 516:
                ColorMatrixFilter premium_7_colormatrix = new ColorMatrixFilter();
                premium_7_colormatrix.setRed(0.0f, 1.0f, 1.0f, 58f / 255f, 234f / 255f);
                premium_7_colormatrix.setGreen(0.0f, 1.0f, 1.0f, 8f / 255f, 230f / 255f);
                premium_7_colormatrix.setBlue(0.0f, 1.0f, 1.0f, 81f / 255f, 191f / 255f);
                filterList.add(premium_7_colormatrix);
                midtones[1] = 0.025f;
                filterList.add(new ColorBalanceFilter(shadows, midtones, highlights));
                filter = new FilterChain(filterList);
                break;
            case 517:
                filter = new MatteFilmFilter();
                break;

            // Case 519 starts with RendezvousFilter and runs two curves, then a balance with
            // midtones (-0.045, 0.005, 0) and highlights (-0.06, 0.035, 0).
            case 519:
                filterList.add(new RendezvousFilter());
                filterList.add(FilterLoader.loadCurve(c, "filter/Film/rendezvous_1.acv"));
                filterList.add(FilterLoader.loadCurve(c, "filter/Film/rendezvous_2.acv"));
                midtones[0] = -0.045f;
                midtones[1] = 0.005f;
                highlights[0] = -0.06f;
                highlights[1] = 0.035f;
                filterList.add(new ColorBalanceFilter(shadows, midtones, highlights));
                // The final curve is loaded at 0.5 through the three-argument overload, unlike the
                // two curves before the balance.
                filterList.add(FilterLoader.loadCurve(c, "filter/Film/rendezvous_3.acv", 0.5f));
                filter = new FilterChain(filterList);
                break;
            case 520:
                filter = FilterLoader.loadCurveFilter(c, "filter/Film/18.acv", SoftFilmFilter.class);
                break;
            // Case 521 sets saturation to 0.45, applies a curve, then a balance with midtones
            // (0.15, 0, -0.25).
            case 521:
                filterList.add(new SaturationFilter(0.45f));
                filterList.add(FilterLoader.loadCurve(c, "filter/Film/night_fate_2.acv"));
                midtones[0] = 0.15f;
                midtones[2] = -0.25f;
                filterList.add(new ColorBalanceFilter(shadows, midtones, highlights));
                filter = new FilterChain(filterList);
                break;
            // Case 522's first balance uses only midtones[0] = -0.235 and the four-argument form
            // with false; the two later balances use the three-argument form.
            case 522:
                midtones[0] = -0.235f;
                filterList.add(new ColorBalanceFilter(shadows, midtones, highlights, false));
                filterList.add(new SaturationFilter(0.55f));
                filterList.add(FilterLoader.loadCurve(c, "filter/Film/night_fate_6_1.acv"));
                // Difference and exclusion blends from int values follow the curve, before the
                // second balance.
                filterList.add(FilterLoader.loadBlend(c, -15855326, DifferenceBlendFilter.class));
                filterList.add(FilterLoader.loadBlend(c, -2059065023, ExclusionBlendFilter.class));
                // midtones[1] is still 0 from the initial state. Only elements 0 and 2 are
                // changed between the three balances.
                midtones[0] = 0.2f;
                midtones[2] = 0.03f;
                filterList.add(new ColorBalanceFilter(shadows, midtones, highlights));
                // A second curve separates the second and third balances.
                filterList.add(FilterLoader.loadCurve(c, "filter/Film/night_fate_6_2.acv"));
                midtones[0] = -0.105f;
                midtones[2] = 0.11f;
                filterList.add(new ColorBalanceFilter(shadows, midtones, highlights));
                filter = new FilterChain(filterList);
                break;
            // Case 523 raises saturation to 1.3 and lightens with an int blend before a balance
            // with midtones (-0.185, 0, 0.22). NightFateFilter then follows, and two curves sit
            // around an overlay blend.
            case 523:
                filterList.add(new SaturationFilter(1.3f));
                filterList.add(FilterLoader.loadBlend(c, 1505957186, LightenBlendFilter.class));
                midtones[0] = -0.185f;
                midtones[2] = 0.22f;
                filterList.add(new ColorBalanceFilter(shadows, midtones, highlights));
                filterList.add(new NightFateFilter());
                filterList.add(FilterLoader.loadCurve(c, "filter/Film/night_fate_3_1.acv"));
                filterList.add(FilterLoader.loadBlend(c, 536857607, OverlayBlendFilter.class));
                filterList.add(FilterLoader.loadCurve(c, "filter/Film/night_fate_3_2.acv"));
                filter = new FilterChain(filterList);
                break;
            // Cases 524 and 525 set all nine balance values before their single balance and end
            // with a toning curve.
            case 524:
                midtones[0] = 0.045f;
                midtones[1] = -0.085f;
                midtones[2] = -0.115f;
                shadows[0] = -0.035f;
                shadows[1] = -0.03f;
                shadows[2] = -0.005f;
                highlights[0] = -0.035f;
                highlights[1] = -0.055f;
                highlights[2] = -0.155f;
                // Every value in case 524's balance is negative except midtones[0] (0.045).
                filterList.add(new ColorBalanceFilter(shadows, midtones, highlights));
                filterList.add(FilterLoader.loadCurve(c, "filter/Film/toning_evolution.acv"));
                filter = new FilterChain(filterList);
                break;
            case 525:
                midtones[0] = -0.015f;
                midtones[1] = 0.13f;
                midtones[2] = -0.045f;
                shadows[0] = 0.02f;
                shadows[1] = -0.005f;
                shadows[2] = 0.05f;
                highlights[0] = -0.115f;
                highlights[1] = 0.07f;
                highlights[2] = 0.045f;
                // Case 525's balance mixes signs in each array, for example highlights (-0.115,
                // 0.07, 0.045).
                filterList.add(new ColorBalanceFilter(shadows, midtones, highlights));
                filterList.add(FilterLoader.loadCurve(c, "filter/Film/toning_hazard.acv"));
                filter = new FilterChain(filterList);
                break;
            case 526:
                filterList.add(FilterLoader.loadBlend(c, -37888, HueBlendFilter.class));
                ColorMatrixFilter v10_8_colormatrix = new ColorMatrixFilter();
                v10_8_colormatrix.setRgb(11f / 255f, 1.0f, 1.0f, 10f / 255f, 1.0f);
                filterList.add(v10_8_colormatrix);
                v10_8_colormatrix.setRed(10f / 255f, 1.0f, 1.0f, 22f / 255f, 245f / 255f);
                v10_8_colormatrix.setGreen(0.0f, 1.0f, 1.0f, 0.0f, 1.0f);
                v10_8_colormatrix.setBlue(0.0f, 1.0f, 1.0f, 4f / 255f, 247f / 255f);
                filterList.add(v10_8_colormatrix);

                // The balance in case 526 leaves element 2 of each array at zero: midtones (-0.07,
                // -0.015, 0), shadows (-0.04, -0.015, 0), highlights (-0.04, 0.005, 0).
                midtones[0] = -0.07f;
                midtones[1] = -0.015f;
                shadows[0] = -0.04f;
                shadows[1] = -0.015f;
                highlights[0] = -0.04f;
                highlights[1] = 0.005f;
                filterList.add(new ColorBalanceFilter(shadows, midtones, highlights));
                filter = new FilterChain(filterList);
                break;
            // Case 527 leaves highlights[0] at zero and sets the other eight values before the
            // toning curve.
            case 527:
                midtones[0] = -0.185f;
                midtones[1] = 0.04f;
                midtones[2] = 0.015f;
                shadows[0] = -0.045f;
                shadows[1] = -0.07f;
                shadows[2] = 0.01f;
                highlights[1] = 0.025f;
                highlights[2] = -0.095f;
                filterList.add(new ColorBalanceFilter(shadows, midtones, highlights));
                filterList.add(FilterLoader.loadCurve(c, "filter/Film/toning_urban_criminal.acv"));
                filter = new FilterChain(filterList);
                break;

            // Case 528 applies a matrix with 15/255 ≈ 0.059 and 1.27, then two curves and an
            // overlay blend.
            case 528:
                ColorMatrixFilter v12_0_pre_colormatrix = new ColorMatrixFilter();
                v12_0_pre_colormatrix.setRgb(15f / 255f, 1.27f, 1.0f);
                filterList.add(v12_0_pre_colormatrix);
                filterList.add(FilterLoader.loadCurve(c, "filter/Film/vintage_made_simple_1.acv"));
                filterList.add(FilterLoader.loadCurve(c, "filter/Film/vintage_made_simple_2.acv"));
                filterList.add(FilterLoader.loadBlend(c, 449676912, OverlayBlendFilter.class));
                filter = new FilterChain(filterList);
                break;

            // Case 529's matrix changes only the second value of each channel (1.14, 1.10, 0.84).
            // A 0.04 brightness stage follows, then a balance with all nine values set.
            case 529:
                filterList.add(FilterLoader.loadCurve(c, "filter/Film/warm_tones.acv"));
                ColorMatrixFilter v12_9_pre_colormatrix = new ColorMatrixFilter();
                v12_9_pre_colormatrix.setRed(0.0f, 1.14f, 1.0f);
                v12_9_pre_colormatrix.setGreen(0.0f, 1.10f, 1.0f);
                v12_9_pre_colormatrix.setBlue(0.0f, 0.84f, 1.0f);
                filterList.add(v12_9_pre_colormatrix);
                filterList.add(new BrightnessAdjustFilter(0.04f));
                midtones[0] = 0.05f;
                midtones[1] = 0.01f;
                midtones[2] = -0.01f;
                shadows[0] = -0.015f;
                shadows[1] = 0.01f;
                shadows[2] = -0.03f;
                highlights[0] = 0.04f;
                highlights[1] = -0.01f;
                highlights[2] = -0.05f;
                // That balance ends the chain, so the curve and the matrix run before it.
                filterList.add(new ColorBalanceFilter(shadows, midtones, highlights));
                filter = new FilterChain(filterList);
                break;
            case 530:
                filter = new FoodToneFilter();
                break;
            // Cases 531 and 533 each return a single matrix: 531 uses 5/255 ≈ 0.020 and 252/255 ≈
            // 0.988, and 533 uses 30/255 ≈ 0.118 and 236/255 ≈ 0.925.
            case 531:
                filter = new ColorMatrixFilter();
                ((ColorMatrixFilter) filter).setRgb(5f / 255f, 1.18f, 252f / 255f);
                break;
            case 532:
                filter = new FoodWarmFilter();
                break;
            case 533:
                filter = new ColorMatrixFilter();
                ((ColorMatrixFilter) filter).setRgb(30f / 255f, 1.28f, 236f / 255f);
                break;
            case 534:
                filter = new SaturationFilter(1.3f);
                break;
            // Case 535 changes only midtones[2], to 0.095, before its balance. Two blends precede
            // it, and an exclusion blend, brightness 0.05 and contrast 1.08 follow the second
            // curve.
            case 535:
                filterList.add(FilterLoader.loadCurve(c, "filter/food/first_class_1.acv"));
                filterList.add(FilterLoader.loadBlend(c, 450154641, SoftLightBlendFilter.class));
                filterList.add(FilterLoader.loadBlend(c, 452971520, NormalBlendFilter.class));
                midtones[2] = 0.095f;
                filterList.add(new ColorBalanceFilter(shadows, midtones, highlights));
                filterList.add(FilterLoader.loadCurve(c, "filter/food/first_class_2.acv"));
                filterList.add(FilterLoader.loadBlend(c, 1110847565, ExclusionBlendFilter.class));
                filterList.add(new BrightnessAdjustFilter(0.05f));
                filterList.add(new ContrastFilter(1.08f));
                filter = new FilterChain(filterList);
                break;
            // Case 536 raises saturation to 1.22 between the first curve and a balance with
            // shadows (-0.12, 0.045, 0.105), midtones (-0.085, -0.01, 0.08) and highlights (0, 0,
            // -0.06).
            case 536:
                filterList.add(FilterLoader.loadCurve(c, "filter/food/gemma_1.acv"));
                filterList.add(new SaturationFilter(1.22f));
                midtones[0] = -0.085f;
                midtones[1] = -0.01f;
                midtones[2] = 0.08f;
                shadows[0] = -0.12f;
                shadows[1] = 0.045f;
                shadows[2] = 0.105f;
                highlights[2] = -0.06f;
                filterList.add(new ColorBalanceFilter(shadows, midtones, highlights));
                // After the balance come a source-over blend from an int value, feather -0.06 and
                // the second curve.
                filterList.add(FilterLoader.loadBlend(c, -3170897, SourceOverBlendFilter.class));

                filterList.add(new FeatherFilter(-0.060f));
                filterList.add(FilterLoader.loadCurve(c, "filter/food/gemma_2.acv"));
                filter = new FilterChain(filterList);
                break;
            case 537:
                filter = new FoodFreshFilter();
                break;
            // Case 538 alternates curves and int blends: curve, difference, curve, source-over,
            // soft light.
            case 538:
                filterList.add(FilterLoader.loadCurve(c, "filter/food/luciana_1.acv"));
                filterList.add(FilterLoader.loadBlend(c, 444612473, DifferenceBlendFilter.class));
                filterList.add(FilterLoader.loadCurve(c, "filter/food/luciana_2.acv"));
                filterList.add(FilterLoader.loadBlend(c, 729739007, SourceOverBlendFilter.class));
                filterList.add(FilterLoader.loadBlend(c, 906761779, SoftLightBlendFilter.class));
                filter = new FilterChain(filterList);
                break;
            // Case 539's matrix uses red 20/255 ≈ 0.078 and 241/255 ≈ 0.945; blue's 0f / 255f is
            // exactly 0.
            case 539:
                filterList.add(FilterLoader.loadCurve(c, "filter/food/orton.acv"));
                filterList.add(new BrightnessAdjustFilter(0.12f));
                ColorMatrixFilter v5_5_colormatrix = new ColorMatrixFilter();
                v5_5_colormatrix.setRed(20f / 255f, 0.91f, 241f / 255f);
                v5_5_colormatrix.setBlue(0f / 255f, 0.94f, 1.0f);
                filterList.add(v5_5_colormatrix);
                filter = new FilterChain(filterList);
                break;
            // Case 540 uses no assets: brightness 0.04, contrast 1.41, saturation 1.3.
            case 540:
                filterList.add(new BrightnessAdjustFilter(0.04f));
                filterList.add(new ContrastFilter(1.41f));
                filterList.add(new SaturationFilter(1.3f));
                filter = new FilterChain(filterList);
                break;
            // Case 541 is the highest case label, so any mapped number above it reaches the
            // default branch.
            case 541:
                filterList.add(FilterLoader.loadCurve(c, "filter/food/restore_color.acv"));
                ColorMatrixFilter v6_7_colormatrix = new ColorMatrixFilter();
                v6_7_colormatrix.setRgb(0.0f, 1.1f, 1.0f);
                filterList.add(v6_7_colormatrix);
                filterList.add(new SaturationFilter(1.3f));
                filter = new FilterChain(filterList);
                break;
            // Reached when ordinal + 1 matches no label, as with 3 or anything above 541.
            // IllegalStateException is unchecked, so callers are not forced to catch it, and no
            // filter is returned.
            default:
                throw new IllegalStateException("No filter of that type!");
        }

        // Returns whatever the chosen branch stored: a bare filter or a FilterChain holding the
        // stages in the order they were added.
        return filter;
    }

    /**
     * Builds the ordinal-to-case table that createFilter switches on, or returns the cached one.
     * Each ordinal maps to itself plus one, so with N constants the table holds 1 to N. Inserting
     * or reordering FilterType constants moves every later constant onto a different case and
     * changes what the INDEX constants point to.
     */
    static int[] buildOrdinalIndexMap() {
        // Builds the table only when the field is still null. Two threads that both see null each
        // build an array with equal contents, and whichever assignment lands last is kept.
        if (ordinalIndexMap == null) {
            // FilterType.values() returns a new array on each call; only its length is used here,
            // to size the table.
            int[] map = new int[FilterType.values().length];
            for (int i = 0; i < map.length; i++) {
                // The offset of one means no constant maps to 0, and the switch has no case 0;
                // ordinal 0 reaches case 1.
                map[i] = i + 1;
            }
            // The field is assigned only after the loop has filled every slot, so a caller on the
            // same thread never sees a partly filled table through it.
            ordinalIndexMap = map;
        }
        // Returns the cached array itself, not a copy.
        return ordinalIndexMap;
    }
}
