/*
 * Holds one RuntimePermissions for the process; it stays null until _process_globals runs, and
 * each run replaces it.
 */
package com.obvedor.devmais;

import anywheresoftware.b4a.objects.RuntimePermissions;

/** Code module holding the process's RuntimePermissions. */
public class rumtime {
    public static RuntimePermissions _runtimepermissions = null;

    public static String _process_globals() throws Exception {
        _runtimepermissions = new RuntimePermissions();
        return "";
    }
}
