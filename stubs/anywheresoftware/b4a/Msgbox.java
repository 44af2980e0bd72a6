// Stand-in for B4A's modal message-box machinery: a dialog is shown and the call returns only once
// the user closed it, the main thread's queue being pumped meanwhile so that the app stays alive.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;
import java.util.ArrayList;

import anywheresoftware.b4a.keywords.constants.DialogResponse;

public class Msgbox {
    public static boolean isDismissing;
    private static final ArrayList<Dialog> openDialogs = new ArrayList<>();

    /** Adds the buttons whose text is not empty, shows the box and returns the pressed button. */
    public static int showModal(AlertDialog.Builder builder, String positive, String cancel, String negative) {
        int[] answer = {DialogResponse.CANCEL};
        DialogInterface.OnClickListener listener = (dialog, which) -> answer[0] = which;
        if (positive.length() > 0) {
            builder.setPositiveButton(positive, listener);
        }
        if (cancel.length() > 0) {
            builder.setNeutralButton(cancel, listener);
        }
        if (negative.length() > 0) {
            builder.setNegativeButton(negative, listener);
        }
        showAndWait(builder.create());
        return answer[0];
    }

    public static void showAndWait(Dialog dialog) {
        openDialogs.add(dialog);
        dialog.show();
        try {
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            MessageQueue queue = Looper.myQueue();
            while (dialog.isShowing()) {
                Message msg = (Message) next.invoke(queue);
                if (msg == null) {
                    break;
                }
                msg.getTarget().dispatchMessage(msg);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            openDialogs.remove(dialog);
        }
    }

    /** Closes the open boxes, as when the activity pauses; their calls return. */
    public static void dismiss(boolean addToWaitingList) {
        isDismissing = true;
        for (Dialog dialog : new ArrayList<>(openDialogs)) {
            dialog.dismiss();
        }
    }
}
