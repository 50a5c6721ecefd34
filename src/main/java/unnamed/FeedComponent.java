/*
 * Feed-level component typed to supply a CommentsView and a PostCommentsPresenter.
 */
package unnamed;

public interface FeedComponent extends ViewComponent<CommentsView, PostCommentsPresenter> {
}
