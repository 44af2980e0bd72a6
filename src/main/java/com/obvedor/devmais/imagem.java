/*
 * A started service with no binding: onBind returns null, so callers can only start and stop it.
 */
package com.obvedor.devmais;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service that runs while the image chooser is open. */
public class imagem extends Service {
    public static Class<?> getObject() {
        return imagem.class;
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
