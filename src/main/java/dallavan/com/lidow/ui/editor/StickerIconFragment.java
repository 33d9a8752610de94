/*
 * Shows a grid of stickers named by a list of strings, with an exit button that pops the fragment
 * back stack. newInstance keeps the list and a StickerAdapter.StickerListener in fields, and also
 * saves them as an argument and as the target fragment. When the fields are empty, onCreate
 * restores both from there. onViewCreated then hands them to a StickerAdapter on the grid, so
 * sticker picks go from the adapter directly to the listener.
 */
package dallavan.com.lidow.ui.editor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import dallavan.com.lidow.adapter.editor.StickerAdapter;
import dallavan.com.lidow.fragment.PermissionFragment;

import com.app.editor.photoeditor.collage.instasquare.R;

import java.util.ArrayList;

public class StickerIconFragment extends PermissionFragment implements View.OnClickListener {

    /**
     * listener must be a Fragment, since it is cast for setTargetFragment; any other
     * implementation throws ClassCastException.
     */
    public static StickerIconFragment newInstance(Bundle extra, ArrayList<String> list, StickerAdapter.StickerListener listener) {
        StickerIconFragment fragment = new StickerIconFragment();
        fragment.listener = listener;
        fragment.items = list;
        // The list also goes in the arguments, and the listener (a fragment) is the target, so a
        // fragment the system recreates gets them back in onCreate.
        Bundle args = extra == null ? new Bundle() : extra;
        args.putStringArrayList("items", list);
        fragment.setArguments(args);
        fragment.setTargetFragment((Fragment) listener, 0);
        return fragment;
    }

    private GridView gridView;
    private ArrayList<String> items = new ArrayList<>();
    private StickerAdapter.StickerListener listener = null;

    @Override
    public void onPermissionGranted() {
        // do nothing
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null listener means the system rebuilt the fragment through its no-argument
        // constructor, so both fields are refilled from the saved arguments and target.
        if (listener == null) {
            items = getArguments().getStringArrayList("items");
            listener = (StickerAdapter.StickerListener) getTargetFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_icon, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setupAdapter();
    }

    private void setupAdapter() {
        StickerAdapter adapter = new StickerAdapter(getActivity(),items).setListener(listener);
        gridView.setAdapter(adapter);
    }

    private void initViews() {
        gridView = (GridView) getView().findViewById(R.id.sticker_gridview);
        getView().findViewById(R.id.btn_icon_exit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click pops the back stack; btn_icon_exit is the only view wired to this handler.
        getFragmentManager().popBackStack();
    }
}
