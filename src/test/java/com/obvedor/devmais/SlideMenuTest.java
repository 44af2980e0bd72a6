/*
 * Drives the slide menu through the activity. The Menu action or the menu key opens it, and its
 * rows lead to the store page, the about box and the exit prompt. Back or a tap on the back panel
 * closes it. pressKey sends a down and an up and then idles, as a real key press would.
 */
package com.obvedor.devmais;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SlideMenuTest extends AppTestBase {
    private void pressKey(int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        idle(0);
    }

    @Test
    public void menuItemOpensTheMenuAndMaisAppsOpensTheStorePage() {
        closeAd();
        tapMenuAction();
        assertTrue(activity._slidemenu1.isOpen());
        // Five rows were added to the menu; row 1 closes the menu and starts a view intent for the
        // store page.
        assertEquals(5, activity._slidemenu1._mlistview.getObject().getAdapter().getCount());
        tapRow(activity._slidemenu1._mlistview.getObject(), 1);
        idle(0);
        assertFalse(activity._slidemenu1.isOpen());
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Acme+Apps", browser.getDataString());
    }

    @Test
    public void sobreShowsTheAboutBox() {
        closeAd();
        // Row 3's box is answered with its positive button; the test checks the start of its
        // message and that the box has closed.
        tapSlideMenuRow(3, DialogInterface.BUTTON_POSITIVE);
        assertTrue(shownMessage().startsWith("Somas uma empresa de software"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sairClosesTheAppOnlyAfterSim() {
        closeAd();
        // Negative on the exit prompt keeps the activity. On the second try, positive answers the
        // prompt and then the farewell box, after which the activity finishes.
        tapSlideMenuRow(4, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Deseja Sair?", shownMessage());
        assertFalse(activity.isFinishing());
        tapSlideMenuRow(4, DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Tenha uma ótima Dia!", shownMessage());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuKeyTogglesTheMenuAndBackOrATapOutsideClosesIt() {
        closeAd();
        // A recipe page is opened first, so that back closing the menu can be seen not to leave
        // the page: _htmldietas stays visible.
        tapRow(activity._listadietas.getObject(), 0);
        closeAd();
        pressKey(KeyEvent.KEYCODE_MENU);
        assertTrue(activity._slidemenu1.isOpen());
        pressKey(KeyEvent.KEYCODE_MENU);
        assertFalse(activity._slidemenu1.isOpen());
        pressKey(KeyEvent.KEYCODE_MENU);
        pressKey(KeyEvent.KEYCODE_BACK);
        assertFalse(activity._slidemenu1.isOpen());
        assertTrue(activity._htmldietas.getVisible());
        assertFalse(activity.isFinishing());
        tapMenuAction();
        activity._slidemenu1._mbackpanel.getObject().performClick();
        assertFalse(activity._slidemenu1.isOpen());
    }
}
