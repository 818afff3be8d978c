// Stand-in for B4A's ViewWrapper: the members that every B4A view shares, and the
// click, long click events raised to the module's subs.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    /** Takes the new view and raises its events as eventName_click and eventName_longclick. */
    protected void innerInitialize(final BA ba, final String eventName, T view) {
        setObject(view);
        final String event = eventName.toLowerCase(BA.cul);
        if (ba.subExists(event + "_click"))
            view.setOnClickListener(v -> ba.raiseEvent(v, event + "_click"));
        if (ba.subExists(event + "_longclick"))
            view.setOnLongClickListener(v -> {
                ba.raiseEvent(v, event + "_longclick");
                return true;
            });
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public boolean getEnabled() {
        return getObject().isEnabled();
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public int getTop() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).top : getObject().getTop();
    }

    public int getLeft() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).left : getObject().getLeft();
    }

    public int getWidth() {
        return getObject().getLayoutParams().width;
    }

    public int getHeight() {
        return getObject().getLayoutParams().height;
    }
}
