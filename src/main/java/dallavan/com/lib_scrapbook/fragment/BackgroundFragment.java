/*
 * Shows a horizontal strip of background images and reports when the user closes it. newInstance
 * keeps the image list and two listeners in fields: the adapter listener handles picks inside the
 * strip, and the BackgroundListener handles closing. The base class's onViewCreated runs findViews
 * first, so recyclerView is bound before initRecyclerView builds the adapter around the images.
 * Tapping the exit button shows a pressed icon for 100 ms, then restores it and calls
 * onBackgroundClose.
 */
package dallavan.com.lib_scrapbook.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import dallavan.com.lib_scrapbook.R;
import dallavan.com.lib_scrapbook.adapter.BackgroundAdapter;

public class BackgroundFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private BackgroundAdapter adapter;
    private BackgroundAdapter.Listener adapterListener;
    private BackgroundListener listener;
    private ImageView exitImage;
    private Handler handler;
    private List<String> images = new ArrayList<>();

    public static BackgroundFragment newInstance(Bundle args, ArrayList<String> images, BackgroundListener listener, BackgroundAdapter.Listener adapterListener) {
        BackgroundFragment fragment = new BackgroundFragment();
        // Only the args bundle goes through setArguments; the images and both listeners are held
        // by reference in fields as the caller passed them.
        fragment.images = images;
        fragment.listener = listener;
        fragment.adapterListener = adapterListener;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bg, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // super must run first because it calls findViews, which binds recyclerView before
        // initRecyclerView uses it.
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The horizontal, non-reversed layout manager lays the images out as one scrolling row.
        LinearLayoutManager layoutManagerBottom = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManagerBottom);
        Log.d("initRecyclerView ", images.size() + "");
        adapter = new BackgroundAdapter(getActivity(), images).setListener(adapterListener);
        recyclerView.setAdapter(adapter);

    }

    public interface BackgroundListener {
        public void onBackgroundClose();

    }

    @Override
    protected void findViews() {
        recyclerView = (RecyclerView) getView().findViewById(R.id.recycler_bg);

        // The click listener sits on the exit button, while the icon that changes is the separate
        // img_exit_bg view.
        findView(R.id.btn_exit_bg).setOnClickListener(this);
        exitImage = (ImageView) findView(R.id.img_exit_bg);
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View v) {
        // Handler() binds to the looper of the thread delivering the click, the UI thread, so the
        // delayed runnable can touch views.
        handler = new Handler();

        if (v.getId() == R.id.btn_exit_bg) {
            exitImage.setImageResource(R.drawable.ic_save_press);
            // The 100 ms delay keeps the pressed icon visible before the close callback, and the
            // null check lets the fragment run with no BackgroundListener.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitImage.setImageResource(R.drawable.ic_save);
                    if (listener != null) {
                        listener.onBackgroundClose();
                    }
                }
            }, 100);
        }
    }

}
