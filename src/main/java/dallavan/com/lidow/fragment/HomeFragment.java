/*
 * Builds the home screen: editing buttons that open FunctionActivity, a rate button, a button that
 * slides in the share menu, an ad, and a promo slot that cycles through other apps. onViewCreated
 * starts a background load of one JSON object per line from a server. The load keeps apps that are
 * neither this app nor installed, sorts them by descending priority into crossApps, and copies the
 * leading three into featuredApps. The fragment is its own Runnable on a main-thread Handler:
 * run() shows a random featured app's title and icon and reposts itself every 15 seconds. onPause
 * cancels pending posts, onStart and the end of the load post it again, and a tap on the promo
 * slot opens the store page of the app currently shown.
 */
package dallavan.com.lidow.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import dallavan.com.lidow.activity.FunctionActivity;
import dallavan.com.lidow.ads.AppLog;
import dallavan.com.lidow.ads.EditHistory;
import dallavan.com.lidow.model.LabelInfo;

import com.app.editor.photoeditor.collage.instasquare.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

import org.json.JSONObject;

public class HomeFragment extends PermissionFragment implements View.OnClickListener, Runnable {
    private final static int REQUEST_CODE = 1888;
    /**
     * Loaded in onViewCreated and played on the avatar both when run() switches apps and again
     * when the new icon finishes loading.
     */
    Animation shakeAnimation = null;
    private CircleImageView avatarImage;
    private TextView titleText;
    private String cachedValue;
    /**
     * The background load replaces this with a fresh list, then filters and sorts it; the promo
     * click reads from it on the main thread.
     */
    private ArrayList<LabelInfo> crossApps = new ArrayList<>();
    /**
     * Gets at most three apps per load, taken in order from the head of the sorted crossApps;
     * run() picks only from this list.
     */
    private ArrayList<LabelInfo> featuredApps = new ArrayList<>();
    private Uri imageUri;
    private LinearLayout adContainer;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so
     * run() executes on that thread and may touch views.
     */
    private Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    /**
     * A null active network from this manager counts as offline: run() then skips rotation and the
     * promo click does nothing.
     */
    private ConnectivityManager connectivityManager;

