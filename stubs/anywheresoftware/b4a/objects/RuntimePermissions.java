// Stand-in for B4A's RuntimePermissions: the app's own external folder, and asking for a permission,
// whose answer comes as activity_permissionresult(permission, granted).
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.io.File;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    /** The app's own external files folder, or its internal one where there is no external storage. */
    public String GetSafeDirDefaultExternal(String subFolder) {
        File dir = BA.applicationContext.getExternalFilesDir(subFolder);
        if (dir == null) {
            dir = new File(BA.applicationContext.getFilesDir(), subFolder);
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public void CheckAndRequest(BA ba, String permission) {
        Activity activity = ba.currentActivity();
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true,
                    new Object[]{permission, true});
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, 1);
        }
    }
}
