/*
 * When the interstitial is closed, requests the next ad if one is needed and reloads the comments.
 */
package unnamed;

class InterstitialAdListener extends AdListener {

    final PostCommentsPresenter presenter;

    InterstitialAdListener(PostCommentsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAdClosed() {
        presenter.loadAdIfNeeded();
        presenter.loadPosts();
    }
}
