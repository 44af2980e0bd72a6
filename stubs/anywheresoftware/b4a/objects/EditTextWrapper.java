// Stand-in for B4A's EditTextWrapper: a EditText.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

public class EditTextWrapper extends TextViewWrapper<EditText> {
    @Override
    protected View newView(Context context) {
        return new EditText(context);
    }
}
