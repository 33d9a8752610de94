/*
 * Shows a horizontal strip of sticker categories and, when one is tapped, opens an
 * IconStickerFragment grid with that category's stickers. The fragment is its own StickerAdapter
 * listener: onItemClick maps the tapped position to a list in Constants.stickerMap and adds the
 * grid on the back stack with slide animations. The strip and the grid share adapterListener,
 * which handles picks of single stickers. newInstance stores the category names in a field and in
 * the argument bundle under "stickers", and onCreate reloads them so the strip survives
 * recreation.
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

import dallavan.com.lib_scrapbook.Constants;
import dallavan.com.lib_scrapbook.R;
import dallavan.com.lib_scrapbook.adapter.IconStickerAdapter;
import dallavan.com.lib_scrapbook.adapter.StickerAdapter;

public class StickerFragment extends BaseFragment implements View.OnClickListener, StickerAdapter.Listener {
    private RecyclerView recyclerView;
    private StickerAdapter adapter;
    /**
     * Not used by this strip; it is passed on to each IconStickerFragment it opens.
     */
    private IconStickerAdapter.Listener adapterListener;
    private StickerListener listener;
    private ImageView exitImage;
    private Handler handler;
    private ArrayList<String> stickers = new ArrayList<>();

    public static StickerFragment newInstance(Bundle args, ArrayList<String> stickers, StickerListener listener,
                                              IconStickerAdapter.Listener adapterListener) {
        StickerFragment fragment = new StickerFragment();
        fragment.adapterListener = adapterListener;
        fragment.listener = listener;
        fragment.stickers = stickers;
        // A null args becomes a new Bundle so the list can always be stored; a bundle passed in is
        // written into, not copied.
        Bundle arguments = args != null ? args : new Bundle();
        arguments.putStringArrayList("stickers", stickers);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment recreated by the system gets its icons back from the arguments and its
        // listeners from the collage screen that holds it.
        stickers = getArguments().getStringArrayList("stickers");
        if (listener == null) {
            // Only listener is checked, but both fields are cast from the parent, so the parent
            // must implement StickerListener and IconStickerAdapter.Listener or a
            // ClassCastException follows.
            listener = (StickerListener) getParentFragment();
            adapterListener = (IconStickerAdapter.Listener) getParentFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        return inflater.inflate(R.layout.free_fragment_sticker, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // Called after super, whose findViews has already bound recyclerView.
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManagerBottom = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManagerBottom);
        // Passing this routes every category tap to onItemClick below.
        adapter = new StickerAdapter(getActivity(), stickers).setListener(this);
        recyclerView.setAdapter(adapter);

    }

    public interface StickerListener {

        public void onStickerClose();
    }

    @Override
    protected void findViews() {
        recyclerView = (RecyclerView) findView(R.id.recycler_sticker);
        exitImage = (ImageView) findView(R.id.btn_exit_sticker);
        exitImage.setOnClickListener(this);

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View v) {
        // A new Handler on the UI thread, which delivers clicks, so the runnable can reset the
        // icon.
        handler = new Handler();
        if (v.getId() == R.id.btn_exit_sticker) {
            // The pressed icon is restored by the runnable 100 ms later.
            exitImage.setImageResource(R.drawable.ic_save_press);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitImage.setImageResource(R.drawable.ic_save);

                }
            }, 100);
            // onStickerClose runs at once in the same click; only the icon reset waits for the 100
            // ms.
            if (listener != null) {
                listener.onStickerClose();
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        // This initial list is replaced in every case below and never used in the other paths.
        List<String> arrayList = new ArrayList<>();
        ArrayList<String> stickerList = new ArrayList<>();
        // Positions 0 to 11 map to keys sticker1 to sticker12: position 2 gives case 3 and key
        // "sticker3". Any other position matches no case, so stickerList stays empty and an empty
        // grid opens.
        switch (position + 1) {
            case 1:
                arrayList = Constants.stickerMap.get("sticker1");
                // The copy into stickerList gives newInstance the ArrayList it needs for
                // putStringArrayList, whatever List type the map holds; the other eleven cases
                // copy the same way.
                for (int i = 0; i < arrayList.size(); i++) {
                    stickerList.add(arrayList.get(i));
                }
                break;
            case 2:
                arrayList = Constants.stickerMap.get("sticker2");
                for (int i = 0; i < arrayList.size(); i++) {
                    stickerList.add(arrayList.get(i));
                }
                break;
            case 3:
                arrayList = Constants.stickerMap.get("sticker3");
                for (int i = 0; i < arrayList.size(); i++) {
                    stickerList.add(arrayList.get(i));
                }
                break;
            case 4:
                arrayList = Constants.stickerMap.get("sticker4");
                for (int i = 0; i < arrayList.size(); i++) {
                    stickerList.add(arrayList.get(i));
                }
                break;
            case 5:
                arrayList = Constants.stickerMap.get("sticker5");
                for (int i = 0; i < arrayList.size(); i++) {
                    stickerList.add(arrayList.get(i));
                }
                break;
            case 6:
                arrayList = Constants.stickerMap.get("sticker6");
                for (int i = 0; i < arrayList.size(); i++) {
                    stickerList.add(arrayList.get(i));
                }
                break;
            case 7:
                arrayList = Constants.stickerMap.get("sticker7");
                for (int i = 0; i < arrayList.size(); i++) {
                    stickerList.add(arrayList.get(i));
                }
                break;
            case 8:
                arrayList = Constants.stickerMap.get("sticker8");
                for (int i = 0; i < arrayList.size(); i++) {
                    stickerList.add(arrayList.get(i));
                }
                break;
            case 9:
                arrayList = Constants.stickerMap.get("sticker9");
                for (int i = 0; i < arrayList.size(); i++) {
                    stickerList.add(arrayList.get(i));
                }
                break;
            case 10:
                arrayList = Constants.stickerMap.get("sticker10");
                for (int i = 0; i < arrayList.size(); i++) {
                    stickerList.add(arrayList.get(i));
                }
                break;
            case 11:
                arrayList = Constants.stickerMap.get("sticker11");
                for (int i = 0; i < arrayList.size(); i++) {
                    stickerList.add(arrayList.get(i));
                }
                break;
            case 12:
                arrayList = Constants.stickerMap.get("sticker12");
                for (int i = 0; i < arrayList.size(); i++) {
                    stickerList.add(arrayList.get(i));
                }
                break;
        }
        // The grid goes into the content_main_free container through the fragment manager that
        // holds this fragment. The four animations are enter, exit, pop-enter and pop-exit, and
        // addToBackStack lets the grid's own popBackStack or the back key remove it with the pop
        // animations.
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.free_menu_up, R.anim.free_menu_down,
                        R.anim.free_menu_pop_enter, R.anim.free_menu_pop_exit)
                .add(R.id.content_main_free, IconStickerFragment.newInstance(null,
                        stickerList, adapterListener))
                .addToBackStack("IconStickerFragment")
                .commit();
    }
}
