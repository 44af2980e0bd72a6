/*
 * Runs the app's single screen: a recipe list whose entries open bundled HTML pages, and a weight
 * log kept in the SQLite table peso, where each entry stores measurements, computed body-mass and
 * fat values and a photo file name. Android lifecycle callbacks are forwarded to a process-wide BA
 * runtime (processBA), which raises named events such as "activity_create" or
 * "listapeso_itemclick" that the static underscore-prefixed methods below answer. onCreate posts
 * WaitForLayout, which polls until the root layout has a width and then calls afterFirstLayout;
 * that builds the per-instance BA, runs the process and instance globals, and raises
 * activity_create followed by activity_resume. Handlers share the database, one cursor and the
 * storage folder through static fields, and reach views through mostCurrent, which is non-null
 * from onCreate or onResume until onPause.
 */
package com.obvedor.devmais;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.object.XmlLayoutBuilder;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ContentResolverWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StdActionBar;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Static fields hold what outlives a recreated activity (the runtime, database, cursor and storage
 * path), while instance fields hold the view wrappers of one activity, so a recreation keeps the
 * data but rebuilds every view through _globals and activity_create.
 */
public class main extends AppCompatActivity implements B4AActivity {
    /**
     * The instance the static handlers act on; set in onCreate and onResume, cleared in onPause.
     * Handlers dereference it without checks, so they rely on running while it is non-null.
     */
    public static main mostCurrent;
    /**
     * Reset to false by each onCreate and set to true by WaitForLayout just before it calls
     * afterFirstLayout, so the layout wait triggers creation at most once per onCreate.
     */
    static boolean afterFirstLayout;
    /**
     * True only until the first activity_create of the process has run; passed to that handler as
     * _firsttime, which resolves the storage folder only on that call.
     */
    static boolean isFirst = true;
    /**
     * Set before the process globals run, so initializeProcessGlobals does its work once per
     * process even if that first run throws.
     */
    private static boolean processGlobalsRun = false;
    BALayout layout;
    /**
     * Built by the first onCreate in the process with the application context and reused by every
     * later instance; it raises all events, tracks the paused state and keeps a weak link to the
     * current activity's BA in sharedProcessBA.
     */
    public static BA processBA;
    /**
     * BA bound to this instance and its layout, built in afterFirstLayout. It stays null while
     * creation is still waiting for the first layout, which onResume uses to tell a first start
     * from a return.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Items registered through addMenuItem, in call order, while activity_create runs;
     * onCreateOptionsMenu turns them into menu entries. Null until the first item is added.
     */
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing; a later onCreate finishes it if it
     * is still alive and is not the new instance. Cleared by onDestroy.
     */
    public static WeakReference<Activity> previousOne;

    /**
     * Sets up the root BALayout and defers the rest of creation until that layout has a real size;
     * afterFirstLayout then builds the activity runtime and raises the create and resume events.
     * Until then the runtime is marked paused.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mostCurrent = this;
        // Only the first creation in a process builds the runtime, loads its subs and registers
        // the display density; later creations reuse it and instead finish an older instance
        // recorded by onPause.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "com.obvedor.devmais", "com.obvedor.devmais.main");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity activity = previousOne.get();
            if (activity != null && activity != this) {
                BA.LogInfo("Killing previous instance (main).");
                activity.finish();
            }
        }
        // Stays paused until afterFirstLayout raises activity_resume, the same state onPause
        // leaves behind.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The old instance's activity BA is dropped here and the new one is linked in
        // afterFirstLayout, so no link points at a replaced activity in between.
        processBA.sharedProcessBA.activityBA = null;
        this.layout = new BALayout(this);
        setContentView(this.layout);
        // Cleared so the WaitForLayout created below runs afterFirstLayout for this instance even
        // if an earlier instance already set the flag.
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // When startFromActivity returns true the layout wait is posted here after 5 ms; otherwise
        // the same runnable, which was handed to the starter helper, is left to it.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, waitForLayout, true)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Builds the per-instance runtime once the layout is measured. The outer check skips
     * everything if another instance became current while the layout was pending. Order matters:
     * the activity BA and ActivityWrapper must exist before the globals, and the globals (process
     * first, then instance) must exist before activity_create, since that handler uses the
     * wrappers _globals creates.
     */
    private void afterFirstLayout() {
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "com.obvedor.devmais", "com.obvedor.devmais.main");
            processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
            // Restarts the shared view id counter for the views this instance creates.
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            // Clears a dismiss flag that a previous instance's pause may have left set.
            Msgbox.isDismissing = false;
            // In shell mode the runtime is told about the new activity before any handler runs;
            // SHELL is raised only for the first creation in the process.
            if (BA.isShellModeRuntimeCheck(processBA)) {
                if (isFirst) {
                    processBA.raiseEvent2(null, true, "SHELL", false);
                }
                processBA.raiseEvent2(null, true, "CREATE", true, "com.obvedor.devmais.main", processBA, activityBA,
                        _activity, Common.Density, mostCurrent);
                _activity.reinitializeForShell(activityBA, "activity");
            }
            initializeProcessGlobals();
            initializeGlobals();
            BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
            // Raised with isFirst as _firsttime; isFirst drops to false right after, so every
            // later recreation passes false.
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            isFirst = false;
            // Checked again because activity_create ran in between and another instance may have
            // become current; only the current one is un-paused and gets activity_resume.
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (main) Resume **");
                processBA.raiseEvent(null, "activity_resume");
                // On API level 11 and above the options menu is rebuilt through reflection so
                // items added during activity_create appear; a failure only prints the stack
                // trace.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    try {
                        Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Lazily creates the list and appends to it; duplicates are kept and appear twice, and entries
     * reach the screen only when onCreateOptionsMenu runs again.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    /**
     * Builds the options menu. If a home-click handler exists, the action bar home button is
     * enabled through reflection, and any error there is only printed. A hook that returns true
     * takes over; otherwise each collected item becomes a menu entry. With no hook and no items it
     * returns false, so Android shows no menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = false;
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            result = true;
        } else if (menuItems != null) {
            for (B4AMenuItem item : menuItems) {
                // Entries are added without an item id, so their clicks are routed by the listener
                // set below rather than by onOptionsItemSelected.
                MenuItem menuItem = menu.add(item.title);
                if (item.drawable != null) {
                    menuItem.setIcon(item.drawable);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    try {
                        if (item.addToBar) {
                            // Items marked addToBar go into the action bar when space allows.
                            MenuItem.class.getMethod("setShowAsAction", int.class)
                                    .invoke(menuItem, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The listener raises "<name>_click" with the name lower-cased; the item
                // registered as "Menu" in activity_create raises "menu_click", answered by
                // _menu_click.
                menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
            }
            result = true;
        }
        return result;
    }

    /**
     * Only the action bar home button is handled here, as the activity_actionbarhomeclick event;
     * every other item goes to the superclass, since menu entries built above carry their own
     * listeners.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Always returns true so the menu is shown; the hook may change entries first but cannot hide
     * the menu.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    /**
     * The event is raised only when a handler exists, looked up again on every focus change.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * Returns the class object, passed to _slidemenu1._initialize in activity_create and in
     * _iad_adclosed.
     */
    public static Class<?> getObject() {
        return main.class;
    }

