// Stand-in for B4A's TextViewWrapper: what labels, buttons and edit texts share.
package anywheresoftware.b4a.objects;

import android.util.TypedValue;
import android.widget.TextView;

/**
 * Only setters for colour, size and gravity; B4A's versions can also be read.
 */
public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
    public void setText(CharSequence text) {
        getObject().setText(text);
    }

    public String getText() {
        return getObject().getText().toString();
    }

    public void setTextColor(int color) {
        getObject().setTextColor(color);
    }

    public void setTextSize(float size) {
        getObject().setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setGravity(int gravity) {
        getObject().setGravity(gravity);
    }
}
