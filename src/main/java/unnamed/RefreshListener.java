package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh of a feed list.
 */
public interface RefreshListener extends SwipeRefreshLayout.OnRefreshListener {
}
