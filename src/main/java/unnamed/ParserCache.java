/*
 * Gives each thread its own empty HashMap, where ThreadLocalDateParser caches SimpleDateFormat
 * objects by pattern.
 */
package unnamed;

import java.util.HashMap;

final class ParserCache extends ThreadLocal {
    @Override
    public Object initialValue() {
        return new HashMap();
    }
}
