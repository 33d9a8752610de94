package dallavan.com.lidow;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;

import dallavan.com.lidow.activity.BaseActivity;
import dallavan.com.lidow.fragment.HomeFragment;

import com.app.editor.photoeditor.collage.instasquare.R;

import java.io.File;
import java.util.Locale;

/**
 * The launcher: shows HomeFragment, with frame_navi above it for the side menu and Settings. Holds
 * the folder saved photos go to (Settings may change it) and asks for storage access up front.
 */
public class MainActivity extends BaseActivity {
    /**
     * Static, so every screen reads the same folder. savePath below adds a trailing separator, so
     * a file name can be appended directly.
     */
    public static File saveDirectory = new File(Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES), "SnapLidow");
    public static String savePath = saveDirectory.getPath() + File.separator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language chosen in Settings outlives the process, applied as Settings applies it.
        String language = PreferenceManager.getDefaultSharedPreferences(this).getString("com.dallavan.keys.LANG", null);
        if (language != null) {
            Locale.setDefault(new Locale(language));
            Configuration config = new Configuration();
            config.locale = new Locale(language);
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        }
        // The locale is applied before inflating, so the layout's strings come out in the chosen
        // language.
        setContentView(R.layout.activity_main);
        // The folder chosen in Settings outlives the process.
        savePath = PreferenceManager.getDefaultSharedPreferences(this).getString("save_path", savePath);
        // Only on a fresh start. After recreation the fragment manager restores HomeFragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container_home, new HomeFragment()).commit();
        }
        // Checked on every launch, so the request repeats until access is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    getString(R.string.permission_write_storage_rationale), 100);
        }
    }
}
