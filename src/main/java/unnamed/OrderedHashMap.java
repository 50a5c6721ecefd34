package unnamed;

import java.util.LinkedHashMap;

/**
 * A hash map that keeps its keys in insertion order, so projections and column lists come out in
 * the order they were added.
 */
public class OrderedHashMap<K, V> extends LinkedHashMap<K, V> {
}
