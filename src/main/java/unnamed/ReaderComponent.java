/*
 * Reader component supplying a FeedItemView and a FeedItemPagerPresenter; getPresenter is
 * redeclared here with the concrete presenter type.
 */
package unnamed;

public interface ReaderComponent extends ViewComponent<FeedItemView, FeedItemPagerPresenter> {

    FeedItemPagerPresenter getPresenter();
}
