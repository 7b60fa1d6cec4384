// Stand-in for AndroidX's ArrayMap, renamed p1.f_2 by R8: hands on to android.util.ArrayMap.
package p1;

import android.util.ArrayMap;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

public final class f_2 extends AbstractMap<String, String> {
    private final ArrayMap<String, String> map;

    public f_2(int capacity) {
        this.map = new ArrayMap<>(capacity);
    }

    @Override
    public Set<Map.Entry<String, String>> entrySet() {
        return map.entrySet();
    }

    @Override
    public String get(Object key) {
        return map.get(key);
    }

    @Override
    public String put(String key, String value) {
        return map.put(key, value);
    }
}
