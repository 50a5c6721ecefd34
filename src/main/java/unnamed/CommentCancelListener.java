/*
 * Cancel handler for the comment dialog: it tells the target fragment the comment was dismissed.
 * It also runs when ValidatedSendClickListener cancels the dialog after a successful submit.
 */
package unnamed;

import android.content.DialogInterface;

class CommentCancelListener implements DialogInterface.OnCancelListener {

    final CommentDialogFragment fragment;

    CommentCancelListener(CommentDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (fragment.getTargetFragment() != null && fragment.getTargetFragment() instanceof CommentDialogListener) {
            ((CommentDialogListener) fragment.getTargetFragment()).onCommentDismissed();
        }
    }

}
