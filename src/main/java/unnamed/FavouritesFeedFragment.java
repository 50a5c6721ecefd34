/*
 * News feed fragment for favourites, built with a source id in its arguments. After the view
 * exists, it points the presenter at that source and records a screen view. The drawer menu
 * methods are empty overrides, so this screen ignores menu refreshes, selection and adapters.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import psv.apps.belarusnews.R;
import psv.apps.belarusnews.view.fragment.newsfeeds.NewsFeedsFragment;

public class FavouritesFeedFragment extends NewsFeedsFragment {

    /**
     * The source id stored here is read back in onViewCreated.
     */
    public static FavouritesFeedFragment newInstance(int source) {
        FavouritesFeedFragment fragment = new FavouritesFeedFragment();
        Bundle args = new Bundle();
        args.putInt("SOURCE", source);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_newsfeeds;
    }

    @Override
    protected ViewComponent createComponent(ActivityComponent activityComponent) {
        return createNewsFeedsComponent(activityComponent);
    }

    /**
     * This differs from the base feeds setup only in passing true to NewsFeedsModule.
     */
    protected NewsFeedsComponent createNewsFeedsComponent(ActivityComponent activityComponent) {
        return NewsFeedsComponentImpl.builder()
                .activityComponent(activityComponent)
                .newsFeedsModule(new NewsFeedsModule(this, true))
                .build();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // A missing SOURCE reads as 0.
        int source = args.getInt("SOURCE");
        ((NewsListPresenter) getPresenter()).setNewsSource(source, false);
        ((NewsListPresenter) getPresenter()).trackScreen("favourites");
    }

    @Override
    public void refreshMenu() {
        // do nothing
    }

    @Override
    public void selectMenuItem(int position) {
        // do nothing
    }

    @Override
    public void setMenuAdapter(DrawerMenuAdapter adapter) {
        // do nothing
    }

}
