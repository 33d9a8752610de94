package dallavan.com.lib_filter.filter.gpu.adjust;

/**
 * The highlight/shadow filter under the name the Adjust screen uses.
 */
public class HighlightFilter extends HighlightShadowFilter {
    public HighlightFilter(float shadows, float highlights) {
        // Shadows come first, then highlights, as in the parent.
        super(shadows, highlights);
    }
}
