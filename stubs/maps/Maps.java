// Stand-in for the collections library's map builder.
package maps;

import java.util.HashMap;

import tuples.KeyValue;

public final class Maps {
    public static HashMap<String, Object> hashMapOf(KeyValue[] pairs) {
        HashMap<String, Object> map = new HashMap<>();
        for (KeyValue pair : pairs) {
            map.put(pair.key(), pair.value());
        }
        return map;
    }
}
