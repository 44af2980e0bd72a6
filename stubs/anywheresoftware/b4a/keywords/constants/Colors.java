// Stand-in for B4A's Colors keyword: ARGB colour values.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

/**
 * Six colours only, unlike B4A's Colors, which also has Black, Blue, Gray and more.
 */
public class Colors {
    public static final int Green = Color.GREEN;
    public static final int Magenta = Color.MAGENTA;
    public static final int Red = Color.RED;
    public static final int Transparent = Color.TRANSPARENT;
    public static final int White = Color.WHITE;
    public static final int Yellow = Color.YELLOW;

    public static int RGB(int r, int g, int b) {
        return Color.rgb(r, g, b);
    }
}
