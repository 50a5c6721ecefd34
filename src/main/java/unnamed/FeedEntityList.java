/*
 * A FeedEntity list carrying offset, new-item window and change-source counters.
 */
package unnamed;

import java.util.ArrayList;

import psv.apps.belarusnews.model.entity.FeedEntity;

public class FeedEntityList extends ArrayList<FeedEntity> {
    public int offset, startIndex, count, changeSource;
}
