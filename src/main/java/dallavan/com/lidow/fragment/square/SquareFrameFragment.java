/*
 * Shows a horizontal strip of square frames and a close button. newInstance stores the selected
 * SquareAdapter.SquareItem and a close listener in fields. Once the view exists, onViewCreated
 * calls Analytics.loadSquareFrames, finds the views, then builds a SquareAdapter over
 * Analytics.squareFrames that carries that item. Tapping the exit image only calls the listener's
 * onClose, and removing the fragment is left to the listener.
 */
package dallavan.com.lidow.fragment.square;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dallavan.com.lidow.adapter.square.SquareAdapter;
import dallavan.com.lidow.ads.Analytics;

import com.app.editor.photoeditor.collage.instasquare.R;

public class SquareFrameFragment extends Fragment implements View.OnClickListener {

    /**
     * Item and listener are kept only in fields, not in arguments, so an instance the system
     * recreates through the no-argument constructor has both null.
     */
    public static SquareFrameFragment newInstance(SquareAdapter.SquareItem item, SquareFrameListener listener) {
        SquareFrameFragment fragment = new SquareFrameFragment();
        fragment.items = item;
        fragment.listener = listener;
        return fragment;
    }

    public interface SquareFrameListener {
        void onClose();
    }

    private RecyclerView recycler;
    private SquareAdapter.SquareItem items;
    private SquareFrameListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sframe, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before setupAdapter so Analytics.squareFrames is filled by the time the adapter
        // reads it.
        Analytics.loadSquareFrames();
        initViews();
        setupAdapter();
    }

    private void initViews() {
        recycler = (RecyclerView) getView().findViewById(R.id.recycler_square_frame);
        getView().findViewById(R.id.img_exit_square_frame).setOnClickListener(this);
    }

    private void setupAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recycler.setLayoutManager(layoutManager);
        SquareAdapter adapter = new SquareAdapter(getActivity(), Analytics.squareFrames).setSquareItem(items);
        recycler.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_exit_square_frame:
                // The null check covers a recreated fragment, whose listener field was never set,
                // so a tap there does nothing.
                if (listener != null){
                    listener.onClose();
                }
                break;
        }
    }
}
