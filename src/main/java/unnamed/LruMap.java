package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A thread-safe map of at most maxSize entries that drops the least recently used one first.
 * peek reads without counting as a use.
 */
public class LruMap<K, V> {
    private final Map<K, V> map;

    public LruMap(final int maxSize) {
        map = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > maxSize;
            }
        };
    }

    public synchronized V get(K key) {
        return map.get(key);
    }

    public synchronized V put(K key, V value) {
        return map.put(key, value);
    }

    public synchronized V peek(K key) {
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (entry.getKey().equals(key)) return entry.getValue();
        }
        return null;
    }

    public synchronized V remove(K key) {
        return map.remove(key);
    }

    public synchronized void clear() {
        map.clear();
    }
}
