/*
 * Read-only view: changes made later to the map passed in still show through it.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public class ProjectionMap {
    private final Map<String, String> map;

    ProjectionMap(Map<String, String> map) {
        this.map = Collections.unmodifiableMap(map);
    }

    public Map<String, String> toMap() {
        return map;
    }
}
