// Stand-in for the B4A runtime's BA (written from main.java's calls): finds a module's subs
// (methods named "_" + event) and raises events on them, on this thread or on a later pass.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static Context applicationContext;
    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final SharedProcessBA sharedProcessBA;
    private HashMap<String, Method> htSubs = new HashMap<>();
    private final Object target;

    public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.target = null;
        if (processBA == null) {
            applicationContext = context.getApplicationContext();
            sharedProcessBA = new SharedProcessBA();
        } else {
            sharedProcessBA = processBA.sharedProcessBA;
            htSubs = processBA.htSubs;
        }
    }

    /** The BA of a class module instance: its events go to the instance's own subs. */
    public BA(BA parent, Object target) {
        this.context = parent.context;
        this.activity = parent.activity;
        this.vg = parent.vg;
        this.sharedProcessBA = parent.sharedProcessBA;
        this.target = target;
        loadHtSubs(target.getClass());
    }

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        boolean isActivityPaused = true;
        Object sender;
        final HashMap<String, ArrayList<ResumableSub>> waitingSubs = new HashMap<>();
        final HashMap<Integer, IOnActivityResult> resultListeners = new HashMap<>();
    }

    public abstract static class ResumableSub {
        public int state;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface IOnActivityResult {
        void ResultArrived(int resultCode, Intent intent);
    }

    public void loadHtSubs(Class<?> cls) {
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_")) {
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
            }
        }
    }

    public boolean subExists(String sub) {
        return htSubs.containsKey(sub.toLowerCase(cul));
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    public void setActivityPaused(boolean value) {
        sharedProcessBA.isActivityPaused = value;
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
            Object... params) {
        event = event.toLowerCase(cul);
        ArrayList<ResumableSub> waiting = sharedProcessBA.waitingSubs.remove(event);
        try {
            if (waiting != null) {
                for (ResumableSub sub : waiting) {
                    sub.resume(this, params);
                }
                return null;
            }
            Method m = htSubs.get(event);
            // A missing sub gives null here even when throwErrorIfMissingSub is true, unlike B4A,
            // which throws an error naming the sub that was not found.
            if (m == null || (sharedProcessBA.isActivityPaused && !allowDuringPause)) {
                return null;
            }
            sharedProcessBA.sender = sender;
            return m.invoke(target, params);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
                    : new RuntimeException(e.getCause());
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void raiseEventFromUI(Object sender, String event, Object... params) {
        handler.post(() -> raiseEvent(sender, event, params));
    }

    public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event,
            boolean throwErrorIfMissingSub, Object[] params) {
        handler.post(() -> raiseEvent2(sender, false, event, throwErrorIfMissingSub, params));
    }

    public void waitFor(String event, ResumableSub sub) {
        sharedProcessBA.waitingSubs.computeIfAbsent(event.toLowerCase(cul), k -> new ArrayList<>()).add(sub);
    }

    public Object getSender() {
        return sharedProcessBA.sender;
    }

    /** The activity now on screen, whichever BA of the process is asked. */
    public Activity currentActivity() {
        BA ba = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        return ba == null ? activity : ba.activity;
    }

    public void startActivityForResult(IOnActivityResult listener, Intent intent) {
        int requestCode = sharedProcessBA.resultListeners.size() + 1;
        sharedProcessBA.resultListeners.put(requestCode, listener);
        currentActivity().startActivityForResult(intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IOnActivityResult listener = sharedProcessBA.resultListeners.remove(requestCode);
        if (listener != null) {
            listener.ResultArrived(resultCode, intent);
        }
    }

    public static void LogInfo(String text) {
        Log.i("B4A", text);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static String NumberToString(int value) {
        return Integer.toString(value);
    }
}
