/*
 * Edits a text item's style through color and pattern lists and two seek bars. onViewCreated calls
 * Analytics.loadTextPatterns, sets up the size and padding bars from the arguments, fills the
 * color list from the color_picker array, and fills the pattern list from Analytics pattern data.
 * Both adapters call back into this fragment as its PickerCallback. Every picker callback and bar
 * change is relayed to textSettingListener, which newInstance sets in a field, and each relay is
 * skipped when that field is null.
 */
package dallavan.com.lidow.ui.setting;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dallavan.com.lidow.ads.AppLog;
import dallavan.com.lidow.ads.Analytics;
import dallavan.com.lidow.adapter.text.ColorAdapter;
import dallavan.com.lidow.adapter.text.PatternAdapter;
import dallavan.com.lidow.callback.PickerCallback;

import com.app.editor.photoeditor.collage.instasquare.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Text styling panel: pattern, color, size and padding. Events go to textSettingListener, not
 * the inherited listener.
 */
public class TextSettingFragment extends SettingFragment implements PickerCallback, DiscreteSeekBar.OnProgressChangeListener {

    public static TextSettingFragment newInstance(TextSettingListener listener) {
        TextSettingFragment fragment = new TextSettingFragment();
        fragment.textSettingListener = listener;
        return fragment;
    }

    /**
     * Implemented by the host. Size arrives already converted back to a text size, and padding
     * arrives as raw bar progress.
     */
    public interface TextSettingListener {
        void onTextChanged(String text);
        void onColorSelected(@ColorInt int color);
        void onPaddingChanged(int value);
        void onSizeChanged(int value);
        void onFontSelected(Typeface typeface);
    }

    private RecyclerView patternList;
    private DiscreteSeekBar sizeBar, paddingBar;
    protected TextSettingListener textSettingListener;
    private RecyclerView colorList = null;
    private ColorAdapter colorAdapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.text_setting_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loaded before initPatternList reads Analytics.textPatterns, patternPaths and
        // patternThumbs.
        Analytics.loadTextPatterns();
        initSeekBars();
        initColorPicker();
        initPatternList();
    }

    /**
     * Arguments must be set before the view is created, since getArguments() is read here without
     * a null check. A missing key falls back to size 22 or padding 0. Progress is set before the
     * listeners are attached, so these starting values are not sent back to the host.
     */
    private void initSeekBars() {
        patternList = (RecyclerView) getView().findViewById(R.id.recycle_view_pattenr);
        sizeBar = (DiscreteSeekBar) getView().findViewById(R.id.sb_size_text);
        paddingBar = (DiscreteSeekBar) getView().findViewById(R.id.sb_padding_text);
        // Size progress 0 to 50 maps to text size 14 to 64. A stored size of 22.0 starts the bar
        // at 8, and because the float is truncated, 22.7 also gives 8.
        sizeBar.setMax(50);
        // size bar progress 0 stands for text size 14
        sizeBar.setProgress((int) getArguments().getFloat("TEXT_SIZE", 22) - 14);
        paddingBar.setMax(50);
        paddingBar.setProgress((int) getArguments().getFloat("PADDING_TEXT", 0));
        sizeBar.setOnProgressChangeListener(this);
        paddingBar.setOnProgressChangeListener(this);
    }

    private void initColorPicker() {
        int [] colorArray = getActivity().getResources().getIntArray(R.array.color_picker);
        // this is passed as the PickerCallback, so adapter events arrive in the PickerCallback
        // methods below.
        colorAdapter = new ColorAdapter(getActivity(), colorArray).setCallback(this);
        colorList = (RecyclerView) getView().findViewById(R.id.recycle_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity() ,LinearLayoutManager.HORIZONTAL, false);
        colorList.setLayoutManager(linearLayoutManager);
        colorList.setAdapter(colorAdapter);
    }

    private void initPatternList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext() ,LinearLayoutManager.HORIZONTAL, false);
        patternList.setLayoutManager(linearLayoutManager);
        // Logs the pattern count after loading, as a debug check.
        AppLog.debug("xxxxxxxx " + Analytics.textPatterns.size());
        PatternAdapter adapter = new PatternAdapter(getActivity(), Analytics.patternPaths, Analytics.patternThumbs).setCallback(this);
        patternList.setAdapter(adapter);
    }

    @Override
    public void onTextSelected(String text) {
        if (textSettingListener != null) {
            textSettingListener.onTextChanged(text);
        }
    }

    @Override
    public void onColorSelected(@ColorInt int color) {
        if (textSettingListener != null) {
            textSettingListener.onColorSelected(color);
        }
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.sb_size_text:
                if (textSettingListener != null) {
                    textSettingListener.onSizeChanged(value + 14);
                }
                break;
            case R.id.sb_padding_text:
                if (textSettingListener != null) {
                    textSettingListener.onPaddingChanged(value);
                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
    }
}
