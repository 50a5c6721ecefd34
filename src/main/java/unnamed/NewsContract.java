/*
 * Column schema shared by the source tables: each column maps to itself with its value type, and
 * the interface also inherits _ID and _COUNT from BaseColumns.
 */
package unnamed;

import android.provider.BaseColumns;

public interface NewsContract extends BaseColumns {
    /**
     * Holds the same columns as the CREATE TABLE statements in the source contracts, in a
     * different order. favourite and read are integers written as 0 or 1.
     */
    public static final ContentValuesSchema feedSchema = new ContentValuesSchemaBuilder()
            .addColumn("_id", "_id", ColumnType.LONG)
            .addColumn("title", "title", ColumnType.STRING)
            .addColumn("pubDate", "pubDate", ColumnType.STRING)
            .addColumn("section", "section", ColumnType.INTEGER)
            .addColumn("category", "category", ColumnType.STRING)
            .addColumn("description", "description", ColumnType.STRING)
            .addColumn("link", "link", ColumnType.STRING)
            .addColumn("creator", "creator", ColumnType.STRING)
            .addColumn("thumbnail", "thumbnail", ColumnType.STRING)
            .addColumn("favourite", "favourite", ColumnType.INTEGER)
            .addColumn("read", "read", ColumnType.INTEGER)
            .build();
}
