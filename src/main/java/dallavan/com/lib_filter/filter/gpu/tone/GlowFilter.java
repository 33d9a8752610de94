package dallavan.com.lib_filter.filter.gpu.tone;

/**
 * Soft glow: a blurred copy of the picture, weighted by amount, screened over it.
 */
public class GlowFilter extends ToneFilter {
    public GlowFilter(float amount) {
        // o keeps the original, because blur overwrites c. Example: o = 0.5, blurred 0.5 and
        // amount 1 give 0.75; amount 0 leaves o.
        super("vec3 o = c;\n" + blur("4.0 * texel")
                + "\nc = 1.0 - (1.0 - o) * (1.0 - c * " + f(amount) + ");");
    }
}