    /**
     * Cache of whether the key handlers exist; null means not looked up yet, so each lookup
     * happens once, on the first matching key event of this instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    /**
     * Gives a hook the first chance, then the activity_keypress handler. Back on API level 18 and
     * above is always reported as consumed and handled on a later main-thread pass, where the
     * activity finishes if the handler returns false; other keys are handled at once and fall back
     * to the superclass when the handler returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // On older API levels Back takes this path too, and runDirectly finishes the
                // activity itself when the handler returns false.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs the key handler either posted to the main handler (Back) or directly; kc carries the
     * key code only for the posted case.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        /**
         * Reads the handler's Boolean answer. Null or true means consumed. False for Back finishes
         * the activity; false for any other key returns false so the caller passes the key on.
         * Example: _activity_keypress returns false for a volume key, so onKeyDown falls through
         * to super.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    /**
     * Same pattern as onKeyDown for activity_keyup, without the Back special case: a null or true
     * answer consumes the key, otherwise the superclass gets it.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * setIntent makes later getIntent calls see the new intent instead of the one that started the
     * activity.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    /**
     * Does nothing for an instance that never finished creation (_activity null) or that is no
     * longer current. Otherwise the order is: dismiss open message boxes, raise activity_pause
     * with whether the activity is finishing, mark the runtime paused, clear mostCurrent and,
     * unless finishing, remember this instance so the next onCreate can finish it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // From here until the next onResume or onCreate the static handlers have no instance to
        // reach.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    /**
     * Drops the instance recorded by onPause once an activity is destroyed, then runs the hook.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    /**
     * Makes this instance current again. During a first creation activityBA is still null and
     * afterFirstLayout raises activity_resume itself; on a return the event is posted so it runs
     * after onResume has returned.
     */
    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Posted by onResume. It holds the activity weakly and, when it runs, does nothing unless that
     * same activity is still current, so a resume queued for an instance that paused or was
     * replaced is dropped.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            main mc = mostCurrent;
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (mc != mostCurrent)
                return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
        }
    }

    /**
     * The runtime gets the full result first; the hook receives only the request and result codes,
     * not the data intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    /**
     * Raises the "globals" event, which runs _globals and gives this instance fresh view wrappers;
     * called from afterFirstLayout after the process globals.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * Each raised event can satisfy the WaitFor in ResumableSub_pesoImagem_Click, which reads the
     * name and the granted flag. grantResults is indexed in step with permissions, so both arrays
     * need the same length; an empty permissions array raises nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            // One event is raised per permission, in array order, each carrying the name and a
            // boolean.
            Object[] o = new Object[] {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    /**
     * True from onCreate or onResume until onPause, the same span in which the static handlers can
     * reach the views.
     */
    public static boolean isAnyActivityVisible() {
        return mostCurrent != null;
    }

    /**
     * Static fields from here live for the process and survive recreation. _process_globals resets
     * _javahelper through _storagedir once per process; _globals resets the form, ring and menu
     * values on every creation.
     */
    public static JavaObject _javahelper = null;
    public static int _menuselection = 0;
    /**
     * Fires "timersplash_tick" 4000 ms after activity_create enables it; the tick disables it
     * again.
     */
    public static Timer _splashtimer = null;
    public static long _starttime = 0L;
    /**
     * Opened by activity_create on the database file in _storagedir; each creation closes the
     * previous connection and opens a new one.
     */
    public static SQL _database = null;
    /**
     * One cursor shared by every query handler. Each handler points it at a fresh result, reads it
     * and closes it before returning, so two uses must not overlap; _getfilepathfromuri replaces
     * the wrapper itself.
     */
    public static SQL.CursorWrapper _cursor = null;
    /**
     * Filled only on the first creation in the process; every file path below starts here, with
     * saved photos in "/PesoImagens" and the pending photo in "/PesoImagensTemp".
     */
    public static String _storagedir = "";
    /**
     * Set to 0 when the entry form opens, and to 1 after a save and by _globals.
     */
    public static int _photosaved = 0;
    /**
     * Whole-number body-mass value from the last _btimc_click, stored by _salvar_click; reset to 0
     * by _globals and at the start of each calculation.
     */
    public static int _imcvalue = 0;
    /**
     * Whole-number fat estimate from the same calculation, stored alongside _imcvalue.
     */
    public static int _fatvalue = 0;
    public static String _htmlcontent = "";
    /**
     * Ring width in pixels for getRoundBitmap; 50 after _globals, drawn on a 600-pixel output.
     */
    public static int _strokewidth = 0;
    /**
     * Ring color for getRoundBitmap; each call site assigns it just before use, RGB(36, 19, 0) for
     * recipe rows and RGB(1, 130, 100) for weight rows.
     */
    public static int _circlecolor = 0;
    public static String _menutitle = "";
    public static int _menutitlecolor = 0;
    public static int _menuheadercolor = 0;
    public static int _menubackgroundcolor = 0;
    public static int _menuleft = 0;
    public static int _menuwidth = 0;
    public static boolean _menushowheader = false;
    public static int _menuitemcolor = 0;
    public static int _menuitemtextcolor = 0;
    public static int _menuitemtextsize = 0;
    public static boolean _menuanimated = false;
    public static int _menuanimationduration = 0;
    public static int _menuselecteditem = 0;
    /**
     * Instance fields from here belong to one activity; _globals replaces each with a new,
     * uninitialized wrapper on every creation, and activity_create or later handlers initialize
     * them or attach their views.
     */
    public Common __c = null;
    public RuntimePermissions _runtimepermissions = null;
    public PanelWrapper _psplash = null;
    public ImageViewWrapper _imglogosplash = null;
    public LabelWrapper _lbcarregandosplash = null;
    public CanvasWrapper.BitmapWrapper _ringbitmap = null;
    public CanvasWrapper.BitmapWrapper _photobitmap = null;
    /**
     * Single wrapper reused as the output of every getRoundBitmap call in this class.
     */
    public CanvasWrapper.BitmapWrapper _roundbitmap = null;
    public InputDialog.DateDialog _dialogo = null;
    public ImageViewWrapper _fotopeso1 = null;
    public ImageViewWrapper _fotopeso2 = null;
    public ImageViewWrapper _fotopeso3 = null;
    public ImageViewWrapper _fotopeso4 = null;
    public ImageViewWrapper _fotopeso5 = null;
    public LabelWrapper _lbfoto1 = null;
    public LabelWrapper _lbfoto2 = null;
    public LabelWrapper _lbfoto5 = null;
    public ScrollViewWrapper _scv1 = null;
    public StdActionBar.StdViewPager _vp1 = null;
    public StdActionBar.StdViewPager _vp2 = null;
    public StdActionBar _stdactionbar = null;
    public AdViewWrapper _bannerad = null;
    public AdViewWrapper.InterstitialAdWrapper _iad = null;
    public ListViewWrapper _listdicas = null;
    public PanelWrapper _panelprincipal = null;
    public ACToolbarLightWrapper _barra = null;
    public ACActionBar _actionbar = null;
    /**
     * After "_currentbitmap = _roundbitmap" both fields name the same wrapper, so later Initialize
     * or setObject calls on either replace the bitmap of both; each list row keeps the Bitmap
     * object read before that happens.
     */
    public CanvasWrapper.BitmapWrapper _currentbitmap = null;
    public ListViewWrapper _menulist = null;
    public ImageViewWrapper _menuimage = null;
    public ButtonWrapper _menubutton = null;
    public ListViewWrapper _listadietas = null;
    public WebViewWrapper _htmldietas = null;
    public slidemenu1 _slidemenu1 = null;
    public PanelWrapper _panelprincipal2 = null;
    public ListViewWrapper _listapeso = null;
    public ButtonWrapper _addpeso = null;
    public PanelWrapper _panelpeso = null;
    public ButtonWrapper _btimc = null;
    public ButtonWrapper _salvar = null;
    public PanelWrapper _fundopeso = null;
    public LabelWrapper _lbidade = null;
    public CompoundButtonWrapper.RadioButtonWrapper _sexom = null;
    public EditTextWrapper _edidade = null;
    public LabelWrapper _lbaltura = null;
    public EditTextWrapper _edaltura = null;
    public LabelWrapper _lbpeso = null;
    public EditTextWrapper _edpeso = null;
    public CompoundButtonWrapper.RadioButtonWrapper _sexof = null;
    public LabelWrapper _lbdata1 = null;
    public LabelWrapper _lbdata = null;
    public LabelWrapper _lbresultado = null;
    public LabelWrapper _titimc = null;
    public LabelWrapper _lbimc = null;
    public LabelWrapper _lbgordura = null;
    public LabelWrapper _titgordura = null;
    public PanelWrapper _fundoimagem = null;
    public ImageViewWrapper _pesoimagem = null;
    public PanelWrapper _panelpesocomparacao = null;
    public ImageViewWrapper _fotopeso = null;
    public ButtonWrapper _comparacao = null;
    public imagem _imagem = null;
    public rumtime _rumtime = null;

    /**
     * Runs the process globals of this class and of imagem and rumtime, in that order, once per
     * process. The flag is set first, so a failure is rethrown as RuntimeException and not
     * retried.
     */
    public static void initializeProcessGlobals() {
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                _process_globals();
                imagem._process_globals();
                rumtime._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Up-arrow handler that steps back one level. Its four checks are independent and run in
     * order, each seeing the changes made by the ones before; for example, with only the entry
     * photo (_fotopeso) showing, only the last block matches and it hides the photo and brings the
     * buttons back. Every block that matches also hides the up arrow.
     */
    public static String _activity_actionbarhomeclick() throws Exception {
        if (mostCurrent._htmldietas.getVisible()) {
            mostCurrent._listadietas.setVisible(true);
            mostCurrent._htmldietas.setVisible(false);
            mostCurrent._barra.setTitle(BA.ObjectToCharSequence("Receitas Obvedor"));
            mostCurrent._barra.setSubTitle(BA.ObjectToCharSequence(""));
            mostCurrent._actionbar.setShowUpIndicator(false);
        }
        // From the entry form back to the weight list and its two buttons.
        if (mostCurrent._panelpeso.getVisible()) {
            mostCurrent._listapeso.setVisible(true);
            mostCurrent._addpeso.setVisible(true);
            mostCurrent._comparacao.setVisible(true);
            mostCurrent._panelpeso.setVisible(false);
            mostCurrent._actionbar.setShowUpIndicator(false);
            mostCurrent._barra.setTitle(BA.ObjectToCharSequence("Receitas Obvedor"));
        }
        // From the comparison screen back to the weight list.
        if (mostCurrent._panelpesocomparacao.getVisible()) {
            mostCurrent._panelpesocomparacao.setVisible(false);
            mostCurrent._listapeso.setVisible(true);
            mostCurrent._addpeso.setVisible(true);
            mostCurrent._panelpeso.setVisible(false);
            mostCurrent._actionbar.setShowUpIndicator(false);
            mostCurrent._comparacao.setVisible(true);
        }
        if (mostCurrent._fotopeso.getVisible()) {
            mostCurrent._fotopeso.setVisible(false);
            mostCurrent._addpeso.setVisible(true);
            mostCurrent._comparacao.setVisible(true);
            mostCurrent._actionbar.setShowUpIndicator(false);
        }
        return "";
    }

    /**
     * Prepares storage and the database, migrates the schema if needed, loads layouts, builds the
     * slide menu, the toolbar item, the recipe list, the ads and the splash. It runs on every
     * creation, so each step tolerates an existing database file and folders.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        // Only the first creation in the process asks for the folder; later creations keep the
        // static value.
        if (_firsttime) {
            _storagedir = mostCurrent._rumtime._runtimepermissions.GetSafeDirDefaultExternal("shared");
        }
        // The bundled database is copied only when no file exists yet, so stored entries are never
        // overwritten.
        if (!File.Exists(_storagedir, "bdpeso.db")) {
            File.Copy(File.getDirAssets(), "bdpeso.db", _storagedir, "bdpeso.db");
        }
        // A recreated activity opens its own connection, so the one from the last create is closed.
        if (_database.IsInitialized()) {
            _database.Close();
        }
        // The third argument true lets the open create the file if it is missing.
        _database.Initialize(_storagedir, "bdpeso.db", true);
        // PesoImagens is created up front because list rows load their photos from it.
        String _imagesdir = _storagedir + "/PesoImagens";
        if (!File.Exists(_imagesdir, "")) {
            File.MakeDir(_imagesdir, "");
        }
        // One row is enough: the query serves only to read the column names of peso.
        _cursor.setObject(_database.ExecQuery("SELECT * FROM peso LIMIT 1"));
        _cursor.setPosition(0);
        String[] _columns = new String[_cursor.getColumnCount()];
        Arrays.fill(_columns, "");
        boolean _photocolumnexists = false;
        int _limit = _cursor.getColumnCount() - 1;
        // The loop stops at the first column named pesofoto; with no columns _limit is -1 and the
        // flag stays false.
        for (int _i = 0; _i <= _limit; _i++) {
            _columns[_i] = _cursor.GetColumnName(_i);
            if (_columns[_i].equals("pesofoto")) {
                _photocolumnexists = true;
                break;
            }
        }
        _cursor.Close();
        // This block runs only once per database, the first time an older copy without pesofoto is
        // opened.
        if (!_photocolumnexists) {
            // Adds the photo column, then points every existing row at a shared file "temp" in
            // PesoImagens copied from the placeholder asset, so each older row has a photo to
            // load.
            _database.ExecNonQuery("ALTER TABLE peso ADD COLUMN pesofoto VARCHAR(100)");
            String _photodir = _storagedir + "/PesoImagens";
            if (!File.Exists(_photodir, "")) {
                File.MakeDir(_photodir, "");
            }
            // Deleted first so the copy writes a fresh placeholder in place of any earlier file.
            File.Delete(_photodir, "temp");
            File.Copy(File.getDirAssets(), "foto.png", _photodir, "temp");
            _database.ExecNonQuery("UPDATE peso set pesofoto = 'temp'");
        }
        // The main layout is loaded first, then the recipe layout inside panelprincipal2, whose
        // list is built below.
        mostCurrent._activity.LoadLayout("principal2", mostCurrent.activityBA);
        mostCurrent._panelprincipal2.LoadLayout("dietas", mostCurrent.activityBA);
        // Item ids 1, 2, 6, 4 and 5 are the values _slidemenu1_click compares; _iad_adclosed
        // repeats this same list, so a change here must be made there too.
        mostCurrent._slidemenu1._initialize(mostCurrent.activityBA, mostCurrent._activity, getObject(), "SlideMenu1",
                Common.PerYToCurrent(10.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(70.0F, mostCurrent.activityBA));
        mostCurrent._slidemenu1._additem("Receitas Obvedor", Common.LoadBitmap(File.getDirAssets(), "dieta.png"), 1);
        mostCurrent._slidemenu1._additem("Mais App's", Common.LoadBitmap(File.getDirAssets(), "app.png"), 2);
        mostCurrent._slidemenu1._additem("Controle do Peso", Common.LoadBitmap(File.getDirAssets(), "peso.png"), 6);
        mostCurrent._slidemenu1._additem("Sobre", Common.LoadBitmap(File.getDirAssets(), "about.png"), 4);
        mostCurrent._slidemenu1._additem("Sair", Common.LoadBitmap(File.getDirAssets(), "sair.png"), 5);
        // The toolbar icon comes from an Android drawable resource and is added as the item
        // "Menu"; its click raises menu_click, which opens the slide menu.
        XmlLayoutBuilder _xml = new XmlLayoutBuilder();
        BitmapDrawable _bmpwrapper = new BitmapDrawable();
        _bmpwrapper.setObject((android.graphics.drawable.BitmapDrawable) _xml.GetDrawable("ic_refresh_black_24dp"));
        mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Menu"), "Menu", _bmpwrapper.getBitmap(), true);
        // Views created in code with event prefixes; for example "addPeso" makes clicks arrive in
        // _addpeso_click and "Listapeso" in _listapeso_itemclick.
        mostCurrent._panelpeso.Initialize(mostCurrent.activityBA, "panelPeso");
        mostCurrent._panelpesocomparacao.Initialize(mostCurrent.activityBA, "panelPesoComparacao");
        mostCurrent._listapeso.Initialize(mostCurrent.activityBA, "Listapeso");
        mostCurrent._fotopeso.Initialize(mostCurrent.activityBA, "fotopeso");
        mostCurrent._addpeso.Initialize(mostCurrent.activityBA, "addPeso");
        mostCurrent._comparacao.Initialize(mostCurrent.activityBA, "comparacao");
        mostCurrent._barra.setTitle(BA.ObjectToCharSequence("Receitas Obvedor"));
        mostCurrent._barra.setTitleTextColor(Colors.White);
        mostCurrent._barra.setSubTitleTextColor(Colors.White);
        // The toolbar stays hidden behind the splash until _timersplash_tick shows it.
        mostCurrent._barra.setVisible(false);
        // Binds the helper so RunMethod("getRoundBitmap") reaches the static method of that name
        // at the end of this class.
        _javahelper.InitializeContext(processBA);
        mostCurrent._listadietas.Initialize(mostCurrent.activityBA, "ListaDietas");
        mostCurrent._actionbar.Initialize(mostCurrent.activityBA);
        // Each of the next eleven blocks loads an asset photo, rounds it with the ring color
        // RGB(36, 19, 0) and adds one row with an empty first line and the recipe name; row n,
        // counted from 0, matches position n in _listadietas_itemclick and the page "<n+1>..html".
        mostCurrent._currentbitmap.Initialize(File.getDirAssets(), "1.1.jpg");
        _circlecolor = Colors.RGB(36, 19, 0);
        mostCurrent._roundbitmap.setObject((Bitmap) _javahelper.RunMethod("getRoundBitmap",
                new Object[]{mostCurrent._currentbitmap.getObject(), _circlecolor, _strokewidth}));
        // Trace: _roundbitmap holds the rounded copy of 1.1.jpg and _currentbitmap now refers to
        // that same wrapper, so the next block's Initialize loads 2.1.jpg into it and setObject
        // then stores a new rounded bitmap; each row got its own Bitmap through getObject before
        // the wrapper changed.
        mostCurrent._currentbitmap = mostCurrent._roundbitmap;
        mostCurrent._listadietas.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(""), BA.ObjectToCharSequence("MASSA"),
                mostCurrent._currentbitmap.getObject());
        mostCurrent._currentbitmap.Initialize(File.getDirAssets(), "2.1.jpg");
        _circlecolor = Colors.RGB(36, 19, 0);
        mostCurrent._roundbitmap.setObject((Bitmap) _javahelper.RunMethod("getRoundBitmap",
                new Object[]{mostCurrent._currentbitmap.getObject(), _circlecolor, _strokewidth}));
        mostCurrent._currentbitmap = mostCurrent._roundbitmap;
        mostCurrent._listadietas.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(""),
                BA.ObjectToCharSequence("Queijo Cottage"), mostCurrent._currentbitmap.getObject());
        mostCurrent._currentbitmap.Initialize(File.getDirAssets(), "3.1.jpg");
        _circlecolor = Colors.RGB(36, 19, 0);
        mostCurrent._roundbitmap.setObject((Bitmap) _javahelper.RunMethod("getRoundBitmap",
                new Object[]{mostCurrent._currentbitmap.getObject(), _circlecolor, _strokewidth}));
        mostCurrent._currentbitmap = mostCurrent._roundbitmap;
        mostCurrent._listadietas.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(""),
                BA.ObjectToCharSequence("Ovo com tomate e linhaça"), mostCurrent._currentbitmap.getObject());
        mostCurrent._currentbitmap.Initialize(File.getDirAssets(), "4.1.jpg");
        _circlecolor = Colors.RGB(36, 19, 0);
        mostCurrent._roundbitmap.setObject((Bitmap) _javahelper.RunMethod("getRoundBitmap",
                new Object[]{mostCurrent._currentbitmap.getObject(), _circlecolor, _strokewidth}));
        mostCurrent._currentbitmap = mostCurrent._roundbitmap;
        mostCurrent._listadietas.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(""),
                BA.ObjectToCharSequence("Banana com mel"), mostCurrent._currentbitmap.getObject());
        mostCurrent._currentbitmap.Initialize(File.getDirAssets(), "5.1.jpg");
        _circlecolor = Colors.RGB(36, 19, 0);
        mostCurrent._roundbitmap.setObject((Bitmap) _javahelper.RunMethod("getRoundBitmap",
                new Object[]{mostCurrent._currentbitmap.getObject(), _circlecolor, _strokewidth}));
        mostCurrent._currentbitmap = mostCurrent._roundbitmap;
        mostCurrent._listadietas.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(""),
                BA.ObjectToCharSequence(" Abóbora"), mostCurrent._currentbitmap.getObject());
        mostCurrent._currentbitmap.Initialize(File.getDirAssets(), "6.1.jpg");
        _circlecolor = Colors.RGB(36, 19, 0);
        mostCurrent._roundbitmap.setObject((Bitmap) _javahelper.RunMethod("getRoundBitmap",
                new Object[]{mostCurrent._currentbitmap.getObject(), _circlecolor, _strokewidth}));
        mostCurrent._currentbitmap = mostCurrent._roundbitmap;
        mostCurrent._listadietas.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(""),
                BA.ObjectToCharSequence("Cream cheese com rúcula"), mostCurrent._currentbitmap.getObject());
        mostCurrent._currentbitmap.Initialize(File.getDirAssets(), "7.1.jpg");
        _circlecolor = Colors.RGB(36, 19, 0);
        mostCurrent._roundbitmap.setObject((Bitmap) _javahelper.RunMethod("getRoundBitmap",
                new Object[]{mostCurrent._currentbitmap.getObject(), _circlecolor, _strokewidth}));
        mostCurrent._currentbitmap = mostCurrent._roundbitmap;
        mostCurrent._listadietas.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(""),
                BA.ObjectToCharSequence("Banana achocolatada"), mostCurrent._currentbitmap.getObject());
        mostCurrent._currentbitmap.Initialize(File.getDirAssets(), "8.1.jpg");
        _circlecolor = Colors.RGB(36, 19, 0);
        mostCurrent._roundbitmap.setObject((Bitmap) _javahelper.RunMethod("getRoundBitmap",
                new Object[]{mostCurrent._currentbitmap.getObject(), _circlecolor, _strokewidth}));
        mostCurrent._currentbitmap = mostCurrent._roundbitmap;
        mostCurrent._listadietas.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(""),
                BA.ObjectToCharSequence("Atum com azeitona"), mostCurrent._currentbitmap.getObject());
        mostCurrent._currentbitmap.Initialize(File.getDirAssets(), "9.1.jpg");
        _circlecolor = Colors.RGB(36, 19, 0);
        mostCurrent._roundbitmap.setObject((Bitmap) _javahelper.RunMethod("getRoundBitmap",
                new Object[]{mostCurrent._currentbitmap.getObject(), _circlecolor, _strokewidth}));
        mostCurrent._currentbitmap = mostCurrent._roundbitmap;
        mostCurrent._listadietas.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(""),
                BA.ObjectToCharSequence("Queijo e ervas finas"), mostCurrent._currentbitmap.getObject());
        mostCurrent._currentbitmap.Initialize(File.getDirAssets(), "10.1.jpg");
        _circlecolor = Colors.RGB(36, 19, 0);
        mostCurrent._roundbitmap.setObject((Bitmap) _javahelper.RunMethod("getRoundBitmap",
                new Object[]{mostCurrent._currentbitmap.getObject(), _circlecolor, _strokewidth}));
        mostCurrent._currentbitmap = mostCurrent._roundbitmap;
        mostCurrent._listadietas.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(""),
                BA.ObjectToCharSequence("Banana com pasta de amendoim"), mostCurrent._currentbitmap.getObject());
        mostCurrent._currentbitmap.Initialize(File.getDirAssets(), "11.1.jpg");
        _circlecolor = Colors.RGB(36, 19, 0);
        mostCurrent._roundbitmap.setObject((Bitmap) _javahelper.RunMethod("getRoundBitmap",
                new Object[]{mostCurrent._currentbitmap.getObject(), _circlecolor, _strokewidth}));
        mostCurrent._currentbitmap = mostCurrent._roundbitmap;
        mostCurrent._listadietas.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(""),
                BA.ObjectToCharSequence("Salada de frutas"), mostCurrent._currentbitmap.getObject());
        // Added at the top of panelprincipal2, full width and 80% of the height.
        mostCurrent._panelprincipal2.AddView(mostCurrent._listadietas.getObject(), 0,
                Common.PerYToCurrent(0.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(80.0F, mostCurrent.activityBA));
        mostCurrent._listadietas.setFastScrollEnabled(true);
        mostCurrent._listadietas.getTwoLinesAndBitmap().setItemHeight(Common.DipToCurrent(100));
        // The later call wins, so rows end up 90 dip tall.
        mostCurrent._listadietas.getTwoLinesAndBitmap().setItemHeight(Common.DipToCurrent(90));
        mostCurrent._listadietas.getTwoLinesAndBitmap().SecondLabel.setLeft(Common.DipToCurrent(100));
        mostCurrent._listadietas.getTwoLinesAndBitmap().SecondLabel.setTop(Common.DipToCurrent(40));
        // Uses the list's width after it was added above, minus 90 dip for the picture.
        mostCurrent._listadietas.getTwoLinesAndBitmap().SecondLabel
                .setWidth(mostCurrent._listadietas.getWidth() - Common.DipToCurrent(90));
        mostCurrent._listadietas.getTwoLinesAndBitmap().SecondLabel.setHeight(Common.DipToCurrent(40));
        mostCurrent._listadietas.getTwoLinesAndBitmap().SecondLabel.setGravity(Gravity.CENTER_VERTICAL);
        mostCurrent._listadietas.getTwoLinesAndBitmap().SecondLabel.setTextSize(16.0F);
        mostCurrent._listadietas.getTwoLinesAndBitmap().SecondLabel.setTextColor(Colors.RGB(3, 48, 14));
        // The picture is placed 5 dip to the right of the first label's width.
        mostCurrent._listadietas.getTwoLinesAndBitmap().ImageView
                .setLeft(mostCurrent._listadietas.getTwoLinesAndBitmap().Label.getWidth() + Common.DipToCurrent(5));
        mostCurrent._listadietas.getTwoLinesAndBitmap().ImageView.setTop(Common.DipToCurrent(5));
        mostCurrent._listadietas.getTwoLinesAndBitmap().ImageView.setWidth(Common.DipToCurrent(85));
        mostCurrent._listadietas.getTwoLinesAndBitmap().ImageView.setHeight(Common.DipToCurrent(85));
        mostCurrent._listadietas.getTwoLinesAndBitmap().ImageView.setGravity(Gravity.FILL);
        // Smart banner placed at the bottom edge with the height chosen below.
        mostCurrent._bannerad.Initialize2(mostCurrent.activityBA, "BannerAd", "YOUR_BANNER_AD_UNIT_ID",
                AdViewWrapper.SIZE_SMART_BANNER);
        int _myheight;
        // Banner height: screens under 5 inches get 32 dip in landscape (width greater than
        // height) and 50 dip in portrait; larger screens get 90 dip. For example, a portrait phone
        // with a 1920-pixel tall activity at density 3 gets 50 dip = 150 px, so the banner's top
        // is at 1920 − 150 = 1770.
        if (Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize() < 5.0) {
            if (Common.PerXToCurrent(100.0F, mostCurrent.activityBA)
                    > Common.PerYToCurrent(100.0F, mostCurrent.activityBA)) {
                _myheight = Common.DipToCurrent(32);
            } else {
                _myheight = Common.DipToCurrent(50);
            }
        } else {
            _myheight = Common.DipToCurrent(90);
        }
        mostCurrent._activity.AddView(mostCurrent._bannerad.getObject(), Common.DipToCurrent(0),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - _myheight,
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA), _myheight);
        // Both ads start loading now; the interstitial is shown later only where getReady is true.
        mostCurrent._bannerad.LoadAd();
        mostCurrent._iad.Initialize(mostCurrent.activityBA, "iad", "YOUR_INTERSTITIAL_AD_UNIT_ID");
        mostCurrent._iad.LoadAd();
        // One tick after 4000 ms, enabled below only while the splash panel is visible.
        _splashtimer.Initialize(processBA, "timersplash", 4000L);
        mostCurrent._activity.LoadLayout("1", mostCurrent.activityBA);
        mostCurrent._imglogosplash.setColor(Colors.Transparent);
        // The splash background is drawn into the logo view, whose color was made transparent
        // first.
        _drawcentercrop(mostCurrent._imglogosplash, File.getDirAssets(), "Fundo.png");
        if (mostCurrent._psplash.getVisible()) {
            _splashtimer.setEnabled(true);
        }
        return "";
    }

    /**
     * Returns true to consume the key. Back with the slide menu open only closes the menu; the
     * Menu key toggles it; Back otherwise steps back one screen and still returns true when
     * nothing was open, so Back never finishes the activity through runDirectly and leaving goes
     * through the "Sair" menu item. Any other key returns false.
     */
    public static boolean _activity_keypress(int _keycode) throws Exception {
        if (_keycode == KeyCodes.KEYCODE_BACK && mostCurrent._slidemenu1.isOpen()) {
            mostCurrent._slidemenu1.close();
        } else if (_keycode == KeyCodes.KEYCODE_MENU) {
            if (mostCurrent._slidemenu1.isOpen()) {
                mostCurrent._slidemenu1.close();
            } else {
                mostCurrent._slidemenu1.open();
            }
        } else if (_keycode == KeyCodes.KEYCODE_BACK) {
            // The recipe page is checked in an if/else, so closing it ends that press; the three
            // weight-log checks below are independent, as in _activity_actionbarhomeclick.
            if (mostCurrent._htmldietas.getVisible()) {
                mostCurrent._listadietas.setVisible(true);
                mostCurrent._htmldietas.setVisible(false);
                mostCurrent._barra.setTitle(BA.ObjectToCharSequence("Receitas Obvedor"));
                mostCurrent._barra.setSubTitle(BA.ObjectToCharSequence(""));
                mostCurrent._actionbar.setShowUpIndicator(false);
            } else {
                if (mostCurrent._panelpeso.getVisible()) {
                    mostCurrent._listapeso.setVisible(true);
                    mostCurrent._addpeso.setVisible(true);
                    mostCurrent._comparacao.setVisible(true);
                    mostCurrent._panelpeso.setVisible(false);
                    mostCurrent._actionbar.setShowUpIndicator(false);
                    mostCurrent._barra.setTitle(BA.ObjectToCharSequence("Receitas Obvedor"));
                }
                if (mostCurrent._panelpesocomparacao.getVisible()) {
                    mostCurrent._panelpesocomparacao.setVisible(false);
                    mostCurrent._listapeso.setVisible(true);
                    mostCurrent._addpeso.setVisible(true);
                    mostCurrent._panelpeso.setVisible(false);
                    mostCurrent._actionbar.setShowUpIndicator(false);
                    mostCurrent._comparacao.setVisible(true);
                }
                if (mostCurrent._fotopeso.getVisible()) {
                    mostCurrent._fotopeso.setVisible(false);
                    mostCurrent._addpeso.setVisible(true);
                    mostCurrent._comparacao.setVisible(true);
                    mostCurrent._actionbar.setShowUpIndicator(false);
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * No work on pause: state that must survive lives in static fields and the database.
     */
    public static String _activity_pause(boolean _userclosed) throws Exception {
        return "";
    }

    public static String _activity_resume() throws Exception {
        return "";
    }

    /**
     * Opens the entry form. It hides the list and its buttons, hides Save until _btimc_click
     * succeeds, and prefills height and age from the last row returned by an unordered query over
     * peso.
     */
    public static String _addpeso_click() throws Exception {
        int _i = 0;
        _photosaved = 0;
        mostCurrent._listapeso.setVisible(false);
        mostCurrent._addpeso.setVisible(false);
        mostCurrent._comparacao.setVisible(false);
        mostCurrent._panelpeso.setVisible(true);
        mostCurrent._salvar.setVisible(false);
        mostCurrent._actionbar.setShowUpIndicator(true);
        _cursor.setObject(_database.ExecQuery("Select * from peso"));
        int _limit = _cursor.getRowCount() - 1;
        // Walks to the last row; afterwards _i equals the row count. For 3 rows the cursor ends on
        // position 2 with _i = 3, so the prefill branch runs; for an empty table _i stays 0 and
        // every field is cleared.
        for (; _i <= _limit; _i++) {
            _cursor.setPosition(_i);
        }
        if (_i >= 1) {
            mostCurrent._edaltura.setText(BA.ObjectToCharSequence(_cursor.GetString("altura")));
            mostCurrent._edidade.setText(BA.ObjectToCharSequence(_cursor.GetString("idade")));
            mostCurrent._edpeso.setText(BA.ObjectToCharSequence(""));
            mostCurrent._lbimc.setText(BA.ObjectToCharSequence(""));
            mostCurrent._lbgordura.setText(BA.ObjectToCharSequence(""));
            mostCurrent._lbresultado.setText(BA.ObjectToCharSequence(""));
        } else {
            mostCurrent._edaltura.setText(BA.ObjectToCharSequence(""));
            mostCurrent._edidade.setText(BA.ObjectToCharSequence(""));
            mostCurrent._edpeso.setText(BA.ObjectToCharSequence(""));
            mostCurrent._lbimc.setText(BA.ObjectToCharSequence(""));
            mostCurrent._lbgordura.setText(BA.ObjectToCharSequence(""));
            mostCurrent._lbresultado.setText(BA.ObjectToCharSequence(""));
        }
        _cursor.Close();
        // The placeholder is shown and also copied to PesoImagensTemp/temp, so Save finds a temp
        // file even when no photo is picked; _imgchooser_result overwrites that file with the
        // chosen image.
        mostCurrent._pesoimagem.setBitmap(Common.LoadBitmap(File.getDirAssets(), "foto.png").getObject());
        mostCurrent._pesoimagem.setGravity(Gravity.CENTER);
        String _tempdir = _storagedir + "/PesoImagensTemp";
        if (!File.Exists(_tempdir, "")) {
            File.MakeDir(_tempdir, "");
        }
        File.Delete(_tempdir, "temp");
        File.Copy(File.getDirAssets(), "foto.png", _tempdir, "temp");
        // The interstitial is shown only when already loaded; otherwise the form opens without it.
        if (mostCurrent._iad.getReady()) {
            mostCurrent._iad.Show();
        }
        return "";
    }

    /**
     * Computes and shows the body-mass and fat values. All three fields must be non-empty, else a
     * message box asks for them; text that is not a number makes parseDouble throw.
     */
    public static String _btimc_click() throws Exception {
        int _sexo = 0;
        _fatvalue = 0;
        _imcvalue = 0;
        // _sexo is 1 when _sexom is checked and 0 otherwise, including when neither button is
        // checked.
        if (mostCurrent._sexom.getChecked()) {
            _sexo = 1;
        }
        if (!mostCurrent._edpeso.getText().equals("") && !mostCurrent._edaltura.getText().equals("")
                && !mostCurrent._edidade.getText().equals("")) {
            // Weight divided by (height in centimetres squared / 10000), truncated. For 70 and
            // 175: 175 × 175 / 10000 = 3.0625, and 70 / 3.0625 = 22.86, stored as 22.
            _imcvalue = (int) (Double.parseDouble(mostCurrent._edpeso.getText())
                    / (Double.parseDouble(mostCurrent._edaltura.getText())
                    * Double.parseDouble(mostCurrent._edaltura.getText()) / 10000.0));
            // 1.2 × body-mass + 0.23 × age − 10.8 × _sexo − 5.4, truncated. With 22, age 30 and
            // _sexo 1: 26.4 + 6.9 − 10.8 − 5.4 = 17.1, stored as 17.
            _fatvalue = (int) (1.2 * _imcvalue + 0.23 * Double.parseDouble(mostCurrent._edidade.getText())
                    - 10.8 * _sexo - 5.4);
            mostCurrent._lbgordura.setText(BA.ObjectToCharSequence(_fatvalue));
            mostCurrent._lbimc.setText(BA.ObjectToCharSequence(_imcvalue));
            mostCurrent._salvar.setVisible(true);
            // The value is an int, so the bands act as below 15, 15–18, 19–24, 25–29, 30–39 and 40
            // up; 22 falls in the third and shows "Peso Normal" in green.
            if (_imcvalue < 15) {
                mostCurrent._lbresultado.setText(BA.ObjectToCharSequence("Abaixo do Peso 1"));
                mostCurrent._lbresultado.setTextColor(Colors.Magenta);
            } else if (_imcvalue >= 15 && _imcvalue <= 18.5) {
                mostCurrent._lbresultado.setText(BA.ObjectToCharSequence("Abaixo do Peso"));
                mostCurrent._lbresultado.setTextColor(Colors.Yellow);
            } else if (_imcvalue >= 18.6 && _imcvalue <= 24.9) {
                mostCurrent._lbresultado.setText(BA.ObjectToCharSequence("Peso Normal"));
                mostCurrent._lbresultado.setTextColor(Colors.Green);
            } else if (_imcvalue >= 25 && _imcvalue <= 29.9) {
                mostCurrent._lbresultado.setText(BA.ObjectToCharSequence("Acima do Peso"));
                mostCurrent._lbresultado.setTextColor(Colors.Yellow);
            } else if (_imcvalue >= 30 && _imcvalue <= 39.9) {
                mostCurrent._lbresultado.setText(BA.ObjectToCharSequence("Obsidade 1"));
                mostCurrent._lbresultado.setTextColor(Colors.Magenta);
            } else if (_imcvalue >= 40) {
                mostCurrent._lbresultado.setText(BA.ObjectToCharSequence("Obesidade 2"));
                mostCurrent._lbresultado.setTextColor(Colors.Red);
            }
        } else {
            Common.Msgbox(BA.ObjectToCharSequence("Todas as informações devem ser preenchidas"),
                    BA.ObjectToCharSequence("Vida Fitness"), mostCurrent.activityBA);
        }
        return "";
    }

    /**
     * Shows two side-by-side pagers, each with one page per row of peso in codigo order, every
     * page holding that row's photo with its date and weight. Needs at least two rows; with fewer
     * only a toast appears. The cursor is closed and the progress dialog hidden on both paths.
     */
    public static String _comparacao_click() throws Exception {
        Common.ProgressDialogShow2(mostCurrent.activityBA, BA.ObjectToCharSequence("Carregando Imagens ..."), false);
        Common.Msgbox(BA.ObjectToCharSequence("Esse processo pode demorar alguns segundos"),
                BA.ObjectToCharSequence("Vida Fitness"), mostCurrent.activityBA);
        String _imagesdir = _storagedir + "/PesoImagens";
        _cursor.setObject(_database.ExecQuery("Select * from peso order by codigo"));
        int _rowcount = _cursor.getRowCount();
        // Cleared first so a repeat visit does not stack new pagers on old ones.
        mostCurrent._panelpesocomparacao.RemoveAllViews();
        if (_rowcount > 1) {
            mostCurrent._addpeso.setVisible(false);
            mostCurrent._comparacao.setVisible(false);
            mostCurrent._panelpesocomparacao.setVisible(true);
            mostCurrent._panelpesocomparacao.BringToFront();
            // Each pager gets one panel per row; Panels[i] below matches cursor row i.
            mostCurrent._vp1.Initialize(mostCurrent.activityBA, "VP", _rowcount,
                    Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                    Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
            mostCurrent._vp2.Initialize(mostCurrent.activityBA, "VP2", _rowcount,
                    Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                    Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
            // Left pager from x 0 and right pager from 50.1% of the width, each 49.9% wide and 90%
            // high, leaving a 0.2% gap.
            mostCurrent._panelpesocomparacao.AddView(mostCurrent._vp1.AsView().getObject(), 0, 0,
                    Common.PerXToCurrent(49.9F, mostCurrent.activityBA),
                    Common.PerYToCurrent(90.0F, mostCurrent.activityBA));
            mostCurrent._panelpesocomparacao.AddView(mostCurrent._vp2.AsView().getObject(),
                    Common.PerXToCurrent(50.1F, mostCurrent.activityBA), 0,
                    Common.PerXToCurrent(49.9F, mostCurrent.activityBA),
                    Common.PerYToCurrent(90.0F, mostCurrent.activityBA));
            int _limit = _cursor.getRowCount() - 1;
            for (int _i = 0; _i <= _limit; _i++) {
                _cursor.setPosition(_i);
                // Re-initializing the same wrappers gives them fresh views each pass, so the views
                // added on earlier passes stay on their own pages.
                mostCurrent._fotopeso1.Initialize(mostCurrent.activityBA, "");
                mostCurrent._fotopeso2.Initialize(mostCurrent.activityBA, "");
                mostCurrent._lbfoto1.Initialize(mostCurrent.activityBA, "");
                mostCurrent._lbfoto2.Initialize(mostCurrent.activityBA, "");
                mostCurrent._vp1.Panels[_i].AddView(mostCurrent._fotopeso1.getObject(), 0, 0,
                        Common.PerXToCurrent(49.9F, mostCurrent.activityBA),
                        Common.PerYToCurrent(70.0F, mostCurrent.activityBA));
                mostCurrent._vp2.Panels[_i].AddView(mostCurrent._fotopeso2.getObject(), 0, 0,
                        Common.PerXToCurrent(49.9F, mostCurrent.activityBA),
                        Common.PerYToCurrent(70.0F, mostCurrent.activityBA));
                mostCurrent._vp1.Panels[_i].AddView(mostCurrent._lbfoto1.getObject(), 0,
                        Common.PerYToCurrent(70.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(49.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(80.0F, mostCurrent.activityBA));
                mostCurrent._vp2.Panels[_i].AddView(mostCurrent._lbfoto2.getObject(), 0,
                        Common.PerYToCurrent(70.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(49.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(80.0F, mostCurrent.activityBA));
                // The size of the view just added sets the sample size, so photos are decoded near
                // display size.
                int _img_w = mostCurrent._fotopeso1.getWidth();
                int _img_h = mostCurrent._fotopeso1.getHeight();
                mostCurrent._fotopeso1.setBitmap(Common.LoadBitmapSample(_imagesdir, _cursor.GetString("pesofoto"),
                        _img_w, _img_h).getObject());
                mostCurrent._fotopeso1.setGravity(Gravity.FILL);
                // Both pagers show the same photo and caption for row i.
                mostCurrent._fotopeso2.setBitmap(Common.LoadBitmapSample(_imagesdir, _cursor.GetString("pesofoto"),
                        _img_w, _img_h).getObject());
                mostCurrent._fotopeso2.setGravity(Gravity.FILL);
                mostCurrent._lbfoto1.setText(BA.ObjectToCharSequence(_cursor.GetString("data") + " - "
                        + _cursor.GetString("peso") + " Kg"));
                mostCurrent._lbfoto2.setText(BA.ObjectToCharSequence(_cursor.GetString("data") + " - "
                        + _cursor.GetString("peso") + " Kg"));
                mostCurrent._lbfoto1.setGravity(Gravity.CENTER_HORIZONTAL);
                mostCurrent._lbfoto2.setGravity(Gravity.CENTER_HORIZONTAL);
                mostCurrent._lbfoto2.setTextSize(18.0F);
                mostCurrent._lbfoto1.setTextSize(18.0F);
                mostCurrent._actionbar.setShowUpIndicator(true);
                if (mostCurrent._iad.getReady()) {
                    mostCurrent._iad.Show();
                }
            }
        } else {
            Common.ToastMessageShow(BA.ObjectToCharSequence("Necessário mais de 1 registro"), true);
        }
        _cursor.Close();
        Common.ProgressDialogHide();
        return "";
    }

    /**
     * Scales the bitmap to fit wholly inside the view, centered with equal margins on the two
     * sides where it falls short, and draws it onto the view through a canvas. Example: a 1000 ×
     * 500 bitmap in a 400 × 400 view has ratio 2 > 1, so its height becomes 0.5 × 400 = 200, _h =
     * (400 − 200) / 2 = 100 and the target is 0,100 to 400,300.
     */
    public static String _drawcentercrop(ImageViewWrapper _iv, String _dir, String _filename) throws Exception {
        CanvasWrapper.BitmapWrapper _bmp = Common.LoadBitmap(_dir, _filename);
        CanvasWrapper _cvs = new CanvasWrapper();
        _cvs.Initialize(_iv.getObject());
        int _h = 0;
        int _w = 0;
        CanvasWrapper.RectWrapper _r = new CanvasWrapper.RectWrapper();
        if ((double) _bmp.getWidth() / _bmp.getHeight() > (double) _iv.getWidth() / _iv.getHeight()) {
            _h = (int) ((_iv.getHeight() - (double) _bmp.getHeight() / _bmp.getWidth() * _iv.getWidth()) / 2.0);
            _r.Initialize(0, _h, _iv.getWidth(), _iv.getHeight() - _h);
        } else {
            // Here the bitmap is relatively taller than the view: it takes the full height and _w
            // is the margin on each side.
            _w = (int) ((_iv.getWidth() - (double) _bmp.getWidth() / _bmp.getHeight() * _iv.getHeight()) / 2.0);
            _r.Initialize(_w, 0, _iv.getWidth() - _w, _iv.getHeight());
        }
        // A null source rect draws the whole bitmap into _r; Invalidate makes the view redraw.
        _cvs.DrawBitmap(_bmp.getObject(), (Rect) Common.Null, _r.getObject());
        _iv.Invalidate();
        return "";
    }

    /**
     * Converts a chooser result to a file path through the "_data" column. A path starting with
     * "/" is returned unchanged. A media documents URI is looked up by the id after its first
     * "%3A" in the external images table; any other URI is queried directly. The path comes from
     * the first row.
     */
    public static String _getfilepathfromuri(String _uri) throws Exception {
        // a plain path needs no lookup
        if (_uri.startsWith("/")) {
            return _uri;
        }
        // Puts a new wrapper in the shared static _cursor, so no caller may hold it open across
        // this call.
        _cursor = new SQL.CursorWrapper();
        ContentResolverWrapper.UriWrapper _uriwrapper = new ContentResolverWrapper.UriWrapper();
        String[] _columns = {"_data"};
        ContentResolverWrapper _resolver = new ContentResolverWrapper();
        _resolver.Initialize("");
        if (_uri.startsWith("content://com.android.providers.media.documents")) {
            // For a URI ending in "image%3A42" the id is "42". If "%3A" is missing, indexOf gives
            // -1 and the id starts at index 2.
            String _id = _uri.substring(_uri.indexOf("%3A") + 3);
            _uriwrapper.Parse("content://media/external/images/media");
            _cursor = _resolver.Query(_uriwrapper, _columns, "_id = ?", new String[]{_id}, "");
        } else {
            _uriwrapper.Parse(_uri);
            _cursor = _resolver.Query(_uriwrapper, _columns, "", (String[]) Common.Null, "");
        }
        _cursor.setPosition(0);
        String _path = _cursor.GetString("_data");
        _cursor.Close();
        return _path;
    }

    /**
     * Runs through the "globals" event on every creation, before activity_create, giving this
     * instance fresh wrappers and resetting the shared form, ring and menu values.
     */
    public static String _globals() throws Exception {
        mostCurrent._runtimepermissions = new RuntimePermissions();
        mostCurrent._psplash = new PanelWrapper();
        mostCurrent._imglogosplash = new ImageViewWrapper();
        mostCurrent._lbcarregandosplash = new LabelWrapper();
        _photosaved = 1;
        _imcvalue = 0;
        _fatvalue = 0;
        mostCurrent._ringbitmap = new CanvasWrapper.BitmapWrapper();
        mostCurrent._photobitmap = new CanvasWrapper.BitmapWrapper();
        mostCurrent._roundbitmap = new CanvasWrapper.BitmapWrapper();
        mostCurrent._dialogo = new InputDialog.DateDialog();
        mostCurrent._fotopeso1 = new ImageViewWrapper();
        mostCurrent._fotopeso2 = new ImageViewWrapper();
        mostCurrent._fotopeso3 = new ImageViewWrapper();
        mostCurrent._fotopeso4 = new ImageViewWrapper();
        mostCurrent._fotopeso5 = new ImageViewWrapper();
        mostCurrent._lbfoto1 = new LabelWrapper();
        mostCurrent._lbfoto2 = new LabelWrapper();
        mostCurrent._lbfoto5 = new LabelWrapper();
        mostCurrent._scv1 = new ScrollViewWrapper();
        mostCurrent._vp1 = new StdActionBar.StdViewPager();
        mostCurrent._vp2 = new StdActionBar.StdViewPager();
        mostCurrent._stdactionbar = new StdActionBar();
        mostCurrent._bannerad = new AdViewWrapper();
        mostCurrent._iad = new AdViewWrapper.InterstitialAdWrapper();
        _htmlcontent = "";
        // A 50-pixel ring on the 600-pixel bitmaps that getRoundBitmap returns.
        _strokewidth = 50;
        _circlecolor = Colors.White;
        mostCurrent._listdicas = new ListViewWrapper();
        mostCurrent._panelprincipal = new PanelWrapper();
        mostCurrent._barra = new ACToolbarLightWrapper();
        mostCurrent._actionbar = new ACActionBar();
        mostCurrent._currentbitmap = new CanvasWrapper.BitmapWrapper();
        mostCurrent._menulist = new ListViewWrapper();
        mostCurrent._menuimage = new ImageViewWrapper();
        mostCurrent._menubutton = new ButtonWrapper();
        _menutitle = "";
        _menutitlecolor = Colors.White;
        _menuheadercolor = Colors.RGB(36, 19, 0);
        _menubackgroundcolor = Colors.Transparent;
        _menuleft = Common.DipToCurrent(0);
        _menuwidth = Common.DipToCurrent(250);
        _menushowheader = true;
        _menuitemcolor = Colors.RGB(36, 19, 0);
        _menuitemtextcolor = Colors.White;
        _menuitemtextsize = 18;
        _menuanimated = false;
        _menuanimationduration = 200;
        _menuselecteditem = 0;
        mostCurrent._listadietas = new ListViewWrapper();
        mostCurrent._htmldietas = new WebViewWrapper();
        mostCurrent._slidemenu1 = new slidemenu1();
        mostCurrent._panelprincipal2 = new PanelWrapper();
        mostCurrent._listapeso = new ListViewWrapper();
        mostCurrent._addpeso = new ButtonWrapper();
        mostCurrent._panelpeso = new PanelWrapper();
        mostCurrent._btimc = new ButtonWrapper();
        mostCurrent._salvar = new ButtonWrapper();
        mostCurrent._fundopeso = new PanelWrapper();
        mostCurrent._lbidade = new LabelWrapper();
        mostCurrent._sexom = new CompoundButtonWrapper.RadioButtonWrapper();
        mostCurrent._edidade = new EditTextWrapper();
        mostCurrent._lbaltura = new LabelWrapper();
        mostCurrent._edaltura = new EditTextWrapper();
        mostCurrent._lbpeso = new LabelWrapper();
        mostCurrent._edpeso = new EditTextWrapper();
        mostCurrent._sexof = new CompoundButtonWrapper.RadioButtonWrapper();
        mostCurrent._lbdata1 = new LabelWrapper();
        mostCurrent._lbdata = new LabelWrapper();
        mostCurrent._lbresultado = new LabelWrapper();
        mostCurrent._titimc = new LabelWrapper();
        mostCurrent._lbimc = new LabelWrapper();
        mostCurrent._lbgordura = new LabelWrapper();
        mostCurrent._titgordura = new LabelWrapper();
        mostCurrent._fundoimagem = new PanelWrapper();
        mostCurrent._pesoimagem = new ImageViewWrapper();
        mostCurrent._panelpesocomparacao = new PanelWrapper();
        mostCurrent._fotopeso = new ImageViewWrapper();
        mostCurrent._comparacao = new ButtonWrapper();
        return "";
    }

    /**
     * After an interstitial closes, loads the next one and rebuilds the slide menu with the same
     * items and ids as activity_create.
     */
    public static String _iad_adclosed() throws Exception {
        mostCurrent._iad.LoadAd();
        mostCurrent._slidemenu1._initialize(mostCurrent.activityBA, mostCurrent._activity, getObject(), "SlideMenu1",
                Common.PerYToCurrent(10.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(70.0F, mostCurrent.activityBA));
        mostCurrent._slidemenu1._additem("Receitas Obvedor", Common.LoadBitmap(File.getDirAssets(), "dieta.png"), 1);
        mostCurrent._slidemenu1._additem("Mais App's", Common.LoadBitmap(File.getDirAssets(), "app.png"), 2);
        mostCurrent._slidemenu1._additem("Controle do Peso", Common.LoadBitmap(File.getDirAssets(), "peso.png"), 6);
        mostCurrent._slidemenu1._additem("Sobre", Common.LoadBitmap(File.getDirAssets(), "about.png"), 4);
        mostCurrent._slidemenu1._additem("Sair", Common.LoadBitmap(File.getDirAssets(), "sair.png"), 5);
        return "";
    }

    /**
     * Result of the image chooser opened by ResumableSub_pesoImagem_Click. On success the picked
     * file replaces PesoImagensTemp/temp, which _salvar_click later copies under the entry's name,
     * and is shown sampled to the view size. On failure the placeholder is shown and the temp file
     * is left as it was. Either way the imagem service started before the chooser is stopped.
     */
    public static String _imgchooser_result(boolean _success, String _dir, String _fileurl) throws Exception {
        // The view is emptied first; its own width and height, not the old bitmap's, set the
        // sample size below.
        mostCurrent._pesoimagem.setBitmap((Bitmap) Common.Null);
        int _target_width = mostCurrent._pesoimagem.getWidth();
        int _target_height = mostCurrent._pesoimagem.getHeight();
        if (_success) {
            String _tempdir = _storagedir + "/PesoImagensTemp";
            if (!File.Exists(_tempdir, "")) {
                File.MakeDir(_tempdir, "");
            }
            File.Delete(_tempdir, "temp");
            // The resolved path is complete, so it is passed as the file name with an empty
            // folder.
            File.Copy("", _getfilepathfromuri(_fileurl), _tempdir, "temp");
            mostCurrent._pesoimagem.setBitmap(Common.LoadBitmapSample(_tempdir, "temp", _target_width, _target_height)
                    .getObject());
            mostCurrent._pesoimagem.setGravity(Gravity.FILL);
        } else {
            Common.ToastMessageShow(BA.ObjectToCharSequence("Nenhuma imagem selecionada"), true);
            mostCurrent._pesoimagem.setBitmap(Common.LoadBitmap(File.getDirAssets(), "foto.png").getObject());
            mostCurrent._pesoimagem.setGravity(Gravity.CENTER);
        }
        Common.StopService(processBA, imagem.getObject());
        return "";
    }

    /**
     * Date picker preset to today; on API level 13 and above the calendar is hidden. Only OK
     * writes the label, as day/month/year without zero padding, the text _salvar_click stores and
     * the list queries sort by; Cancel leaves the old text.
     */
    public static String _lbdata1_click() throws Exception {
        Phone _p = new Phone();
        mostCurrent._dialogo.setYear(DateTime.GetYear(DateTime.getNow()));
        mostCurrent._dialogo.setMonth(DateTime.GetMonth(DateTime.getNow()));
        mostCurrent._dialogo.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
        if (_p.getSdkVersion() >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            mostCurrent._dialogo.setShowCalendar(false);
        }
        int _dialoganswer = mostCurrent._dialogo.Show("", "", "OK", "Cancelar", "", mostCurrent.activityBA,
                (Bitmap) Common.Null);
        if (_dialoganswer == DialogResponse.POSITIVE) {
            mostCurrent._lbdata1.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._dialogo.getDayOfMonth())
                    + "/" + BA.NumberToString(mostCurrent._dialogo.getMonth()) + "/"
                    + BA.NumberToString(mostCurrent._dialogo.getYear())));
        }
        return "";
    }

    /**
     * Opens a recipe page. Positions 0 to 10 map to the assets "1..html" to "11..html" and to the
     * subtitle matching the row text; other positions only set the title and show a ready
     * interstitial. The checks are separate ifs, but at most one can match.
     */
    public static String _listadietas_itemclick(int _position, Object _value) throws Exception {
        if (mostCurrent._iad.getReady()) {
            mostCurrent._iad.Show();
        }
        mostCurrent._barra.setTitle(BA.ObjectToCharSequence("Receitas Obvedor"));
        if (_position == 0) {
            _htmlcontent = File.GetText(File.getDirAssets(), "1..html");
            mostCurrent._htmldietas.LoadHtml(_htmlcontent);
            mostCurrent._listadietas.setVisible(false);
            mostCurrent._htmldietas.setVisible(true);
            mostCurrent._actionbar.setShowUpIndicator(true);
            mostCurrent._barra.setSubTitle(BA.ObjectToCharSequence("MASSA"));
        }
        if (_position == 1) {
            _htmlcontent = File.GetText(File.getDirAssets(), "2..html");
            mostCurrent._htmldietas.LoadHtml(_htmlcontent);
            mostCurrent._listadietas.setVisible(false);
            mostCurrent._htmldietas.setVisible(true);
            mostCurrent._actionbar.setShowUpIndicator(true);
            mostCurrent._barra.setSubTitle(BA.ObjectToCharSequence("Queijo Cottage"));
        }
        if (_position == 2) {
            _htmlcontent = File.GetText(File.getDirAssets(), "3..html");
            mostCurrent._htmldietas.LoadHtml(_htmlcontent);
            mostCurrent._listadietas.setVisible(false);
            mostCurrent._htmldietas.setVisible(true);
            mostCurrent._actionbar.setShowUpIndicator(true);
            mostCurrent._barra.setSubTitle(BA.ObjectToCharSequence("Ovo com tomate e linhaça"));
        }
        if (_position == 3) {
            _htmlcontent = File.GetText(File.getDirAssets(), "4..html");
            mostCurrent._htmldietas.LoadHtml(_htmlcontent);
            mostCurrent._listadietas.setVisible(false);
            mostCurrent._htmldietas.setVisible(true);
            mostCurrent._actionbar.setShowUpIndicator(true);
            mostCurrent._barra.setSubTitle(BA.ObjectToCharSequence("Banana com mel"));
        }
        if (_position == 4) {
            _htmlcontent = File.GetText(File.getDirAssets(), "5..html");
            mostCurrent._htmldietas.LoadHtml(_htmlcontent);
            mostCurrent._listadietas.setVisible(false);
            mostCurrent._htmldietas.setVisible(true);
            mostCurrent._actionbar.setShowUpIndicator(true);
            mostCurrent._barra.setSubTitle(BA.ObjectToCharSequence(" Abóbora"));
        }
        if (_position == 5) {
            _htmlcontent = File.GetText(File.getDirAssets(), "6..html");
            mostCurrent._htmldietas.LoadHtml(_htmlcontent);
            mostCurrent._listadietas.setVisible(false);
            mostCurrent._htmldietas.setVisible(true);
            mostCurrent._actionbar.setShowUpIndicator(true);
            mostCurrent._barra.setSubTitle(BA.ObjectToCharSequence("Cream cheese com rúcula"));
        }
        if (_position == 6) {
            _htmlcontent = File.GetText(File.getDirAssets(), "7..html");
            mostCurrent._htmldietas.LoadHtml(_htmlcontent);
            mostCurrent._listadietas.setVisible(false);
            mostCurrent._htmldietas.setVisible(true);
            mostCurrent._actionbar.setShowUpIndicator(true);
            mostCurrent._barra.setSubTitle(BA.ObjectToCharSequence("Banana achocolatada"));
        }
        if (_position == 7) {
            _htmlcontent = File.GetText(File.getDirAssets(), "8..html");
            mostCurrent._htmldietas.LoadHtml(_htmlcontent);
            mostCurrent._listadietas.setVisible(false);
            mostCurrent._htmldietas.setVisible(true);
            mostCurrent._actionbar.setShowUpIndicator(true);
            mostCurrent._barra.setSubTitle(BA.ObjectToCharSequence("Atum com azeitona"));
        }
        if (_position == 8) {
            _htmlcontent = File.GetText(File.getDirAssets(), "9..html");
            mostCurrent._htmldietas.LoadHtml(_htmlcontent);
            mostCurrent._listadietas.setVisible(false);
            mostCurrent._htmldietas.setVisible(true);
            mostCurrent._actionbar.setShowUpIndicator(true);
            mostCurrent._barra.setSubTitle(BA.ObjectToCharSequence("Queijo e ervas finas"));
        }
        if (_position == 9) {
            _htmlcontent = File.GetText(File.getDirAssets(), "10..html");
            mostCurrent._htmldietas.LoadHtml(_htmlcontent);
            mostCurrent._listadietas.setVisible(false);
            mostCurrent._htmldietas.setVisible(true);
            mostCurrent._actionbar.setShowUpIndicator(true);
            mostCurrent._barra.setSubTitle(BA.ObjectToCharSequence("Banana com pasta de amendoim"));
        }
        if (_position == 10) {
            _htmlcontent = File.GetText(File.getDirAssets(), "11..html");
            mostCurrent._htmldietas.LoadHtml(_htmlcontent);
            mostCurrent._listadietas.setVisible(false);
            mostCurrent._htmldietas.setVisible(true);
            mostCurrent._actionbar.setShowUpIndicator(true);
            mostCurrent._barra.setSubTitle(BA.ObjectToCharSequence("Salada de frutas"));
        }
        return "";
    }

    /**
     * Shows the stored photo of the entry whose codigo equals _value as text and hides the list
     * buttons. No matching row leaves the screen unchanged; the loop normally runs once.
     */
    public static String _listapeso_itemclick(int _position, Object _value) throws Exception {
        _cursor.setObject(_database.ExecQuery2("Select * from peso where codigo = ?",
                new String[]{BA.ObjectToString(_value)}));
        int _width_frame = mostCurrent._fotopeso.getWidth();
        int _height_frame = mostCurrent._fotopeso.getHeight();
        int _limit = _cursor.getRowCount() - 1;
        for (int _i = 0; _i <= _limit; _i++) {
            mostCurrent._fotopeso.setVisible(true);
            mostCurrent._fotopeso.BringToFront();
            _cursor.setPosition(_i);
            String _imagesdir = _storagedir + "/PesoImagens";
            mostCurrent._fotopeso.setBitmap(Common.LoadBitmapSample(_imagesdir, _cursor.GetString("pesofoto"),
                    _width_frame, _height_frame).getObject());
            mostCurrent._fotopeso.setGravity(Gravity.FILL);
            mostCurrent._actionbar.setShowUpIndicator(true);
            mostCurrent._addpeso.setVisible(false);
            mostCurrent._comparacao.setVisible(false);
        }
        _cursor.Close();
        return "";
    }

    /**
     * Long press asks before deleting the entry whose codigo equals _value, then rebuilds the list
     * whatever the answer. Only the table row is removed.
     */
    public static String _listapeso_itemlongclick(int _position, Object _value) throws Exception {
        int _answer = Common.Msgbox2(BA.ObjectToCharSequence("Deseja excluir este item"),
                BA.ObjectToCharSequence("Acme Apps"), "Sim", "", "Não", (Bitmap) Common.Null,
                mostCurrent.activityBA);
        if (_answer == DialogResponse.POSITIVE) {
            // _value is passed as text through a bound parameter and compared with codigo.
            _database.ExecNonQuery2("DELETE FROM peso Where codigo = ?",
                    Common.ArrayToList(new Object[]{BA.ObjectToString(_value)}));
            Common.Msgbox(BA.ObjectToCharSequence("Peso excluido com sucesso"), BA.ObjectToCharSequence("Acme Apps"),
                    mostCurrent.activityBA);
        }
        // Cleared and refilled with the same query, photo rounding and row layout used in
        // _salvar_click and for slide menu id 6.
        mostCurrent._listapeso.Clear();
        // Rows are ordered by the date's year, month and day, read as numbers from the d/m/yyyy text.
        _cursor.setObject(_database.ExecQuery("Select * from peso order by substr(data, -4) desc,"
                + " CAST(substr(data, instr(data, '/') + 1) AS INTEGER) desc, CAST(data AS INTEGER) desc"));
        int _limit = _cursor.getRowCount() - 1;
        for (int _i = 0; _i <= _limit; _i++) {
            _cursor.setPosition(_i);
            // Each row's photo is sampled near 64 dip and ringed in RGB(1, 130, 100); the first
            // line of the row is codigo, the second joins date, weight, body-mass and fat.
            mostCurrent._currentbitmap = Common.LoadBitmapSample(_storagedir + "/PesoImagens",
                    _cursor.GetString("pesofoto"), Common.DipToCurrent(64), Common.DipToCurrent(64));
            _circlecolor = Colors.RGB(1, 130, 100);
            mostCurrent._roundbitmap.setObject((Bitmap) _javahelper.RunMethod("getRoundBitmap",
                    new Object[]{mostCurrent._currentbitmap.getObject(), _circlecolor, _strokewidth}));
            mostCurrent._currentbitmap = mostCurrent._roundbitmap;
            mostCurrent._listapeso.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(_cursor.GetInt("codigo")),
                    BA.ObjectToCharSequence(_cursor.GetString("data") + "  -  " + _cursor.GetString("peso") + "Kg  -  "
                    + _cursor.GetString("imc") + "IMC  -  " + _cursor.GetString("gordura") + "%G "),
                    mostCurrent._currentbitmap.getObject());
        }
        _cursor.Close();
        mostCurrent._listapeso.setFastScrollEnabled(true);
        mostCurrent._listapeso.getTwoLinesAndBitmap().setItemHeight(Common.DipToCurrent(100));
        mostCurrent._listapeso.getTwoLinesAndBitmap().setItemHeight(Common.DipToCurrent(90));
        mostCurrent._listapeso.getTwoLinesAndBitmap().SecondLabel.setLeft(Common.DipToCurrent(100));
        mostCurrent._listapeso.getTwoLinesAndBitmap().SecondLabel.setTop(Common.DipToCurrent(40));
        mostCurrent._listapeso.getTwoLinesAndBitmap().SecondLabel.setHeight(Common.DipToCurrent(40));
        mostCurrent._listapeso.getTwoLinesAndBitmap().SecondLabel.setGravity(Gravity.LEFT);
        mostCurrent._listapeso.getTwoLinesAndBitmap().SecondLabel.setTextSize(14.0F);
        mostCurrent._listapeso.getTwoLinesAndBitmap().SecondLabel.setTextColor(Colors.RGB(3, 48, 14));
        // The picture is offset by the second label's width plus 5 dip; the recipe list uses the
        // first label's width instead.
        mostCurrent._listapeso.getTwoLinesAndBitmap().ImageView
                .setLeft(mostCurrent._listapeso.getTwoLinesAndBitmap().SecondLabel.getWidth() + Common.DipToCurrent(5));
        mostCurrent._listapeso.getTwoLinesAndBitmap().ImageView.setTop(Common.DipToCurrent(5));
        mostCurrent._listapeso.getTwoLinesAndBitmap().ImageView.setWidth(Common.DipToCurrent(85));
        mostCurrent._listapeso.getTwoLinesAndBitmap().ImageView.setHeight(Common.DipToCurrent(85));
        mostCurrent._listapeso.getTwoLinesAndBitmap().ImageView.setGravity(Gravity.FILL);
        return "";
    }

    /**
     * Sender is the item's title; only "Menu" opens the slide menu.
     */
    public static String _menu_click() throws Exception {
        if (Common.Sender(mostCurrent.activityBA).equals("Menu")) {
            mostCurrent._slidemenu1.open();
        }
        return "";
    }

    /**
     * Starts the resumable sub from state 0; it stops after requesting the permission and
     * continues when activity_permissionresult arrives.
     */
    public static void _pesoimagem_click() throws Exception {
        new ResumableSub_pesoImagem_Click(null).resume(processBA, null);
    }

    /**
     * Empty; the permission answer is taken by the WaitFor in ResumableSub_pesoImagem_Click.
     */
    public static void _activity_permissionresult(String _permission, boolean _result) throws Exception {
    }

    public static String _pesoimagem_longclick() throws Exception {
        return "";
    }

    /**
     * Creates the process-wide helper, timer, database and cursor wrappers once per process;
     * _storagedir stays empty until the first activity_create.
     */
    public static String _process_globals() throws Exception {
        _javahelper = new JavaObject();
        _menuselection = 0;
        _splashtimer = new Timer();
        _starttime = 0L;
        _database = new SQL();
        _cursor = new SQL.CursorWrapper();
        _storagedir = "";
        return "";
    }

    public static String _psplash_click() throws Exception {
        return "";
    }

    /**
     * Saves the form as a new entry. The next codigo is the last row's codigo plus 1, read from
     * the last row of an unordered query, or 1 for an empty table; a last codigo of 7 gives 8. The
     * insert is positional, so peso must have exactly nine columns, filled in the order codigo,
     * date, weight, height, _sexo, fat, body-mass, age, photo name. Then the list screen returns
     * and is rebuilt.
     */
    public static String _salvar_click() throws Exception {
        String _photoname = "";
        mostCurrent._salvar.setVisible(false);
        int _sexo = mostCurrent._sexom.getChecked() ? 1 : 0;
        _cursor.setObject(_database.ExecQuery("Select * from peso"));
        int _limit = _cursor.getRowCount() - 1;
        int _i;
        for (_i = 0; _i <= _limit; _i++) {
            _cursor.setPosition(_i);
        }
        int _idp;
        if (_i >= 1) {
            // codigo is read as text and parsed as a double, so "7" becomes 7.0 and then 8.
            _idp = (int) (Double.parseDouble(_cursor.GetString("codigo")) + 1.0);
        } else {
            _idp = 1;
        }
        _cursor.Close();
        String _tempdir = _storagedir + "/PesoImagensTemp";
        String _imagesdir = _storagedir + "/PesoImagens";
        if (File.Exists(_tempdir, "temp")) {
            // The stored photo name is "<codigo>_<weight text>". For example, the next code 8 with
            // a typed weight of 72.5 gives "8_72.5". When there is no temp file, _photoname stays ""
            // and that empty name is what gets written to pesofoto.
            _photoname = BA.NumberToString(_idp) + "_" + mostCurrent._edpeso.getText();
            File.Copy(_tempdir, "temp", _imagesdir, _photoname);
        }
        // Uses _fatvalue and _imcvalue from the last calculation; Save is visible only after
        // _btimc_click succeeded.
        _database.ExecNonQuery2("INSERT INTO peso VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                Common.ArrayToList(new Object[]{_idp, mostCurrent._lbdata1.getText(),
                mostCurrent._edpeso.getText(), mostCurrent._edaltura.getText(), _sexo,
                _fatvalue, _imcvalue, mostCurrent._edidade.getText(), _photoname}));
        Common.Msgbox(BA.ObjectToCharSequence("Peso Inserido com sucesso"), BA.ObjectToCharSequence("Vida Fitness"),
                mostCurrent.activityBA);
        mostCurrent._listapeso.setVisible(true);
        mostCurrent._addpeso.setVisible(true);
        mostCurrent._comparacao.setVisible(true);
        mostCurrent._panelpeso.setVisible(false);
        mostCurrent._actionbar.setShowUpIndicator(false);
        mostCurrent._barra.setTitle(BA.ObjectToCharSequence("Receitas Obvedor"));
        mostCurrent._barra.setSubTitle(BA.ObjectToCharSequence("Controle de Peso"));
        mostCurrent._barra.setColor(Colors.RGB(36, 19, 0));
        mostCurrent._listapeso.Clear();
        // The list is rebuilt from the table after the insert, so the new row appears in date
        // order.
        _cursor.setObject(_database.ExecQuery("Select * from peso order by substr(data, -4) desc,"
                + " CAST(substr(data, instr(data, '/') + 1) AS INTEGER) desc, CAST(data AS INTEGER) desc"));
        int _rowlimit = _cursor.getRowCount() - 1;
        for (int _row = 0; _row <= _rowlimit; _row++) {
            _cursor.setPosition(_row);
            mostCurrent._currentbitmap = Common.LoadBitmapSample(_storagedir + "/PesoImagens",
                    _cursor.GetString("pesofoto"), Common.DipToCurrent(64), Common.DipToCurrent(64));
            _circlecolor = Colors.RGB(1, 130, 100);
            mostCurrent._roundbitmap.setObject((Bitmap) _javahelper.RunMethod("getRoundBitmap",
                    new Object[]{mostCurrent._currentbitmap.getObject(), _circlecolor, _strokewidth}));
            mostCurrent._currentbitmap = mostCurrent._roundbitmap;
            mostCurrent._listapeso.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(_cursor.GetInt("codigo")),
                    BA.ObjectToCharSequence(_cursor.GetString("data") + "  -  " + _cursor.GetString("peso") + "Kg  -  "
                    + _cursor.GetString("imc") + "IMC  -  " + _cursor.GetString("gordura") + "%G "),
                    mostCurrent._currentbitmap.getObject());
        }
        _cursor.Close();
        mostCurrent._listapeso.setFastScrollEnabled(true);
        mostCurrent._listapeso.getTwoLinesAndBitmap().setItemHeight(Common.DipToCurrent(100));
        mostCurrent._listapeso.getTwoLinesAndBitmap().setItemHeight(Common.DipToCurrent(90));
        mostCurrent._listapeso.getTwoLinesAndBitmap().SecondLabel.setLeft(Common.DipToCurrent(100));
        mostCurrent._listapeso.getTwoLinesAndBitmap().SecondLabel.setTop(Common.DipToCurrent(40));
        mostCurrent._listapeso.getTwoLinesAndBitmap().SecondLabel.setHeight(Common.DipToCurrent(40));
        mostCurrent._listapeso.getTwoLinesAndBitmap().SecondLabel.setGravity(Gravity.LEFT);
        mostCurrent._listapeso.getTwoLinesAndBitmap().SecondLabel.setTextSize(14.0F);
        mostCurrent._listapeso.getTwoLinesAndBitmap().SecondLabel.setTextColor(Colors.RGB(3, 48, 14));
        mostCurrent._listapeso.getTwoLinesAndBitmap().ImageView
                .setLeft(mostCurrent._listapeso.getTwoLinesAndBitmap().SecondLabel.getWidth() + Common.DipToCurrent(5));
        mostCurrent._listapeso.getTwoLinesAndBitmap().ImageView.setTop(Common.DipToCurrent(5));
        mostCurrent._listapeso.getTwoLinesAndBitmap().ImageView.setWidth(Common.DipToCurrent(85));
        mostCurrent._listapeso.getTwoLinesAndBitmap().ImageView.setHeight(Common.DipToCurrent(85));
        mostCurrent._listapeso.getTwoLinesAndBitmap().ImageView.setGravity(Gravity.FILL);
        // Marks the form as saved before the optional interstitial.
        _photosaved = 1;
        if (mostCurrent._iad.getReady()) {
            mostCurrent._iad.Show();
        }
        return "";
    }

    /**
     * Slide menu click. _id is compared with equals against boxed ints, so only an Integer id
     * matches. 1 rebuilds the recipe list as activity_create does, 2 opens a web page, 4 shows the
     * about box, 5 asks before finishing, 6 shows the weight log.
     */
    public static String _slidemenu1_click(Object _id) throws Exception {
        if (_id.equals(1)) {
            // The panel is emptied and "dietas" reloaded, so every recipe row is added again from
            // scratch.
            mostCurrent._panelprincipal2.RemoveAllViews();
            mostCurrent._panelprincipal2.LoadLayout("dietas", mostCurrent.activityBA);
            mostCurrent._barra.setTitle(BA.ObjectToCharSequence("Receitas Obvedor"));
            mostCurrent._barra.setTitleTextColor(Colors.White);
            mostCurrent._barra.setSubTitleTextColor(Colors.White);
            _javahelper.InitializeContext(processBA);
            mostCurrent._listadietas.Initialize(mostCurrent.activityBA, "ListaDietas");
            mostCurrent._actionbar.Initialize(mostCurrent.activityBA);
            mostCurrent._currentbitmap.Initialize(File.getDirAssets(), "1.1.jpg");
            _circlecolor = Colors.RGB(36, 19, 0);
            mostCurrent._roundbitmap.setObject((Bitmap) _javahelper.RunMethod("getRoundBitmap",
                    new Object[]{mostCurrent._currentbitmap.getObject(), _circlecolor, _strokewidth}));
            mostCurrent._currentbitmap = mostCurrent._roundbitmap;
            mostCurrent._listadietas.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(""), BA.ObjectToCharSequence("MASSA"),
                    mostCurrent._currentbitmap.getObject());
            mostCurrent._currentbitmap.Initialize(File.getDirAssets(), "2.1.jpg");
            _circlecolor = Colors.RGB(36, 19, 0);
            mostCurrent._roundbitmap.setObject((Bitmap) _javahelper.RunMethod("getRoundBitmap",
                    new Object[]{mostCurrent._currentbitmap.getObject(), _circlecolor, _strokewidth}));
            mostCurrent._currentbitmap = mostCurrent._roundbitmap;
            mostCurrent._listadietas.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(""),
                    BA.ObjectToCharSequence("Queijo Cottage"), mostCurrent._currentbitmap.getObject());
            mostCurrent._currentbitmap.Initialize(File.getDirAssets(), "3.1.jpg");
            _circlecolor = Colors.RGB(36, 19, 0);
            mostCurrent._roundbitmap.setObject((Bitmap) _javahelper.RunMethod("getRoundBitmap",
                    new Object[]{mostCurrent._currentbitmap.getObject(), _circlecolor, _strokewidth}));
            mostCurrent._currentbitmap = mostCurrent._roundbitmap;
            mostCurrent._listadietas.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(""),
                    BA.ObjectToCharSequence("Ovo com tomate e linhaça"), mostCurrent._currentbitmap.getObject());
            mostCurrent._currentbitmap.Initialize(File.getDirAssets(), "4.1.jpg");
            _circlecolor = Colors.RGB(36, 19, 0);
            mostCurrent._roundbitmap.setObject((Bitmap) _javahelper.RunMethod("getRoundBitmap",
                    new Object[]{mostCurrent._currentbitmap.getObject(), _circlecolor, _strokewidth}));
            mostCurrent._currentbitmap = mostCurrent._roundbitmap;
            mostCurrent._listadietas.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(""),
                    BA.ObjectToCharSequence("Banana com mel"), mostCurrent._currentbitmap.getObject());
            mostCurrent._currentbitmap.Initialize(File.getDirAssets(), "5.1.jpg");
            _circlecolor = Colors.RGB(36, 19, 0);
            mostCurrent._roundbitmap.setObject((Bitmap) _javahelper.RunMethod("getRoundBitmap",
                    new Object[]{mostCurrent._currentbitmap.getObject(), _circlecolor, _strokewidth}));
            mostCurrent._currentbitmap = mostCurrent._roundbitmap;
            mostCurrent._listadietas.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(""),
                    BA.ObjectToCharSequence(" Abóbora"), mostCurrent._currentbitmap.getObject());
            mostCurrent._currentbitmap.Initialize(File.getDirAssets(), "6.1.jpg");
            _circlecolor = Colors.RGB(36, 19, 0);
            mostCurrent._roundbitmap.setObject((Bitmap) _javahelper.RunMethod("getRoundBitmap",
                    new Object[]{mostCurrent._currentbitmap.getObject(), _circlecolor, _strokewidth}));
            mostCurrent._currentbitmap = mostCurrent._roundbitmap;
            mostCurrent._listadietas.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(""),
                    BA.ObjectToCharSequence("Cream cheese com rúcula"), mostCurrent._currentbitmap.getObject());
            mostCurrent._currentbitmap.Initialize(File.getDirAssets(), "7.1.jpg");
            _circlecolor = Colors.RGB(36, 19, 0);
            mostCurrent._roundbitmap.setObject((Bitmap) _javahelper.RunMethod("getRoundBitmap",
                    new Object[]{mostCurrent._currentbitmap.getObject(), _circlecolor, _strokewidth}));
            mostCurrent._currentbitmap = mostCurrent._roundbitmap;
            mostCurrent._listadietas.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(""),
                    BA.ObjectToCharSequence("Banana achocolatada"), mostCurrent._currentbitmap.getObject());
            mostCurrent._currentbitmap.Initialize(File.getDirAssets(), "8.1.jpg");
            _circlecolor = Colors.RGB(36, 19, 0);
            mostCurrent._roundbitmap.setObject((Bitmap) _javahelper.RunMethod("getRoundBitmap",
                    new Object[]{mostCurrent._currentbitmap.getObject(), _circlecolor, _strokewidth}));
            mostCurrent._currentbitmap = mostCurrent._roundbitmap;
            mostCurrent._listadietas.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(""),
                    BA.ObjectToCharSequence("Atum com azeitona"), mostCurrent._currentbitmap.getObject());
            mostCurrent._currentbitmap.Initialize(File.getDirAssets(), "9.1.jpg");
            _circlecolor = Colors.RGB(36, 19, 0);
            mostCurrent._roundbitmap.setObject((Bitmap) _javahelper.RunMethod("getRoundBitmap",
                    new Object[]{mostCurrent._currentbitmap.getObject(), _circlecolor, _strokewidth}));
            mostCurrent._currentbitmap = mostCurrent._roundbitmap;
            mostCurrent._listadietas.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(""),
                    BA.ObjectToCharSequence("Queijo e ervas finas"), mostCurrent._currentbitmap.getObject());
            mostCurrent._currentbitmap.Initialize(File.getDirAssets(), "10.1.jpg");
            _circlecolor = Colors.RGB(36, 19, 0);
            mostCurrent._roundbitmap.setObject((Bitmap) _javahelper.RunMethod("getRoundBitmap",
                    new Object[]{mostCurrent._currentbitmap.getObject(), _circlecolor, _strokewidth}));
            mostCurrent._currentbitmap = mostCurrent._roundbitmap;
            mostCurrent._listadietas.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(""),
                    BA.ObjectToCharSequence("Banana com pasta de amendoim"), mostCurrent._currentbitmap.getObject());
            mostCurrent._currentbitmap.Initialize(File.getDirAssets(), "11.1.jpg");
            _circlecolor = Colors.RGB(36, 19, 0);
            mostCurrent._roundbitmap.setObject((Bitmap) _javahelper.RunMethod("getRoundBitmap",
                    new Object[]{mostCurrent._currentbitmap.getObject(), _circlecolor, _strokewidth}));
            mostCurrent._currentbitmap = mostCurrent._roundbitmap;
            mostCurrent._listadietas.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(""),
                    BA.ObjectToCharSequence("Salada de frutas"), mostCurrent._currentbitmap.getObject());
            mostCurrent._panelprincipal2.AddView(mostCurrent._listadietas.getObject(), 0,
                    Common.PerYToCurrent(0.0F, mostCurrent.activityBA),
                    Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                    Common.PerYToCurrent(80.0F, mostCurrent.activityBA));
            mostCurrent._listadietas.setFastScrollEnabled(true);
            mostCurrent._listadietas.getTwoLinesAndBitmap().setItemHeight(Common.DipToCurrent(100));
            mostCurrent._listadietas.getTwoLinesAndBitmap().setItemHeight(Common.DipToCurrent(90));
            mostCurrent._listadietas.getTwoLinesAndBitmap().SecondLabel.setLeft(Common.DipToCurrent(100));
            mostCurrent._listadietas.getTwoLinesAndBitmap().SecondLabel.setTop(Common.DipToCurrent(40));
            mostCurrent._listadietas.getTwoLinesAndBitmap().SecondLabel
                    .setWidth(mostCurrent._listadietas.getWidth() - Common.DipToCurrent(90));
            mostCurrent._listadietas.getTwoLinesAndBitmap().SecondLabel.setHeight(Common.DipToCurrent(40));
            mostCurrent._listadietas.getTwoLinesAndBitmap().SecondLabel.setGravity(Gravity.CENTER_VERTICAL);
            mostCurrent._listadietas.getTwoLinesAndBitmap().SecondLabel.setTextSize(16.0F);
            mostCurrent._listadietas.getTwoLinesAndBitmap().SecondLabel.setTextColor(Colors.RGB(3, 48, 14));
            mostCurrent._listadietas.getTwoLinesAndBitmap().ImageView
                    .setLeft(mostCurrent._listadietas.getTwoLinesAndBitmap().Label.getWidth() + Common.DipToCurrent(5));
            mostCurrent._listadietas.getTwoLinesAndBitmap().ImageView.setTop(Common.DipToCurrent(5));
            mostCurrent._listadietas.getTwoLinesAndBitmap().ImageView.setWidth(Common.DipToCurrent(85));
            mostCurrent._listadietas.getTwoLinesAndBitmap().ImageView.setHeight(Common.DipToCurrent(85));
            mostCurrent._listadietas.getTwoLinesAndBitmap().ImageView.setGravity(Gravity.FILL);
        }
        // Opens a fixed store page in the browser.
        if (_id.equals(2)) {
            Common.StartActivity(processBA,
                    Phone.PhoneIntents.OpenBrowser("https://play.google.com/store/apps/developer?id=Acme+Apps"));
        }
        if (_id.equals(4)) {
            Common.Msgbox(BA.ObjectToCharSequence("Somas uma empresa de software que visa levar informações a você de forma rápita e simples. Confira nossa lista de App's"),
                    BA.ObjectToCharSequence("Acme Apps"), mostCurrent.activityBA);
        }
        if (_id.equals(5)) {
            int _answer = Common.Msgbox2(BA.ObjectToCharSequence("Deseja Sair?"), BA.ObjectToCharSequence("Acme Apps"),
                    "Sim", "", "Não", (Bitmap) Common.Null, mostCurrent.activityBA);
            // Finishing happens only after the farewell box.
            if (_answer == DialogResponse.POSITIVE) {
                Common.Msgbox(BA.ObjectToCharSequence("Tenha uma ótima Dia!"), BA.ObjectToCharSequence("Acme Apps"),
                        mostCurrent.activityBA);
                mostCurrent._activity.Finish();
            }
        }
        if (_id.equals(6)) {
            // Weight log: replaces the panel content with the "peso" layout and fills _listapeso
            // from the table, newest date first.
            mostCurrent._panelprincipal2.RemoveAllViews();
            mostCurrent._panelprincipal2.LoadLayout("peso", mostCurrent.activityBA);
            mostCurrent._barra.setTitle(BA.ObjectToCharSequence("Receitas Obvedor"));
            mostCurrent._barra.setSubTitle(BA.ObjectToCharSequence("Controle do Peso"));
            mostCurrent._barra.setTitleTextColor(Colors.White);
            mostCurrent._barra.setSubTitleTextColor(Colors.White);
            _javahelper.InitializeContext(processBA);
            mostCurrent._listapeso.Initialize(mostCurrent.activityBA, "Listapeso");
            mostCurrent._listapeso.Clear();
            // For data stored as d/m/yyyy, substr(data, -4) takes the last four characters, the
            // year; the text after the first "/" cast to INTEGER reads digits up to the next "/",
            // the month; and CAST(data AS INTEGER) reads the leading digits, the day. The year
            // compares as text, the others as numbers.
            _cursor.setObject(_database.ExecQuery("Select * from peso order by substr(data, -4) desc,"
                    + " CAST(substr(data, instr(data, '/') + 1) AS INTEGER) desc, CAST(data AS INTEGER) desc"));
            int _limit = _cursor.getRowCount() - 1;
            for (int _i = 0; _i <= _limit; _i++) {
                _cursor.setPosition(_i);
                mostCurrent._currentbitmap = Common.LoadBitmapSample(_storagedir + "/PesoImagens",
                        _cursor.GetString("pesofoto"), Common.DipToCurrent(64), Common.DipToCurrent(64));
                _circlecolor = Colors.RGB(1, 130, 100);
                mostCurrent._roundbitmap.setObject((Bitmap) _javahelper.RunMethod("getRoundBitmap",
                        new Object[]{mostCurrent._currentbitmap.getObject(), _circlecolor, _strokewidth}));
                mostCurrent._currentbitmap = mostCurrent._roundbitmap;
                mostCurrent._listapeso.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(_cursor.GetInt("codigo")),
                        BA.ObjectToCharSequence(_cursor.GetString("data") + "  -  " + _cursor.GetString("peso") + "Kg  -  "
                        + _cursor.GetString("imc") + "IMC  -  " + _cursor.GetString("gordura") + "%G "),
                        mostCurrent._currentbitmap.getObject());
            }
            _cursor.Close();
            mostCurrent._listapeso.setFastScrollEnabled(true);
            mostCurrent._listapeso.getTwoLinesAndBitmap().setItemHeight(Common.DipToCurrent(100));
            mostCurrent._listapeso.getTwoLinesAndBitmap().setItemHeight(Common.DipToCurrent(90));
            mostCurrent._listapeso.getTwoLinesAndBitmap().SecondLabel.setLeft(Common.DipToCurrent(100));
            mostCurrent._listapeso.getTwoLinesAndBitmap().SecondLabel.setTop(Common.DipToCurrent(40));
            mostCurrent._listapeso.getTwoLinesAndBitmap().SecondLabel.setHeight(Common.DipToCurrent(40));
            mostCurrent._listapeso.getTwoLinesAndBitmap().SecondLabel.setGravity(Gravity.LEFT);
            mostCurrent._listapeso.getTwoLinesAndBitmap().SecondLabel.setTextSize(14.0F);
            mostCurrent._listapeso.getTwoLinesAndBitmap().SecondLabel.setTextColor(Colors.RGB(3, 48, 14));
            mostCurrent._listapeso.getTwoLinesAndBitmap().ImageView
                    .setLeft(mostCurrent._listapeso.getTwoLinesAndBitmap().SecondLabel.getWidth()
                    + Common.DipToCurrent(5));
            mostCurrent._listapeso.getTwoLinesAndBitmap().ImageView.setTop(Common.DipToCurrent(5));
            mostCurrent._listapeso.getTwoLinesAndBitmap().ImageView.setWidth(Common.DipToCurrent(85));
            mostCurrent._listapeso.getTwoLinesAndBitmap().ImageView.setHeight(Common.DipToCurrent(85));
            mostCurrent._listapeso.getTwoLinesAndBitmap().ImageView.setGravity(Gravity.FILL);
            // The list is added after being filled and styled, at the top, full width and 80% of
            // the height.
            mostCurrent._panelprincipal2.AddView(mostCurrent._listapeso.getObject(), 0,
                    Common.PerYToCurrent(0.0F, mostCurrent.activityBA),
                    Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                    Common.PerYToCurrent(80.0F, mostCurrent.activityBA));
            mostCurrent._listapeso.setFastScrollEnabled(true);
        }
        return "";
    }

    /**
     * Fires once: the timer is disabled first, then the splash panel slides to 101% of the height
     * over 400 ms, just past the bottom edge, a ready interstitial is shown and the toolbar
     * appears.
     */
    public static String _timersplash_tick() throws Exception {
        _splashtimer.setEnabled(false);
        mostCurrent._psplash.SetLayoutAnimated(400, Common.PerXToCurrent(0.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(101.0F, mostCurrent.activityBA), mostCurrent._psplash.getWidth(),
                mostCurrent._psplash.getHeight());
        if (mostCurrent._iad.getReady()) {
            mostCurrent._iad.Show();
        }
        mostCurrent._barra.setVisible(true);
        return "";
    }

    // Called through JavaObject.RunMethod: crops the bitmap to a circle and draws a ring around it.
    public static Bitmap getRoundBitmap(Bitmap bitmap, int color, int strokeWidth) {
        // Always returns a 600 × 600 bitmap. The source is stretched to the whole square without
        // keeping its aspect ratio and clipped to a circle of radius 300; the ring is stroked on
        // radius 297, centered on that circle. With width 50 it covers radii 272 to 322, and the
        // clip leaves 272 to 300 visible.
        Bitmap output = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Path path = new Path();
        path.addCircle((600 - 1.0F) / 2.0F, (600 - 1.0F) / 2.0F, 600 / 2.0F, Path.Direction.CCW);
        canvas.clipPath(path);
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, 600, 600), null);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setXfermode(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(300, 300, 297, paint);
        return output;
    }

    /**
     * State machine driven by resume: state 0 requests read access to external storage and waits
     * for activity_permissionresult; state 1 reads the result and, when granted, starts the imagem
     * service and opens the chooser. Each case sets state to -1 first, so the next loop pass
     * returns and a denied permission simply ends the sub.
     */
    public static class ResumableSub_pesoImagem_Click extends BA.ResumableSub {
        Phone.ContentChooser _selectedimage = null;
        String _permission = "";
        boolean _result = false;
        main parent;

        public ResumableSub_pesoImagem_Click(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0: {
                        state = -1;
                        _selectedimage = new Phone.ContentChooser();
                        mostCurrent._runtimepermissions.CheckAndRequest(processBA, "android.permission.READ_EXTERNAL_STORAGE");
                        // WaitFor registers this sub for the event; state becomes 1 so the next
                        // resume continues there with the event's arguments.
                        Common.WaitFor("activity_permissionresult", processBA, this, null);
                        state = 1;
                        return;
                    }
                    case 1: {
                        state = -1;
                        // result carries the two values raised by onRequestPermissionsResult: the
                        // permission name and whether it was granted.
                        _permission = (String) result[0];
                        _result = (Boolean) result[1];
                        if (_result) {
                            Common.StartService(processBA, imagem.getObject());
                            // The "imgChooser" prefix sends the result to _imgchooser_result.
                            _selectedimage.Initialize("imgChooser");
                            _selectedimage.Show(processBA, "image/*", "Choose image");
                        }
                        continue;
                    }
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Raises "<name>_click" with the item title as sender and always reports the click as handled.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls every 5 ms until the root layout has a nonzero width, then pins its layout params to
     * the measured pixel size and runs afterFirstLayout once. Polling stops without creating
     * anything if there is no current instance, for example after onPause cleared mostCurrent, or
     * if creation already happened.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (!afterFirstLayout && mostCurrent != null) {
                if (mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
                    mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
                    afterFirstLayout = true;
                    mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
