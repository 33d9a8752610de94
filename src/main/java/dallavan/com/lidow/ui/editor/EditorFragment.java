/*
 * Hosts the editor's horizontal tool strip. newInstance keeps the EditorAdapter.EditorListener in
 * a field and stores the given bundle as arguments. onViewCreated finds the recycler and bottom
 * bar, then sets an EditorAdapter carrying that listener, so item taps go from the adapter to the
 * host without passing through this fragment.
 */
package dallavan.com.lidow.ui.editor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import dallavan.com.lidow.adapter.editor.EditorAdapter;

import com.app.editor.photoeditor.collage.instasquare.R;

public class EditorFragment extends Fragment {

    public static EditorFragment newInstance(Bundle extra, EditorAdapter.EditorListener listener) {
        EditorFragment fragment = new EditorFragment();
        fragment.listener = listener;
        fragment.setArguments(extra);
        return fragment;
    }

    private RecyclerView recycler;
    private RelativeLayout bottomBar;
    private EditorAdapter.EditorListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_editer, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setupAdapter();
    }

    private void setupAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recycler.setLayoutManager(manager);
        // Built on each view creation, so a recreated view gets a fresh adapter bound to the
        // current listener field.
        EditorAdapter adapter = new EditorAdapter(getActivity()).setListener(listener);
        recycler.setAdapter(adapter);
    }

    /**
     * Valid only after onViewCreated has run initViews. Before that, bottomBar is still null and
     * this throws.
     */
    public void hideBottomBar() {
        bottomBar.setVisibility(View.GONE);
    }

    private void initViews() {
        recycler = (RecyclerView) getView().findViewById(R.id.editer_rview);
        bottomBar = (RelativeLayout) getView().findViewById(R.id.bottombar_edit_sticker);
    }

}
