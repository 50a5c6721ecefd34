package unnamed;

import android.net.Uri;

import java.util.Map;

import psv.apps.belarusnews.model.provider.NewsProvider;

public interface TutbyContract extends NewsContract {
    Uri tutbyUri = Uri.parse("content://" + NewsProvider.authority + "/tutby");
    Uri tutbySectionUri = tutbyUri.buildUpon().appendPath("section").build();
    Uri tutbyFavouritesUri = tutbyUri.buildUpon().appendPath("favourites").build();

    String createTutbyTableSql = String.format("CREATE TABLE %s ("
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
            "tutby");

    /**
     * Reports source as 1 and adds a creator entry whose value is a fixed string literal rather
     * than the table column.
     */
    Map<String, String> tutbyProjection = ProjectionMaps.createProjectionMap("tutby", 1)
            .addProjection("creator", "'TUT.BY'")
            .build().toMap();
}
