/*
 * Sets the read column to 1 for the entity's row through the content resolver at the entity's
 * content URI. The task has no result, so markRead always returns null.
 */
package unnamed;

import android.content.ContentValues;

import psv.apps.belarusnews.BNApp;
import psv.apps.belarusnews.model.entity.FeedEntity;

public class MarkReadTask extends DataTask {
    private final FeedEntity entity;

    public MarkReadTask(FeedEntity entity) {
        super(Void.class);
        this.entity = entity;
    }

    @Override
    public Object load() {
        return markRead();
    }

    public Void markRead() {
        ContentValues values = new ContentValues();
        values.put("read", 1);
        BNApp.instance.getContentResolver().update(entity.getContentUri(), values, null, null);
        return null;
    }
}
