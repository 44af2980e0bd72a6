/*
 * Builds a full-screen back panel and a slide panel holding a list on the caller's activity, and
 * keeps list rows and _mreturnvalues matched by position. _initialize must run first, because
 * every other method uses the panels and list it creates. The click handlers are reached through
 * the BA made in _initialize, under the names mBackPanel and mListView. The item handler closes
 * the menu and then raises the caller's event through the caller's BA.
 */
package com.obvedor.devmais;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * The slide menu: rows of an icon and a text over the activity, hidden until opened. Tapping a row
 * closes it and raises "<eventName>_click" with the row's return value; tapping outside it closes it.
 */
public class slidemenu1 {
    private BA ba;
    /**
     * The caller's BA is kept apart from ba, so the click event is raised in the caller's context
     * rather than this object's.
     */
    private BA _callerba = null;
    public Object _mmodule = null;
    public String _meventname = "";
    public PanelWrapper _mbackpanel = null;
    public PanelWrapper _mslidepanel = null;
    public ListViewWrapper _mlistview = null;
    /**
     * Return values in the order the items were added; entry i belongs to list row i, which holds
     * while rows are added only through _additem.
     */
    public ArrayList<Object> _mreturnvalues = null;

    public String _initialize(BA _ba, ActivityWrapper _activity, Object _module, String _eventname, int _top,
            int _width) throws Exception {
        ba = new BA(_ba, this);
        _callerba = _ba;
        _mmodule = _module;
        _meventname = _eventname;
        _mreturnvalues = new ArrayList<>();
        // The panel reaches from _top to the bottom of the screen: on a screen 1000 pixels high
        // with _top 100, _height is 900.
        int _height = Common.PerYToCurrent(100.0F, _ba) - _top;
        // The back panel covers the whole activity, so a tap outside the menu closes it.
        _mbackpanel = new PanelWrapper();
        _mbackpanel.Initialize(ba, "mBackPanel");
        _mbackpanel.setVisible(false);
        _activity.AddView(_mbackpanel.getObject(), 0, 0, Common.PerXToCurrent(100.0F, _ba),
                Common.PerYToCurrent(100.0F, _ba));
        _mslidepanel = new PanelWrapper();
        _mslidepanel.Initialize(ba, "mSlidePanel");
        _mslidepanel.setColor(Colors.RGB(36, 19, 0));
        _mslidepanel.setVisible(false);
        _activity.AddView(_mslidepanel.getObject(), 0, _top, _width, _height);
        _mlistview = new ListViewWrapper();
        _mlistview.Initialize(ba, "mListView");
        _mslidepanel.AddView(_mlistview.getObject(), 0, 0, _width, _height);
        // Each row is 50 dip high with a 40 dip icon inset 5 dip, so the label starts at 55 dip,
        // 10 dip past the icon's right edge; the second line is hidden, so one line of text shows.
        _mlistview.getTwoLinesAndBitmap().setItemHeight(Common.DipToCurrent(50));
        _mlistview.getTwoLinesAndBitmap().ImageView.setLeft(Common.DipToCurrent(5));
        _mlistview.getTwoLinesAndBitmap().ImageView.setTop(Common.DipToCurrent(5));
        _mlistview.getTwoLinesAndBitmap().ImageView.setWidth(Common.DipToCurrent(40));
        _mlistview.getTwoLinesAndBitmap().ImageView.setHeight(Common.DipToCurrent(40));
        _mlistview.getTwoLinesAndBitmap().ImageView.setGravity(Gravity.FILL);
        _mlistview.getTwoLinesAndBitmap().Label.setLeft(Common.DipToCurrent(55));
        _mlistview.getTwoLinesAndBitmap().Label.setTop(0);
        _mlistview.getTwoLinesAndBitmap().Label.setHeight(Common.DipToCurrent(50));
        _mlistview.getTwoLinesAndBitmap().Label.setGravity(Gravity.CENTER_VERTICAL);
        _mlistview.getTwoLinesAndBitmap().Label.setTextColor(Colors.White);
        _mlistview.getTwoLinesAndBitmap().Label.setTextSize(18.0F);
        _mlistview.getTwoLinesAndBitmap().SecondLabel.setVisible(false);
        return "";
    }

    public String _additem(String _text, CanvasWrapper.BitmapWrapper _image, Object _returnvalue) throws Exception {
        _mlistview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(_text), BA.ObjectToCharSequence(""),
                _image.getObject());
        _mreturnvalues.add(_returnvalue);
        return "";
    }

    public boolean isOpen() {
        return _mslidepanel.getVisible();
    }

    public void open() {
        _mbackpanel.setVisible(true);
        // Each panel is brought to the front after it is made visible, so the back panel sits over
        // views added later and the slide panel sits over the back panel; taps outside the menu
        // then reach the back panel.
        _mbackpanel.BringToFront();
        _mslidepanel.setVisible(true);
        _mslidepanel.BringToFront();
    }

    public void close() {
        _mslidepanel.setVisible(false);
        _mbackpanel.setVisible(false);
    }

    public String _mbackpanel_click() throws Exception {
        close();
        return "";
    }

    public String _mlistview_itemclick(int _position, Object _value) throws Exception {
        close();
        // The menu is closed before the event is raised, so the handler sees it shut; the value is
        // looked up by row position, so tapping row 2 passes the third value given to _additem.
        _callerba.raiseEvent(_mmodule, _meventname + "_click", _mreturnvalues.get(_position));
        return "";
    }
}
