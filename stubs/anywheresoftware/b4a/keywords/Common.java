// Stand-in for B4A's keywords (anywheresoftware.b4a.keywords.Common): the language's
// built-in constants and functions that the generated code calls.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Random;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static float Density = 1;
    public static final File File = new File();
    public static final Regex Regex = new Regex();
    public static final anywheresoftware.b4a.keywords.constants.KeyCodes KeyCodes = new anywheresoftware.b4a.keywords.constants.KeyCodes();
    private static final Random random = new Random();
    private static ProgressDialog progress;

    public static class Colors {
        public static final int LightGray = 0xFFCCCCCC;

        public static int ARGB(int a, int r, int g, int b) {
            return android.graphics.Color.argb(a, r, g, b);
        }
    }

    public static class Gravity {
        public static final int CENTER = android.view.Gravity.CENTER;
        public static final int LEFT = android.view.Gravity.LEFT;
        public static final int RIGHT = android.view.Gravity.RIGHT;
        public static final int CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
    }

    public static class Typeface {
        public static final android.graphics.Typeface DEFAULT = android.graphics.Typeface.DEFAULT;
        public static final android.graphics.Typeface DEFAULT_BOLD = android.graphics.Typeface.DEFAULT_BOLD;
    }

    public static class DialogResponse {
        public static final int POSITIVE = android.content.DialogInterface.BUTTON_POSITIVE;
        public static final int CANCEL = android.content.DialogInterface.BUTTON_NEUTRAL;
        public static final int NEGATIVE = android.content.DialogInterface.BUTTON_NEGATIVE;
    }

    public static class DateTime {
        private static String dateFormat = "MM/dd/yyyy";

        public static void setDateFormat(String format) {
            dateFormat = format;
        }

        public static long getNow() {
            return System.currentTimeMillis();
        }

        public static String Date(long ticks) {
            return new SimpleDateFormat(dateFormat, BA.cul).format(new java.util.Date(ticks));
        }
    }

    public static boolean Not(boolean b) {
        return !b;
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static int Asc(char c) {
        return c;
    }

    public static boolean IsNumber(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** A random integer from min (included) to max (excluded). */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static double Min(double a, double b) {
        return Math.min(a, b);
    }

    public static String NumberFormat2(double number, int minInt, int maxFrac, int minFrac, boolean grouping) {
        NumberFormat f = NumberFormat.getInstance(BA.cul);
        f.setMinimumIntegerDigits(minInt);
        f.setMaximumFractionDigits(maxFrac);
        f.setMinimumFractionDigits(minFrac);
        f.setGroupingUsed(grouping);
        return f.format(number);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (ba.vg.getWidth() * percent / 100);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (ba.vg.getHeight() * percent / 100);
    }

    public static Object Sender(BA ba) {
        return ba.getSender();
    }

    public static Exception LastException(BA ba) {
        return ba.getLastException();
    }

    public static void LogImpl(String id, String message, int color) {
        BA.LogInfo(message);
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, fileName);
        return b;
    }

    /** Resumes the sub from the main thread's queue after the given milliseconds. */
    public static void Sleep(final BA ba, final BA.ResumableSub sub, int milliseconds) {
        BA.handler.postDelayed(() -> {
            try {
                sub.resume(ba, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, milliseconds);
    }

    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        Msgbox2(message, title, "OK", "", "", null, ba);
    }

    /** A modal dialog: returns DialogResponse.POSITIVE, CANCEL or NEGATIVE once a button is pressed. */
    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
        final int[] answer = {DialogResponse.CANCEL};
        final boolean[] done = {false};
        android.content.DialogInterface.OnClickListener listener = (d, which) -> {
            answer[0] = which;
            done[0] = true;
        };
        Context c = ba.getActivityContext();
        AlertDialog.Builder b = new AlertDialog.Builder(c).setTitle(title).setMessage(message).setCancelable(false);
        if (positive.length() > 0)
            b.setPositiveButton(positive, listener);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, listener);
        if (negative.length() > 0)
            b.setNegativeButton(negative, listener);
        if (icon != null)
            b.setIcon(new BitmapDrawable(c.getResources(), icon));
        anywheresoftware.b4a.Msgbox.showAndWait(b.create(), () -> done[0]);
        return answer[0];
    }

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogHide();
        progress = ProgressDialog.show(ba.getActivityContext(), "", text);
    }

    public static void ProgressDialogHide() {
        if (progress != null)
            progress.dismiss();
        progress = null;
    }

    /** Starts an activity given as its module's name, its class or an Intent. */
    public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
        Context c = ba.getActivityContext();
        Intent i = activity instanceof Intent ? (Intent) activity : new Intent(c, moduleClass(c, activity));
        if (!(c instanceof android.app.Activity))
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }

    public static void StartService(BA ba, Object service) throws ClassNotFoundException {
        ba.context.startService(new Intent(ba.context, moduleClass(ba.context, service)));
    }

    public static void StopService(BA ba, Object service) throws ClassNotFoundException {
        ba.context.stopService(new Intent(ba.context, moduleClass(ba.context, service)));
    }

    private static Class<?> moduleClass(Context c, Object module) throws ClassNotFoundException {
        if (module instanceof Class)
            return (Class<?>) module;
        return Class.forName(c.getPackageName() + "." + String.valueOf(module).toLowerCase(BA.cul));
    }

    /** Ends the process the Android way. */
    public static void ExitApplication() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
