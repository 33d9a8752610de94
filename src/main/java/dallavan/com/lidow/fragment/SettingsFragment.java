/*
 * Settings screen built from an XML preference resource that shows and chooses the save folder and
 * switches the app language. The folder is picked with the system document-tree picker on Lollipop
 * and above, or with a directory chooser dialog below it. The result goes into default shared
 * preferences under "save_path", which updateStoreSummary reads back into the summary and
 * MainActivity.savePath. Language changes arrive through onSharedPreferenceChanged, which is
 * registered in onResume and unregistered in onPause, so it reacts only while the fragment is
 * resumed. setupLanguageList builds the language list from a string array and selects the code
 * stored under "com.dallavan.keys.LANG".
 */
package dallavan.com.lidow.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import dallavan.com.lidow.MainActivity;
import dallavan.com.lidow.ads.AppLog;
import dallavan.com.lidow.ads.TreeUriUtils;

import com.app.editor.photoeditor.collage.instasquare.R;

import java.io.File;
import java.util.Locale;

import net.rdrei.android.dirchooser.DirectoryChooserConfig;
import net.rdrei.android.dirchooser.DirectoryChooserFragment;

/**
 * Fragment shows setting UI to user
 */
public class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener {

    /**
     * Request code for the document-tree picker; onActivityResult and handleTreeResult both
     * compare against it to pick out that result.
     */
    private static final int REQUEST_CODE_OPEN_TREE = 0x0111;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // attachClickListeners casts every top-level entry of this XML to PreferenceCategory, so
        // the resource must hold only categories at its top level.
        addPreferencesFromResource(R.xml.setting_layout);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackground(getResources().getDrawable(R.drawable.ic_background_frag));

