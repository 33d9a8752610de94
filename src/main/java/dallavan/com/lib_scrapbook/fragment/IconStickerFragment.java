/*
 * Shows a grid of sticker icons from one category and pops itself off the back stack when its exit
 * button is tapped. newInstance writes the items into the argument bundle under "items" as well as
 * into the field, so onCreate can always reload them; a missing listener is then taken from the
 * parent fragment. Views are bound in findViews, run by the base onViewCreated, before
 * setupAdapter attaches an IconStickerAdapter to the grid. The Handler is made in the constructor,
 * so every delayed exit uses the looper of the thread that created the fragment.
 */
package dallavan.com.lib_scrapbook.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

import dallavan.com.lib_scrapbook.R;
import dallavan.com.lib_scrapbook.adapter.IconStickerAdapter;

public class IconStickerFragment extends BaseFragment implements View.OnClickListener {

    private GridView gridView;
    private ArrayList<String> items = new ArrayList<>();
    private IconStickerAdapter.Listener adapterListener = null;
    private ImageView exitImage;
    private Handler handler;

    public static IconStickerFragment newInstance(Bundle args, ArrayList<String> items,
                                                  IconStickerAdapter.Listener adapterListener) {
        IconStickerFragment fragment = new IconStickerFragment();
        fragment.adapterListener = adapterListener;
        fragment.items = items;
        // A null args becomes a new Bundle so the items can always be stored; a bundle passed in
        // is written into, not copied.
        Bundle arguments = args != null ? args : new Bundle();
        arguments.putStringArrayList("items", items);
        fragment.setArguments(arguments);
        return fragment;
    }

    public IconStickerFragment() {
        handler = new Handler();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment recreated by the system gets its stickers back from the arguments and its
        // listener from the collage screen that holds it.
        items = getArguments().getStringArrayList("items");
        if (adapterListener == null) {
            // The parent must implement IconStickerAdapter.Listener or this cast throws
            // ClassCastException; with no parent the listener stays null.
            adapterListener = (IconStickerAdapter.Listener) getParentFragment();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_icon_sticker, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Runs after super, which has already bound gridView in findViews.
        setupAdapter();

    }

    @Override
    protected void findViews() {
        gridView = (GridView) getView().findViewById(R.id.sticker_gridview);
        // The listener is on the exit button, while the icon that changes is the separate
        // img_icon_exit view.
        getView().findViewById(R.id.btn_icon_exit).setOnClickListener(this);
        exitImage = (ImageView) findView(R.id.img_icon_exit);
    }

    @Override
    public void onBackPressed() {

    }

    private void setupAdapter() {
        // Every grid cell's pick goes to adapterListener, the one passed in or taken from the
        // parent.
        IconStickerAdapter itemAdapter = new IconStickerAdapter(getActivity(), items).setListener(adapterListener);
        gridView.setAdapter(itemAdapter);
    }

    @Override
    public void onClick(View v) {
        exitImage.setImageResource(R.drawable.ic_down_press);
        // After 100 ms of pressed icon, popBackStack removes this grid, which was added with
        // addToBackStack. A second tap, or a grid already gone, finds it no longer added.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                exitImage.setImageResource(R.drawable.ic_down);
                getFragmentManager().popBackStack();
            }
        }, 100);

    }

}
