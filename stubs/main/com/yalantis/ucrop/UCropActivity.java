/* Small working replacement for the uCrop library's crop screen: shows the photo with a crop frame
 * that a drag moves (inside it) or sizes (near a corner); Done writes the cropped photo to the
 * destination in the chosen format and returns its Uri. */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private Bitmap photo;
    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        try (InputStream in = getContentResolver().openInputStream((Uri) intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI))) {
            photo = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            photo = null;
        }
        if (photo == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        cropView = new CropView(this, photo, intent.getBooleanExtra(UCrop.EXTRA_FREE_STYLE_CROP, false));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        root.addView(cropView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropAndFinish();
            }
        });
        if (!intent.getBooleanExtra(UCrop.EXTRA_HIDE_BOTTOM_CONTROLS, false)) {
            bar.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        bar.addView(done, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        setContentView(root);
    }

    void cropAndFinish() {
        RectF crop = cropView.getCropInPhoto();
        Bitmap result = Bitmap.createBitmap(photo, Math.round(crop.left), Math.round(crop.top),
                Math.max(1, Math.round(crop.width())), Math.max(1, Math.round(crop.height())));
        Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        String format = getIntent().getStringExtra(UCrop.EXTRA_FORMAT);
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            result.compress(format == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(format), 90, out);
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        finish();
    }

    /** The photo fitted into the view, with a movable and sizable frame over it. */
    static class CropView extends View {
        private static final float MIN_SIZE = 0.1f;
        private final Bitmap photo;
        private final boolean freeStyle;
        private final Paint framePaint = new Paint();
        private final Paint shadePaint = new Paint();
        // the frame in photo fractions (0..1)
        final RectF frame = new RectF(0.1f, 0.1f, 0.9f, 0.9f);
        private final RectF shown = new RectF();
        private int corner = -1;
        private float lastX, lastY;

        CropView(Context context, Bitmap photo, boolean freeStyle) {
            super(context);
            this.photo = photo;
            this.freeStyle = freeStyle;
            framePaint.setColor(Color.WHITE);
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setStrokeWidth(4);
            shadePaint.setColor(0x88000000);
        }

        RectF getCropInPhoto() {
            return new RectF(frame.left * photo.getWidth(), frame.top * photo.getHeight(),
                    frame.right * photo.getWidth(), frame.bottom * photo.getHeight());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float scale = Math.min((float) getWidth() / photo.getWidth(), (float) getHeight() / photo.getHeight());
            float w = photo.getWidth() * scale, h = photo.getHeight() * scale;
            shown.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
            canvas.drawBitmap(photo, null, shown, null);
            RectF f = toView();
            canvas.drawRect(shown.left, shown.top, shown.right, f.top, shadePaint);
            canvas.drawRect(shown.left, f.bottom, shown.right, shown.bottom, shadePaint);
            canvas.drawRect(shown.left, f.top, f.left, f.bottom, shadePaint);
            canvas.drawRect(f.right, f.top, shown.right, f.bottom, shadePaint);
            canvas.drawRect(f, framePaint);
        }

        private RectF toView() {
            return new RectF(shown.left + frame.left * shown.width(), shown.top + frame.top * shown.height(),
                    shown.left + frame.right * shown.width(), shown.top + frame.bottom * shown.height());
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX(), y = event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    RectF f = toView();
                    float[][] corners = {{f.left, f.top}, {f.right, f.top}, {f.left, f.bottom}, {f.right, f.bottom}};
                    corner = -1;
                    float touch = 48 * getResources().getDisplayMetrics().density;
                    for (int i = 0; i < 4; i++) {
                        if (Math.abs(x - corners[i][0]) < touch && Math.abs(y - corners[i][1]) < touch) {
                            corner = i;
                        }
                    }
                    if (corner < 0 && !f.contains(x, y)) {
                        return false;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = (x - lastX) / shown.width(), dy = (y - lastY) / shown.height();
                    if (corner < 0) {
                        dx = Math.max(-frame.left, Math.min(1 - frame.right, dx));
                        dy = Math.max(-frame.top, Math.min(1 - frame.bottom, dy));
                        frame.offset(dx, dy);
                    } else {
                        resize(dx, dy);
                    }
                    invalidate();
                    break;
                default:
                    break;
            }
            lastX = x;
            lastY = y;
            return true;
        }

        private void resize(float dx, float dy) {
            boolean left = corner == 0 || corner == 2, top = corner == 0 || corner == 1;
            if (!freeStyle) {
                // keep the frame's aspect ratio: follow the larger of the two moves
                float ratio = frame.height() / frame.width();
                float d = Math.abs(dx) > Math.abs(dy) ? dx : dy / ratio * (left == top ? 1 : -1);
                dx = d;
                dy = d * ratio * (left == top ? 1 : -1);
            }
            if (left) {
                frame.left = Math.max(0, Math.min(frame.right - MIN_SIZE, frame.left + dx));
            } else {
                frame.right = Math.min(1, Math.max(frame.left + MIN_SIZE, frame.right + dx));
            }
            if (top) {
                frame.top = Math.max(0, Math.min(frame.bottom - MIN_SIZE, frame.top + dy));
            } else {
                frame.bottom = Math.min(1, Math.max(frame.top + MIN_SIZE, frame.bottom + dy));
            }
        }
    }
}
