// Stand-in for B4A's Timer: raises eventName_tick on the main thread every interval while enabled.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
    private BA ba;
    private String event;
    private long interval;
    private volatile boolean enabled;
    private int generation;

    public void Initialize(BA ba, String eventName, long interval) {
        this.ba = ba;
        this.event = eventName.toLowerCase(BA.cul) + "_tick";
        this.interval = interval;
    }

    public synchronized void setEnabled(boolean enabled) {
        if (enabled == this.enabled)
            return;
        this.enabled = enabled;
        final int g = ++generation;
        if (enabled)
            BA.handler.postDelayed(new Runnable() {
                public void run() {
                    if (!Timer.this.enabled || g != generation)
                        return;
                    ba.raiseEvent(Timer.this, event);
                    if (Timer.this.enabled && g == generation)
                        BA.handler.postDelayed(this, interval);
                }
            }, interval);
    }

    public boolean getEnabled() {
        return enabled;
    }
}
