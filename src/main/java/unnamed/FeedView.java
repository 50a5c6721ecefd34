/*
 * Calls a feed presenter makes on one section's list screen: toggle the loading indicator, show an
 * error, open a chosen item, scroll to the top and show or hide the empty view.
 */
package unnamed;

import android.view.View;

import psv.apps.belarusnews.model.entity.FeedEntity;

/**
 * View contract of one section's feed list.
 */
public interface FeedView extends MvpView {
    void showLoading();

    void hideLoading();

    void showError(LoadException error);

    void openFeedItem(int position, View selectedView, FeedEntity selectedItem);

    void scrollToTop();

    void setEmptyViewVisible(boolean visible);
}
