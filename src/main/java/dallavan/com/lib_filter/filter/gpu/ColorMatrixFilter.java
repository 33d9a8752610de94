/*
 * Sets GPUImage levels either for all channels through the parent's setLevels or for one channel
 * on the wrapped GPUImageLevelsFilter. Each three-value form passes output black 0 and output
 * white 1, so the output keeps the full range.
 */
package dallavan.com.lib_filter.filter.gpu;

import dallavan.com.lib_filter.filter.gpu.levels.LevelsFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;

/**
 * Levels for all channels (setRgb) or one (setRed, setGreen, setBlue): input black, gamma, input white
 * and, if given, output black and white.
 */
public class ColorMatrixFilter extends LevelsFilter {
    public void setRgb(float inBlack, float gamma, float inWhite) {
        setRgb(inBlack, gamma, inWhite, 0.0f, 1.0f);
    }

    public void setRgb(float inBlack, float gamma, float inWhite, float outBlack, float outWhite) {
        setLevels(inBlack, gamma, inWhite, outBlack, outWhite);
    }

    public void setRed(float inBlack, float gamma, float inWhite) {
        setRed(inBlack, gamma, inWhite, 0.0f, 1.0f);
    }

    /**
     * setRedMin takes all five values and changes the red channel only; the cast needs getInner()
     * to be a GPUImageLevelsFilter.
     */
    public void setRed(float inBlack, float gamma, float inWhite, float outBlack, float outWhite) {
        ((GPUImageLevelsFilter) getInner()).setRedMin(inBlack, gamma, inWhite, outBlack, outWhite);
    }

    public void setGreen(float inBlack, float gamma, float inWhite) {
        setGreen(inBlack, gamma, inWhite, 0.0f, 1.0f);
    }

    /**
     * Same as setRed for the green channel; red and blue keep their levels.
     */
    public void setGreen(float inBlack, float gamma, float inWhite, float outBlack, float outWhite) {
        ((GPUImageLevelsFilter) getInner()).setGreenMin(inBlack, gamma, inWhite, outBlack, outWhite);
    }

    public void setBlue(float inBlack, float gamma, float inWhite) {
        setBlue(inBlack, gamma, inWhite, 0.0f, 1.0f);
    }

    /**
     * Same again for the blue channel only.
     */
    public void setBlue(float inBlack, float gamma, float inWhite, float outBlack, float outWhite) {
        ((GPUImageLevelsFilter) getInner()).setBlueMin(inBlack, gamma, inWhite, outBlack, outWhite);
    }
}
