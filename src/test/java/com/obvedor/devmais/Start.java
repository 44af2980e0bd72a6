/*
 * Prints the toolbar title and each recipe row's text, numbered from 1 and read from the row's
 * second child; it asserts nothing.
 */
package com.obvedor.devmais;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

/** Starts the app (README: the start command) and prints what the screen shows once the splash has gone. */
public class Start extends AppTestBase {
    @Test
    public void start() {
        System.out.println("Toolbar: " + activity._barra.getObject().getTitle());
        ListView list = activity._listadietas.getObject();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ViewGroup row = (ViewGroup) list.getAdapter().getView(i, null, list);
            // Each row is built afresh by the adapter, so rows that are off screen are read too.
            System.out.println("  " + (i + 1) + ". " + ((TextView) row.getChildAt(1)).getText());
        }
    }
}
