/*
 * Text helpers built around stringify, which turns nulls, streams, readers, arrays and collections
 * into strings, reading streams and readers to the end and joining arrays and collections with a
 * comma and space. join and isNotBlank call back into stringify, so nested collections are
 * flattened recursively.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class StringUtils {

    public static <T> String join(String glue, Collection<T> objects) {
        if (null == objects || objects.isEmpty()) return "";

        Iterator<T> iterator = objects.iterator();
        // The first element is always appended, even when blank; later elements that stringify to
        // blank text are skipped with their glue, so a, empty, b joined by - gives a-b.
        StringBuilder builder = new StringBuilder(stringify(iterator.next()));

        while (iterator.hasNext()) {
            T o = iterator.next();

            if (!isNotBlank(o)) continue;

            builder.append(glue).append(stringify(o));
        }

        return builder.toString();
    }

    public static <T> String join(String glue, T... objects) {
        return join(glue, Arrays.asList(objects));
    }

    public static String readStream(InputStream is) {
        Writer writer = new StringWriter();
        copy(new InputStreamReader(is, Charset.forName("UTF-8")), writer);
        return writer.toString();
    }

    public static String readReader(Reader reader) {
        Writer writer = new StringWriter();
        copy(reader, writer);
        return writer.toString();
    }

    public static int copy(Reader input, Writer output) {
        long count = copyLong(input, output);
        // A count beyond int range is reported as -1; the copy itself has still completed.
        if (count > Integer.MAX_VALUE) return -1;
        return (int) count;
    }

    public static long copyLong(Reader input, Writer output) {
        try {
            // Reads in 4096-character chunks until read returns -1, counting the characters
            // written; I/O errors are rethrown unchecked.
            char[] buffer = new char[1024 * 4];
            long count = 0;
            int n;

            while (-1 != (n = input.read(buffer))) {
                output.write(buffer, 0, n);
                count += n;
            }

            return count;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static String stringify(Object object) {
        return stringify(object, "");
    }

    public static String stringify(Object object, String def) {
        if (null == object) return def;

        if (object instanceof InputStream) {
            return readStream((InputStream) object);
        }

        if (object instanceof Reader) {
            return readReader((Reader) object);
        }

        if (object instanceof Object[]) {
            return join(", ", (Object[]) object);
        }

        if (object instanceof Collection) {
            return join(", ", (Collection) object);
        }

        return object.toString();
    }

    public static boolean isNotBlank(Object object) {
        // Stringifying consumes a stream or reader given here.
        return stringify(object).trim().length() != 0;
    }

}
