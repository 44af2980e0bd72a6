// Stand-in for B4A's CompoundButtonWrapper and its RadioButtonWrapper.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
    /**
     * Checked can only be read here; B4A's CompoundButton also sets it.
     */
    public boolean getChecked() {
        return getObject().isChecked();
    }

    public static class RadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
        @Override
        protected View newView(Context context) {
            return new RadioButton(context);
        }
    }
}
