/*
 * Uses mode as an index into both panels and tabs, which are built in the same order, so index i
 * is mode i, and setMode switches both arrays by that index. The fragment never keeps the text
 * item: every read and write looks up the CollageView by collageViewId in the host activity and
 * uses its current item only when that item is a TextItem. Font taps go out through the inherited
 * textSettingListener. Create it through newInstance or init so that collageViewId, the listener
 * and an arguments bundle are set before it is attached.
 */
package dallavan.com.lidow.fragment.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import dallavan.com.lidow.adapter.CellAdapter;
import dallavan.com.lidow.custom.view.text.CollageItem;
import dallavan.com.lidow.custom.view.text.CollageView;
import dallavan.com.lidow.custom.view.text.TextItem;
import dallavan.com.lidow.ui.setting.TextSettingFragment;

import com.app.editor.photoeditor.collage.instasquare.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The text tool under the photo: the style panel of TextSettingFragment plus a tab to type the
 * selected text item's text (mode 0) and a tab of fonts (mode 1); the style panel is mode 2.
 * Opened with EXPAND_KEY true it starts on the style panel, otherwise on the text entry. The
 * panels are at least as tall as the tool strip they cover (pref "txt_height").
 */
public class SettingMenuFragment extends TextSettingFragment {
    public static final int MODE_KEYBOARD = 0;
    public static final int MODE_FONT = 1;
    public static final int MODE_STYLE = 2;
    private static final String FONT_FOLDER = "fonts";

    /**
     * Id of the CollageView in the host activity's layout, looked up on each use instead of being
     * held.
     */
    private int collageViewId;
    /**
     * The mode last passed to setMode.
     */
    private int mode;
    /**
     * Order must match the MODE_ constants and the tabs array.
     */
    private View[] panels;
    private View[] tabs;

    /** Items report to their own listeners, so the host keeps only the text listener. */
    public static SettingMenuFragment newInstance(int collageViewId, TextSettingListener listener,
                                                  CollageItem.Listener itemListener) {
        return init(new SettingMenuFragment(), collageViewId, listener);
    }

    /**
     * Generic so that subclasses such as TextToolFragment get their own type back. The empty
     * Bundle makes getArguments non-null in onViewCreated, and without EXPAND_KEY in it the
     * fragment opens on text entry; setArguments has to run before the fragment is attached.
     */
    protected static <T extends SettingMenuFragment> T init(T fragment, int collageViewId, TextSettingListener listener) {
        // Private fields cannot be reached through the type variable T, so they are set through a
        // SettingMenuFragment reference.
        SettingMenuFragment menu = fragment;
        menu.collageViewId = collageViewId;
        menu.textSettingListener = listener;
        menu.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_menu, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        panels = new View[]{view.findViewById(R.id.text_input), view.findViewById(R.id.text_font_list),
                view.findViewById(R.id.text_style_panel)};
        tabs = new View[]{view.findViewById(R.id.text_tab_keyboard), view.findViewById(R.id.text_tab_font),
                view.findViewById(R.id.text_tab_style)};
        for (int i = 0; i < tabs.length; i++) {
            // A final copy of the loop index for the anonymous listener to capture; tab i selects
            // mode i.
            final int tab = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setMode(tab);
                }
            });
        }
        // The pref is stored as a string, and Integer.parseInt throws on anything but a whole
        // number; the default "0" sets no minimum.
        String stripHeight = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("txt_height", "0");
        view.findViewById(R.id.text_panels).setMinimumHeight(Integer.parseInt(stripHeight));
        // These casts depend on the layout's view types for text_input and text_font_list.
        initTextInput((EditText) panels[MODE_KEYBOARD]);
        initFontList((RecyclerView) panels[MODE_FONT]);
        // Called last so that both panels are set up before one is shown.
        setMode(getArguments().getBoolean("EXPAND_KEY") ? MODE_STYLE : MODE_KEYBOARD);
    }

    private TextItem currentTextItem() {
        CollageView collageView = (CollageView) getActivity().findViewById(collageViewId);
        // Null when the view is not found or the current item is not text; instanceof is also
        // false for a null item.
        return collageView != null && collageView.getCurrentItem() instanceof TextItem
                ? (TextItem) collageView.getCurrentItem() : null;
    }

    private void initTextInput(EditText input) {
        TextItem item = currentTextItem();
        if (item != null) {
            // The text is filled in before the watcher is added, so this initial setText is not
            // written back to the item.
            input.setText(item.getText());
        }
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Looked up again on each edit, so typing goes to whichever item is selected now;
                // with no text item selected, only the field changes.
                TextItem item = currentTextItem();
                if (item != null) {
                    item.setText(s.toString());
                    // Redraws the CollageView so the new text shows.
                    getActivity().findViewById(collageViewId).invalidate();
                }
            }
        });
    }

    /** One cell per font file in assets/fonts, showing "Aa" in that font. */
    private void initFontList(RecyclerView fontList) {
        final List<Typeface> fonts = new ArrayList<>();
        try {
            // Fonts follow the order of the asset listing; if listing the folder fails, the strip
            // is empty.
            for (String name : getActivity().getAssets().list(FONT_FOLDER)) {
                fonts.add(Typeface.createFromAsset(getActivity().getAssets(), FONT_FOLDER + "/" + name));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        fontList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        fontList.setAdapter(new CellAdapter<TextView>(getActivity()) {
            @Override
            public int getItemCount() {
                // The list is filled once, before the adapter is created, and does not change
                // afterwards.
                return fonts.size();
            }

            @Override
            protected TextView createCell() {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setTextColor(Color.WHITE);
                cell.setTextSize(20);
                cell.setText("Aa");
                return cell;
            }

            @Override
            protected void bindCell(TextView cell, int position) {
                // Only the typeface changes per position; the "Aa" sample is set once when the
                // cell is created.
                cell.setTypeface(fonts.get(position));
            }

            @Override
            protected void onCellClick(int position) {
                // With no listener set, a tap has no effect.
                if (textSettingListener != null) {
                    textSettingListener.onFontSelected(fonts.get(position));
                }
            }
        });
    }

    public int getMode() {
        return mode;
    }

    /** Shows the panel of the mode and hides the soft keyboard. */
    public void setMode(int mode) {
        // No range check: a mode outside 0..2 hides every panel and deselects every tab.
        this.mode = mode;
        for (int i = 0; i < panels.length; i++) {
            panels[i].setVisibility(i == mode ? View.VISIBLE : View.GONE);
            tabs[i].setSelected(i == mode);
        }
        InputMethodManager keyboard = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden on every switch, including a switch to the text-entry mode.
        keyboard.hideSoftInputFromWindow(panels[MODE_KEYBOARD].getWindowToken(), 0);
    }
}
