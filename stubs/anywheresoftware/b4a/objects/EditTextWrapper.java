// Stand-in for B4A's EditText: an EditText that raises eventName_textchanged(old, new).
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
    public void Initialize(final BA ba, String eventName) {
        final EditText e = new EditText(ba.context);
        innerInitialize(ba, eventName, e);
        // Only TextChanged is raised here; B4A's EditText also raises EnterPressed and
        // FocusChanged.
        final String event = eventName.toLowerCase(BA.cul) + "_textchanged";
        if (ba.subExists(event))
            e.addTextChangedListener(new TextWatcher() {
                private String old = "";

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    old = s.toString();
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    ba.raiseEvent(e, event, old, s.toString());
                }
            });
    }

    public void setHint(String hint) {
        getObject().setHint(hint);
    }

    public void setInputType(int type) {
        getObject().setInputType(type);
    }

    public void setSelectionStart(int position) {
        getObject().setSelection(position);
    }
}
