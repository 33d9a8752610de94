/* Small working replacement for the directory-chooser library: a dialog listing the folders of the
 * current folder; a tap on ".." goes up, a tap on a folder opens it, "Choose" selects the shown one. */
package net.rdrei.android.dirchooser;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DirectoryChooserFragment extends DialogFragment {
    public interface OnFragmentInteractionListener {
        void onSelectDirectory(String path);

        void onCancelChooser();
    }

    private DirectoryChooserConfig config;
    private OnFragmentInteractionListener listener;
    private File current = Environment.getExternalStorageDirectory();

    public static DirectoryChooserFragment newInstance(DirectoryChooserConfig config) {
        DirectoryChooserFragment fragment = new DirectoryChooserFragment();
        fragment.config = config;
        return fragment;
    }

    public void setDirectoryChooserListener(OnFragmentInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final List<File> folders = new ArrayList<>();
        List<String> names = new ArrayList<>();
        if (current.getParentFile() != null) {
            folders.add(current.getParentFile());
            names.add("..");
        }
        File[] children = current.listFiles();
        List<File> sorted = new ArrayList<>();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory() && (config.allowReadOnlyDirectory || child.canWrite())) {
                    sorted.add(child);
                }
            }
        }
        Collections.sort(sorted);
        for (File child : sorted) {
            folders.add(child);
            names.add(child.getName());
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(current.getAbsolutePath())
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        current = folders.get(which);
                        getFragmentManager().beginTransaction().detach(DirectoryChooserFragment.this)
                                .attach(DirectoryChooserFragment.this).commit();
                    }
                })
                .setPositiveButton("Choose", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onSelectDirectory(current.getAbsolutePath());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancelChooser();
                    }
                })
                .create();
    }
}
