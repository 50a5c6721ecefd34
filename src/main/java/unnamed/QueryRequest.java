/*
 * A DataRequest built around QueryParams, whose flags are set by fluent calls that each return
 * this request.
 */
package unnamed;

import android.net.Uri;

public abstract class QueryRequest<DATA> extends DataRequest<DATA> {
    protected final QueryParams params;

    public QueryRequest(Class<DATA> type, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        super(type);
        params = new QueryParams(uri, projection, selection, selectionArgs, sortOrder);
    }

    public QueryParams getParams() {
        return params;
    }

    public QueryRequest<DATA> distinct() {
        params.distinct = true;
        return this;
    }

    public QueryRequest<DATA> notifyChanges() {
        params.notifyChange = true;
        return this;
    }

    public QueryRequest<DATA> notifyDescendants() {
        params.notifyDescendants = true;
        // Turning on descendant notification clears notifyChange, so calling notifyChanges
        // afterwards turns it back on; call order matters.
        params.notifyChange = false;
        return this;
    }
}
