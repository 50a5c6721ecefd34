package unnamed;

public interface CommentComponent extends ViewComponent<NewsFeedsView, NewsListPresenter> {

    NewsListPresenter getPresenter();

}
