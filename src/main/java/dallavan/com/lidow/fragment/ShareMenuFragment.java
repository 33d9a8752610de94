/*
 * Side menu that HomeFragment adds into frame_navi. Each button either calls an EditHistory helper
 * (share the app, Twitter, Facebook, feedback mail), opens the cross-apps dialog, shows an
 * interstitial through AdsManager, swaps the menu for Settings, or closes the menu by popping the
 * back stack.
 */
package dallavan.com.lidow.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dallavan.com.lidow.ads.AppLog;
import dallavan.com.lidow.ads.EditHistory;

import com.aes.aesadsnetwork.CrossAppsDialog;
import com.app.editor.photoeditor.collage.instasquare.R;

public class ShareMenuFragment extends PermissionFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the menu's own layout; no container state is kept between openings.
        return inflater.inflate(R.layout.dialogfragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindButtons();
    }

    /**
     * All nine buttons route to this fragment's onClick.
     */
    private void bindButtons() {
        getView().findViewById(R.id.btn_share).setOnClickListener(this);
        getView().findViewById(R.id.btn_face).setOnClickListener(this);
        getView().findViewById(R.id.btn_tw).setOnClickListener(this);
        getView().findViewById(R.id.btn_ins).setOnClickListener(this);
        getView().findViewById(R.id.btn_feed).setOnClickListener(this);
        getView().findViewById(R.id.btn_more).setOnClickListener(this);
        getView().findViewById(R.id.btn_settings).setOnClickListener(this);
        getView().findViewById(R.id.btn_navi_exit).setOnClickListener(this);
        getView().findViewById(R.id.btn_ads).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navi_exit:
                // Pops the entry HomeFragment pushed, which removes the menu with its slide-out
                // animation.
                getFragmentManager().popBackStack();
                break;
            case R.id.btn_share:
                // Passes the app's display name so the share text can name it.
                EditHistory.shareApp(getActivity(), getResources().getString(R.string.app_name));
                break;
            case R.id.btn_tw:
                EditHistory.openTwitter(getActivity());
                break;
            case R.id.btn_face:
                EditHistory.openFacebook(getActivity());
                break;
            case R.id.btn_feed:
                // Passes the app's name and the feedback address taken from string resources.
                EditHistory.sendFeedback(getActivity(), getResources().getString(R.string.app_name)
                        , getResources().getString(R.string.dallavan_email));
                break;
            case R.id.btn_more:
                showCrossAppsDialog();
                break;
            case R.id.btn_ads:
                // AdsManager shows the interstitial PermissionFragment loaded.
                AdsManager.showAds();
                break;
            case R.id.btn_settings:
                AppLog.log("btn_settings",  "btn_settings");
                // Settings is a platform fragment, so it cannot replace this support one: the menu
                // is popped from its own back stack and Settings takes its place.
                getFragmentManager().popBackStack();
                // The new entry sits on the activity's platform back stack, so Back removes
                // Settings from frame_navi.
                getActivity().getFragmentManager().beginTransaction()
                        .replace(R.id.frame_navi, SettingsFragment.newInstance())
                        .addToBackStack("SettingsFragment")
                        .commit();
                break;
            default:
                break;
        }
    }

    private void showCrossAppsDialog() {
        // Shown as a dialog through the activity's support fragment manager under the
        // "CrossAppsDialog" tag.
        new CrossAppsDialog().show(getActivity().getSupportFragmentManager(), "CrossAppsDialog");
    }

    @Override
    public void onPermissionGranted() {

    }
}
