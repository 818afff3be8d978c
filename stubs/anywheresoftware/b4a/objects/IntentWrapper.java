// Stand-in for B4A's Intent object: an android.content.Intent.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.os.Parcelable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    public void Initialize(String action, String uri) {
        setObject(new Intent(action));
        if (uri.length() > 0)
            getObject().setData(android.net.Uri.parse(uri));
    }

    public void setType(String type) {
        getObject().setType(type);
    }

    public void PutExtra(String name, Object value) {
        if (value instanceof Parcelable)
            getObject().putExtra(name, (Parcelable) value);
        else
            getObject().putExtra(name, String.valueOf(value));
    }
}
