/*
 * Shows a bitmap above a horizontal strip of ten filter groups, previews the tapped GPU filter on
 * it, and hands a copy of the filtered image to a save listener. onViewCreated runs setup in a
 * fixed order: icon paths, views, ad banner, the unfiltered preview, then the recycler, whose
 * groups come from FilterLoader categories 0 to 9. A child tap builds a loader for the tapped
 * group, picks the filter by position and runs FilterProcessor on the source bitmap.
 * ResultCallback then stores the output in currentBitmap and shows it. Save copies currentBitmap,
 * passes it to the listener and pops the back stack; exit only pops.
 */
package dallavan.com.lib_filter.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import dallavan.com.lib_filter.R;
import dallavan.com.lib_filter.filter.horizontal.HorizontalAdapter;
import dallavan.com.lib_filter.filter.base.BaseAdapter;
import dallavan.com.lib_filter.filter.callback.DoneCallback;
import dallavan.com.lib_filter.filter.callback.ResultListener;
import dallavan.com.lib_filter.filter.gpu.FilterLoader;
import dallavan.com.lib_filter.filter.gpu.FilterProcessor;
import dallavan.com.lib_filter.filter.gpu.GpuFilter;
import dallavan.com.lib_filter.filter.item.ChildFilterItem;
import dallavan.com.lib_filter.filter.item.ParentFilterItem;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterFragment extends Fragment implements View.OnClickListener, HorizontalAdapter.OnChildClickListener, BaseAdapter.OnParentListener {



    /**
     * Set only by newInstance. The fragment is retained, so a rotation keeps it; a fragment
     * recreated after the process was ended starts with this null.
     */
    private Bitmap sourceBitmap;
    /**
     * Bitmap last shown in the preview: the source at first, then each filter result; save copies
     * this one.
     */
    private Bitmap currentBitmap;

    private RecyclerView recyclerView;
    private ImageView previewView;
    private RelativeLayout contentLayout;
    private ImageView exitButton;
    private LinearLayoutCompat saveButton;
    private AdView adView;
    private HorizontalAdapter adapter;
    private FilterLoader filterLoader;
    private GpuFilter selectedFilter;

    /**
     * Replaced on every loadFilters call, so after buildFilterGroups it holds the filters of
     * category 9, and that list is what the adapter receives.
     */
    private ArrayList<GpuFilter> filters=new ArrayList<>();
    /**
     * Ten asset paths, one per filter group, filled by loadIconPaths before the groups are built.
     */
    public ArrayList<String> iconPaths = new ArrayList<>();
    /**
     * Group i is filled from FilterLoader category i, which onChildClick relies on when it maps a
     * tapped group back to a category.
     */
    private ArrayList<ParentFilterItem>filterGroups;
    List<ChildFilterItem>filterItems;


    private Map<Integer, ArrayList<GpuFilter>> filterCache =
            new HashMap<>();

    private OnSaveListener saveListener;

    /**
     * Receives the copy made on save; the fragment pops itself only after calling it.
     */
    public interface OnSaveListener {
        void onImageSaved(Bitmap bitmap);
    }

    /**
     * The bitmap and listener are held in fields, not in arguments. A listener that is a fragment
     * is also the target fragment, so the listener recreated with the screen gets the result.
     */
    public static FilterFragment newInstance(Bitmap bitmap,
                                             OnSaveListener listener) {

        FilterFragment fragment = new FilterFragment();
        fragment.sourceBitmap = bitmap;
        fragment.saveListener = listener;
        if (listener instanceof Fragment) {
            fragment.setTargetFragment((Fragment) listener, 0);
        }

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_filter, container, false);
    }

    @Override
    public void onViewCreated(View view,
                              @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // Takes the listener from the target fragment, so after the screen is recreated the result
        // goes to the current instance of the caller; a listener that is not a fragment stays as
        // set in newInstance.
        if (getTargetFragment() != null) {
            saveListener = (OnSaveListener) getTargetFragment();
        }

        // Keeps the soft keyboard hidden while this screen is shown.
        getActivity().getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Order matters: icon paths must exist before setupRecycler builds the groups, and views
        // must be bound before showSourceImage sets the preview and before the adapter is
        // attached.
        initImageLoader();
        loadIconPaths();
        bindViews();
        initAdView();
        showSourceImage();
        setupRecycler();
    }

    /**
     * Each new view starts on the unfiltered source, and save copies the source until a filter
     * result arrives.
     */
    private void showSourceImage() {
        previewView.setImageBitmap(sourceBitmap);
        currentBitmap = sourceBitmap;
    }

    /**
     * Reads every filter of one category from a new FilterLoader into a fresh list, replacing the
     * previous list.
     */
    private void loadFilters(int categoryIndex) {
        filters = new ArrayList<>();
        filters.clear();
        filterLoader = new FilterLoader(getContext(), categoryIndex, "");
        int count = filterLoader.size();

        for (int i = 0; i < count; i++) {
            filters.add((GpuFilter) filterLoader.get(i));
        }
    }

    private void initAdView() {

        // Loads a banner into the ad view of the layout with a default request.
        adView = (AdView) getView()
                .findViewById(R.id.adView_filter);

        AdRequest adRequest =
                new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    private void setupRecycler() {
        filterGroups = buildFilterGroups();
        // Child taps reach onChildClick; group taps and long taps reach onParentClick and
        // onParentLongClick, which do nothing.
        adapter = new HorizontalAdapter(getActivity(), filterGroups, filters)
                .setListener(this);
        adapter.setParentListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(
                new LinearLayoutManager(getActivity(),
                        LinearLayoutManager.HORIZONTAL,
                        false));
    }

    private void bindViews() {

        recyclerView = (RecyclerView) getView()
                .findViewById(R.id.recycle_filter);

        previewView = (ImageView) getView()
                .findViewById(R.id.img_filter);

        contentLayout = (RelativeLayout) getView()
                .findViewById(R.id.content_main_filter);

        exitButton = (ImageView) getView()
                .findViewById(R.id.btn_filter_exit);

        saveButton = (LinearLayoutCompat) getView()
                .findViewById(R.id.btn_filter_save);

        exitButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @NonNull
    private ArrayList<ParentFilterItem> buildFilterGroups() {
        ArrayList<ParentFilterItem> groups = new ArrayList<>();

        // Covers groups 0 to 9; the cases differ only in the category they load, so group i holds
        // one ChildFilterItem per filter of category i, in loader order.
        for (int i = 0; i <= 9 ; i++) {
            filterItems = new ArrayList<>();
            switch (i) {
                case 0:
                    loadFilters(0);
                    for (int j = 0; j < filters.size(); j++) {
                        ChildFilterItem filterItem = new ChildFilterItem();
                        filterItem.setFilter(filters.get(j));
                        filterItems.add(filterItem);
                    }
                    break;

                case 1:
                    loadFilters(1);
                    for (int j = 0; j < filters.size(); j++) {
                        ChildFilterItem filterItem = new ChildFilterItem();
                        filterItem.setFilter(filters.get(j));
                        filterItems.add(filterItem);
                    }
                    break;

                case 2:
                    loadFilters(2);
                    for (int j = 0; j < filters.size(); j++) {
                        ChildFilterItem filterItem = new ChildFilterItem();
                        filterItem.setFilter(filters.get(j));
                        filterItems.add(filterItem);
                    }
                    break;

                case 3:
                    loadFilters(3);
                    for (int j = 0; j < filters.size(); j++) {
                        ChildFilterItem filterItem = new ChildFilterItem();
                        filterItem.setFilter(filters.get(j));
                        filterItems.add(filterItem);
                    }
                    break;

                case 4:
                    loadFilters(4);
                    for (int j = 0; j < filters.size(); j++) {
                        ChildFilterItem filterItem = new ChildFilterItem();
                        filterItem.setFilter(filters.get(j));
                        filterItems.add(filterItem);
                    }
                    break;

                case 5:
                    loadFilters(5);
                    for (int j = 0; j < filters.size(); j++) {
                        ChildFilterItem filterItem = new ChildFilterItem();
                        filterItem.setFilter(filters.get(j));
                        filterItems.add(filterItem);
                    }
                    break;
                case 6:
                    loadFilters(6);
                    for (int j = 0; j < filters.size(); j++) {
                        ChildFilterItem filterItem = new ChildFilterItem();
                        filterItem.setFilter(filters.get(j));
                        filterItems.add(filterItem);
                    }
                    break;
                case 7:
                    loadFilters(7);
                    for (int j = 0; j < filters.size(); j++) {
                        ChildFilterItem filterItem = new ChildFilterItem();
                        filterItem.setFilter(filters.get(j));
                        filterItems.add(filterItem);
                    }
                    break;
                case 8:
                    loadFilters(8);
                    for (int j = 0; j < filters.size(); j++) {
                        ChildFilterItem filterItem = new ChildFilterItem();
                        filterItem.setFilter(filters.get(j));
                        filterItems.add(filterItem);
                    }
                    break;
                case 9:
                    loadFilters(9);
                    for (int j = 0; j < filters.size(); j++) {
                        ChildFilterItem filterItem = new ChildFilterItem();
                        filterItem.setFilter(filters.get(j));
                        filterItems.add(filterItem);
                    }
                    break;
                default:
                    break;
            }
            ParentFilterItem group = new ParentFilterItem();
            group.setChildren(filterItems);
            // Needs iconPaths to hold at least i+1 entries, or get throws
            // IndexOutOfBoundsException.
            group.setIconPath(iconPaths.get(i));
            groups.add(group);
        }

        return groups;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Uses the adapter that setupRecycler created in onViewCreated, which runs before this
        // callback.
        adapter.restoreState(savedInstanceState);
    }

    @Override
    public void onParentClick(int position) {

    }

    @Override
    public void onParentLongClick(int position) {

    }

    @Override
    public void onChildClick(int parentPosition, int childPosition) {
            // parentPosition serves as the category index, matching how buildFilterGroups filled
            // group i from category i; childPosition indexes the filters of that category.
            filterLoader = new FilterLoader(getContext(), parentPosition, "");
             selectedFilter=(GpuFilter)  filterLoader.get( childPosition) ;

            // The done callback is empty; the preview is updated in ResultCallback.
            applyFilter(new DoneCallback() {
                @Override
                public void onDone() {

                }
            });

    }

    private void applyFilter(DoneCallback callback) {

        // Filtering starts from sourceBitmap, not currentBitmap, so a newly picked filter replaces
        // the previous effect instead of stacking on it. Without a usable source, nothing is
        // processed and the preview stays as it is.
        if (sourceBitmap == null || sourceBitmap.isRecycled())
            return;

        FilterProcessor.apply(
                getActivity(),
                sourceBitmap,
                selectedFilter,
                null,
                null,
                new ResultCallback(callback)
        );
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_filter_exit) {
            // Exit leaves without calling the listener, so the filtered preview is discarded.
            getActivity().getSupportFragmentManager().popBackStack();

        } else if (i == R.id.btn_filter_save) {

            // Draws currentBitmap into a new ARGB_8888 bitmap of the same size, so the listener
            // gets its own copy rather than the preview bitmap.
            Bitmap result =
                    Bitmap.createBitmap(
                            currentBitmap.getWidth(),
                            currentBitmap.getHeight(),
                            Bitmap.Config.ARGB_8888
                    );

            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(currentBitmap, 0, 0, new Paint());

            if (result != currentBitmap &&
                    result != null &&
                    !result.isRecycled()) {

                // Without a listener the copy is dropped and the fragment stays open.
                if (saveListener != null) {
                    saveListener.onImageSaved(result);

                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        }
    }

    /**
     * Inner class, so it can write the fragment's currentBitmap and preview view.
     */
    class ResultCallback
            implements ResultListener {

        private DoneCallback callback;

        ResultCallback(DoneCallback cb) {
            callback = cb;
        }

        @Override
        public void onResult(Bitmap bitmap) {
            // Runs the done callback first, then makes the result the bitmap that save copies, and
            // shows it.
            callback.onDone();
            currentBitmap = bitmap;
            previewView.setImageBitmap(bitmap);
        }
    }

    public void loadIconPaths() {
        iconPaths.clear();
        for (int i = 0; i <= 9; i++) {
            // Gives f0.png to f9.png, indexed by group number.
            String path = "filter/icon/f" + i + ".png";
            iconPaths.add(path);
        }
    }

    // Sets up the global image loader with default display options
    private void initImageLoader() {

        // Fades images in over 200 ms and caches them neither in memory nor on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .displayer(new FadeInBitmapDisplayer(200))
                .cacheOnDisk(false)
                .cacheInMemory(false)
                .build();

        ImageLoaderConfiguration.Builder configBuilder =
                new ImageLoaderConfiguration.Builder(getActivity());
        // Configures the shared ImageLoader singleton on every view creation; LIFO order serves
        // the newest request first.
        configBuilder.threadPriority(3);
        configBuilder.denyCacheImageMultipleSizesInMemory();
        configBuilder.tasksProcessingOrder(QueueProcessingType.LIFO);
        configBuilder.defaultDisplayImageOptions(options);

        ImageLoader.getInstance().init(configBuilder.build());
    }


}
