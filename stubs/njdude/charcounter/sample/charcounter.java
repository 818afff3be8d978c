// Stand-in for the B4A class module "charcounter" (package njdude.charcounter.sample):
// a small label beside an EditText that shows "<characters typed>/<maximum>".
package njdude.charcounter.sample;

import android.view.Gravity;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

public class charcounter {
    private LabelWrapper label;
    private int max;

    /** Adds the counter to parent, beside edit: side "D" (derecha) on its right, "I" on its left. */
    public String _initialize(BA ba, PanelWrapper parent, EditTextWrapper edit, int max, String side, String align, String text) throws Exception {
        this.max = max;
        if (label != null && label.getObject().getParent() instanceof ViewGroup)
            ((ViewGroup) label.getObject().getParent()).removeView(label.getObject());
        label = new LabelWrapper();
        label.Initialize(ba, "");
        label.setTextColor(0xFF505050);
        label.setTextSize(10);
        int h = "R".equalsIgnoreCase(align) ? Gravity.RIGHT : "C".equalsIgnoreCase(align) ? Gravity.CENTER_HORIZONTAL : Gravity.LEFT;
        label.setGravity(h | Gravity.CENTER_VERTICAL);
        int parentWidth = parent.getObject().getWidth();
        int width = Math.max(parentWidth / 10, 1);
        int left;
        if ("I".equalsIgnoreCase(side) || "L".equalsIgnoreCase(side))
            left = Math.max(edit.getLeft() - width, 0);
        else {
            left = edit.getLeft() + edit.getWidth();
            if (parentWidth > 0 && left + width > parentWidth)
                left = Math.max(parentWidth - width, 0);
        }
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
