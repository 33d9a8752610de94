/*
 * Shows a horizontal strip of background choices for the square editor and swaps its contents as
 * the user drills in. onViewCreated loads Analytics.backgrounds and shows them as the top level.
 * Tapping entry 0 switches the strip to solid colors, and entries 1 to 12 replace it with the
 * matching pattern group from ScrapbookPatterns. Picks inside a list go to the listeners handed in
 * through newInstance, and the exit button reports to BackgroundListener.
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

import dallavan.com.lidow.adapter.square.BackgroundAdapter;
import dallavan.com.lidow.adapter.square.SolidBackgroundAdapter;
import dallavan.com.lidow.ads.Analytics;
import dallavan.com.lidow.ads.AppLog;
import dallavan.com.lib_scrapbook.ScrapbookPatterns;

import com.app.editor.photoeditor.collage.instasquare.R;

import java.util.ArrayList;
import java.util.List;

public class BackgroundFragment extends Fragment implements View.OnClickListener, BackgroundAdapter.OnPatternClickListener {
    private BackgroundListener listener;
    private RecyclerView recyclerView;
    private BackgroundAdapter.ItemClickListener adapterListener;
    private SolidBackgroundAdapter.OnItemClickListener itemListener;
    /**
     * Set to true on any tap of a top-level entry and never cleared here; it is public so the host
     * can read it.
     */
    public boolean itemClicked = false;

    /**
     * Stores the three listeners directly on the new instance. adapterListener goes to every
     * BackgroundAdapter built here, and itemListener only to the solid color adapter.
     */
    public static BackgroundFragment newInstance(BackgroundAdapter.ItemClickListener adapterListener, BackgroundListener listener, SolidBackgroundAdapter.OnItemClickListener itemListener) {
        BackgroundFragment fragment = new BackgroundFragment();
        fragment.adapterListener = adapterListener;

        fragment.listener = listener;
        fragment.itemListener = itemListener;
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sbackgroud, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Analytics.backgrounds must be filled before loadItems reads it, and bindViews must run
        // first so that recyclerView is set.
        Analytics.loadBackgrounds();
        bindViews();
        loadItems(Analytics.backgrounds,true);
    }

    private void bindViews() {
        this.recyclerView = (RecyclerView) getView().findViewById(R.id.recycler_square_bg);
        getView().findViewById(R.id.btn_exit_sbg).setOnClickListener(this);
    }

    /**
     * Replaces the strip's layout manager and adapter on every call, so the previous list and its
     * scroll position are dropped. This fragment handles the adapter's pattern clicks and
     * adapterListener its item clicks. notUseSolidColor is true for the top level and false for
     * pattern groups.
     */
    public void loadItems(ArrayList<String> items, boolean notUseSolidColor) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        this.recyclerView.setLayoutManager(layoutManager);
        BackgroundAdapter adapter = new BackgroundAdapter(getActivity(), items, notUseSolidColor).setListeners(this, this.adapterListener);
        this.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onPatternClick(int position) {
        AppLog.log("onItemSBgClick " + position);
        itemClicked = true;
        List<String> patterns = new ArrayList();
        ArrayList<String> patternItems = new ArrayList();
        switch (position) {
            case 0:
                AppLog.log("onItemSBgClick ");
                // Solid colors use their own adapter and listener, and the early return skips the
                // loadItems call at the end.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                this.recyclerView.setLayoutManager(layoutManager);
                SolidBackgroundAdapter solidAdapter = new SolidBackgroundAdapter(getActivity()).setOnItemClickListener(this.itemListener);
                this.recyclerView.setAdapter(solidAdapter);
                return;
            case 1:
                patterns.clear();
                patternItems.clear();
                patterns = ScrapbookPatterns.patterns.get("pattern1");
                for (int i = 0; i < patterns.size(); i++) {
                    patternItems.add(patterns.get(i));
                }
                break;
            case 2:
                patterns.clear();
                patternItems.clear();
                patterns = ScrapbookPatterns.patterns.get("pattern2");
                for (int i = 0; i < patterns.size(); i++) {
                    patternItems.add(patterns.get(i));
                }
                break;
            case 3:
                patterns.clear();
                patternItems.clear();
                patterns = ScrapbookPatterns.patterns.get("pattern3");
                for (int i = 0; i < patterns.size(); i++) {
                    patternItems.add(patterns.get(i));
                }
                break;
            case 4:
                patterns.clear();
                patternItems.clear();
                patterns = ScrapbookPatterns.patterns.get("pattern4");
                for (int i = 0; i < patterns.size(); i++) {
                    patternItems.add(patterns.get(i));
                }
                break;
            case 5:
                patterns.clear();
                patternItems.clear();
                patterns = ScrapbookPatterns.patterns.get("pattern5");
                for (int i = 0; i < patterns.size(); i++) {
                    patternItems.add(patterns.get(i));
                }
                break;
            case 6:
                patterns.clear();
                patternItems.clear();
                patterns = ScrapbookPatterns.patterns.get("pattern6");
                for (int i = 0; i < patterns.size(); i++) {
                    patternItems.add(patterns.get(i));
                }
                break;
            case 7:
                patterns.clear();
                patternItems.clear();
                patterns = ScrapbookPatterns.patterns.get("pattern7");
                for (int i = 0; i < patterns.size(); i++) {
                    patternItems.add(patterns.get(i));
                }
                break;
            case 8:
                patterns.clear();
                patternItems.clear();
                patterns = ScrapbookPatterns.patterns.get("pattern8");
                for (int i = 0; i < patterns.size(); i++) {
                    patternItems.add(patterns.get(i));
                    // Group 8 also logs each entry as it is copied.
                    AppLog.log("888888 " + patternItems.get(i));
                }
                break;
            case 9:
                patterns.clear();
                patternItems.clear();
                patterns = ScrapbookPatterns.patterns.get("pattern9");
                for (int i = 0; i < patterns.size(); i++) {
                    patternItems.add(patterns.get(i));
                }
                break;
            case 10:
                patterns.clear();
                patternItems.clear();
                patterns = ScrapbookPatterns.patterns.get("pattern10");
                for (int i = 0; i < patterns.size(); i++) {
                    patternItems.add(patterns.get(i));
                }
                break;
            case 11:
                patterns.clear();
                patternItems.clear();
                patterns = ScrapbookPatterns.patterns.get("pattern11");
                for (int i = 0; i < patterns.size(); i++) {
                    patternItems.add(patterns.get(i));
                }
                break;
            case 12:
                patterns.clear();
                patternItems.clear();
                patterns = ScrapbookPatterns.patterns.get("pattern12");
                for (int i = 0; i < patterns.size(); i++) {
                    patternItems.add(patterns.get(i));
                }
                break;
            default:
                break;
        }
        loadItems(patternItems, false);
    }

    public void onClick(View view) {
        // The exit button is the only view wired to this handler; nothing happens when no
        // BackgroundListener was given.
        if (view.getId() == R.id.btn_exit_sbg && this.listener != null) {
            this.listener.onBackgroundExit();
        }
    }

    /**
     * Callback to the host for the exit button.
     */
    public interface BackgroundListener {
        void onBackgroundExit();
    }
}
