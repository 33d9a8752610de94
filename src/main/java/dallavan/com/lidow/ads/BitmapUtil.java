package dallavan.com.lidow.ads;

/**
 * Another name of BitmapUtils (SplashFragment calls BitmapUtil.recycle).
 */
public class BitmapUtil extends BitmapUtils {
}
