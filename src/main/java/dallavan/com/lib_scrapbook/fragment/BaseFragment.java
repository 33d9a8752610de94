/*
 * Common base for the editor's panel fragments: it binds views through findViews once the view
 * exists and offers helpers for the image loader, runtime permissions and two-button dialogs.
 * Subclasses inflate their own layout, implement findViews and onBackPressed, and handle clicks
 * through the View.OnClickListener this class implements with an empty onClick. Because
 * onViewCreated calls findViews, a subclass that overrides onViewCreated must call super before
 * touching any view field. findView goes through getView(), so it works only while the fragment
 * has a view.
 */
package dallavan.com.lib_scrapbook.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import dallavan.com.lib_scrapbook.R;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected final int requestCode = 100;
    protected static final int REQUEST_CODE = 101;

    /**
     * Looks up a child of the fragment's root view; getView() returns null before onCreateView and
     * after onDestroyView.
     */
    protected View findView(int id) {
        return getView().findViewById(id);
    }

    /**
     * Configures the shared ImageLoader with the display options built here: a 200 ms fade-in plus
     * memory and disk caching for every image shown without its own options.
     */
    public void initImageLoader(Context context) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .displayer(new FadeInBitmapDisplayer(200))
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .build();
        // The loader configuration is assembled from the options above and passed to the image
        // loader at the end.
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        // Priority 3 runs loader threads below Java's normal thread priority of 5, so decoding
        // yields to the UI thread.
        config.threadPriority(3);
        // Keeps one decoded size per image in the memory cache instead of a copy for each
        // requested size.
        config.denyCacheImageMultipleSizesInMemory();
        // LIFO serves the newest request first, so images just scrolled into view load ahead of
        // older queued ones.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.defaultDisplayImageOptions(options);
        ImageLoader.getInstance().init(config.build());
    }

    public abstract void onBackPressed();

    protected abstract void findViews();

    @Override
    public void onClick(View v) {

    }

    /**
     * Asks for one permission; the request code is handed back with the result so the activity can
     * match it.
     */
    protected void requestPermission(final String permission, String rationale, final int requestCode) {
        // When the system says a rationale should be shown, the user sees the dialog first and the
        // request is made only from its positive button.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
            showDialog(getString(R.string.permission_title_rationale), rationale,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
                        }
                    }, getString(R.string.label_ok), null, getString(R.string.label_cancel));
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
        }
    }

    /**
     * Holds the dialog shown most recently; each showDialog call replaces it.
     */
    private AlertDialog dialog;

    protected void showDialog(@Nullable String title, @Nullable String message,
                              @Nullable DialogInterface.OnClickListener onPositiveButtonClickListener, @NonNull String positiveText,
                              @Nullable DialogInterface.OnClickListener onNegativeButtonClickListener, @NonNull String negativeText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, onPositiveButtonClickListener);
        builder.setNegativeButton(negativeText, onNegativeButtonClickListener);
        // show() builds and displays the dialog in one step and returns the instance kept in the
        // field.
        dialog = builder.show();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews();
    }


}
