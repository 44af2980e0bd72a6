/*
 * Uses AppTestBase's launch and user actions to check how ads fit the screen. The banner sits at
 * the bottom, and closing the interstitial readies the next one and rebuilds the slide menu. A
 * pause holds menu and list taps until the activity resumes.
 */
package com.obvedor.devmais;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import anywheresoftware.b4a.objects.ListViewWrapper;

public class AdsLifecycleTest extends AppTestBase {
    @Test
    public void bannerSitsAtTheBottomAndClosingTheInterstitialLoadsTheNextOne() {
        View banner = activity._bannerad.getObject();
        assertEquals(activity.layout.getHeight(), banner.getBottom());
        assertEquals(50, banner.getHeight());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertFalse(activity._iad.getReady());
        // The menu list from before the close is kept, so the test can see that closing the ad put
        // a new list in the slide menu.
        ListViewWrapper oldMenu = activity._slidemenu1._mlistview;
        closeAd();
        assertFalse(ad.isShowing());
        assertTrue(activity._iad.getReady());
        assertNotSame(oldMenu, activity._slidemenu1._mlistview);
        tapMenuAction();
        assertTrue(activity._slidemenu1._mslidepanel.getVisible());
        assertEquals(5, activity._slidemenu1._mlistview.getObject().getAdapter().getCount());
    }

    @Test
    public void pauseClosesAnOpenBoxAndHoldsEventsUntilResume() {
        closeAd();
        tapMenuAction();
        new Handler(Looper.getMainLooper()).post(() -> controller.pause());
        tapRow(activity._slidemenu1._mlistview.getObject(), 3);
        // Row 3 would show the About box, but while paused no box shows, the activity counts as
        // not visible, and a recipe tap leaves the page hidden.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(main.isAnyActivityVisible());
        tapRow(activity._listadietas.getObject(), 0);
        assertFalse(activity._htmldietas.getVisible());
        // After resume and an idle the activity is visible again, and the same recipe tap now
        // shows the page.
        controller.resume();
        idle(0);
        assertTrue(main.isAnyActivityVisible());
        tapRow(activity._listadietas.getObject(), 0);
        assertTrue(activity._htmldietas.getVisible());
    }
}
