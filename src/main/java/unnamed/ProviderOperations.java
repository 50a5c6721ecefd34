package unnamed;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Hooks CachingLoader uses to mirror data in a content provider: read a cursor with its total row
 * count, give paging text for the sort order, build the batch that stores data, and receive that
 * batch's results.
 */
public interface ProviderOperations extends DataOperations {
    <DATA> DATA readData(Cursor c, int totalRows, Uri uri);

    <DATA> String limitClause(DATA data);

    <DATA> ArrayList<ContentProviderOperation> buildOperations(Context context, Uri dest, DATA data);

    <DATA> void onApplied(DATA result, ContentProviderResult[] data);
}
