package dallavan.com.lib_filter.filter.gpu.base;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

/*
 * A filter stage on GPUImage. It either draws with its own shader (or as a pass-through) or hands
 * on to the GPUImage filter given to it. setMix blends its result back with its input: 1 shows
 * the filtered picture only, 0 the input only.
 */
public class Filter extends GPUImageFilter {
    private final GPUImageFilter inner;
    // Draws the input again over the result for a mix below 1; the filter's own program does it
    // when it hands on to an inner filter.
    private final GPUImageFilter input;
    /**
     * Volatile because setMix may be called from a thread other than the one that draws; onDraw
     * reads it once per frame.
     */
    private volatile float mix = 1.0f;

    public Filter() {
        this(NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }

    public Filter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
        inner = null;
        input = new GPUImageFilter();
    }

    /**
     * The wrapper's own pass-through program redraws the input when mixing, so no separate input
     * filter is made.
     */
    public Filter(GPUImageFilter inner) {
        super();
        this.inner = inner;
        input = null;
    }

    protected GPUImageFilter getInner() {
        return inner;
    }

    public void setMix(float mix) {
        this.mix = mix;
    }

    public float getMix() {
        return mix;
    }

    /* Gives a two-input filter its second image. */
    public void setBitmap(Bitmap bitmap) {
        // Any other inner filter, or none, ignores the bitmap.
        if (inner instanceof GPUImageTwoInputFilter) {
            ((GPUImageTwoInputFilter) inner).setBitmap(bitmap);
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        // Exactly one of inner and input is set, depending on the constructor.
        if (inner != null) {
            inner.ifNeedInit();
        } else {
            input.ifNeedInit();
        }
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        if (inner != null) {
            inner.onOutputSizeChanged(width, height);
        } else {
            input.onOutputSizeChanged(width, height);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (inner != null) {
            inner.destroy();
        } else {
            input.destroy();
        }
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        if (inner != null) {
            // super.onDraw would run the queued tasks itself; since it is skipped here, they must
            // run before the inner filter draws.
            runPendingOnDrawTasks();
            inner.onDraw(textureId, cubeBuffer, textureBuffer);
        } else {
            super.onDraw(textureId, cubeBuffer, textureBuffer);
        }
        float mix = this.mix;
        if (mix < 1.0f) {
            GLES20.glEnable(GLES20.GL_BLEND);
            // Draws the input over the result at 1 - mix: a mix of 0.25 keeps 75% input and 25%
            // filtered.
            GLES20.glBlendColor(0.0f, 0.0f, 0.0f, 1.0f - mix);
            GLES20.glBlendFunc(GLES20.GL_CONSTANT_ALPHA, GLES20.GL_ONE_MINUS_CONSTANT_ALPHA);
            if (inner != null) {
                super.onDraw(textureId, cubeBuffer, textureBuffer);
            } else {
                input.onDraw(textureId, cubeBuffer, textureBuffer);
            }
            GLES20.glDisable(GLES20.GL_BLEND);
        }
    }
}
