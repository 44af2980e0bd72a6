// Stand-in for B4A's JavaObject: calls a method of an object by its name, through reflection.
package anywheresoftware.b4j.object;

import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
    public void InitializeContext(BA ba) {
        setObject(ba.currentActivity());
    }

    public Object RunMethod(String method, Object[] params) throws Exception {
        int count = params == null ? 0 : params.length;
        // Takes the first public method with this name and parameter count and does not look at
        // argument types, which JavaObject does match.
        for (Method m : getObject().getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == count) {
                return m.invoke(getObject(), params);
            }
        }
        throw new NoSuchMethodException(method);
    }
}
