/*
 * Gives each thread its own empty HashMap, where ThreadLocalDateFormatter caches DateFormat
 * objects by style.
 */
package unnamed;

import java.util.HashMap;

final class DateFormatCache extends ThreadLocal {
    @Override
    public Object initialValue() {
        return new HashMap();
    }
}
