/*
 * Shared callback: a fragment implements it to receive the action a user picked for a feed row.
 */
package unnamed;

import psv.apps.belarusnews.model.network.FeedItemRow;

public interface ActionListener {

    void onActionSelected(FeedItemRow row, int action);

}
