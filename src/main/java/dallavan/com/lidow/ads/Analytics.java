package dallavan.com.lidow.ads;

import java.util.ArrayList;

/**
 * Despite its name, the shared static state of the editors: the asset lists the menus show and
 * the sticker opacity. Every loader refills its list in place, so a list handed to an adapter
 * stays the same object and calling a loader again changes nothing.
 */
public final class Analytics {
    /**
     * Asset counts per kind. fill names them first..first+count-1, so most run from 1 to the
     * count.
     */
    private static final int SPLASH_SHAPE_COUNT = 6;
    private static final int BLUR_SHAPE_COUNT = 6;
    private static final int FLARE_COUNT = 8;
    private static final int TEXT_PATTERN_COUNT = 12;
    private static final int POPULAR_COUNT = 5;
    /**
     * Frames number from 0, so the 56 frames are border_0 to border_55.
     */
    private static final int SQUARE_FRAME_COUNT = 56;
    private static final int PATTERN_GROUP_COUNT = 12;

    /** Sticker opacity (alpha 0..255) as LibraryFragment and SquareFragment write and read it. */
    public static int stickerOpacity = 255;

    /** Splash shape thumbnails; shape number = position + 1. */
    public static final ArrayList<String> splashShapes = new ArrayList<>();
    /** Blur shape thumbnails; shape number = position + 1. */
    public static final ArrayList<String> blurItems = new ArrayList<>();
    public static final ArrayList<String> flareItems = new ArrayList<>();
    /** Text pattern tiles; the same list serves as paths, thumbnails and the count. */
    public static final ArrayList<String> patternPaths = new ArrayList<>();
    /**
     * Aliases of one list, so loading patternPaths fills all three names.
     */
    public static final ArrayList<String> patternThumbs = patternPaths;
    public static final ArrayList<String> textPatterns = patternPaths;
    /** Square background categories: position 0 solid colours, 1..12 the pattern groups. */
    public static final ArrayList<String> backgrounds = new ArrayList<>();
    /**
     * Same list as backgrounds, so one load serves both names.
     */
    public static final ArrayList<String> backgroundItems = backgrounds;
    /** The square editor's five presets. */
    public static final ArrayList<String> popularItems = new ArrayList<>();
    /** The square frames in the order of the "square_frame" list. */
    public static final ArrayList<String> squareFrames = new ArrayList<>();

    private Analytics() {
    }

    public static void loadSplashShapes() {
        fill(splashShapes, "splash/shape_", 1, SPLASH_SHAPE_COUNT);
    }

    public static void loadBlurShapes() {
        fill(blurItems, "blur/shape_", 1, BLUR_SHAPE_COUNT);
    }

    public static void loadFlareItems() {
        fill(flareItems, "flare/flare_", 1, FLARE_COUNT);
    }

    /**
     * Only writes a debug log line; nothing is sent anywhere.
     */
    public static void logOverlayOpened() {
        AppLog.log("Analytics", "overlay opened");
    }

    public static void logOverlayShown() {
        AppLog.log("Analytics", "overlay shown");
    }

    public static void loadTextPatterns() {
        fill(patternPaths, "text_pattern/pattern_", 1, TEXT_PATTERN_COUNT);
    }

    public static void loadPopularItems() {
        fill(popularItems, "popular/popular_", 1, POPULAR_COUNT);
    }

    public static void loadSquareFrames() {
        fill(squareFrames, "square_frame/frame/border_", 0, SQUARE_FRAME_COUNT);
    }

    public static void loadBackgrounds() {
        backgrounds.clear();
        backgrounds.add("square_bg/color.png");
        // Each group is shown by its first pattern, so positions 1..12 equal the group numbers.
        for (int group = 1; group <= PATTERN_GROUP_COUNT; group++) {
            backgrounds.add(patternPath(group, 1));
        }
    }

    /**
     * The asset path of pattern j of a square background group, as FunctionActivity registers
     * it: groups 8, 11 and 12 are PNG, the others JPEG.
     */
    private static String patternPath(int group, int j) {
        // patternPath(8, 1) gives square_bg/pattern/8/pattern_1.png, while patternPath(3, 1) ends
        // in .jpg.
        String ext = group == 8 || group == 11 || group == 12 ? ".png" : ".jpg";
        return "square_bg/pattern/" + group + "/pattern_" + j + ext;
    }

    /**
     * Clearing first means repeated calls never duplicate entries. For example, prefix
     * splash/shape_, first 1 and count 6 give shape_1.png to shape_6.png.
     */
    private static void fill(ArrayList<String> list, String prefix, int first, int count) {
        list.clear();
        for (int i = first; i < first + count; i++) {
            list.add(prefix + i + ".png");
        }
    }
}
