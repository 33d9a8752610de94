/*
 * Base for fragments that ask for runtime permissions, showing a rationale dialog first when the
 * system says one is due. Subclasses must provide onPermissionGranted. On creation it also starts
 * loading an interstitial ad and shares the helper with AdsManager.ad. The dialog it tracks is
 * dismissed in onStop.
 */
package dallavan.com.lidow.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import dallavan.com.lidow.ads.InterstitialAdHelper;

import com.app.editor.photoeditor.collage.instasquare.R;

public abstract class PermissionFragment extends Fragment {
    /**
     * The helper loaded in onCreate; the same instance is also stored in AdsManager.ad.
     */
    protected InterstitialAdHelper ad;
    /**
     * Last dialog shown by showDialog; a later call replaces it, and onStop dismisses it if it is
     * still showing.
     */
    private AlertDialog dialog;

    public abstract void onPermissionGranted();

    @Override
    public void onStop() {
        super.onStop();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment add items to the activity's options menu.
        setHasOptionsMenu(true);
        ad = AdsManager.ad = new InterstitialAdHelper().load(getContext());
    }

    /**
     * When a rationale is due, the request is sent only if the user taps OK; Cancel has no
     * listener and just closes the dialog. Results arrive through the activity, since the request
     * is made with getActivity().
     */
    protected void requestPermission(final String permission, String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
            showDialog(getString(R.string.permission_title_rationale), rationale,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
                        }
                    }, getString(R.string.label_ok),
                    null, getString(R.string.label_cancel));
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
        }
    }

    /**
     * This method shows dialog with given title & message.
     * Also there is an option to pass onClickListener for positive & negative button.
     *
     * @param title                         - dialog title
     * @param message                       - dialog message
     * @param onPositiveButtonClickListener - listener for positive button
     * @param positiveText                  - positive button text
     * @param onNegativeButtonClickListener - listener for negative button
     * @param negativeText                  - negative button text
     */

    protected void showDialog(
            @Nullable String title,
            @Nullable String message,
            @Nullable DialogInterface.OnClickListener onPositiveButtonClickListener,
            @NonNull String positiveText,
            @Nullable DialogInterface.OnClickListener onNegativeButtonClickListener,
            @NonNull String negativeText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, onPositiveButtonClickListener);
        builder.setNegativeButton(negativeText, onNegativeButtonClickListener);
        // Kept so onStop can dismiss the dialog when the screen stops.
        dialog = builder.show();
    }
}
