// Stand-in for B4A's AbsObjectWrapper: a wrapper that holds one Android object.
package anywheresoftware.b4a;

public class AbsObjectWrapper<T> {
    private T object;

    @SuppressWarnings("unchecked")
    public void setObject(Object object) {
        this.object = (T) object;
    }

    /**
     * Returns null when no object was set, where B4A's wrapper throws an "Object should first be
     * initialized" error instead.
     */
    public T getObject() {
        return object;
    }
}
