/*
 * Handles the result of posting a comment. Success flags the next load to scroll to the end, shows
 * a confirmation and lets the presenter refresh. Errors show their message, and completion does
 * nothing.
 */
package unnamed;

import psv.apps.belarusnews.R;

class CommentPostCallback implements Callback<Boolean> {

    final PostCommentsPresenter presenter;

    CommentPostCallback(PostCommentsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Boolean result) {
        presenter.scrollOnLoad = true;
        presenter.getView().showMessage(presenter.getActivity().getString(R.string.comment_success));
        presenter.refreshAfterPost();
    }

    @Override
    public void onError(LoadException e) {
        presenter.getView().showMessage(e.getLocalizedMessage());
    }

    @Override
    public void onComplete() {
    }
}
