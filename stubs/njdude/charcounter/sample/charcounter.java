// Stand-in for the B4A class module "charcounter" (package njdude.charcounter.sample):
// a small label beside an EditText that shows "<characters typed>/<maximum>".
package njdude.charcounter.sample;

import android.view.Gravity;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

public class charcounter {
    private LabelWrapper label;
    private int max;

    /** Adds the counter to parent on the right of edit ("D", derecha), inside the parent's width. */
    public String _initialize(BA ba, PanelWrapper parent, EditTextWrapper edit, int max, String side, String align, String text) throws Exception {
        this.max = max;
        label = new LabelWrapper();
        label.Initialize(ba, "");
        label.setTextColor(0xFF505050);
        label.setTextSize(10);
        label.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        int parentWidth = parent.getObject().getWidth();
        int width = parentWidth / 10;
        int left = Math.min(edit.getLeft() + edit.getWidth(), parentWidth - width);
        parent.AddView(label.getObject(), left, edit.getTop(), width, edit.getHeight());
        _update("", edit.getText());
        return "";
    }

    public String _update(String oldText, String newText) {
        if (label != null)
            label.setText(newText.length() + "/" + max);
        return "";
    }

    public String _setvisible(boolean visible) {
        if (label != null)
            label.setVisible(visible);
        return "";
    }
}
