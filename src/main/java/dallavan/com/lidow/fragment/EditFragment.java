/*
 * Rotates, flips and crops a photo, and hands the result back through BitmapHolder.edited. The
 * photo is loaded by BitmapLoader from the path under the "crop_image" argument at the screen
 * width; when the fragment has no arguments, BitmapHolder.current is used instead. Each rotate or
 * flip builds a one-off matrix, replaces bitmap with a transformed copy, shows it and resets
 * matrix, so bitmap carries all rotations and flips made so far. Crop writes the current bitmap to
 * a JPEG in app storage and opens UCrop on it, with the result going to the activity. Every tool
 * button briefly shows a pressed icon through highlightButton.
 */
package dallavan.com.lidow.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import dallavan.com.lidow.ads.AppLog;
import dallavan.com.lidow.image.BitmapHolder;
import dallavan.com.lidow.image.BitmapLoader;

import com.app.editor.photoeditor.collage.instasquare.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

public class EditFragment extends PermissionFragment implements View.OnClickListener {
    /**
     * Base name of the crop output file; startCrop adds the .jpg extension.
     */
    private static final String CROP_FILE_NAME = "SampleCropImage";

    private ImageView imageView;
    /**
     * Icons swapped by highlightButton; each tool's click area is a separate view bound in
     * initViews.
     */
    private
    ImageView cropButton, rotateLeftButton, rotateRightButton, flipHorizontalButton,
            flipVerticalButton;


    /**
     * Each transform is already applied to the bitmap, so it leaves this as identity for save and
     * crop.
     */
    private Matrix matrix = new Matrix();
    private DisplayMetrics metrics;
    private String imagePath, fileName, savedPath;
    private Bitmap bitmap;
    /**
     * Set only by newInstance; when it is null, save stores the bitmap but stays on this screen.
     */
    private EditSaveListener listener;
    private int lastButton;
    private AdView adView;
    /**
     * Posts the delayed icon restores from highlightButton on the thread that created the
     * fragment.
     */
    private Handler handler = new Handler();

    public static EditFragment newInstance(Bundle args, EditSaveListener saveListener) {
        EditFragment fragment = new EditFragment();
        fragment.listener = saveListener;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Required by PermissionFragment; this screen does nothing when a permission is granted.
     */
    @Override
    public void onPermissionGranted() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        loadAd();
        // Runs after initViews because it ends by setting the image on imageView.
        loadArgumentImage();
    }

