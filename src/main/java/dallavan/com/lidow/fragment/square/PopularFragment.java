/*
 * Shows the popular items from Analytics in a horizontal list for the square editor. onViewCreated
 * loads Analytics.popularItems, binds the views and then builds the adapter, whose item taps go to
 * the adapter listener given to newInstance. The exit button reports to PopularListener.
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

import dallavan.com.lidow.adapter.square.PopularAdapter;
import dallavan.com.lidow.ads.Analytics;

import com.app.editor.photoeditor.collage.instasquare.R;

public class PopularFragment extends Fragment implements View.OnClickListener{
    private PopularAdapter.OnItemClickListener adapterListener;
    private PopularListener listener;
    private RecyclerView recyclerView;
    public static PopularFragment newInstance(PopularAdapter.OnItemClickListener adapterListener,  PopularListener listener) {
        PopularFragment fragment = new PopularFragment();
        fragment.adapterListener = adapterListener;
        fragment.listener = listener;
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_popular, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Analytics.popularItems must be loaded before setupRecycler passes it to the adapter.
        Analytics.loadPopularItems();
        bindViews();
        setupRecycler();
    }

    private void bindViews() {
        this.recyclerView = (RecyclerView) getView().findViewById(R.id.recycler_popular);
        getView().findViewById(R.id.btn_exit_popular).setOnClickListener(this);
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        this.recyclerView.setLayoutManager(layoutManager);
        PopularAdapter adapter = new PopularAdapter(getActivity(), Analytics.popularItems).setOnItemClickListener(this.adapterListener);
        this.recyclerView.setAdapter(adapter);
    }

    /**
     * Only the exit button is registered with this handler, so any call here means exit; nothing
     * happens without a listener.
     */
    public void onClick(View view) {
        if (this.listener != null) {
            this.listener.onPopularExit();
        }
    }

    public interface PopularListener {
        void onPopularExit();
    }
}