    /**
     * Index chosen by run() into featuredApps; it stays 0 until the first rotation.
     */
    private int currentIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onPermissionGranted() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        bindButtons(view);
        // Fills the lists on a background thread. If run() fires while featuredApps is still
        // empty, it returns without rescheduling; the load posts it again when it ends.
        loadCrossApps();
        loadAdView(view);
        // onViewCreated runs before onStart, so the animation, views and manager are set before
        // either post of run() executes.
        handler.post(this);

    }

    private void loadAdView(final View view) {
        // Sends a default request with no extra targeting to the native ad view in the layout.
        NativeExpressAdView adView = (NativeExpressAdView) view.findViewById(R.id.home_adView);
        AdRequest.Builder adBuilder = new AdRequest.Builder();
        AdRequest adRequest = adBuilder.build();
        adView.loadAd(adRequest);
    }


    /**
     * Every button routes to this fragment's onClick; the avatar and title views are kept because
     * run() redraws them on each rotation.
     */
    private void bindButtons(final View view) {
        adContainer = (LinearLayout) getView().findViewById(R.id.container_av);
        view.findViewById(R.id.btn_rate).setOnClickListener(this);
        view.findViewById(R.id.btn_navi).setOnClickListener(this);
        view.findViewById(R.id.btn_splash).setOnClickListener(this);
        view.findViewById(R.id.btn_blur).setOnClickListener(this);
        view.findViewById(R.id.btn_mirror).setOnClickListener(this);
        view.findViewById(R.id.btn_square).setOnClickListener(this);
        view.findViewById(R.id.btn_studio).setOnClickListener(this);
        view.findViewById(R.id.btn_free).setOnClickListener(this);
        view.findViewById(R.id.btn_av).setOnClickListener(this);
        avatarImage = (CircleImageView) view.findViewById(R.id.img_av);
        titleText = (TextView) view.findViewById(R.id.tv_av);
    }


    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; ids that are not listed fall through to default and
        // are ignored.
        switch (view.getId()) {
            case R.id.btn_rate:
                EditHistory.rateApp(getActivity());
                break;
            case R.id.btn_navi:
                openNavigation();
                break;
            // Each of the six editing buttons starts FunctionActivity with its own integer from 1
            // to 6 under the extra key "0x00"; that value is the only difference between these
            // cases.
            case R.id.btn_blur: {
                Intent i = new Intent(getActivity(), FunctionActivity.class);
                i.putExtra("0x00", 2);
                startActivity(i);
            }
            break;
            case R.id.btn_studio: {
                Intent i = new Intent(getActivity(), FunctionActivity.class);
                i.putExtra("0x00", 6);
                startActivity(i);
            }
            break;
            case R.id.btn_mirror: {
                Intent i = new Intent(getActivity(), FunctionActivity.class);
                i.putExtra("0x00", 3);
                startActivity(i);
            }
            break;
            case R.id.btn_splash: {
                Intent i = new Intent(getActivity(), FunctionActivity.class);
                i.putExtra("0x00", 1);
                startActivity(i);
            }
            break;
            case R.id.btn_square: {
                Intent i = new Intent(getActivity(), FunctionActivity.class);
                i.putExtra("0x00", 4);
                startActivity(i);
            }
            break;
            case R.id.btn_free: {
                Intent i = new Intent(getActivity(), FunctionActivity.class);
                i.putExtra("0x00", 5);
                startActivity(i);
            }
            break;
            case R.id.btn_av:
                // open the shown app in google play
                if (connectivityManager.getActiveNetworkInfo() == null || crossApps.isEmpty()) {
                    break;
                }
                // featuredApps is filled from the head of the sorted crossApps in the same order,
                // so the index run() chose in featuredApps names the same app here, e.g. index 2
                // is the third-highest priority app.
                LabelInfo fApp = crossApps.get(currentIndex);
                // ACTION_VIEW on the store details link, built from the package id, lets the
                // platform choose the app that opens it.
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + fApp.getPackageId())));
                break;

            default:
                break;
        }
    }

    /**
     * open menu bar
     */
    private void openNavigation() {
        // add rather than replace keeps the home screen under the menu in frame_navi. The named
        // back stack entry lets Back or popBackStack remove the menu, and the four animations are
        // the enter, exit, pop-enter and pop-exit of that transaction.
        ShareMenuFragment fragment = new ShareMenuFragment();
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_left_enter, R.anim.slide_right_exit,
                R.anim.silde_right_enter, R.anim.slide_left_exit);
        ft.add(R.id.frame_navi, fragment)
                .addToBackStack(ShareMenuFragment.class.getSimpleName())
                .commit();
    }

    /**
     * Load cross apps from server
     */
    private void loadCrossApps() {
        try {
            // THREAD_POOL_EXECUTOR runs this task in parallel instead of queueing it behind other
            // AsyncTasks on the default serial executor.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        URL dallavanApp = new URL("http://apps.example/list/cross_apps.txt");
                        URLConnection connection = dallavanApp.openConnection();
                        BufferedReader in = new BufferedReader(new InputStreamReader(
                                connection.getInputStream()));
                        String inputLine;
                        // A new list is assigned before reading, so until the first line is parsed
                        // the click handler sees an empty list.
                        crossApps = new ArrayList<>();
                        while ((inputLine = in.readLine()) != null) {
                            try {
                                // Each line is parsed on its own; a line that is not valid JSON or
                                // lacks one of the four keys is logged and skipped, and reading
                                // continues.
                                JSONObject jo = new JSONObject(inputLine);
                                LabelInfo app = new LabelInfo();
                                app.setPriority(jo.getInt("prio"));
                                app.setTitle(jo.getString("title"));
                                app.setPackageId(jo.getString("id"));
                                app.setIconUrl(jo.getString("icon_url"));
                                // Drops this app's own package, compared without regard to case.
                                if (app.getPackageId().equalsIgnoreCase(getActivity().getPackageName()))
                                    continue;
                                // Only apps that are not installed on this device are offered.
                                if (!isPackageInstalled(app.getPackageId(), getActivity().getPackageManager())) {
                                    crossApps.add(app);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        in.close();
                        AppLog.log("xxxx" , "0000 " + crossApps.size());
                        // sort array crossApps, highest priority first
                        Collections.sort(crossApps, new Comparator() {
                            @Override
                            public int compare(Object a, Object b) {
                                return compareApps((LabelInfo) a, (LabelInfo) b);
                            }

                            public int compareApps(LabelInfo a, LabelInfo b) {
                                // Descending order by priority: for a with prio 5 and b with prio
                                // 2 this returns 2 - 5 = -3, so a sorts first.
                                return b.getPriority() - a.getPriority();
                            }
                        });
                        // copy the first 3 apps from array crossApps to array featuredApps
                        for (int i = 0; i < crossApps.size(); i++) {
                            if (i < 3) {
                                featuredApps.add(crossApps.get(i));
                            }
                        }
                    } catch (Exception e) {
                        // A failed connection or read lands here with the lists as filled so far;
                        // onPostExecute still runs and posts run().
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    // onPostExecute runs on the main thread, so run() can start the rotation as
                    // soon as featuredApps has entries.
                    handler.post(HomeFragment.this);
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any lookup that does not throw NameNotFoundException counts as installed; GET_ACTIVITIES
     * only chooses which details come back.
     */
    public static boolean isPackageInstalled(String packagename, PackageManager pm) {
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the rotation while the fragment is not in the foreground, including any delayed
        // post already queued.
        handler.removeCallbacks(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the rotation resumes after the fragment returns from the
        // background.
        handler.post(this);
    }

    @Override
    public void run() {
        // Returning here does not repost, so rotation waits for the next post (onStart, or the
        // end of the load).
        if (connectivityManager.getActiveNetworkInfo() == null || featuredApps.isEmpty()) {
            return;
        }
        // Clears any other queued post from onViewCreated, onStart or the load's end, so only the
        // delayed post made below stays queued.
        handler.removeCallbacks(this);
        // The index is uniform in [0, size): with three featured apps it is 0, 1 or 2, and the
        // same app may be picked twice in a row.
        currentIndex = new Random().nextInt(featuredApps.size());
        titleText.setText(featuredApps.get(currentIndex).getTitle());
        // The icon is fetched asynchronously with default options; on completion the listener sets
        // the bitmap and shakes the avatar again.
        ImageLoader.getInstance().displayImage(featuredApps.get(currentIndex).getIconUrl(), avatarImage, null,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        avatarImage.setImageBitmap(bitmap);
                        avatarImage.startAnimation(shakeAnimation);
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });
        AppLog.debug("xxxxxxxxxx " + featuredApps.get(currentIndex).getIconUrl());
        // This first shake plays at once on the switch, before the new icon has arrived.
        avatarImage.startAnimation(shakeAnimation);
        // Schedules the next rotation 15000 ms (15 seconds) later.
        handler.postDelayed(this, 15000);
    }
}
