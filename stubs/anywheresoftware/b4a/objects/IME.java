// Stand-in for B4A's IME library: hides the soft keyboard and filters what an EditText takes.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.text.InputFilter;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class IME {
    public void Initialize(String eventName) {
    }

    public void HideKeyboard(BA ba) {
        if (ba.activity != null && ba.activity.getCurrentFocus() != null)
            ((InputMethodManager) ba.context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(ba.activity.getCurrentFocus().getWindowToken(), 0);
    }

    /** The EditText takes the given input type and keeps only the accepted characters. */
    public void SetCustomFilter(EditText editText, int inputType, final String acceptedChars) {
        editText.setInputType(inputType);
        editText.setFilters(new InputFilter[] {(source, start, end, dest, dstart, dend) -> {
            StringBuilder sb = new StringBuilder();
            for (int i = start; i < end; i++)
                if (acceptedChars.indexOf(source.charAt(i)) >= 0)
                    sb.append(source.charAt(i));
            return sb.length() == end - start ? null : sb;
        }});
    }
}
