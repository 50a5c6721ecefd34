/*
 * Positive-button handler for the comment dialog. It checks the entered text's length and either
 * warns the user or passes the trimmed text to the target fragment and closes the dialog.
 */
package unnamed;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import psv.apps.belarusnews.R;

class ValidatedSendClickListener implements View.OnClickListener {

    final CommentDialogFragment fragment;
    final AlertDialog dialog;

    ValidatedSendClickListener(CommentDialogFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EditText newsCommentView = (EditText) dialog.findViewById(R.id.news_comment);
        String trim = newsCommentView.getText().toString().trim();
        // Only trimmed text of three or more characters passes. Example: "  ab " trims to "ab",
        // length 2, which shows the toast and keeps the dialog open; "abc" is submitted.
        if (TextUtils.isEmpty(trim) || trim.length() <= 2) {
            Toast.makeText(fragment.getActivity(), R.string.short_comment, Toast.LENGTH_LONG).show();
        } else {
            // COMMENT_ID is null for a new comment, so the target receives null in that case.
            if (fragment.getTargetFragment() != null && fragment.getTargetFragment() instanceof CommentDialogListener) {
                ((CommentDialogListener) fragment.getTargetFragment()).onCommentSubmitted(fragment.getArguments().getString("COMMENT_ID"), trim);
            }
            // cancel() also fires CommentCancelListener, so the target gets onCommentDismissed
            // right after onCommentSubmitted.
            dialog.cancel();
        }
    }

}
