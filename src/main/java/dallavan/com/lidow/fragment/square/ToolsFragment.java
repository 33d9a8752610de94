/*
 * Presents the square editor's tool buttons and turns each tap into a ToolsListener call.
 * newInstance keeps the listener in a field, and onViewCreated finds the two menus and wires six
 * image buttons to this fragment's onClick. Five of those buttons forward to a listener method.
 * The overlay button is handled inside the fragment and only swaps which menu is visible.
 */
package dallavan.com.lidow.fragment.square;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.app.editor.photoeditor.collage.instasquare.R;

public class ToolsFragment extends Fragment implements View.OnClickListener {

    public static ToolsFragment newInstance(ToolsListener listener) {
        ToolsFragment fragment = new ToolsFragment();
        fragment.listener = listener;
        return fragment;
    }

    public interface ToolsListener {
        void onFilter();

        void onVintage();

        void onFilterOverlay();

        void onFlare();

        void onAdjust();
    }

    /**
     * Set only by newInstance. Every callback checks it for null, so on a recreated instance taps
     * do nothing beyond the menu swap.
     */
    private ToolsListener listener;

    /**
     * Two button rows in one layout. Only the overlay tap changes their visibility, hiding
     * toolsMenu and showing overlayMenu.
     */
    private LinearLayout toolsMenu, overlayMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tools, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /**
     * Must run after onCreateView has returned, since every lookup goes through getView(). An id
     * missing from fragment_tools would throw here.
     */
    private void initViews() {
        overlayMenu = (LinearLayout) getView().findViewById(R.id.menu_overlay);
        toolsMenu = (LinearLayout) getView().findViewById(R.id.menu_tools);
        getView().findViewById(R.id.img_sfilter).setOnClickListener(this);
        getView().findViewById(R.id.img_soverlay).setOnClickListener(this);
        getView().findViewById(R.id.img_sflare).setOnClickListener(this);
        getView().findViewById(R.id.img_sadjust).setOnClickListener(this);
        getView().findViewById(R.id.img_filter_overlay).setOnClickListener(this);
        getView().findViewById(R.id.img_vintage).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_sfilter:
                if (listener != null) {
                    listener.onFilter();
                }
                break;
            case R.id.img_soverlay:
                // Handled locally with no listener call, so this is the one button the host never
                // hears about.
                toolsMenu.setVisibility(View.GONE);
                overlayMenu.setVisibility(View.VISIBLE);
                break;
            case R.id.img_sflare:
                if (listener != null) {
                    listener.onFlare();
                }
                break;
            case R.id.img_sadjust:
                if (listener != null) {
                    listener.onAdjust();
                }
                break;
            case R.id.img_filter_overlay:
                if (listener != null) {
                    listener.onFilterOverlay();
                }
                break;
            case R.id.img_vintage:
                if (listener != null) {
                    listener.onVintage();
                }
                break;
        }
    }
}
