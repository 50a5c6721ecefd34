/*
 * Negative-button handler for the comment dialog: it tells the target fragment that the comment
 * was dismissed, if that target implements CommentDialogListener.
 */
package unnamed;

import android.content.DialogInterface;

class CommentCancelClickListener implements DialogInterface.OnClickListener {

    final CommentDialogFragment fragment;

    CommentCancelClickListener(CommentDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.getTargetFragment() != null && fragment.getTargetFragment() instanceof CommentDialogListener) {
            ((CommentDialogListener) fragment.getTargetFragment()).onCommentDismissed();
        }
    }

}
