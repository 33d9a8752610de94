/*
 * Has no assertions: the test fails only if starting the server, launching the activity, drawing
 * or writing the file throws. It starts the server and grants storage before the activity exists,
 * then runs the activity through its lifecycle. It waits about five seconds at most for the promo
 * text, draws the decor view into a PNG and prints every visible non-empty text, depth first.
 */
import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dallavan.com.lidow.MainActivity;

import com.app.editor.photoeditor.collage.instasquare.R;

import example.apps.AppsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (mvn -q test -Dtest=Start): launches MainActivity as a device would, with storage
 * access granted and the cross-promotion server stand-in running, draws the window into
 * target/screens/start.png and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        // Started before the activity, so a request made during startup finds it running.
        AppsServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, so permission checks made at startup already pass.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup drives create, start, post-create, resume and visible, so the window is laid out
        // before it is drawn.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView promo = (TextView) activity.findViewById(R.id.tv_av);
        // The promo arrives from the list server on a background thread.
        for (int i = 0; i < 100 && promo.getText().length() == 0; i++) {
            // At most 100 rounds of 50 ms: the sleep lets the background thread finish and the
            // idle runs what it posted to the main thread. If the promo is still empty, the test
            // goes on anyway.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        // The decor view must already have a size; Bitmap.createBitmap throws on a zero width or
        // height.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        File file = new File("target/screens/start.png");
        // The path is relative to the working directory, and mkdirs creates target/screens when it
        // is missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Started " + activity.getClass().getName() + "; screen drawn into "
                + file.getPath() + " (" + screen.getWidth() + "x" + screen.getHeight() + ")");
        System.out.println("Texts on screen: " + String.join(" | ", texts));
    }

    private static void collectTexts(View view, List<String> texts) {
        // Skips invisible and gone views together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
