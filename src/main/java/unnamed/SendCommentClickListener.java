/*
 * Dialog click listener holding its comment dialog; CommentDialogFragment sets it as the positive
 * button handler when an account exists.
 */
package unnamed;

import android.content.DialogInterface;

class SendCommentClickListener implements DialogInterface.OnClickListener {

    final CommentDialogFragment fragment;

    SendCommentClickListener(CommentDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
