/*
 * Serves the onliner and tutby news tables through URIs matched by the uriMatcher inherited from
 * BaseNewsProvider. Collection URIs accept inserts, item URIs accept updates and deletes, and
 * item, section and favourites URIs accept queries. Each write that changes rows notifies
 * observers of the URI it was given, and each query cursor registers on its request URI.
 * applyBatch runs the inherited per-operation dispatch inside one database transaction. call
 * answers a row-count request for section and favourites URIs, reading the target URI, extra
 * selection and arguments from the extras bundle.
 */
package psv.apps.belarusnews.model.provider;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.text.TextUtils;

import java.util.ArrayList;

import psv.apps.belarusnews.model.provider.base.BaseNewsProvider;

import unnamed.NewsContract;
import unnamed.OnlinerContract;
import unnamed.TutbyContract;

public class NewsProvider extends BaseNewsProvider {

    @Override public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.insert returns -1 on failure, so a value still at -1 after the switch
        // means nothing was written.
        long newId = -1;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case ONLINER:
                // Only the collection URIs accept inserts, and both tables pass their values
                // through the same NewsContract.feedSchema filter.
                newId = db.insert("onliner", null, NewsContract.feedSchema.filter(values));
                break;
            case TUTBY:
                newId = db.insert("tutby", null, NewsContract.feedSchema.filter(values));
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        // On failure the method returns null and sends no notification; on success, with uri
        // ending in /onliner and row id 42, it returns the same URI ending in /onliner/42.
        Uri response = null;
        if (newId != -1) {
            assert getContext() != null;
            // The false argument tells the resolver not to request a network sync for this change.
            getContext().getContentResolver().notifyChange(uri, null, false);
            response = ContentUris.withAppendedId(uri, newId);
        }
        return response;
    }

    @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // For the item cases the matcher's '#' wildcard guarantees this segment is numeric; it is
        // read before matching and used only in those cases.
        String itemId = uri.getLastPathSegment();
        String condition, table;
        switch (uriMatcher.match(uri)) {
            case ONLINER_ITEM:
                condition = BaseColumns._ID + "=" + itemId;
                table = "onliner";
                break;
            case TUTBY_ITEM:
                condition = BaseColumns._ID + "=" + itemId;
                table = "tutby";
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        // concatenateWhere wraps each non-empty part in parentheses joined by AND, so row 7 with
        // caller selection "favourite=1" becomes "(_id=7) AND (favourite=1)"; an empty caller
        // selection leaves only the id condition.
        int count = db.update(table, NewsContract.feedSchema.filter(values), DatabaseUtils.concatenateWhere(condition, selection), selectionArgs);
        if (count > 0) {
            assert getContext() != null;
            getContext().getContentResolver().notifyChange(uri, null, false);
        }
        return count;
    }

    @Override public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String itemId = uri.getLastPathSegment();
        String condition, table;
        switch (uriMatcher.match(uri)) {
            case ONLINER_ITEM:
                condition = BaseColumns._ID + "=" + itemId;
                table = "onliner";
                break;
            case TUTBY_ITEM:
                condition = BaseColumns._ID + "=" + itemId;
                table = "tutby";
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        // A count of 0 means no row matched the id plus the caller's selection, and no
        // notification is sent.
        int count = db.delete(table, DatabaseUtils.concatenateWhere(condition, selection), selectionArgs);
        if (count > 0) {
            assert getContext() != null;
            getContext().getContentResolver().notifyChange(uri, null, false);
        }
        return count;
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        switch (uriMatcher.match(uri)) {
            case ONLINER_ITEM:
                // setupItemQuery sets table and projection map and appends an _id clause that
                // SQLiteQueryBuilder ANDs with the caller's selection.
                setupItemQuery("onliner", uri.getLastPathSegment(), qb, OnlinerContract.onlinerProjection);
                break;
            case ONLINER_SECTION:
                qb.setTables("onliner");
                qb.setProjectionMap(OnlinerContract.onlinerProjection);
                // For section URIs the caller's selection is replaced, not combined, by the number
                // from the path, so a URI ending in onliner/section/3 queries "section=3".
                selection = "section=" + uri.getLastPathSegment();
                break;
            case ONLINER_FAVOURITES:
                qb.setTables("onliner");
                qb.setProjectionMap(OnlinerContract.onlinerProjection);
                // Favourites URIs likewise discard the caller's selection in favour of the fixed
                // flag test.
                selection = "favourite=1";
                break;
            case TUTBY_ITEM:
                setupItemQuery("tutby", uri.getLastPathSegment(), qb, TutbyContract.tutbyProjection);
                break;
            case TUTBY_SECTION:
                qb.setTables("tutby");
                qb.setProjectionMap(TutbyContract.tutbyProjection);
                selection = "section=" + uri.getLastPathSegment();
                break;
            case TUTBY_FAVOURITES:
                qb.setTables("tutby");
                qb.setProjectionMap(TutbyContract.tutbyProjection);
                selection = "favourite=1";
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        // The sort order may carry a trailing LIMIT clause; split it off
        String groupBy = null;
        String limit = null;
        if (!TextUtils.isEmpty(sortOrder) && sortOrder.contains("LIMIT")) {
            // For example "date DESC LIMIT 20" yields sort order "date DESC" and limit "20", which
            // the builder places in its own LIMIT clause.
            String[] split = sortOrder.split(" LIMIT ");
            sortOrder = split[0].trim();
            limit  = split[1].trim();
        }
        Cursor cursor = qb.query(db, projection, selection, selectionArgs, groupBy, null, sortOrder, limit);
        assert getContext() != null;
        // Registering the request URI ties the cursor to the notifyChange calls made by the write
        // methods.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The inherited applyBatch dispatches each operation to this provider's insert, update or
        // delete, so every write in the batch joins this transaction.
        db.beginTransaction();
        ContentProviderResult[] response = new ContentProviderResult[0];
        try {
            response = super.applyBatch(operations);
            // This runs after all operations, so yielding to a waiting thread commits the batch so
            // far and starts a fresh transaction for the commit below.
            db.yieldIfContendedSafely();
            db.setTransactionSuccessful();
        } finally {
            // If any operation threw, setTransactionSuccessful was skipped and ending the
            // transaction rolls back every write in the batch.
            db.endTransaction();
        }
        return response;
    }

    /**
     * Keys a caller of call() uses in the extras bundle for its extra selection, its selection
     * arguments and the target URI.
     */
    private static final String SELECTION = "SELECTION";
    private static final String SELECTION_ARGS = "SELECTION_ARGS";
    private static final String CALL_URI = "CALL_URI";

    /**
     * Serves both as the method name accepted by call() and as the key of the int count in the
     * returned bundle.
     */
    public static final String TOTAL_ROWS = "TOTAL_ROWS";

    @Override public Bundle call(String method, String arg, Bundle extras) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String selection;

        // Only section and favourites URIs are accepted here; their fixed filter is ANDed with the
        // optional SELECTION string, which concatenateWhere drops when it is null or empty.
        Uri uri = extras.getParcelable(CALL_URI);
        assert uri != null;
        String section = uri.getLastPathSegment();
        switch (uriMatcher.match(uri)) {
            case ONLINER_SECTION:
                selection = DatabaseUtils.concatenateWhere("section=" + section, extras.getString(SELECTION));
                break;
            case TUTBY_SECTION:
                selection = DatabaseUtils.concatenateWhere("section=" + section, extras.getString(SELECTION));
                break;
            case ONLINER_FAVOURITES:
                selection = DatabaseUtils.concatenateWhere("favourite=1", extras.getString(SELECTION));
                break;
            case TUTBY_FAVOURITES:
                selection = DatabaseUtils.concatenateWhere("favourite=1", extras.getString(SELECTION));
                break;
            default:
                throw new IllegalArgumentException("Unknown uri " + uri);
        }

        final Bundle response = new Bundle();
        switch (method) {
            case TOTAL_ROWS:
                // arg names the table to count; for example method TOTAL_ROWS, arg "tutby" and a
                // tutby favourites URI count rows matching "(favourite=1)" plus any extra
                // selection, with the long result narrowed to int.
                response.putInt(method, (int) DatabaseUtils.queryNumEntries(db, arg, selection, extras.getStringArray(SELECTION_ARGS)));
                break;
            default:
                throw new UnsupportedOperationException("Unknown method: " + method);
        }
        return response;
    }

    /**
     * Matches only by equality with the two contract favourites URIs, so section or item URIs
     * return false.
     */
    public static boolean isFavouritesUri(Uri uri) {
        return OnlinerContract.onlinerFavouritesUri.equals(uri) || TutbyContract.tutbyFavouritesUri.equals(uri);
    }

}
