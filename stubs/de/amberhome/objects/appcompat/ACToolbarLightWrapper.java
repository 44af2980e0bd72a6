// Stand-in for the AppCompat library's ACToolbarLightWrapper: a support Toolbar.
package de.amberhome.objects.appcompat;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.View;

import anywheresoftware.b4a.objects.ViewWrapper;

public class ACToolbarLightWrapper extends ViewWrapper<Toolbar> {
    @Override
    protected View newView(Context context) {
        return new Toolbar(context);
    }

    public void setTitle(CharSequence title) {
        getObject().setTitle(title);
    }

    public void setSubTitle(CharSequence subtitle) {
        getObject().setSubtitle(subtitle);
    }

    public void setTitleTextColor(int color) {
        getObject().setTitleTextColor(color);
    }

    public void setSubTitleTextColor(int color) {
        getObject().setSubtitleTextColor(color);
    }
}
