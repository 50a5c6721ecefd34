/*
 * Item-level component typed to supply a FeedView and a FeedListPresenter.
 */
package unnamed;

public interface ItemComponent extends ViewComponent<FeedView, FeedListPresenter> {
}
