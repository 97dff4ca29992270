/*
 * The current folder and its listing are shared state. The constructor and each folder choice call
 * loadFileList, which refills both, and showDialog builds a fresh dialog from them. Choosing a
 * folder cancels the open dialog and shows a new one for that folder. Choosing a file passes it to
 * the listeners, and the dialog closes after an item click. Add listeners before a file is chosen,
 * or they will not hear of it.
 */
package com.jalromex.customcontrols;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * File picker dialog: lists the folders and the files ending with the given extension in the
 * current folder ("..", when there is a parent, goes up); choosing a folder opens it, choosing a
 * file tells every FileSelectedListener.
 */
public class FileDialog {

    private static final String PARENT_DIR = "..";

    public interface FileSelectedListener {
        void fileSelected(File file);
    }

    private final Activity activity;
    private final String fileEndsWith;
    private File currentPath;
    private String[] fileList;
    private ListenerList<FileSelectedListener> fileListenerList = new ListenerList<>();

    public FileDialog(Activity activity, File path, String fileEndsWith) {
        this.activity = activity;
        // The extension is lowercased once here, and each name is lowercased when compared, so
        // matching ignores case: ".CSV" matches "data.csv". A null extension accepts every file.
        this.fileEndsWith = fileEndsWith != null ? fileEndsWith.toLowerCase() : null;
        loadFileList(path);
    }

    public void addFileListener(FileSelectedListener listener) {
        fileListenerList.add(listener);
    }

    public void showDialog() {
        new AlertDialog.Builder(activity)
                .setTitle(currentPath.getPath())
                .setItems(fileList, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The items index fileList. A folder choice replaces that array, so the
                        // old dialog is cancelled and a new one is built on the new list.
                        File chosenFile = getChosenFile(fileList[which]);
                        if (chosenFile.isDirectory()) {
                            loadFileList(chosenFile);
                            dialog.cancel();
                            showDialog();
                        } else {
                            fireFileSelectedEvent(chosenFile);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void fireFileSelectedEvent(final File file) {
        fileListenerList.fireEvent(new ListenerList.FireHandler<FileSelectedListener>() {
            public void fireEvent(FileSelectedListener listener) {
                listener.fileSelected(file);
            }
        });
    }

    // Folders first, then the matching files, each group sorted by name.
    private void loadFileList(File path) {
        currentPath = path;
        List<String> dirs = new ArrayList<>();
        List<String> files = new ArrayList<>();
        // listFiles gives null when the path is not a readable folder. The list then holds only
        // "..", and only if there is a parent.
        File[] content = path.listFiles();
        if (content != null) {
            for (File f : content) {
                if (!f.canRead()) continue;
                if (f.isDirectory()) dirs.add(f.getName());
                else if (fileEndsWith == null || f.getName().toLowerCase().endsWith(fileEndsWith)) files.add(f.getName());
            }
        }
        String[] d = dirs.toArray(new String[0]);
        String[] f = files.toArray(new String[0]);
        Arrays.sort(d);
        Arrays.sort(f);
        List<String> all = new ArrayList<>();
        // ".." is listed first, and only when a parent exists, so a root folder offers no way up.
        // getChosenFile turns ".." back into the parent.
        if (path.getParentFile() != null) all.add(PARENT_DIR);
        all.addAll(Arrays.asList(d));
        all.addAll(Arrays.asList(f));
        fileList = all.toArray(new String[0]);
    }

    private File getChosenFile(String fileChosen) {
        if (fileChosen.equals(PARENT_DIR)) return currentPath.getParentFile();
        return new File(currentPath, fileChosen);
    }
}
