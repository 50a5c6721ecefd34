package unnamed;

import psv.apps.belarusnews.model.network.FeedItemRow;

/**
 * View contract of one article page: its rows and comments (PostCommentsPresenter).
 */
public interface CommentsView extends MvpView {
    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void scrollTo(int position);

    /**
     * A reload of the comments begins.
     */
    void resetList();

    /**
     * A comment was long-pressed: offer its actions.
     */
    void openRow(FeedItemRow row);
}
