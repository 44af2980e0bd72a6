// Stand-in for B4A's ScrollViewWrapper: a ScrollView.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

/**
 * No inner Panel here, unlike B4A's ScrollView.
 */
public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    @Override
    protected View newView(Context context) {
        return new ScrollView(context);
    }
}
