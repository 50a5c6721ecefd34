/*
 * Dialog for writing a comment on a feed entity, either a new comment or one tied to a COMMENT_ID.
 * onCreateDialog builds the text field and buttons, choosing the positive button by whether the
 * device has an account of the entity's type. onStart re-checks accounts and replaces the positive
 * button's click handler: with no account it requests an auth token, otherwise it validates and
 * submits. The small listener classes around it read entity and the arguments back from this
 * fragment.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import psv.apps.belarusnews.R;
import psv.apps.belarusnews.core.utils.Utils;
import psv.apps.belarusnews.model.entity.FeedEntity;

public class CommentDialogFragment extends AppCompatDialogFragment {

    /**
     * Set in onAttach, before onCreateDialog and onStart read its account type; the listener
     * classes read it too.
     */
    FeedEntity entity;

    public static final String CLASS_NAME = CommentDialogFragment.class.getName();

    public static CommentDialogFragment newInstance(FeedEntity entity, String commentId, String savedComment) {
        CommentDialogFragment fragment = new CommentDialogFragment();

        Bundle args = new Bundle();
        args.putParcelable("ENTITY", entity);
        args.putString("COMMENT_ID", commentId);
        args.putString("SAVED_COMMENT", savedComment);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        entity = getArguments().getParcelable("ENTITY");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        String savedComment;
        builder.setTitle(R.string.comment);
        builder.setIcon(R.mipmap.ic_launcher);
        // 16 dp padding around the field and a 150 dp minimum height give an empty comment a
        // visible writing area.
        builder.setInverseBackgroundForced(true);

        final FrameLayout frameLayout = new FrameLayout(getActivity());

        final int pad = Utils.dpToPx(16);
        frameLayout.setPadding(pad, pad, pad, pad);

        final EditText text = new EditText(getActivity());
        // The id lets ValidatedSendClickListener find this field through the dialog.
        text.setId(R.id.news_comment);
        text.setGravity(Gravity.TOP);
        text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        text.setMinHeight(Utils.dpToPx(150));

        frameLayout.addView(text);

        // On recreation the EditText, which carries an id, can get its text back from saved view
        // state, so the argument is only used on first creation to avoid appending it twice.
        if (savedInstanceState == null) {
            savedComment = getArguments().getString("SAVED_COMMENT");
        } else {
            savedComment = "";
        }

        if (!TextUtils.isEmpty(savedComment)) {
            text.append(savedComment);
        }

        builder.setView(frameLayout);

        builder.setNegativeButton(R.string.cancel, new CommentCancelClickListener(this));

        // The neutral button is offered only for a comment with no COMMENT_ID.
        if (getArguments().getString("COMMENT_ID") == null) {
            builder.setNeutralButton(R.string.turn, new CommentMinimizeClickListener(this, text));
        }

        AccountManager accountManager = AccountManager.get(getActivity());
        Account[] accounts = accountManager.getAccountsByType(entity.getAccountType());

        // No matching account shows a hint and labels the positive button for sign-in; onStart
        // later swaps in the real click handler.
        if (accounts.length > 0) {
            builder.setPositiveButton(R.string.send, new SendCommentClickListener(this));
        } else {
            Snackbar.make(frameLayout, R.string.need_register, Snackbar.LENGTH_LONG).show();
            builder.setPositiveButton(R.string.signin, new SignInClickListener(this));
        }

        return builder.create();
    }

    @Override
    public void onStart() {
        // The AlertDialog's buttons are looked up after the superclass start.
        super.onStart();

        AccountManager accountManager = AccountManager.get(getActivity());
        Account[] accounts = accountManager.getAccountsByType(entity.getAccountType());

        // The cancel listener is attached here so back-press, outside touches and dialog.cancel()
        // all report a dismissal.
        final AlertDialog dialog = (AlertDialog) getDialog();
        dialog.setOnCancelListener(new CommentCancelListener(this));

        // Setting a View listener replaces the dialog's own button handling, so the dialog stays
        // open and the token request runs instead.
        if (accounts.length == 0) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new AuthTokenClickListener(this, accountManager));
            return;
        }

        // Accounts are checked again on each start: if one was added meanwhile, the button becomes
        // send even though onCreateDialog labelled it for sign-in.
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setText(R.string.send);
        positiveButton.setOnClickListener(new ValidatedSendClickListener(this, dialog));
    }

}
