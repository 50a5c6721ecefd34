/*
 * Dialog click listener holding its comment dialog, set as the positive sign-in button handler
 * when no account exists.
 */
package unnamed;

import android.content.DialogInterface;

class SignInClickListener implements DialogInterface.OnClickListener {

    final CommentDialogFragment fragment;

    SignInClickListener(CommentDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
