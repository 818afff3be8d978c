// Stand-in for B4A's Notification object: a notification on its own channel (API 26+),
// with the drawable named as icon and the given activity opened on tap.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class NotificationWrapper extends AbsObjectWrapper<Notification> {
    private static final String CHANNEL = "channel_1";
    private String icon = "icon";

    /**
     * Empty here, so the notification gets no sound, vibration or light, unlike B4A's Initialize,
     * which turns all three on by default.
     */
    public void Initialize() {
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
        Context c = ba.context;
        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Notifications", NotificationManager.IMPORTANCE_LOW));
            b = new Notification.Builder(c, CHANNEL);
        } else {
            b = new Notification.Builder(c);
        }
        Intent i = new Intent(c, (Class<?>) activity);
        b.setSmallIcon(c.getResources().getIdentifier(icon, "drawable", c.getPackageName()))
                .setContentTitle(title).setContentText(body)
                .setContentIntent(PendingIntent.getActivity(c, 0, i, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        setObject(b.build());
    }
}
