package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics hit builder: a screen view hit.
 */
public class ScreenViewBuilder {
    public Map<String, String> build() {
        Map<String, String> hit = new HashMap<>();
        hit.put("hitType", "screenview");
        return hit;
    }
}
