/*
 * Shows a horizontal strip of layout images and reports when the user closes it. newInstance keeps
 * the images, the LayoutListener and the LayoutAdapter listener in fields, and the adapter
 * listener handles picks inside the strip. The base onViewCreated runs findViews first, binding
 * recyclerView and the exit icon, and then initRecyclerView attaches the adapter. Closing shows
 * the pressed exit icon for 100 ms, then restores it and calls onLayoutClose.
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
import dallavan.com.lib_scrapbook.adapter.LayoutAdapter;

public class LayoutFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    private LayoutAdapter adapter;
    private LayoutAdapter.Listener adapterListener;
    private LayoutListener listener;
    /**
     * selectedIndex is declared but nothing in this class reads or writes it.
     */
    private int selectedIndex;
    private ImageView exitImage;
    private Handler handler;
    private List<String> images = new ArrayList<>();

    public static LayoutFragment newInstance(Bundle args, LayoutListener layoutListener
            , LayoutAdapter.Listener adapterListener, List<String> images) {
        LayoutFragment fragment = new LayoutFragment();
        fragment.images = images;
        fragment.listener = layoutListener;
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
        return inflater.inflate(R.layout.fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // super has to run first: it calls findViews, which assigns recyclerView before
        // initRecyclerView uses it.
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManagerBottom = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // The horizontal, non-reversed layout makes the layouts one row the user scrolls sideways.
        recyclerView.setLayoutManager(layoutManagerBottom);
        adapter = new LayoutAdapter(getActivity(), images).setListener(adapterListener);
        recyclerView.setAdapter(adapter);

    }

    public interface LayoutListener {
        public void onLayoutClose();
    }

    @Override
    protected void findViews() {
        recyclerView = (RecyclerView) findView(R.id.recycler_layout);
        exitImage = (ImageView) findView(R.id.btn_exit_layout);
        // The exit ImageView is both the click target and the icon that swaps images.
        exitImage.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {


    }

    @Override
    public void onClick(View v) {
        // onClick does not check the view id; in findViews exitImage is the only view given this
        // listener.
        handler = new Handler();

        exitImage.setImageResource(R.drawable.ic_save_press);
        // After 100 ms the normal icon returns and onLayoutClose runs if a listener was passed to
        // newInstance.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                exitImage.setImageResource(R.drawable.ic_save);
                if (listener != null) {
                    listener.onLayoutClose();
                }
            }
        }, 100);
    }

}
