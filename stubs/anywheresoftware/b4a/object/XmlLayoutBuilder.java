// Stand-in for B4A's XmlLayoutBuilder: the app's resources by name.
package anywheresoftware.b4a.object;

import android.content.Context;

import anywheresoftware.b4a.BA;

public class XmlLayoutBuilder {
    public Object GetDrawable(String name) {
        Context context = BA.applicationContext;
        return context.getResources().getDrawable(
                context.getResources().getIdentifier(name, "drawable", context.getPackageName()), context.getTheme());
    }
}
