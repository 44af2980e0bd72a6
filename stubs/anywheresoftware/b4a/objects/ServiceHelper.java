// Stand-in for B4A's ServiceHelper: the app has no starter service, so an activity goes on at once.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        /**
         * Always true, ignoring all three arguments; B4A's helper may first start the Starter
         * service and run waitForLayout afterwards.
         */
        public static boolean startFromActivity(BA ba, Runnable waitForLayout, boolean fromActivity) {
            return true;
        }
    }
}
