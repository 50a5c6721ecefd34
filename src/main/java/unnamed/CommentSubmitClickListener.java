package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

class CommentSubmitClickListener implements DialogInterface.OnClickListener {

    final CommentDialogFragment fragment;
    final EditText text;

    CommentSubmitClickListener(CommentDialogFragment fragment, EditText text) {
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
