/*
 * Receives the account manager's auth-token result for a NewsListPresenter and, unless the request
 * was cancelled, posts a LoginSuccessRunnable to the activity's UI thread.
 */
package unnamed;

import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.os.Bundle;

class AuthTokenCallback implements AccountManagerCallback<Bundle> {

    final NewsListPresenter presenter;

    AuthTokenCallback(NewsListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run(AccountManagerFuture<Bundle> future) {
        if (!future.isCancelled()) {
            try {
                // getResult throws if the token request failed, and the catch below only prints
                // the stack trace, so no success runnable is posted in that case.
                Bundle bundle = future.getResult();
                bundle.getString(AccountManager.KEY_AUTHTOKEN);
                presenter.getActivity().runOnUiThread(new LoginSuccessRunnable(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