    private void loadAd() {
        adView = (AdView) getView().findViewById(R.id.edit_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void initViews() {
        imageView = (ImageView) getView().findViewById(R.id.img_edit);
        cropButton = (ImageView) getView().findViewById(R.id.img_edit_crop);
        rotateLeftButton = (ImageView) getView().findViewById(R.id.img_edit_rotateL);
        rotateRightButton = (ImageView) getView().findViewById(R.id.img_edit_rotateR);
        flipHorizontalButton = (ImageView) getView().findViewById(R.id.img_edit_flipR);
        flipVerticalButton = (ImageView) getView().findViewById(R.id.img_edit_flipT);

        getView().findViewById(R.id.btn_crop).setOnClickListener(this);
        getView().findViewById(R.id.btn_rotate_left).setOnClickListener(this);
        getView().findViewById(R.id.btn_rotate_right).setOnClickListener(this);
        getView().findViewById(R.id.btn_flip_left).setOnClickListener(this);
        getView().findViewById(R.id.btn_flip_top).setOnClickListener(this);
        getView().findViewById(R.id.btn_edit_exit).setOnClickListener(this);
        getView().findViewById(R.id.btn_edit_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_edit_exit:
                getActivity().getSupportFragmentManager().popBackStack();
                break;

            case R.id.btn_edit_save:
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // Published before onSaved so the listener can read the final image.
                BitmapHolder.edited = bitmap;
                if (listener != null) {
                    listener.onSaved();
                    getActivity().getSupportFragmentManager().popBackStack();
                }

                break;

            case R.id.btn_crop:
                // Button numbers for highlightButton: 1 crop, 2 rotate left, 3 rotate right, 4
                // flip horizontal, 5 flip vertical.
                highlightButton(1);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // If saving the file fails, the returned uri is null and there is nothing to crop.
                Uri source = saveBitmapToFile(getActivity(), bitmap);
                if (source != null) {
                    startCrop(source);
                }
                break;

            case R.id.btn_rotate_left:
                highlightButton(2);
                rotateLeft();

                break;

            case R.id.btn_rotate_right:
                highlightButton(3);
                rotateRight();

                break;

            case R.id.btn_flip_left:
                highlightButton(4);
                flipHorizontal();
                break;
            case R.id.btn_flip_top:
                highlightButton(5);
                flipVertical();
                break;

            default:
                break;
        }
    }


    /**
     * Turns the image 90 degrees clockwise about its center; createBitmap sizes the output to the
     * rotated bounds, so an 800x600 bitmap becomes 600x800.
     */
    private void rotateRight() {
        matrix = new Matrix();
        matrix.postRotate(90f, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        imageView.setImageBitmap(bitmap);
        matrix = new Matrix();
        matrix.set(matrix);
    }

    /**
     * Same as rotateRight but with -90 degrees, turning the image counterclockwise; width and
     * height swap here too.
     */
    private void rotateLeft() {
        matrix = new Matrix();
        matrix.postRotate(-90f, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        imageView.setImageBitmap(bitmap);
        matrix = new Matrix();
        matrix.set(matrix);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.log("onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Shows the pressed icon of the numbered button and posts a restore of the normal icon 100 ms
     * later; a number outside 1 to 5 does nothing.
     */
    private void highlightButton(int btnNum) {
        switch (btnNum) {
            case 1:
                cropButton.setImageResource(R.drawable.ic_edit_crop_press);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cropButton.setImageResource(R.drawable.ic_edit_crop);
                    }
                }, 100);
                break;
            case 2:
                rotateLeftButton.setImageResource(R.drawable.ic_edit_rotate1_press);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rotateLeftButton.setImageResource(R.drawable.ic_edit_rotate1);
                    }
                }, 100);
                break;
            case 3:
                rotateRightButton.setImageResource(R.drawable.ic_edit_rotate2_press);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rotateRightButton.setImageResource(R.drawable.ic_edit_rotate2);
                    }
                }, 100);
                break;
            case 4:
                flipHorizontalButton.setImageResource(R.drawable.ic_edit_flip1_press);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flipHorizontalButton.setImageResource(R.drawable.ic_edit_flip1);
                    }
                }, 100);
                break;
            case 5:
                flipVerticalButton.setImageResource(R.drawable.ic_edit_flip2_press);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flipVerticalButton.setImageResource(R.drawable.ic_edit_flip2);
                    }
                }, 100);
                break;

            default:
                break;
        }
    }


    /**
     * With arguments, loads the file named under "crop_image" with the screen width in pixels as
     * the target; without arguments, shows BitmapHolder.current itself, not a copy. Needs
     * initViews to have run first.
     */
    public void loadArgumentImage() {
        AppLog.log("setImageView ", " " + getArguments());
        if (getArguments() != null) {
            imagePath = getArguments().getString("crop_image", null);
            AppLog.log("setImageView ", " " + imagePath);
            metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            BitmapLoader loader = new BitmapLoader(getActivity());
            bitmap = loader.load(imagePath, metrics.widthPixels);
            AppLog.log("mBitmapEdit " + bitmap);

        } else {
            AppLog.log("mBitmapEdit ", "11111   " + bitmap);
            bitmap = BitmapHolder.current;
        }

        imageView.setImageBitmap(bitmap);

    }

    /**
     * Uses the same loading path as loadArgumentImage for a given file, replacing bitmap and with
     * it any rotations or flips made so far; call it only once the view exists.
     */
    public void loadImage(String path) {
        metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        BitmapLoader loader = new BitmapLoader(getActivity());
        bitmap = loader.load(path, metrics.widthPixels);
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //region Crop

    /**
     * Start crop an image.
     *
     * @param source uri for image to crop
     */
    private void startCrop(@NonNull Uri source) {

        // The name is fixed, so each crop writes over the same cache file.
        String destinationFileName = CROP_FILE_NAME;

        destinationFileName += ".jpg";

        UCrop uCrop = UCrop.of(source, Uri.fromFile(new File(getActivity().getCacheDir(), destinationFileName)));
        uCrop = configureCrop(uCrop);
        // The crop result comes back to the activity under UCrop.REQUEST_CROP and is written to
        // SampleCropImage.jpg in the cache directory.
        uCrop.start(getActivity(), UCrop.REQUEST_CROP);
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into the app's private files directory and
     * returns a file uri to it, or null if anything throws. The File object only supplies the name
     * and absolute path; openFileOutput does the writing in the same directory. The name comes
     * from a random int, which may be negative, giving names like Image-42.jpeg.
     */
    public Uri saveBitmapToFile(Context context, Bitmap bitmap) {
        Uri uri = null;
        try {

            File file = new File(getActivity().getFilesDir(), "Image" + new Random().nextInt() + ".jpeg");
            FileOutputStream fOut = context.openFileOutput(file.getName(),
                    Context.MODE_PRIVATE);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();

            String imgPath = file.getAbsolutePath();
            uri = Uri.fromFile(new File(imgPath));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri;
    }

    /**
     * Configure and get {@link UCrop} instance.
     *
     * @param uCrop object needs to be configured
     * @return configured {@link UCrop} instance
     */
    private UCrop configureCrop(@NonNull UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setHideBottomControls(false);
        // Free-style crop lets the user drag the frame to any aspect ratio, and the bottom
        // controls stay visible.
        options.setFreeStyleCropEnabled(true);
        uCrop = uCrop.withOptions(options);

        return uCrop;
    }
//endregion


    private void flipHorizontal() {
        // Mirrors left to right: scaling y by -1 flips top and bottom, and the 180 degree turn
        // flips both axes, so only the x flip remains. A pixel at the top-left corner ends at the
        // top-right, and the size stays the same.
        matrix = new Matrix();
        matrix.postScale(1, -1, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        matrix.postRotate(180.0f, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        imageView.setImageBitmap(bitmap);
        matrix = new Matrix();
        matrix.set(matrix);
    }

    private void flipVertical() {
        // Mirrors top to bottom the same way: the x flip followed by a 180 degree turn leaves only
        // the y flip, moving the top-left pixel to the bottom-left.
        matrix = new Matrix();
        matrix.postScale(-1, 1, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        matrix.postRotate(180.0f, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        imageView.setImageBitmap(bitmap);
        matrix = new Matrix();
        matrix.set(matrix);
    }




    /**
     * Notified after an edit has been stored in BitmapHolder.edited.
     */
    public interface EditSaveListener {
        void onSaved();
    }
}
