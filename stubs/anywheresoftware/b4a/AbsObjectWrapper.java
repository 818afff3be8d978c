// Stand-in for B4A's AbsObjectWrapper: a B4A type that wraps one Android or Java object.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {
    private Object object;

    public T getObject() {
        @SuppressWarnings("unchecked") T t = (T) object;
        return t;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public boolean IsInitialized() {
        return object != null;
    }

    public static AbsObjectWrapper<?> ConvertToWrapper(AbsObjectWrapper<?> wrapper, Object object) {
        wrapper.object = object;
        return wrapper;
    }
}
