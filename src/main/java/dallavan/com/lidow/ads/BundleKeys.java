package dallavan.com.lidow.ads;

/**
 * Keys of the bundles the screens hand each other. FunctionActivity writes the picked photo under
 * IMAGE_PATH and SquareFragment reads it under PHOTO_PATH, so both name the same key.
 */
public final class BundleKeys {
    public static final String IMAGE_PATH = "image_path";
    /**
     * An alias, not a second key; both names must keep the same value for the photo hand-off to
     * work.
     */
    public static final String PHOTO_PATH = IMAGE_PATH;

    private BundleKeys() {
    }
}
