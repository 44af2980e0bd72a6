// Stand-in for B4A's ViewWrapper: a view, its events wired to the subs "<event name>_click" and
// "<event name>_longclick" where they exist, and its place and size as AddView or a layout gave them.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    /** Makes the view when the wrapper is initialized; each kind of view makes its own. */
    protected View newView(Context context) {
        return new View(context);
    }

    public void Initialize(BA ba, String eventName) {
        setObject(newView(ba.context));
        innerInitialize(ba, eventName);
    }

    public void innerInitialize(BA ba, String eventName) {
        String event = eventName.toLowerCase(BA.cul);
        View view = getObject();
        view.setId(++lastId);
        if (ba.subExists(event + "_click")) {
            view.setOnClickListener(v -> ba.raiseEvent(v, event + "_click"));
        }
        if (ba.subExists(event + "_longclick")) {
            view.setOnLongClickListener(v -> {
                ba.raiseEvent(v, event + "_longclick");
                return true;
            });
        }
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public int getWidth() {
        return size(getObject(), true);
    }

    public int getHeight() {
        return size(getObject(), false);
    }

    /** The size the view was given, known before Android lays it out; match_parent fills the parent. */
    public static int size(View view, boolean width) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof BALayout.LayoutParams) {
            BALayout.LayoutParams p = (BALayout.LayoutParams) lp;
            int given = width ? p.width : p.height;
            if (given >= 0) {
                return given;
            }
            if (view.getParent() instanceof View) {
                return size((View) view.getParent(), width) - (width ? p.left : p.top);
            }
        }
        return width ? view.getWidth() : view.getHeight();
    }

    private BALayout.LayoutParams params() {
        View view = getObject();
        if (!(view.getLayoutParams() instanceof BALayout.LayoutParams)) {
            view.setLayoutParams(new BALayout.LayoutParams(0, 0, getWidth(), getHeight()));
        }
        return (BALayout.LayoutParams) view.getLayoutParams();
    }

    public void setLeft(int left) {
        params().left = left;
        getObject().requestLayout();
    }

    public void setTop(int top) {
        params().top = top;
        getObject().requestLayout();
    }

    public void setWidth(int width) {
        params().width = width;
        getObject().requestLayout();
    }

    public void setHeight(int height) {
        params().height = height;
        getObject().requestLayout();
    }

    /** Moves the view to its new place and size at once, and slides it there over the duration. */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        // Only the position slides here: the width and height take their new values at once,
        // whereas B4A's SetLayoutAnimated animates the size as well. The slide starts at the
        // offset between the old and new places. For example, moving from left 100 to left 40
        // starts the view drawn 60 pixels to the right and eases it to 0.
        BALayout.LayoutParams lp = params();
        TranslateAnimation slide = new TranslateAnimation(lp.left - left, 0, lp.top - top, 0);
        slide.setDuration(duration);
        lp.left = left;
        lp.top = top;
        lp.width = width;
        lp.height = height;
        getObject().requestLayout();
        getObject().startAnimation(slide);
    }

    public void BringToFront() {
        getObject().bringToFront();
    }

    public void Invalidate() {
        getObject().invalidate();
    }
}
