// Stand-in for B4A's StdActionBar library: the activity's own action bar.
package anywheresoftware.b4a.objects;

import android.app.ActionBar;

import anywheresoftware.b4a.BA;

public class StdActionBar {
    public final int NAVIGATION_MODE_STANDARD = ActionBar.NAVIGATION_MODE_STANDARD;
    private ActionBar bar;

    /**
     * eventName is ignored here; the library raises eventName_ButtonClicked.
     */
    public void Initialize(String eventName, BA ba) {
        bar = ba.activity.getActionBar();
    }

    @SuppressWarnings("deprecation")
    public void setNavigationMode(int mode) {
        bar.setNavigationMode(mode);
    }

    public void setSubtitle(CharSequence subtitle) {
        bar.setSubtitle(subtitle);
    }
}
