/*
 * Shows the saved edits held in the shared EditHistory.items list, lets the user select items to
 * share or delete, and opens a preview or a new edit. onCreateView inflates the layout, requests
 * ads and binds the views; onViewCreated then sets the title and fills the list through loadItems,
 * which needs those views bound first. The adapter callbacks onItemSelected and onItemDeselected
 * keep selectedCount, the title and the visibility of the share, delete and select-all buttons in
 * step with the selections. The actions read and write the isSelected flags of the shared items
 * directly, so the adapter is told to refresh after bulk changes.
 */
package dallavan.com.lidow.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import dallavan.com.lidow.adapter.StudioAdapter;
import dallavan.com.lidow.ads.AppLog;
import dallavan.com.lidow.ads.EditHistory;
import dallavan.com.lidow.ads.InterstitialAdHelper;
import dallavan.com.lidow.activity.FunctionActivity;
import dallavan.com.lidow.model.ShareItem;

import com.app.editor.photoeditor.collage.instasquare.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StudioFragment extends PermissionFragment implements View.OnClickListener, StudioAdapter.SelectionListener {
    private RecyclerView recyclerView = null;
    private StudioAdapter adapter = null;
    /**
     * Number of selected items as counted by this fragment. It drives the title and whether the
     * selection buttons show, and loadItems, the delete handler and select-none reset it to zero.
     */
    private int selectedCount = 0;
    private TextView titleView;
    /**
     * Last item passed to a selection callback; only the delete handler's log line reads it.
     */
    private ShareItem selectedItem;
    private AdView adView;
    private LinearLayoutCompat createButton, shareButton, deleteButton, selectAllButton;

    public static StudioFragment newInstance() {
        return new StudioFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_studio, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setHasOptionsMenu(true);
        setupAds(rootView);
        // Binding has to happen here, before onViewCreated runs, because onViewCreated writes
        // titleView and loadItems touches the buttons and the recycler.
        bindViews(rootView);
        return rootView;
    }

    /**
     * Removes each selected item from storage, through EditHistory.deleteImage with its path, and
     * also from the shared list. Removal goes through the iterator, so the list can shrink during
     * the walk. Every item visited, kept or not, gets enabled set to false, and the remaining size
     * is logged.
     */
    private void deleteSelected() {
        Iterator<ShareItem> iterator = EditHistory.items.iterator();
        while (iterator.hasNext()) {
            ShareItem item = iterator.next();
            item.enabled = false;
            if (item.isSelected()) {
                EditHistory.deleteImage(getActivity().getContentResolver(), item.getPath());
                iterator.remove();
            }
        }
        AppLog.logWithTag("size", EditHistory.items.size() + "");

    }

    /**
     * Builds a File for each selected item's path, in list order, and hands the files to
     * EditHistory.shareImages; with nothing selected the list passed is empty.
     */
    private void shareSelected() {
        List<File> images = new ArrayList<>();
        for (int i = 0; i < EditHistory.items.size(); i++) {
            if (EditHistory.items.get(i).isSelected()) {
                images.add(new File(EditHistory.items.get(i).getPath()));
            }
        }
        EditHistory.shareImages(images, getActivity());
    }

    //result receive from preview fragment
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 69 must match the request code given to setTargetFragment in loadItems. Only with
        // Activity.RESULT_OK is every selection cleared and the title reset.
        if (requestCode == 69) {
            if (resultCode == Activity.RESULT_OK) {
                for (int i = 0; i < EditHistory.items.size(); i++) {
                    EditHistory.items.get(i).setSelected(false);
                }
                titleView.setText(getString(R.string.my_studio));
                adapter.notifyDataSetChanged();
            }
            // This check runs whatever the result code, so returning from the preview with an
            // emptied list shows the create button again.
            if (EditHistory.items.isEmpty()) {
                createButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Nothing runs on grant; the body is empty.
     */
    @Override
    public void onPermissionGranted() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // titleView was bound in onCreateView, which runs before this callback.
        titleView.setText(getString(R.string.my_studio));
        loadItems();
    }

    /**
     * Reloads the shared list and resets the selection count. The adapter and click handling are
     * built only when the list has items; otherwise only the create button is shown, and an adapter
     * built before shows the empty list.
     */
    private void loadItems() {
        EditHistory.loadImages(getActivity().getContentResolver());
        selectedCount = 0;
        if (EditHistory.items.isEmpty()) {
            createButton.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            createButton.setVisibility(View.GONE);
            // Each non-empty load builds a new adapter over the shared list itself, with this
            // fragment as its selection listener.
            adapter = new StudioAdapter(getActivity(), EditHistory.items).setSelectionListener(this);
            adapter.setOnItemClickListener(new StudioAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Opens the preview for the tapped position in the main container. This
                    // fragment is the target with request code 69, so onActivityResult can match
                    // the result, and the back stack entry lets back return here.
                    PreviewFragment previewFragment = PreviewFragment.newInstance(position);
                    previewFragment.setTargetFragment(StudioFragment.this, 69);
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_main, previewFragment).addToBackStack(PreviewFragment.class.getSimpleName()).commit();
                }
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    private void setupAds(View view) {
        adView = (AdView) view.findViewById(R.id.studio_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The banner is requested on every creation, but the interstitial only when the current
        // time in milliseconds is even. For example, 1001 skips it and 1002 loads it.
        long val = System.currentTimeMillis();
        if (val % 2 == 0) {
            //show ads if random
            new InterstitialAdHelper().loadAd(getContext(), true);
        }

    }

    private void bindViews(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rc_studio);
        createButton = (LinearLayoutCompat) rootView.findViewById(R.id.btn_create_new);
        shareButton = (LinearLayoutCompat) rootView.findViewById(R.id.btn_studio_share);
        deleteButton = (LinearLayoutCompat) rootView.findViewById(R.id.btn_studio_delete);
        selectAllButton = (LinearLayoutCompat) rootView.findViewById(R.id.btn_studio_select_all);
        titleView = (TextView) rootView.findViewById(R.id.tv_studio);

        rootView.findViewById(R.id.btn_studio_exit).setOnClickListener(this);
        createButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
    }

    private void showSelectionActions() {
        shareButton.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.VISIBLE);
        selectAllButton.setVisibility(View.VISIBLE);
    }

    private void hideSelectionActions() {
        shareButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        selectAllButton.setVisibility(View.GONE);
    }

    /**
     * The branch follows the item's isSelected flag as read here: false counts the item in and
     * shows the actions, true counts it out and clears allSelected. Example: with 2 selected and a
     * selected item reported, the count drops to 1 and the title shows 1. Reporting the last one
     * drops the count to 0, hides the actions and restores the studio title.
     */
    @Override
    public void onItemSelected(ShareItem shareItem) {
        this.selectedItem = shareItem;
        if (!shareItem.isSelected()) {
            selectedCount += 1;
            showSelectionActions();
            titleView.setText(getString(R.string.title_items, selectedCount));
        } else {
            selectedCount -= 1;
            allSelected = false;
            if (selectedCount == 0) {
                hideSelectionActions();
                titleView.setText(getString(R.string.my_studio));
            } else {
                showSelectionActions();
                titleView.setText(getString(R.string.title_items, selectedCount));
            }
        }
    }

    /**
     * Same steps as onItemSelected, chosen by the item's current isSelected flag and not by which
     * callback fired.
     */
    @Override
    public void onItemDeselected(ShareItem shareItem) {
        this.selectedItem = shareItem;
        if (!shareItem.isSelected()) {
            selectedCount += 1;
            showSelectionActions();
            titleView.setText(getString(R.string.title_items, selectedCount));
        } else {
            selectedCount -= 1;
            allSelected = false;
            if (selectedCount == 0) {
                hideSelectionActions();
                titleView.setText(getString(R.string.my_studio));
            } else {
                showSelectionActions();
                titleView.setText(getString(R.string.title_items, selectedCount));
            }
        }
    }

    /**
     * Whether the last select-all press selected everything. Any decrement through a selection
     * callback sets it back to false, so the next press selects all again.
     */
    private boolean allSelected;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_studio_exit:
                //check if select
                boolean selected = false;
                // Scans the whole list; one selected item is enough to count as a selection.
                for (int i = 0; i < EditHistory.items.size(); i++) {
                    if (EditHistory.items.get(i).isSelected()) {
                        selected = true;
                    }
                }

                // Leaving with a selection replaces the container with a fresh StudioFragment on
                // the back stack; without one, the host activity finishes.
                if (selected) {
                    //back to StudioFragment
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_main, new StudioFragment()).addToBackStack("StudioFragment").commit();
                } else {
                    getActivity().finish();
                }

                break;
            case R.id.btn_studio_select_all:
                // Each press flips between all and none. Selecting sets the count to the list
                // size, so 5 items give selectedCount 5 and a title for 5. Deselecting zeroes the
                // count, restores the title and hides the actions. With an empty list the loop
                // never runs, so only the flag flips.
                allSelected = !allSelected;
                for (int i = 0; i < EditHistory.items.size(); i++) {
                    //select all
                    if (allSelected) {
                        EditHistory.items.get(i).setSelected(true);
                        selectedCount = EditHistory.items.size();
                        titleView.setText(getString(R.string.title_items, EditHistory.items.size()));
                    } else {
                        //select none
                        selectedCount = 0;
                        EditHistory.items.get(i).setSelected(false);
                        titleView.setText(getString(R.string.my_studio));
                        hideSelectionActions();
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_studio_delete:
                // All the work happens on the positive button. The count and title reset, the
                // selected items are deleted, and the create button returns if the list is now
                // empty. loadItems then rereads the list from storage before the toast shows.
                showDialog(getString(R.string.Confirm), getString(R.string.delete_image), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int value) {
                        AppLog.log("btn_studio_delete " + selectedItem);
                        selectedCount = 0;
                        deleteSelected();

                        titleView.setText(getString(R.string.my_studio));
                        hideSelectionActions();
                        if (EditHistory.items.isEmpty()) {
                            createButton.setVisibility(View.VISIBLE);
                        }
                        loadItems();
                        Toast.makeText(getActivity(), getString(R.string.delete_photo_success), Toast.LENGTH_SHORT).show();
                    }
                }, getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }, getString(R.string.no));
                break;
            case R.id.btn_studio_share:
                shareSelected();
                break;
            case R.id.btn_create_new:
                Intent intent = new Intent(getActivity(), FunctionActivity.class);
                intent.putExtra("0x00", 1);
                startActivity(intent);
                break;
        }
    }

}
