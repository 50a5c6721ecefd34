/*
 * Builds a source table's projection by mapping each column to the same column of the given table,
 * plus a source entry set to the constant sourceId, so rows from either table report their source.
 * The builder is returned before build, so callers can add entries first, as TutbyContract does
 * for creator.
 */
package unnamed;

public class ProjectionMaps {
    public static ProjectionBuilder createProjectionMap(String table, int sourceId) {
        return new ProjectionBuilder()
                .addTableProjection("_id", table, "_id")
                .addTableProjection("title", table, "title")
                .addTableProjection("pubDate", table, "pubDate")
                .addTableProjection("section", table, "section")
                .addTableProjection("category", table, "category")
                .addTableProjection("description", table, "description")
                .addTableProjection("link", table, "link")
                .addTableProjection("creator", table, "creator")
                .addTableProjection("thumbnail", table, "thumbnail")
                .addProjection("source", String.valueOf(sourceId))
                .addTableProjection("favourite", table, "favourite")
                .addTableProjection("read", table, "read");
    }
}
