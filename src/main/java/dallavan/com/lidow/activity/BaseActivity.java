package dallavan.com.lidow.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.app.editor.photoeditor.collage.instasquare.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Base of the app's activities: the image loader the screens display through, the runtime
 * permission request and a confirm dialog that is dismissed when the activity stops.
 */
public class BaseActivity extends AppCompatActivity {
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A second init keeps the first configuration, so every activity can be the first one.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(getApplicationContext()).build());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A dialog still showing when the activity stops is dismissed, so it is not left on a
        // window that may be gone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Asks at once, or after a rationale dialog when the user has said no before. */
    protected void requestPermission(final String permission, String rationale, final int requestCode) {
        // This is false both on a first request and after the user chose not to be asked again.
        // Both cases go straight to the system prompt.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            return;
        }
        showConfirmDialog(getString(R.string.permission_title_rationale), rationale, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                ActivityCompat.requestPermissions(BaseActivity.this, new String[]{permission}, requestCode);
            }
        }, getString(R.string.label_ok), null, getString(R.string.label_cancel));
    }

    protected void showConfirmDialog(String title, String message, DialogInterface.OnClickListener positive,
                                     String positiveText, DialogInterface.OnClickListener negative, String negativeText) {
        // This replaces the reference to any earlier dialog, and onStop dismisses only the dialog
        // stored here.
        dialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(positiveText, positive).setNegativeButton(negativeText, negative).show();
    }
}
