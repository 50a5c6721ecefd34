/*
 * Click handler for the comment dialog's positive button when no account of the entity's type
 * exists. It asks AccountManager for a token of the entity's account and token type, passing the
 * hosting activity so the platform can run its own account prompts.
 */
package unnamed;

import android.accounts.AccountManager;
import android.view.View;

class AuthTokenClickListener implements View.OnClickListener {

    final CommentDialogFragment fragment;
    final AccountManager accountManager;

    AuthTokenClickListener(CommentDialogFragment fragment, AccountManager accountManager) {
        this.fragment = fragment;
        this.accountManager = accountManager;
    }

    @Override
    public void onClick(View v) {
        // No features, options, callback or handler are given, so the result is not read here.
        accountManager.getAuthTokenByFeatures(fragment.entity.getAccountType(), fragment.entity.getAuthTokenType(), null, fragment.getActivity(), null, null, null, null);
    }

}
