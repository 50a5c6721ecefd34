/*
 * Supplies the comments view it wraps. It also builds a PostCommentsPresenter from a given
 * activity and parent pager presenter, plus the position, feed entity and favourites flag fixed at
 * construction.
 */
package unnamed;

import android.support.v7.app.AppCompatActivity;

import psv.apps.belarusnews.model.entity.FeedEntity;

public class FeedModule extends ViewWrapper<CommentsView> {
    private final int position;
    private final FeedEntity feedEntity;
    private final boolean fromFavourites;

    public FeedModule(CommentsView view, int position, FeedEntity feedEntity, boolean fromFavourites) {
        super(view);
        this.position = position;
        this.feedEntity = feedEntity;
        this.fromFavourites = fromFavourites;
    }

    /**
     * Each call creates a new presenter; the values from the constructor are passed through
     * unchanged.
     */
    PostCommentsPresenter createPresenter(AppCompatActivity activity,
                                          FeedItemPagerPresenter parentPresenter) {
        return new PostCommentsPresenter(activity, position, parentPresenter, feedEntity, fromFavourites);
    }

    CommentsView getSource() {
        return getView();
    }
}
