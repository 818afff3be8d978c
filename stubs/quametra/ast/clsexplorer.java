// Stand-in for the B4A class module "clsExplorer": a file and folder picker shown as
// modal dialogs, one folder at a time, whose answer is left in _selection.
package quametra.ast;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class clsexplorer {
    public static class _typeselection {
        public boolean Canceled;
        public String ChosenFile = "";
        public String ChosenPath = "";
    }

    private static final int NONE = Integer.MIN_VALUE;

    public boolean _fastscrollenabled;
    public _typeselection _selection = new _typeselection();
    private BA ba;
    private String startPath = "/";
    private String extension = "";
    private boolean showFiles, onlyFolders;
    private String okText = "Ok";

    /** fileName's extension (".dll") filters the files shown. */
    public String _initialize(BA ba, ActivityWrapper activity, String startPath, String fileName, boolean showFiles, boolean onlyFolders, String okText) throws Exception {
        this.ba = ba;
        File start = new File(startPath == null || startPath.isEmpty() ? "/" : startPath);
        this.startPath = start.isDirectory() ? start.getAbsolutePath() : "/";
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        this.extension = dot < 0 ? "" : fileName.substring(dot).toLowerCase(BA.cul);
        this.showFiles = showFiles;
        this.onlyFolders = onlyFolders;
        this.okText = okText;
        return "";
    }

    /** Shows the picker and returns once a file is picked or the dialog closed (modal, as registro waits). */
    public String _explorer2(boolean wait) throws Exception {
        _selection = new _typeselection();
        _selection.Canceled = true;
        String dir = startPath;
        while (dir != null)
            dir = step(dir);
        return "";
    }

    /** Shows one folder; returns the folder to show next, or null once the choice is made. */
    private String step(final String dir) {
        final String[] items = list(dir);
        final int[] answer = {NONE};
        final String[] next = {null};
        DialogInterface.OnClickListener listener = (d, which) -> {
            answer[0] = which;
            next[0] = choose(dir, items, which);
        };
        AlertDialog dialog = new AlertDialog.Builder(ba.getActivityContext()).setTitle(dir)
                .setItems(items, listener)
                .setPositiveButton(okText, listener)
                .setNegativeButton("Cancelar", listener)
                .setCancelable(false).create();
        if (dialog.getListView() != null)
            dialog.getListView().setFastScrollEnabled(_fastscrollenabled);
        Msgbox.showAndWait(dialog, () -> answer[0] != NONE);
        return answer[0] == NONE ? null : next[0]; // closed without an answer: stays canceled
    }

    private String choose(String dir, String[] items, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            _selection.Canceled = true;
            return null;
        }
        if (which == DialogInterface.BUTTON_POSITIVE) {
            _selection.Canceled = false;
            _selection.ChosenPath = dir;
            _selection.ChosenFile = "";
            return null;
        }
        if (which < 0 || which >= items.length)
            return null;
        String item = items[which];
        if (item.equals("..")) {
            String parent = new File(dir).getParent();
            return parent == null ? "/" : parent;
        }
        if (item.endsWith("/"))
            return new File(dir, item.substring(0, item.length() - 1)).getAbsolutePath();
        _selection.Canceled = false;
        _selection.ChosenPath = dir;
        _selection.ChosenFile = item;
        return null;
    }

    /** "..", then the sub-folders ("name/"), then the matching files, each sorted by name. */
    private String[] list(String dir) {
        List<String> folders = new ArrayList<>(), files = new ArrayList<>();
        File[] all = new File(dir).listFiles();
        if (all != null)
            for (File f : all) {
                String name = f.getName();
                if (f.isDirectory())
                    folders.add(name);
                else if (showFiles && !onlyFolders && (extension.isEmpty() || name.toLowerCase(BA.cul).endsWith(extension)))
                    files.add(name);
            }
        Comparator<String> byName = String.CASE_INSENSITIVE_ORDER.thenComparing(Comparator.naturalOrder());
        folders.sort(byName);
        files.sort(byName);
        List<String> items = new ArrayList<>();
        if (!dir.equals("/"))
            items.add("..");
        for (String f : folders)
            items.add(f + "/");
        items.addAll(files);
        return items.toArray(new String[0]);
    }
}
