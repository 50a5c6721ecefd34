/*
 * Dialog button listener that passes the text typed in the comment dialog to the dialog's target
 * fragment, but only when that target implements CommentDialogListener; otherwise the text is
 * dropped.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

class CommentMinimizeClickListener implements DialogInterface.OnClickListener {

    final CommentDialogFragment fragment;
    final EditText text;

    CommentMinimizeClickListener(CommentDialogFragment fragment, EditText text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.getTargetFragment() != null && fragment.getTargetFragment() instanceof CommentDialogListener) {
            ((CommentDialogListener) fragment.getTargetFragment()).onCommentEntered(text.getText().toString());
        }
    }

}
