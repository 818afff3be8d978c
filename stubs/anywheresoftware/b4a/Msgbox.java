// Stand-in for B4A's Msgbox: modal dialogs. The caller waits, as on a device, while a
// nested loop runs the main thread's messages until a button of the dialog is pressed.
package anywheresoftware.b4a;

import android.app.Dialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

public class Msgbox {
    public static boolean isDismissing;
    private static Dialog visible;

    /** Shows the dialog and runs the main thread's messages until done says so. */
    public static void showAndWait(Dialog dialog, BooleanSupplier done) {
        Dialog previous = visible;
        visible = dialog;
        dialog.show();
        try {
            waitFor(done);
        } finally {
            visible = previous;
        }
    }

    private static void waitFor(BooleanSupplier done) {
        try {
            MessageQueue queue = Looper.myQueue();
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            Method recycle = Message.class.getDeclaredMethod("recycleUnchecked");
            recycle.setAccessible(true);
            while (!done.getAsBoolean() && !isDismissing) {
                Message m = (Message) next.invoke(queue);
                if (m == null)
                    return;
                m.getTarget().dispatchMessage(m);
                recycle.invoke(m);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Closes the dialog that shows when its activity pauses. */
    public static void dismiss(boolean closing) {
        if (visible != null && visible.isShowing()) {
            isDismissing = true;
            visible.dismiss();
        }
    }
}
