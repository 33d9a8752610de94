/*
 * Renders its text lazily: every setter only marks the item dirty, and the next getBitmap call
 * rebuilds the bitmap from the current paint, size and padding. Each line is centred within the
 * widest line, and the line height comes from the font's ascent and descent. When a rebuild
 * changes the bitmap's size, the item's matrix is shifted so the content stays centred where it
 * was on screen.
 */
package dallavan.com.lidow.custom.view.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.app.editor.photoeditor.collage.instasquare.R;

/**
 * A text layer. Its bitmap is the text drawn with the paint's colour, typeface and shader, with
 * the padding around it. Size and padding are in dp (size 14..64, padding 0..50); the rendered
 * bitmap keeps its centre when it changes size.
 */
public class TextItem extends OverlayItem {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text;
    private float textSize = 22;
    private float padding = 0;
    private Bitmap bitmap;
    /**
     * Starts true so the first getBitmap call renders.
     */
    private boolean dirty = true;

    public TextItem(CollageView collageView) {
        super(collageView);
        text = collageView.getResources().getString(R.string.text_item_default);
    }

    @Override
    public Type getType() {
        return Type.TEXT;
    }

    @Override
    public Bitmap getBitmap() {
        if (dirty) {
            render();
        }
        return bitmap;
    }

    private void render() {
        float density = collageView.getResources().getDisplayMetrics().density;
        paint.setTextSize(textSize * density);
        // Limit -1 keeps trailing empty strings, so a final newline adds a blank line to the
        // height.
        String[] lines = text.split("\n", -1);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        float textWidth = 0;
        for (String line : lines) {
            textWidth = Math.max(textWidth, paint.measureText(line));
        }
        int pad = Math.round(padding * density);
        // At least 1 pixel wide because empty text measures 0; the height is always positive
        // because split yields at least one line.
        int width = Math.max(1, (int) Math.ceil(textWidth) + 2 * pad);
        int height = (int) Math.ceil(lineHeight * lines.length) + 2 * pad;
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        for (int i = 0; i < lines.length; i++) {
            // Each line is centred within the widest one: a 60-pixel line beside a 100-pixel line
            // starts at pad + 20.
            float x = pad + (textWidth - paint.measureText(lines[i])) / 2;
            // The baseline sits below the top padding by the ascent, which is negative, and moves
            // down one line height per line.
            canvas.drawText(lines[i], x, pad - metrics.ascent + i * lineHeight, paint);
        }
        if (bitmap != null) {
            // preTranslate works in item pixels: growing from 100 to 140 wide shifts by -20, so
            // the new bitmap's centre lands where the old one's was.
            matrix.preTranslate((bitmap.getWidth() - width) / 2f, (bitmap.getHeight() - height) / 2f);
        }
        bitmap = result;
        dirty = false;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        dirty = true;
    }

    public void setColor(int color) {
        paint.setColor(color);
        dirty = true;
    }

    public void setTextColor(int color) {
        setColor(color);
    }

    public float getTextSize() {
        return textSize;
    }

    public void setSize(int size) {
        textSize = size;
        dirty = true;
    }

    public void setTextSize(int size) {
        setSize(size);
    }

    public float getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
        dirty = true;
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        dirty = true;
    }

    /** A pattern fill for the letters; null goes back to the plain colour. */
    public void setShader(Shader shader) {
        paint.setShader(shader);
        dirty = true;
    }

    /** The paint the text is drawn with. */
    public TextPaint getPaint() {
        return paint;
    }
}
