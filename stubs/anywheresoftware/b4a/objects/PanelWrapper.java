// Stand-in for B4A's PanelWrapper: a BALayout that takes views at a given place and size, and
// loads layout files: each view named by its tag is bound to main's field "_" + name and its
// events go to the subs under that name.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<BALayout> {
    @Override
    protected View newView(Context context) {
        return new BALayout(context);
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    public void RemoveAllViews() {
        getObject().removeAllViews();
    }

    /**
     * This stub inflates an Android layout resource with this name and binds views by their String
     * tags, whereas B4A's LoadLayout reads a designer layout file from the assets.
     */
    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        Context context = ba.context;
        // A bare number would be taken as a resource id, so the layout is asked for by its full name.
        int id = context.getResources().getIdentifier(context.getPackageName() + ":layout/" + layoutFile, null, null);
        BALayout panel = getObject();
        int first = panel.getChildCount();
        LayoutInflater.from(context).inflate(id, panel, true);
        for (int i = first; i < panel.getChildCount(); i++) {
            bind(ba, panel.getChildAt(i));
        }
    }

    @SuppressWarnings("rawtypes")
    private static void bind(BA ba, View view) throws Exception {
        if (view.getTag() instanceof String) {
            String name = (String) view.getTag();
            ViewWrapper wrapper;
            try {
                Field field = ba.activity.getClass().getField("_" + name.toLowerCase(BA.cul));
                wrapper = (ViewWrapper) field.get(ba.activity);
                if (wrapper == null) {
                    wrapper = (ViewWrapper) field.getType().getDeclaredConstructor().newInstance();
                    field.set(ba.activity, wrapper);
                }
            } catch (NoSuchFieldException e) {
                wrapper = new ViewWrapper();
            }
            wrapper.setObject(view);
            wrapper.innerInitialize(ba, name);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bind(ba, group.getChildAt(i));
            }
        }
    }
}
