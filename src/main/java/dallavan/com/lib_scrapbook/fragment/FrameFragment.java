/*
 * Shows a horizontal strip of frame images and reports when the user closes it. newInstance keeps
 * the images, the FrameListener and the FrameAdapter listener in fields, and the adapter listener
 * handles picks inside the strip. The base onViewCreated runs findViews first, binding
 * recyclerView and the exit icon, and only then does initRecyclerView attach the adapter. Closing
 * swaps the exit icon to its pressed image for 100 ms, then restores it and calls onFrameClose.
 */
package dallavan.com.lib_scrapbook.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import dallavan.com.lib_scrapbook.R;
import dallavan.com.lib_scrapbook.adapter.FrameAdapter;

public class FrameFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    private FrameAdapter adapter;
    private FrameAdapter.Listener adapterListener;
    private FrameListener listener;
    private ImageView exitImage;
    private Handler handler;
    private List<String> images = new ArrayList<>();


    public static FrameFragment newInstance(Bundle args, FrameListener frameListener,
                                            FrameAdapter.Listener adapterListener, List<String> images) {
        FrameFragment fragment = new FrameFragment();
        fragment.adapterListener = adapterListener;
        fragment.images = images;
        fragment.listener = frameListener;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_frame, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // super must run first because it calls findViews, which sets recyclerView before
        // initRecyclerView needs it.
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The horizontal, non-reversed layout puts the frames in one scrolling row.
        LinearLayoutManager layoutManagerBottom = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManagerBottom);
        adapter = new FrameAdapter(getActivity(), images).setListener(adapterListener);
        recyclerView.setAdapter(adapter);

    }

    public interface FrameListener {
        public void onFrameClose();
    }

    @Override
    protected void findViews() {
        recyclerView = (RecyclerView) findView(R.id.recycler_frame);
        exitImage = (ImageView) findView(R.id.btn_exit_frame);
        // Here the exit ImageView is itself the click target, so it is both the button and the
        // icon that changes.
        exitImage.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View v) {
        // In findViews only exitImage gets this listener, and onClick reacts to any view without
        // checking its id.
        handler = new Handler();

        exitImage.setImageResource(R.drawable.ic_save_press);
        // After 100 ms the normal icon returns and onFrameClose runs; with no listener only the
        // icon changes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                exitImage.setImageResource(R.drawable.ic_save);
                if (listener != null) {
                    listener.onFrameClose();
                }
            }
        }, 100);
    }

}
