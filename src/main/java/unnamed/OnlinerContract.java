package unnamed;

import android.net.Uri;

import java.util.Map;

import psv.apps.belarusnews.model.provider.NewsProvider;

public interface OnlinerContract extends NewsContract {
    Uri onlinerUri = Uri.parse("content://" + NewsProvider.authority + "/onliner");
    Uri onlinerSectionUri = onlinerUri.buildUpon().appendPath("section").build();
    Uri onlinerFavouritesUri = onlinerUri.buildUpon().appendPath("favourites").build();

    String createOnlinerTableSql = String.format("CREATE TABLE %s ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE,"
                    + "title TEXT,"
                    + "pubDate DATETIME NOT NULL,"
                    + "section INTEGER NOT NULL,"
                    + "category TEXT,"
                    + "description TEXT,"
                    + "creator TEXT,"
                    + "thumbnail TEXT,"
                    + "link TEXT,"
                    + "favourite INTEGER NOT NULL DEFAULT 0,"
                    + "read INTEGER NOT NULL DEFAULT 0"
                    + ");",
            "onliner");
    String dropOnlinerTableSql = String.format("DROP TABLE IF EXISTS %s", "onliner");

    /**
     * The map is read-only, because ProjectionMap wraps it with Collections.unmodifiableMap.
     */
    Map<String, String> onlinerProjection = ProjectionMaps.createProjectionMap("onliner", 0).build().toMap();
}
