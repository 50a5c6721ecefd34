/*
 * Builds a new ContentValues from a given one by passing each key through its column's
 * ColumnMapping, and rejects any key the schema does not list.
 */
package unnamed;

import android.content.ContentValues;

import java.util.Collections;
import java.util.Map;

public class ContentValuesSchema {
    private final Map<String, ColumnMapping> columns;

    ContentValuesSchema(Map<String, ColumnMapping> mappings) {
        this.columns = Collections.unmodifiableMap(mappings);
    }

    public ContentValues filter(final ContentValues toTranslate) {
        ContentValues result = new ContentValues();
        for (String key : toTranslate.keySet()) {
            ColumnMapping mapping = columns.get(key);
            // One unknown key throws and drops the partly filled result, so the caller never gets
            // a partial copy; an empty input returns an empty result.
            if (mapping == null) {
                throw new IllegalArgumentException("Unrecognized column: " + key);
            }
            mapping.copyValue(key, toTranslate, result);
        }
        return result;
    }
}
