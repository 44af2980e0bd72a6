/*
 * Checks what a first start leaves behind: the database with its photo column, the photo folder,
 * the list and the toolbar. Also checks that a database made before the photo column is upgraded
 * on the next launch.
 */
package com.obvedor.devmais;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import java.io.File;

import org.junit.Test;

public class StartTest extends AppTestBase {
    @Test
    public void startShowsTheRecipeListOnceTheSplashHasGone() {
        File db = new File(main._storagedir, "bdpeso.db");
        assertTrue(db.exists());
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = database.rawQuery("SELECT * FROM peso", null)) {
            assertTrue(cursor.getColumnIndex("pesofoto") >= 0);
        }
        assertTrue(new File(main._storagedir, "PesoImagens").isDirectory());
        assertEquals(11, activity._listadietas.getObject().getAdapter().getCount());
        assertEquals("Receitas Obvedor", activity._barra.getObject().getTitle().toString());
        assertTrue(activity._barra.getVisible());
        assertEquals("Menu", activity.menuItems.get(0).title);
        View splash = activity._psplash.getObject();
        // The splash has moved to or below the bottom of the layout, so it no longer covers the
        // screen.
        assertFalse(splash.getTop() < activity.layout.getHeight());
    }

    @Test
    public void anOlderDatabaseGetsThePhotoColumnWithItsRowsOnThePlaceholder() throws Exception {
        File db = new File(main._storagedir, "bdpeso.db");
        db.delete();
        try (SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(db, null)) {
            // A peso table with the eight columns that come before pesofoto, and one row, for the
            // app to upgrade.
            old.execSQL("CREATE TABLE peso (codigo INTEGER, data TEXT, peso TEXT, altura TEXT, sexo INTEGER,"
                    + " gordura INTEGER, imc INTEGER, idade TEXT)");
            old.execSQL("INSERT INTO peso VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                    new Object[]{1, "1/1/2024", "80", "175", 1, 17, 22, "30"});
        }
        // The activity is taken down fully before startApp resets main's statics and launches
        // again, so the new launch finds the old file.
        controller.pause().stop().destroy();
        startApp();
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = database.rawQuery("SELECT pesofoto FROM peso", null)) {
            cursor.moveToFirst();
            // The existing row gets "temp" in the new column, and a file of that name is placed in
            // PesoImagens so its photo can be shown.
            assertEquals("temp", cursor.getString(0));
        }
        assertTrue(new File(main._storagedir + "/PesoImagens", "temp").exists());
    }
}
