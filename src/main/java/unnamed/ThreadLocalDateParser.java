/*
 * Formats and parses dates with one fixed SimpleDateFormat pattern in the English locale, keeping
 * a separate instance per pattern per thread because SimpleDateFormat is not thread-safe.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class ThreadLocalDateParser {
    private static final ThreadLocal formatCache = new ParserCache();
    private final String pattern;

    private SimpleDateFormat getFormat(String pattern) {
        Map formats = (Map)formatCache.get();
        SimpleDateFormat format = (SimpleDateFormat)formats.get(pattern);
        if(format == null) {
            // A fixed English locale makes month and day names format and parse the same whatever
            // the device locale is.
            format = new SimpleDateFormat(pattern, Locale.ENGLISH);
            formats.put(pattern, format);
        }

        return format;
    }

    public ThreadLocalDateParser(String pattern) {
        this.pattern = pattern;
    }

    public String format(Date date) {
        return this.getFormat(this.pattern).format(date);
    }

    public Date parse(String dateStr) throws ParseException {
        // Only as much of the string as matches the pattern is used; if its start cannot be
        // parsed, a ParseException is thrown.
        return this.getFormat(this.pattern).parse(dateStr);
    }
}
