/*
 * Dagger component interface that hands out the NewsListPresenter for a NewsFeedsView screen.
 */
package unnamed;

public interface NewsFeedsComponent extends ViewComponent<NewsFeedsView, NewsListPresenter> {

    NewsListPresenter getPresenter();

}
