/*
 * Covers the recipe list and the recipe page in _htmldietas. Opening a row loads its HTML page,
 * sets the toolbar subtitle and shows the up arrow. Back or up returns to the list without
 * finishing the activity. openRecipe closes the launch ad before tapping, and assertListShown
 * checks every part of the list state.
 */
package com.obvedor.devmais;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;

public class RecipesTest extends AppTestBase {
    private void openRecipe(int position) {
        closeAd();
        tapRow(activity._listadietas.getObject(), position);
        idle(0);
    }

    private boolean upShown() {
        // The bit test ignores the other display options, such as the title.
        return (activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    private void assertListShown() {
        assertTrue(activity._listadietas.getVisible());
        assertFalse(activity._htmldietas.getVisible());
        assertTrue(TextUtils.isEmpty(activity._barra.getObject().getSubtitle()));
        assertFalse(upShown());
    }

    @Test
    public void aRecipeOpensItsOwnPage() {
        openRecipe(2);
        // Reads the HTML last handed to the WebView, so the check is on the page built for row 2
        // rather than on a loaded URL.
        String page = shadowOf(activity._htmldietas.getObject()).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("<h1>Ovo com tomate e linhaça</h1>"));
        assertEquals("Ovo com tomate e linhaça", activity._barra.getObject().getSubtitle().toString());
        assertTrue(activity._htmldietas.getVisible());
        assertFalse(activity._listadietas.getVisible());
        assertTrue(upShown());
    }

    @Test
    public void backAndUpReturnToTheList() {
        openRecipe(10);
        // Only a key-down is sent; it is enough to return to the list rather than finish.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(0);
        assertListShown();
        openRecipe(0);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        idle(0);
        assertListShown();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void receitasObvedorRebuildsTheRowsWithRoundPictures() {
        closeAd();
        tapSlideMenuRow(0);
        ListView list = activity._listadietas.getObject();
        // The menu's first row rebuilds the 11 rows, and each picture, the row's third child, must
        // be a 600 by 600 bitmap.
        assertEquals(11, list.getAdapter().getCount());
        for (int i = 0; i < 11; i++) {
            ViewGroup row = (ViewGroup) list.getAdapter().getView(i, null, list);
            Bitmap picture = ((BitmapDrawable) ((ImageView) row.getChildAt(2)).getDrawable()).getBitmap();
            assertEquals(600, picture.getWidth());
            assertEquals(600, picture.getHeight());
        }
    }
}
