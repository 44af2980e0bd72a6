/*
 * Gives each test a fresh launch of main and helpers that act on its views as a user would.
 * startApp resets main's static state and launches from the package's launcher intent. It then
 * idles 4.5 seconds of main-looper time so the splash has gone. The helpers tap views, answer
 * boxes and idle the looper, so posted work runs before the next assertion.
 */
package com.obvedor.devmais;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app as Android does, from its launcher intent, and drives it as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ActivityController<main> controller;
    protected main activity;

    @Before
    public void startApp() throws Exception {
        // Each test is a new process: main's statics start as Android finds them.
        main.processBA = null;
        main.mostCurrent = null;
        main.previousOne = null;
        main.isFirst = true;
        // This field is reached by reflection with setAccessible and reset like the fields above,
        // so the next launch starts from a first-run state.
        Field processGlobalsRun = main.class.getDeclaredField("processGlobalsRun");
        processGlobalsRun.setAccessible(true);
        processGlobalsRun.set(null, false);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.obvedor.devmais");
        // Robolectric's setup takes the activity through create, start, resume and visible, as a
        // launch would.
        controller = Robolectric.buildActivity(main.class, launch).setup();
        activity = controller.get();
        idle(4500);
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        // idleFor advances the clock and runs what falls due in that time; the second idle runs
        // anything those tasks posted for now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the close button of the interstitial placeholder on screen. */
    protected static void closeAd() {
        Dialog ad = ShadowDialog.getLatestDialog();
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        idle(0);
    }

    /**
     * Answers the boxes that show from now on, one button each in turn, as the user would while the
     * app waits for the answer.
     */
    protected static void answerDialogs(int... buttons) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            // The box already showing when this runnable is made counts as answered, so only boxes
            // that appear later get a click.
            Dialog answered = ShadowDialog.getLatestDialog();
            int next;
            int tries;

            @Override
            public void run() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != answered && dialog != null && dialog.isShowing()) {
                    ((AlertDialog) dialog).getButton(buttons[next++]).performClick();
                    answered = dialog;
                }
                // The runnable re-posts itself until every button is used, and gives up after
                // about 100 runs if no box shows. Each run clicks at most one button, on a new
                // dialog that is showing.
                if (next < buttons.length && tries++ < 100) {
                    handler.post(this);
                }
            }
        });
    }

    /** The message of the last box shown (an ad may have shown after it). */
    protected static String shownMessage() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        int i = shown.size() - 1;
        // Walks back past dialogs that aren't AlertDialogs, such as an ad shown after the box.
        while (!(shown.get(i) instanceof AlertDialog)) {
            i--;
        }
        return ((TextView) shown.get(i).findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps the action bar's "Menu" item. */
    protected void tapMenuAction() {
        ArrayList<View> found = new ArrayList<>();
        // The action is matched by its content description, not by visible text.
        activity.getWindow().getDecorView().findViewsWithText(found, "Menu", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        idle(0);
    }

    /** Opens the slide menu and taps its row at the position, then answers the boxes that show. */
    protected void tapSlideMenuRow(int position, int... answers) {
        tapMenuAction();
        // Answers are queued before the tap, because the tap may show a box that the app then
        // waits on.
        answerDialogs(answers);
        tapRow(activity._slidemenu1._mlistview.getObject(), position);
        idle(0);
    }

    /** Taps the row at the position, as the user would. */
    protected static void tapRow(ListView list, int position) {
        // The row's own view is passed, with its position as both position and id, so the list's
        // item click listener fires as for a real tap.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    protected static void longPressRow(ListView list, int position) {
        // Calls the long-click listener directly, with no view and the position as id.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
    }
}
