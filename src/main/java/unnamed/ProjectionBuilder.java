/*
 * Builds a map from column name to SQL projection, where each entry reads "expression AS column".
 * addTableProjection qualifies the expression with its table, so ("title", "news", "name") stores
 * "news.name AS title".
 */
package unnamed;

import java.util.Map;

public class ProjectionBuilder {
    /**
     * Keyed by column name, so a later projection with the same name replaces the earlier one.
     */
    Map<String, String> map;

    public ProjectionBuilder() {
        this.map =  new OrderedHashMap<String, String>();
    }

    public ProjectionBuilder addProjection(String columnName, String rawSelection) {
        map.put(columnName, new StringBuilder().append(rawSelection)
                .append(" AS ")
                .append(columnName)
                .toString());
        return this;
    }

    public ProjectionBuilder addTableProjection(String columnName, String tableName, String tableColumn) {
        return addProjection(columnName, new StringBuilder().append(tableName)
                .append(".")
                .append(tableColumn)
                .toString());
    }

    public ProjectionMap build() {
        return new ProjectionMap(map);
    }
}
