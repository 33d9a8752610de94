/*
 * Sticker category strip: a horizontal list of category entries drives onCategoryClick, which
 * copies the stickers of the matching StickerBank.stickerMap entry into a new list. It then
 * replaces the view containerId with a StickerIconFragment for them and puts that step on the back
 * stack. The StickerListener callback is not called here but passed on to that fragment.
 * newInstance keeps the category list, container id and callback both in fields and in the
 * arguments and target fragment, and onCreate restores the fields from those when they are empty
 * after the system recreates the fragment.
 */
package dallavan.com.lidow.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import dallavan.com.lib_scrapbook.StickerBank;
import dallavan.com.lidow.adapter.StickerCategoryAdapter;
import dallavan.com.lidow.adapter.sticker.StickerAdapter;
import dallavan.com.lidow.ui.editor.StickerIconFragment;

import com.app.editor.photoeditor.collage.instasquare.R;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class StickerFragment extends PermissionFragment implements
        StickerCategoryAdapter.OnCategoryClickListener {
    private RelativeLayout bottomBar;
    private RecyclerView stickerList;
    /**
     * Id of the view whose content the sticker icon list replaces; it must belong to the layout of
     * the fragment manager used in onCategoryClick.
     */
    private int containerId;
    /**
     * Entries for the category list, passed to StickerCategoryAdapter.
     */
    private ArrayList<String> stickers;
    /**
     * Not called here; handed to each StickerIconFragment so picks made there reach it.
     */
    private StickerAdapter.StickerListener callback;

    private AdView adView;
    private Bundle arguments;

    /**
     * containerId and the sticker list also go in the arguments, and the callback (a fragment) is
     * the target, so a fragment the system recreates gets them back in onCreate.
     */
    public static StickerFragment newInstance(Bundle bundle, ArrayList<String> stickers,
                                              StickerAdapter.StickerListener callback, int containerId) {
        StickerFragment fragment = new StickerFragment();
        fragment.containerId = containerId;
        fragment.callback = callback;
        fragment.stickers = stickers;
        // A supplied bundle is used itself, not copied, so the caller's bundle gains the two keys.
        Bundle args = bundle == null ? new Bundle() : bundle;
        args.putStringArrayList("stickers", stickers);
        args.putInt("containerId", containerId);
        fragment.setArguments(args);
        // The cast makes a callback that is not a Fragment throw ClassCastException; storing it as
        // the target lets onCreate find it again.
        fragment.setTargetFragment((Fragment) callback, 0);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields are empty only on an instance the system created without newInstance; they
        // are then restored from the arguments and the target fragment.
        if (stickers == null) {
            stickers = getArguments().getStringArrayList("stickers");
            containerId = getArguments().getInt("containerId");
            callback = (StickerAdapter.StickerListener) getTargetFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sticker, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must come first, since setupRecycler uses stickerList.
        bindViews();
        setupRecycler();
    }

    private void setupRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        stickerList.setLayoutManager(manager);

        // The category adapter gets the list from newInstance or the arguments and reports clicks
        // to this fragment.
        StickerCategoryAdapter adapter = new StickerCategoryAdapter(getActivity(), stickers).setListener(this);
        stickerList.setAdapter(adapter);

    }

    private void bindViews() {
        stickerList = (RecyclerView) getView().findViewById(R.id.sticker_rview);
        bottomBar = (RelativeLayout) getView().findViewById(R.id.sticker_bottombar);

    }

    /**
     * Nothing is done when permission is granted.
     */
    @Override
    public void onPermissionGranted() {

    }

    /**
     * Uses bottomBar, which bindViews sets, so calling it before the view is created throws
     * NullPointerException.
     */
    public void hideBottomBar() {
        bottomBar.setVisibility(View.GONE);
    }

    @Override
    public void onCategoryClick(int position) {
        List stickerBitmaps = new ArrayList<>();
        ArrayList cateStickers = new ArrayList<>();

        // The 0-based position picks key "sticker" + (position + 1), so position 0 reads
        // "sticker1" and position 11 reads "sticker12". Other positions match no case and open the
        // icon list with no stickers; a key missing from the map gives null, and size() throws
        // NullPointerException.
        switch (position + 1) {
            case 1:
                stickerBitmaps.clear();
                cateStickers.clear();
                List stickersBitmapBank = StickerBank.stickerMap.get("sticker1");
                // Copies the bank's items into cateStickers one by one, so the icon fragment gets
                // its own list rather than the bank's.
                for (int i = 0; i < stickersBitmapBank.size(); i++) {
                    cateStickers.add(stickersBitmapBank.get(i));
                }
                break;
            case 2:
                stickerBitmaps.clear();
                cateStickers.clear();
                stickersBitmapBank = StickerBank.stickerMap.get("sticker2");
                for (int i = 0; i < stickersBitmapBank.size(); i++) {
                    cateStickers.add(stickersBitmapBank.get(i));
                }
                break;
            case 3:
                stickerBitmaps.clear();
                cateStickers.clear();
                stickersBitmapBank = StickerBank.stickerMap.get("sticker3");
                for (int i = 0; i < stickersBitmapBank.size(); i++) {
                    cateStickers.add(stickersBitmapBank.get(i));
                }
                break;
            case 4:
                stickerBitmaps.clear();
                cateStickers.clear();
                stickersBitmapBank = StickerBank.stickerMap.get("sticker4");
                for (int i = 0; i < stickersBitmapBank.size(); i++) {
                    cateStickers.add(stickersBitmapBank.get(i));
                }
                break;
            case 5:
                stickerBitmaps.clear();
                cateStickers.clear();
                stickersBitmapBank = StickerBank.stickerMap.get("sticker5");
                for (int i = 0; i < stickersBitmapBank.size(); i++) {
                    cateStickers.add(stickersBitmapBank.get(i));
                }
                break;
            case 6:
                stickerBitmaps.clear();
                cateStickers.clear();
                stickersBitmapBank = StickerBank.stickerMap.get("sticker6");
                for (int i = 0; i < stickersBitmapBank.size(); i++) {
                    cateStickers.add(stickersBitmapBank.get(i));
                }
                break;

            case 7:
                stickerBitmaps.clear();
                cateStickers.clear();
                stickersBitmapBank = StickerBank.stickerMap.get("sticker7");
                for (int i = 0; i < stickersBitmapBank.size(); i++) {
                    cateStickers.add(stickersBitmapBank.get(i));
                }
                break;
            case 8:
                stickerBitmaps.clear();
                cateStickers.clear();
                stickersBitmapBank = StickerBank.stickerMap.get("sticker8");
                for (int i = 0; i < stickersBitmapBank.size(); i++) {
                    cateStickers.add(stickersBitmapBank.get(i));
                }
                break;
            case 9:
                stickerBitmaps.clear();
                cateStickers.clear();
                stickersBitmapBank = StickerBank.stickerMap.get("sticker9");
                for (int i = 0; i < stickersBitmapBank.size(); i++) {
                    cateStickers.add(stickersBitmapBank.get(i));
                }
                break;

            case 10:
                stickerBitmaps.clear();
                cateStickers.clear();
                stickersBitmapBank = StickerBank.stickerMap.get("sticker10");
                for (int i = 0; i < stickersBitmapBank.size(); i++) {
                    cateStickers.add(stickersBitmapBank.get(i));
                }
                break;
            case 11:
                stickerBitmaps.clear();
                cateStickers.clear();
                stickersBitmapBank = StickerBank.stickerMap.get("sticker11");
                for (int i = 0; i < stickersBitmapBank.size(); i++) {
                    cateStickers.add(stickersBitmapBank.get(i));
                }
                break;
            case 12:
                stickerBitmaps.clear();
                cateStickers.clear();
                stickersBitmapBank = StickerBank.stickerMap.get("sticker12");
                for (int i = 0; i < stickersBitmapBank.size(); i++) {
                    cateStickers.add(stickersBitmapBank.get(i));
                }
                break;
        }

        // Replaces what containerId shows with the icons and adds the step to the back stack under
        // the icon fragment's class name, so back returns to the previous content with the pop
        // animations.
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                .replace(containerId, StickerIconFragment.newInstance(null, cateStickers, callback))
                .addToBackStack(StickerIconFragment.class.getSimpleName())
                .commit();
    }
}
