/*
 * Shows the image whose path arrives in the "save_img_file_path" extra and offers share, delete,
 * open in a viewer, go home and exit. onCreate sets up the window, loads a banner ad, binds views,
 * reads the path and only then builds imageFile and attaches the share and delete listeners. Share
 * and delete go through the clickListener field, while the three navigation buttons go to the
 * activity's own onClick. An interstitial is loaded on only some openings.
 */
package dallavan.com.lidow.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import dallavan.com.lidow.MainActivity;
import dallavan.com.lidow.ads.AppLog;
import dallavan.com.lidow.ads.EditHistory;
import dallavan.com.lidow.ads.InterstitialAdHelper;
import dallavan.com.lidow.image.ImageFileUtils;

import com.app.editor.photoeditor.collage.instasquare.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class SaveActivity extends BaseActivity implements View.OnClickListener {

    public static final int REQUEST_PICK_IMAGE = 1234;
    private LinearLayoutCompat shareButton;
    private LinearLayoutCompat deleteButton;
    private Toolbar toolbar;
    private ImageView photoView;
    private File imageFile;
    private AdView adView;
    private String filePath = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        bindAdView();

        bindViews();

        // The extras must carry this key; setupImage builds imageFile from filePath, so this
        // assignment has to come before setupImage.
        filePath = getIntent().getExtras().getString("save_img_file_path");
        setupImage();

        // Only even millisecond timestamps load an interstitial, so about half of the openings do:
        // at 1002 ms one is loaded, at 1001 ms none is.
        if (System.currentTimeMillis() % 2 == 0) {
            InterstitialAdHelper mInterstitialAd = new InterstitialAdHelper();
            mInterstitialAd.loadAd(SaveActivity.this, true);
        }
    }

    /**
     * Only the exit, home and gallery buttons get this activity as listener here; share and delete
     * get clickListener later, in setupImage.
     */
    private void bindViews() {
        photoView = (ImageView) findViewById(R.id.iv_photo_save);
        shareButton = (LinearLayoutCompat) findViewById(R.id.ib_share);
        deleteButton = (LinearLayoutCompat) findViewById(R.id.ib_del);

        findViewById(R.id.btn_save_exit).setOnClickListener(this);
        findViewById(R.id.btn_save_home).setOnClickListener(this);
        findViewById(R.id.btn_save_gallry).setOnClickListener(this);
    }

    private void bindAdView() {
        adView = (AdView) findViewById(R.id.save_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * imageFile is created only inside this block; the share handler and viewImage both build
     * their Uri from it.
     */
    private void setupImage() {
        if (getIntent() != null) {

            imageFile = new File(filePath);

            AppLog.log("nguuuuu " + imageFile.getPath() + "\n " + Uri.fromFile(imageFile).toString());

            ImageLoader.getInstance().displayImage("file:///" + imageFile.getPath(), photoView);
        }

        // This runs from onCreate before the first layout pass, so both sizes read as 0 here.
        AppLog.log("mIvSavedPhoto", "mIvSavedPhoto  " + photoView.getWidth() + "  " + photoView.getHeight());

        shareButton.setOnClickListener(clickListener);
        deleteButton.setOnClickListener(clickListener);
    }

    /**
     * As a field initializer this listener exists from construction on, before setupImage attaches
     * it to the share and delete buttons.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ib_share:
                    // The single file Uri is wrapped in a list so the one share helper can also
                    // serve several images.
                    EditHistory.share(SaveActivity.this, EditHistory.toUriList(Uri.fromFile(imageFile)), true);
                    break;
                case R.id.ib_del:
                    showConfirmDialog(getString(R.string.Confirm), getString(R.string.dialog_message), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The MediaStore entry is removed before the file itself;
                                    // after the toast the activity finishes, since the image it
                                    // shows is gone.
                                    EditHistory.removeFromMediaStore(getContentResolver(), filePath);
                                    ImageFileUtils.deleteFile(SaveActivity.this, filePath);
                                    Toast.makeText(SaveActivity.this, getString(R.string.delete_photo_success), Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }, SaveActivity.this.getString(R.string.yes),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, getString(R.string.no));


                    break;
            }
        }
    };

    private void viewImage() {
        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(imageFile), "image/*");
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for REQUEST_PICK_IMAGE is handled; the file path comes from the
        // DATA column of the first row of the picked Uri.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            // The path string is already copied out, so the cursor can be closed before the viewer
            // is started.
            cursor.close();

            Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(picturePath)), "image/*");
            startActivity(intent);

            // String picturePath contains the path of selected Image
        }
    }


    @Override
    public void onBackPressed() {
        AppLog.log("onBackPressed SaveAc");
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Exit only finishes this activity, returning to whatever screen lies beneath it in
            // the task.
            case R.id.btn_save_exit: {
                finish();
                break;
            }

            case R.id.btn_save_home: {
                Intent intent = new Intent(SaveActivity.this, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK empties the task, so MainActivity becomes its
                // only activity and Back does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            }

            case R.id.btn_save_gallry: {
                viewImage();
                break;
            }


        }
    }
}
