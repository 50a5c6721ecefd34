/*
 * Callbacks the comment dialog's target fragment implements to learn of submitted or dismissed
 * comments.
 */
package unnamed;

public interface CommentDialogListener {

    void onCommentSubmitted(final String commentId, final String text);

    void onCommentDismissed();

    void onCommentEntered(String string);

}