        // Runs after onCreate has inflated the preferences, since each of these calls looks
        // preferences up by key.
        updateStoreSummary();
        attachClickListeners(this);
        setupLanguageList();
    }

    /**
     * Shows the save folder in the "key_pref_store" summary. On Lollipop and above a stored
     * "save_path" wins and is also copied into MainActivity.savePath; otherwise, or when nothing is
     * stored, the summary falls back to MainActivity.savePath as it stands.
     */
    private void updateStoreSummary() {
        Preference preference = findPreference("key_pref_store");
        String filePath = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("save_path", null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
            if (filePath != null) {
                preference.setSummary(filePath);
                MainActivity.savePath = filePath;
            }else {
                AppLog.log("paaaaaa " +  MainActivity.savePath);
                preference.setSummary(MainActivity.savePath);
            }
        }else {
            AppLog.log("paaaaaa " +  MainActivity.savePath);
            preference.setSummary(MainActivity.savePath);
        }


    }

    /**
     * attaches the click listener to every preference inside each category
     *
     * @param listener on click listener
     */
    private void attachClickListeners(Preference.OnPreferenceClickListener listener) {
        // Walks two levels only: each top-level entry as a category, then its children.
        // Preferences nested deeper get no click listener, and a top-level entry that is not a
        // category throws ClassCastException here.
        for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); i++) {
            PreferenceCategory category = (PreferenceCategory)
                    getPreferenceScreen()
                            .getPreference(i);
            for (int j = 0; j < category.getPreferenceCount(); j++) {
                category
                        .getPreference(j)
                        .setOnPreferenceClickListener(listener);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume; while paused, preference writes reach no
        // handler here.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume, for example after the document-tree picker closes, so the
        // summary and MainActivity.savePath follow the stored "save_path".
        updateStoreSummary();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

        // The view must be focusable and focused to receive key events for the listener below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {

                // Only the key-up of BACK pops the activity's back stack, so one press pops once;
                // the key-down and all other keys return false and pass on.
                if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    getActivity().getFragmentManager().popBackStack();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Clicking the checkbox does nothing here; its stored change is seen in
        // onSharedPreferenceChanged.
        if (preference.getKey().equals("dallavan_enable_ls")) {

        } else if (preference.getKey().equals("dallavan_language")) {
            // Rebuilds the entries, selected value and summary from the stored language.
            setupLanguageList();
        } else if (preference.getKey().equals("key_pref_store")) {
            // Returns early on Lollipop and above, so the directory chooser opens only on older
            // versions; both branches return false, leaving the default click handling to run.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                openDocumentTree();
                return false;
            }
            showDirectoryChooser(preference);
        }

        return false;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void openDocumentTree() {
        // The picker's result comes back to onActivityResult with REQUEST_CODE_OPEN_TREE.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        startActivityForResult(intent, REQUEST_CODE_OPEN_TREE);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void handleTreeResult(final int requestCode, final int resultCode, final Intent resultData) {
        if (requestCode == REQUEST_CODE_OPEN_TREE && resultCode == Activity.RESULT_OK) {
            final Uri treeUri = resultData.getData();
            // Appends a "SnapLidow" folder and a trailing separator to the path TreeUriUtils gives
            // for the tree; for example a tree resolved to /storage/emulated/0/Pictures is stored
            // as /storage/emulated/0/Pictures/SnapLidow/.
            String fullTreePath = TreeUriUtils.getFullPathFromTreeUri(treeUri) + File.separator + "SnapLidow" + File.separator;

            AppLog.log("tttttt " + treeUri.toString());
            AppLog.log("fullTreePath " + fullTreePath);

            findPreference("key_pref_store").setSummary(fullTreePath);
            // Two values are stored: the tree URI under "com.dallavan.keys.URI" and the derived
            // path under "save_path", the key updateStoreSummary reads.
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("com.dallavan.keys.URI", treeUri.toString()).apply();
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("save_path", fullTreePath).apply();
            // Only the read and write grant bits of the result flags are kept, the ones
            // takePersistableUriPermission takes; persisting them keeps access to the tree after
            // the app restarts.
            final int takeFlags = resultData.getFlags()
                    & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            getActivity().getContentResolver().takePersistableUriPermission(treeUri, takeFlags);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_OPEN_TREE && resultCode == Activity.RESULT_OK) {
            AppLog.logWithTag("yyyyy ", "xxxxxxxxxxxx");
            handleTreeResult(requestCode, resultCode, data);
        }
    }

    private void showDirectoryChooser(final Preference preference) {
        // The chooser offers to create a folder named "SnapLidow" and lets read-only directories
        // be chosen.
        final DirectoryChooserFragment chooser = DirectoryChooserFragment.newInstance(DirectoryChooserConfig.builder().newDirectoryName("SnapLidow").allowReadOnlyDirectory(true).build());
        chooser.setDirectoryChooserListener(new DirectoryChooserFragment.OnFragmentInteractionListener() {
            @Override
            public void onSelectDirectory(@NonNull String dirPath) {
                // Stores the chosen path as it is, without the "SnapLidow" suffix the tree branch
                // appends, and sets the summary directly; MainActivity.savePath is not touched
                // here.
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("save_path", dirPath).apply();
                preference.setSummary(dirPath);
                chooser.dismiss();
            }

            @Override
            public void onCancelChooser() {
                chooser.dismiss();
            }
        });

        // Shown through this fragment's manager with no tag; both listener callbacks dismiss it.
        chooser.show(getFragmentManager(), null);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        // Changing a language saves it under "com.dallavan.keys.LANG", applies it as the default
        // locale and resource configuration, then restarts the activity so every screen reloads
        // its strings.
        if (key.equals("dallavan_enable_ls")) {
            CheckBoxPreference checkBoxPreference = (CheckBoxPreference) findPreference(key);
            if (checkBoxPreference.isChecked())
                if (key.equals("key_pref_store")) {

                }
        } else if (key.equals("dallavan_language")) {
            // The new value is read from the preferences that reported the change.
            String languageToLoad = sharedPreferences.getString(key, null);
            Log.d("tag", "languageToLoad: " + languageToLoad);
            if (languageToLoad != null) {
                // Copied under the key setupLanguageList reads, so the rebuilt list shows this
                // language after the restart.
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("com.dallavan.keys.LANG", languageToLoad).apply();
                Locale.setDefault(new Locale(languageToLoad));
                Configuration config = new Configuration();
                config.locale = new Locale(languageToLoad);
                getResources().updateConfiguration(config, getResources().getDisplayMetrics());
            }
            // Runs even when the value is null, restarting the activity with its original intent.
            getActivity().finish();
            getActivity().startActivity(getActivity().getIntent());
        }

    }

    private void setupLanguageList() {
        try {
            // Null when no language was saved, in which case the device's default language is
            // looked up below.
            String selectedLanguage = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("com.dallavan.keys.LANG", null);
            String[] languageArray = getResources().getStringArray(R.array.entries_list_language);
            String[] displayLanguageArray = new String[languageArray.length];
            for (int i = 0; i < languageArray.length; i++) {
                // Each code is shown as its language name in the current default locale; "de"
                // shows as "German" under an English locale and as "Deutsch" under a German one.
                displayLanguageArray[i] = new Locale(languageArray[i]).getDisplayLanguage();
            }
            ListPreference listPref = (ListPreference) findPreference("dallavan_language");
            listPref.setEntries(displayLanguageArray);
            listPref.setEntryValues(languageArray);
            // Unknown codes fall back to the first entry: with nothing saved and a default
            // language of "fr" absent from the array, findIndexOfValue gives -1 and index 0 is
            // selected.
            int index = listPref.findIndexOfValue(selectedLanguage == null ? Locale.getDefault().getLanguage() : selectedLanguage);
            if (index == -1) index = 0;
            Locale selectedLocale = new Locale(languageArray[index]);
            // setValueIndex also writes the value to shared preferences; when this runs from a
            // click while the listener is registered, a changed value reaches
            // onSharedPreferenceChanged and restarts the activity.
            listPref.setValueIndex(index);
            listPref.setSummary(selectedLocale.getDisplayLanguage());
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

}
