// Stand-in for B4A's List (anywheresoftware.b4a.objects.collections.List): wraps a java.util.List.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

public class List extends AbsObjectWrapper<java.util.List<Object>> {
    public void Initialize() {
        setObject(new java.util.ArrayList<>());
    }

    public void Add(Object item) {
        getObject().add(item);
    }
}
