/*
 * Covers the weight log: listing saved rows, adding a row through the form with its date, BMI and
 * photo, viewing, deleting and comparing rows, and the BMI bands. addRow writes into bdpeso.db and
 * PesoImagens as a save would, so tests start from known records. The helpers act on views through
 * AppTestBase and queue box answers before the tap that shows the box.
 */
package com.obvedor.devmais;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WeightLogTest extends AppTestBase {
    /** Saves a row (and its photo, photoWidth pixels wide) as the app would have saved it. */
    private static void addRow(int codigo, String data, String peso, int photoWidth) throws Exception {
        // The photo file is named codigo_peso, so codigo 1 with peso 70 gives 1_70, the name a
        // save through the form produces; its width tells the photos apart later.
        String photo = codigo + "_" + peso;
        ImageIO.write(new BufferedImage(photoWidth, 30, BufferedImage.TYPE_INT_RGB), "png",
                new File(main._storagedir + "/PesoImagens", photo));
        try (SQLiteDatabase db = db()) {
            // Nine values: the eight older columns plus pesofoto. The database must already exist,
            // so this runs only after startApp has created it.
            db.execSQL("INSERT INTO peso VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    new Object[]{codigo, data, peso, "175", 1, 17, 22, "30", photo});
        }
    }

    private static SQLiteDatabase db() {
        return SQLiteDatabase.openDatabase(main._storagedir + "/bdpeso.db", null, SQLiteDatabase.OPEN_READWRITE);
    }

    private void openLog() {
        closeAd();
        tapSlideMenuRow(2);
    }

    private ListView list() {
        return activity._listapeso.getObject();
    }

    private String line(int position, int index) {
        // Each row is built afresh by the adapter; child 0 holds the codigo, 1 the summary line
        // and 2 the photo.
        ViewGroup row = (ViewGroup) list().getAdapter().getView(position, null, list());
        return ((TextView) row.getChildAt(index)).getText().toString();
    }

    private static int photoWidth(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    private void tap(View view, int... answers) {
        // With no answers nothing is queued, and a box shown later is left for the caller.
        if (answers.length > 0) {
            answerDialogs(answers);
        }
        view.performClick();
        idle(0);
    }

    private void type(String peso, String altura, String idade) {
        activity._edpeso.getObject().setText(peso);
        activity._edaltura.getObject().setText(altura);
        activity._edidade.getObject().setText(idade);
    }

    /** Taps the date label, turns the spinners to the date and presses the button. */
    private void pickDate(int year, int month, int day, int button) {
        // A posted task answers the picker once the label tap has shown it; months here count from
        // 1 and the DatePicker's from 0, hence month - 1.
        new Handler(Looper.getMainLooper()).post(() -> {
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((DatePicker) find(dialog.getWindow().getDecorView(), DatePicker.class)).updateDate(year, month - 1, day);
            dialog.getButton(button).performClick();
        });
        activity._lbdata1.getObject().performClick();
        idle(0);
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        // Depth-first search that returns the first view of the type, or null when there is none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theLogListsTheRowsNewestDateFirst() throws Exception {
        // The list is ordered by the date each string stands for, not by its text: codigo 2, the
        // latest, comes first and codigo 3, the earliest, last, although text order would put
        // codigo 1 first.
        addRow(1, "3/1/2024", "78", 50);
        addRow(2, "10/5/2024", "80", 40);
        addRow(3, "25/12/2023", "79", 60);
        openLog();
        assertEquals(3, list().getCount());
        assertEquals("2", line(0, 0));
        // The summary joins date, weight, BMI and fat with the units Kg, IMC and %G, and ends in a
        // space.
        assertEquals("10/5/2024  -  80Kg  -  22IMC  -  17%G ", line(0, 1));
        assertEquals("1", line(1, 0));
        assertEquals("3", line(2, 0));
        ViewGroup row = (ViewGroup) list().getAdapter().getView(0, null, list());
        // The stored photo is 50 pixels wide but comes back 600 wide, so the list scales photos to
        // a fixed size.
        assertEquals(600, photoWidth((ImageView) row.getChildAt(2)));
        assertTrue(activity._addpeso.getVisible());
        assertTrue(activity._comparacao.getVisible());
    }

    @Test
    public void aNewWeightGoesFromTheFormIntoANewRow() throws Exception {
        openLog();
        tap(activity._addpeso.getObject());
        closeAd();
        assertTrue(activity._panelpeso.getVisible());
        assertTrue(new File(main._storagedir + "/PesoImagensTemp", "temp").exists());
        // A positive answer sets the label to day/month/year without zero padding; the neutral
        // answer leaves it unchanged.
        pickDate(2024, 1, 5, BUTTON_POSITIVE);
        assertEquals("5/1/2024", activity._lbdata1.getText());
        pickDate(2023, 7, 9, BUTTON_NEUTRAL);
        assertEquals("5/1/2024", activity._lbdata1.getText());
        type("70", "175", "30");
        tap(activity._sexom.getObject());
        tap(activity._btimc.getObject());
        // 70 kg at 175 cm gives a BMI of 70 / 1.75² ≈ 22.9, shown as 22, which is in the normal
        // band; the fat shown is 17.
        assertEquals("22", activity._lbimc.getText());
        assertEquals("17", activity._lbgordura.getText());
        assertEquals("Peso Normal", activity._lbresultado.getText());
        assertEquals(Color.GREEN, activity._lbresultado.getObject().getCurrentTextColor());
        assertTrue(activity._salvar.getVisible());
        // A confirmation box is answered positive; then come the success box and an ad. The row
        // gets codigo 1, and the temp photo is saved as 1_70.
        tap(activity._salvar.getObject(), BUTTON_POSITIVE);
        assertEquals("Peso Inserido com sucesso", shownMessage());
        closeAd();
        assertTrue(new File(main._storagedir + "/PesoImagens", "1_70").exists());
        try (SQLiteDatabase db = db();
             Cursor row = db.rawQuery("SELECT * FROM peso", null)) {
            assertEquals(1, row.getCount());
            row.moveToFirst();
            String[] want = {"1", "5/1/2024", "70", "175", "1", "17", "22", "30", "1_70"};
            for (int i = 0; i < want.length; i++) {
                assertEquals(want[i], row.getString(i));
            }
        }
        assertFalse(activity._panelpeso.getVisible());
        assertEquals(1, list().getCount());
        assertEquals("1", line(0, 0));
        tap(activity._addpeso.getObject());
        closeAd();
        // The next form keeps height and age from the last entry but clears the weight.
        assertEquals("175", activity._edaltura.getText());
        assertEquals("30", activity._edidade.getText());
        assertEquals("", activity._edpeso.getText());
    }

    @Test
    public void anEmptyFieldGivesTheBoxAndNoSave() {
        openLog();
        tap(activity._addpeso.getObject());
        closeAd();
        type("70", "", "30");
        // A blank height makes the BMI button show a box instead of a result, so _salvar stays
        // hidden and _lbimc stays empty.
        tap(activity._btimc.getObject(), BUTTON_POSITIVE);
        assertEquals("Todas as informações devem ser preenchidas", shownMessage());
        assertFalse(activity._salvar.getVisible());
        assertEquals("", activity._lbimc.getText());
    }

    @Test
    public void aTapShowsThatRecordsPhotoAndBackHidesIt() throws Exception {
        addRow(1, "1/1/2024", "80", 40);
        addRow(2, "2/1/2024", "78", 50);
        openLog();
        // Newest first, row 1 is codigo 1, whose photo is 40 wide, so the width confirms which
        // photo is shown.
        tapRow(list(), 1);
        idle(0);
        assertTrue(activity._fotopeso.getVisible());
        assertEquals(40, photoWidth(activity._fotopeso.getObject()));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(0);
        assertFalse(activity._fotopeso.getVisible());
        assertTrue(activity._addpeso.getVisible());
    }

    @Test
    public void aLongPressDeletesOnlyAfterSim() throws Exception {
        addRow(1, "1/1/2024", "80", 40);
        addRow(2, "2/1/2024", "78", 50);
        openLog();
        // Codigo 3 is written after the list was built; the declined delete still leaves the list
        // reading three rows, and the accepted one removes codigo 3 from the table.
        addRow(3, "3/1/2024", "77", 60);
        answerDialogs(BUTTON_NEGATIVE);
        longPressRow(list(), 0);
        idle(0);
        assertEquals(3, list().getCount());
        // One positive confirms the delete and the other closes the success box.
        answerDialogs(BUTTON_POSITIVE, BUTTON_POSITIVE);
        longPressRow(list(), 0);
        idle(0);
        assertEquals("Peso excluido com sucesso", shownMessage());
        assertEquals(2, list().getCount());
        assertEquals("2", line(0, 0));
        try (SQLiteDatabase db = db();
             Cursor rows = db.rawQuery("SELECT codigo FROM peso WHERE codigo = ?", new String[]{"3"})) {
            assertEquals(0, rows.getCount());
        }
    }

    @Test
    public void theComparisonNeedsTwoRecordsAndPagesEach() throws Exception {
        addRow(1, "1/1/2024", "80", 40);
        openLog();
        // The comparison first shows a wait box; with a single record it ends with a toast and
        // leaves the panel hidden.
        tap(activity._comparacao.getObject(), BUTTON_POSITIVE);
        assertEquals("Esse processo pode demorar alguns segundos", shownMessage());
        assertEquals("Necessário mais de 1 registro", ShadowToast.getTextOfLatestToast());
        assertFalse(activity._panelpesocomparacao.getVisible());
        addRow(2, "2/1/2024", "78", 50);
        tap(activity._comparacao.getObject(), BUTTON_POSITIVE);
        closeAd();
        assertTrue(activity._panelpesocomparacao.getVisible());
        ViewGroup panel = activity._panelpesocomparacao.getObject();
        assertEquals(2, panel.getChildCount());
        String[] texts = {"1/1/2024 - 80 Kg", "2/1/2024 - 78 Kg"};
        for (int p = 0; p < 2; p++) {
            // The panel holds two pagers, _vp1 and _vp2, each paging through every record in date
            // order; page i shows a photo 40 + 10·i wide and its date-and-weight caption.
            ViewPager pager = (ViewPager) panel.getChildAt(p);
            assertEquals(2, pager.getAdapter().getCount());
            for (int i = 0; i < 2; i++) {
                ViewGroup page = (p == 0 ? activity._vp1 : activity._vp2).Panels[i].getObject();
                assertEquals(40 + 10 * i, photoWidth((ImageView) page.getChildAt(0)));
                assertEquals(texts[i], ((TextView) page.getChildAt(1)).getText().toString());
            }
        }
    }

    @Test
    public void theBmiBandsAtTheirEdgesAndAFemalesFat() {
        openLog();
        tap(activity._addpeso.getObject());
        closeAd();
        tap(activity._sexof.getObject());
        // With height 100 cm the BMI equals the weight, so each pair of weights straddles a band
        // edge: 14/15, 18/19, 24/25, 29/30 and 39/40.
        String[] bands = {"Abaixo do Peso 1", "Abaixo do Peso", "Abaixo do Peso", "Peso Normal", "Peso Normal",
                "Acima do Peso", "Acima do Peso", "Obsidade 1", "Obsidade 1", "Obesidade 2"};
        int[] colours = {Color.MAGENTA, Color.YELLOW, Color.YELLOW, Color.GREEN, Color.GREEN, Color.YELLOW,
                Color.YELLOW, Color.MAGENTA, Color.MAGENTA, Color.RED};
        int[] weights = {14, 15, 18, 19, 24, 25, 29, 30, 39, 40};
        for (int i = 0; i < weights.length; i++) {
            type("" + weights[i], "100", "30");
            tap(activity._btimc.getObject());
            assertEquals("" + weights[i], activity._lbimc.getText());
            assertEquals(bands[i], activity._lbresultado.getText());
            assertEquals(colours[i], activity._lbresultado.getObject().getCurrentTextColor());
        }
        // A female with BMI 24 and age 30 gets a fat of 30, against 17 for the male with BMI 22 in
        // the save test.
        type("24", "100", "30");
        tap(activity._btimc.getObject());
        assertEquals("30", activity._lbgordura.getText());
    }
}
