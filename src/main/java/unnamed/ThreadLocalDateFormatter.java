/*
 * Formats dates in a fixed DateFormat style and the default locale, keeping one DateFormat per
 * style per thread, so instances, which are not thread-safe, are never shared across threads.
 */
package unnamed;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class ThreadLocalDateFormatter {
    private static final ThreadLocal formatCache = new DateFormatCache();
    private final int style;

    private DateFormat getFormat(int style) {
        Map formats = (Map) formatCache.get();
        DateFormat format = (DateFormat) formats.get(Integer.valueOf(style));
        if(format == null) {
            // The locale is read only when this thread first needs this style; a later locale
            // change does not reach formats already cached.
            format = DateFormat.getDateInstance(style, Locale.getDefault());
            formats.put(Integer.valueOf(style), format);
        }

        return format;
    }

    public ThreadLocalDateFormatter(int style) {
        this.style = style;
    }

    public String format(Date date) {
        return this.getFormat(this.style).format(date);
    }
}
