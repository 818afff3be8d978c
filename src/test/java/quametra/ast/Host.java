package quametra.ast;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

/** Android's part for the app under Robolectric: a new process, the services and activities it starts. */
public final class Host {
    public static final String ANDROID_ID = "9774d56d682e549c";
    static ServiceController<serverservice> service;

    private Host() {
    }

    /** A new process: the modules' static state as Android leaves it after a process start. */
    public static void newProcess() throws Exception {
        stopService();
        if (serverservice._server != null)
            serverservice._server.Stop();
        if (serverservice._sql != null && serverservice._sql.IsInitialized()) {
            Field db = anywheresoftware.b4a.sql.SQL.class.getDeclaredField("db");
            db.setAccessible(true);
            ((android.database.sqlite.SQLiteDatabase) db.get(serverservice._sql)).close();
        }
        for (Class<?> c : new Class<?>[] {main.class, registro.class, mutiles.class}) {
            set(c, "processBA", null);
            set(c, "mostCurrent", null);
            set(c, "isFirst", true);
            set(c, "afterFirstLayout", false);
        }
        set(main.class, "processGlobalsRun", false);
        set(serverservice.class, "processBA", null);
        set(serverservice.class, "mostCurrent", null);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
    }

    static void set(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Starts main as the launcher does and does the host's part for what it starts. */
    public static ActivityController<main> startMain() {
        ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
        idle();
        return c;
    }

    /** Runs what is due on the main thread, creates the services started and destroys those stopped. */
    public static void idle() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (int round = 0; round < 3; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent i;
            while ((i = app.getNextStartedService()) != null) {
                if (service == null)
                    service = Robolectric.buildService(serverservice.class, i).create();
                service.withIntent(i).startCommand(0, 0);
            }
            while (app.getNextStoppedService() != null)
                stopService();
        }
    }

    static void stopService() {
        if (service != null) {
            ServiceController<serverservice> s = service;
            service = null;
            s.destroy();
        }
    }

    /** Creates the activity that the app started last, as Android would. */
    public static <T extends android.app.Activity> ActivityController<T> startNextActivity(Class<T> type) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (i == null || !type.getName().equals(i.getComponent().getClassName()))
            throw new AssertionError("not started: " + type.getName() + " (got " + i + ")");
        ActivityController<T> c = Robolectric.buildActivity(type, i).setup();
        idle();
        return c;
    }

    /** The messages (or titles) of the dialogs answered, in order. */
    public static final List<String> shown = new ArrayList<>();

    /** Answers the next modal dialogs, one step a dialog, each posted once the one before is answered. */
    @SafeVarargs
    public static void answer(Consumer<AlertDialog>... steps) {
        shown.clear();
        post(steps, 0);
    }

    private static void post(Consumer<AlertDialog>[] steps, int i) {
        if (i == steps.length)
            return;
        new Handler(Looper.getMainLooper()).post(() -> {
            AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            CharSequence m = shadowOf(d).getMessage();
            shown.add(String.valueOf(m != null ? m : shadowOf(d).getTitle()));
            steps[i].accept(d);
            post(steps, i + 1);
        });
    }

    /** A step that presses the dialog's button (DialogInterface.BUTTON_*). */
    public static Consumer<AlertDialog> press(int button) {
        return d -> d.getButton(button).performClick();
    }

    /** A step that taps the dialog's list item with that text. */
    public static Consumer<AlertDialog> tap(String item) {
        return d -> shadowOf(d).clickOnItem(java.util.Arrays.asList(shadowOf(d).getItems()).indexOf(item));
    }

    /** Every text that the views under root show. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE)
            out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        return out;
    }

    /** A request to the server on this machine; answers "<status> <body>". */
    public static String get(String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + main._port + pathAndQuery).openConnection();
        int status = c.getResponseCode();
        InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        if (in != null)
            in.transferTo(b);
        c.disconnect();
        return status + " " + b.toString(StandardCharsets.UTF_8);
    }
}
