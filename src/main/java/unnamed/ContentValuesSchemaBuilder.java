/*
 * Collects key-to-column mappings and passes the map to a ContentValuesSchema. addColumn returns
 * the builder, so calls can be chained.
 */
package unnamed;

import java.util.Map;

public class ContentValuesSchemaBuilder {
    private final Map<String, ColumnMapping> entries = new OrderedHashMap<String, ColumnMapping>();

    public ContentValuesSchemaBuilder addColumn(String key, String column, ColumnType type) {
        entries.put(key, new ColumnMapping(column, type));
        return this;
    }

    public ContentValuesSchema build() {
        return new ContentValuesSchema(entries);
    }
}
