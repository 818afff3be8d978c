// Stand-in for B4A's JSON library (anywheresoftware.b4a.objects.collections.JSONParser):
// the JSONGenerator that writes a Map as JSON, on Android's org.json.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {

    public static class JSONGenerator {
        private java.util.Map<Object, Object> map;

        public void Initialize(Map map) {
            this.map = map.getObject();
        }

        /** Compact JSON, keys in the map's order. */
        public String ToString() throws JSONException {
            return toJson(map).toString();
        }

        private static Object toJson(Object o) throws JSONException {
            if (o instanceof AbsObjectWrapper)
                o = ((AbsObjectWrapper<?>) o).getObject();
            if (o == null)
                return JSONObject.NULL;
            if (o instanceof java.util.Map) {
                JSONObject obj = new JSONObject();
                for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) o).entrySet())
                    obj.put(String.valueOf(e.getKey()), toJson(e.getValue()));
                return obj;
            }
            if (o instanceof java.util.List) {
                JSONArray arr = new JSONArray();
                for (Object item : (java.util.List<?>) o)
                    arr.put(toJson(item));
                return arr;
            }
            return o;
        }
    }
}
