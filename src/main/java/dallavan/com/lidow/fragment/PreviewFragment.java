/*
 * Shows the saved images in EditHistory.savedImages in a swipeable zoomable pager, starting at the
 * position passed to newInstance. A page listener keeps currentImagePath and currentPage on the
 * page shown. The gallery and share buttons act on that path, and delete removes that page's image
 * after a confirmation. Delete and exit both replace the main container with a new StudioFragment.
 * After a delete, the target fragment is sent request code 69 with RESULT_OK.
 */
package dallavan.com.lidow.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import dallavan.com.lidow.ads.AppLog;
import dallavan.com.lidow.ads.EditHistory;
import dallavan.com.lidow.image.ImageFileUtils;
import dallavan.com.lidow.custom.view.viewpager.HackyViewPager;

import com.app.editor.photoeditor.collage.instasquare.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

public class PreviewFragment extends PermissionFragment implements View.OnClickListener {

    private HackyViewPager pager;
    /**
     * Set only by newInstance and read once in onViewCreated to choose the first page.
     */
    private int initialPosition;
    /**
     * Path of the image on the page shown; the gallery and share buttons use it.
     */
    private String currentImagePath;
    /**
     * Index of the page shown; delete looks its image up by this index.
     */
    private int currentPage = 0;
    private AdView adView;

    public static PreviewFragment newInstance(int position) {
        PreviewFragment f = new PreviewFragment();
        f.initialPosition = position;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPermissionGranted() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pre_view, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps the soft keyboard hidden while the preview is open.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setHasOptionsMenu(true);
        initAd();
        bindViews();
        PreviewPagerAdapter adapter = new PreviewPagerAdapter(getActivity());
        pager.setAdapter(adapter);
        // The page listener is added only after this jump, so the first page's path and index are
        // set by hand on the next two lines.
        pager.setCurrentItem(initialPosition);
        // initialPosition must be a valid index into savedImages, or this get throws.
        currentImagePath = EditHistory.savedImages.get(initialPosition).getPath();
        currentPage = initialPosition;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the path and index in step with each swipe, so the buttons act on the page
                // in view.
                currentImagePath = EditHistory.savedImages.get(position).getPath();
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void bindViews() {
        pager = (HackyViewPager) getView().findViewById(R.id.view_pager);
        getView().findViewById(R.id.btn_preview_delete).setOnClickListener(this);
        getView().findViewById(R.id.btn_preview_gallery).setOnClickListener(this);
        getView().findViewById(R.id.btn_preview_share).setOnClickListener(this);
        getView().findViewById(R.id.btn_preview_exit).setOnClickListener(this);
    }

    private void initAd() {
        adView = (AdView) getView().findViewById(R.id.preview_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_preview_exit:
                AppLog.debug("btn_preview_exit");
                // Exit replaces the main container with a new StudioFragment and adds that to the
                // back stack instead of popping this fragment.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container_main, new StudioFragment())
                        .addToBackStack("StudioFragment")
                        .commit();
                break;
            case R.id.btn_preview_gallery:
                EditHistory.openInGallery(getActivity(), new File(currentImagePath));
                break;
            case R.id.btn_preview_delete:
                // Confirmation dialog; only the listener paired with the yes label deletes, and
                // the one paired with no just dismisses.
                showDialog(getString(R.string.Confirm), getString(R.string.delete_image),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The image is removed from the gallery index, then its file is
                                // deleted, both found by the path at currentPage.
                                EditHistory.removeFromGallery(getActivity().getContentResolver()
                                        , EditHistory.savedImages.get(currentPage).getPath());
                                ImageFileUtils.deleteImage(getActivity(), EditHistory.savedImages.get(currentPage).getPath());
                                Intent intent = new Intent();
                                // Requires a target fragment to have been set by whoever opened
                                // this preview; it is told the delete happened through request
                                // code 69 and RESULT_OK.
                                getTargetFragment().onActivityResult(69, Activity.RESULT_OK, intent);
                                Toast.makeText(getActivity(), getString(R.string.delete_photo_success), Toast.LENGTH_SHORT).show();
                                // Leaves for a new StudioFragment instead of staying in the pager.
                                getActivity().getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.container_main, new StudioFragment())
                                        .addToBackStack("StudioFragment")
                                        .commit();
                            }
                        }, getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }, getString(R.string.no));

                break;
            case R.id.btn_preview_share:
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                // The image is shared as a file Uri, with a chooser titled "Share Image!" so the
                // user picks the receiving app.
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(currentImagePath)));
                getActivity().startActivity(Intent.createChooser(shareIntent, "Share Image!"));
                break;
            default:
                break;
        }
    }

    class PreviewPagerAdapter extends PagerAdapter {

        private Context context;

        public PreviewPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // The count is read from savedImages each time, so it follows that list's current
            // size.
            return EditHistory.savedImages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return loadPhotoView(container, position);
        }

        public View loadPhotoView(ViewGroup parent, int position) {
            // A new PhotoView is built for each page, giving pinch zoom, and the file is loaded
            // into it asynchronously.
            PhotoView photoView = new PhotoView(parent.getContext());
            String imagePath = EditHistory.savedImages.get(position).getPath();
            ImageLoader.getInstance().displayImage("file:///" + imagePath, photoView);
            parent.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added, since that view is also the page's
            // key object.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the key, so identity is the match.
            return view == object;
        }
    }
}
