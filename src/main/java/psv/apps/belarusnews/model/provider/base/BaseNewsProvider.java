/*
 * Holds what the news provider shares besides its data methods: the authority taken from
 * NewsProvider's class name, a static UriMatcher that maps eight path patterns to integer tags,
 * the database helper created in onCreate, and the MIME types per URI. Static helpers translate
 * between matched URIs, table names and a source index in which 0 is onliner and 1 is tutby.
 * Unmatched URIs and unknown indices throw IllegalArgumentException.
 */
package psv.apps.belarusnews.model.provider.base;

import android.content.ContentProvider;
import android.content.UriMatcher;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.Map;

import psv.apps.belarusnews.model.provider.NewsProvider;

import unnamed.NewsDatabaseHelper;
import unnamed.OnlinerContract;
import unnamed.TutbyContract;

public abstract class BaseNewsProvider extends ContentProvider {

    /**
     * URIs built elsewhere must use this same authority string, otherwise the matcher returns
     * NO_MATCH for them.
     */
    public static final String authority = NewsProvider.class.getName();

    /**
     * Created in onCreate; the subclass opens its readable or writable database through it for
     * each request.
     */
    public NewsDatabaseHelper dbHelper;

    public static final UriMatcher uriMatcher;
    // Tags to distinct various Uri
    protected static final int ONLINER = 101, ONLINER_ITEM = 102,
            ONLINER_SECTION = 103, ONLINER_FAVOURITES = 104;
    protected static final int TUTBY = 201, TUTBY_ITEM = 202,
            TUTBY_SECTION = 203, TUTBY_FAVOURITES = 204;

    static {
        // NO_MATCH is the code for URIs outside the registered patterns, which every switch here
        // and in NewsProvider sends to its throwing default branch.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(authority, "onliner", ONLINER);
        // '#' matches only a numeric segment, so "onliner/favourites" never matches this pattern
        // and reaches its own literal entry below.
        uriMatcher.addURI(authority, "onliner/#", ONLINER_ITEM);
        uriMatcher.addURI(authority, "onliner/section/#", ONLINER_SECTION);
        uriMatcher.addURI(authority, "onliner/favourites", ONLINER_FAVOURITES);
        uriMatcher.addURI(authority, "tutby", TUTBY);
        uriMatcher.addURI(authority, "tutby/#", TUTBY_ITEM);
        uriMatcher.addURI(authority, "tutby/section/#", TUTBY_SECTION);
        uriMatcher.addURI(authority, "tutby/favourites", TUTBY_FAVOURITES);
    }

    @Override public boolean onCreate() {
        dbHelper = new NewsDatabaseHelper(getContext());
        // Returning true reports that the provider started successfully.
        return true;
    }

    @Override public String getType(Uri uri) {
        String response;
        switch (uriMatcher.match(uri)) {
            case ONLINER:
            case ONLINER_SECTION:
            case ONLINER_FAVOURITES:
                // Collection, section and favourites URIs all return rows from the same table, so
                // they share the dir type; item URIs get the single-row type.
                response = "vnd.android.cursor.dir/vnd.apps.belarusnews.onliner_items";
                break;
            case ONLINER_ITEM:
                response = "vnd.android.cursor.item/vnd.apps.belarusnews.onliner_item";
                break;
            case TUTBY:
            case TUTBY_SECTION:
            case TUTBY_FAVOURITES:
                response = "vnd.android.cursor.dir/vnd.apps.belarusnews.tutby_items";
                break;
            case TUTBY_ITEM:
                response = "vnd.android.cursor.item/vnd.apps.belarusnews.tutby_item";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return response;
    }

    /**
     * Must stay in step with getSourceUri and getFavouritesUri, which map the same indices back
     * to URIs.
     */
    public static int getSourceIndex(Uri uri) {
        int response;
        switch (uriMatcher.match(uri)) {
            case ONLINER:
            case ONLINER_ITEM:
            case ONLINER_SECTION:
            case ONLINER_FAVOURITES:
                response = 0;
                break;
            case TUTBY:
            case TUTBY_ITEM:
            case TUTBY_SECTION:
            case TUTBY_FAVOURITES:
                response = 1;
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return response;
    }

    /**
     * Inverse of getSourceIndex for the collection URIs: 0 gives the onliner URI, 1 the tutby URI,
     * anything else throws.
     */
    public static Uri getSourceUri(int source) {
        Uri uri;
        switch (source) {
            case 0:
                uri = OnlinerContract.onlinerUri;
                break;
            case 1:
                uri = TutbyContract.tutbyUri;
                break;
            default:
                throw new IllegalArgumentException("Unknown source " + source);
        }
        return uri;
    }

    /**
     * Accepts only section URIs; collection, item and favourites URIs throw here.
     */
    public static Uri getSourceUriFor(Uri uri) {
        Uri sourceUri;
        switch (uriMatcher.match(uri)) {
            case ONLINER_SECTION:
                sourceUri = OnlinerContract.onlinerUri;
                break;
            case TUTBY_SECTION:
                sourceUri = TutbyContract.tutbyUri;
                break;
            default:
                throw new IllegalArgumentException("Unknown uri " + uri);
        }
        return sourceUri;
    }

    /**
     * Uses the same 0 and 1 numbering as getSourceIndex, returning the matching favourites URI.
     */
    public static Uri getFavouritesUri(int source) {
        Uri uri;
        switch (source) {
            case 0:
                uri = OnlinerContract.onlinerFavouritesUri;
                break;
            case 1:
                uri = TutbyContract.tutbyFavouritesUri;
                break;
            default:
                throw new IllegalArgumentException("Unknown source " + source);
        }
        return uri;
    }

    public void setupItemQuery(String table, String itemId, SQLiteQueryBuilder qb, Map<String, String> projection) {
        qb.setTables(table);
        qb.setProjectionMap(projection);
        // appendWhere puts the id test into the builder's own WHERE, which query() ANDs with the
        // caller's selection instead of replacing it.
        qb.appendWhere(BaseColumns._ID + "=" + itemId);
    }

    /**
     * Every registered pattern maps to its table, so a URI ending in tutby/section/2 yields
     * "tutby".
     */
    public static String getTableName(Uri uri) {
        String companion;
        switch (uriMatcher.match(uri)) {
            case ONLINER:
            case ONLINER_ITEM:
            case ONLINER_SECTION:
            case ONLINER_FAVOURITES:
                companion = "onliner";
                break;
            case TUTBY:
            case TUTBY_ITEM:
            case TUTBY_SECTION:
            case TUTBY_FAVOURITES:
                companion = "tutby";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return companion;
    }

}
