/*
 * Shows a list dialog of actions for one feed row and reports the picked action to the fragment
 * that opened it. The static show method packs the row and an array of string resource ids into
 * the arguments and sets the caller as target fragment. onCreateDialog turns each id into a label,
 * and onClick maps the tapped index back to its id and passes it to the target's ActionListener.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import psv.apps.belarusnews.R;
import psv.apps.belarusnews.model.network.FeedItemRow;

public class ActionsDialogFragment extends AppCompatDialogFragment implements DialogInterface.OnClickListener {

    private static final String TAG = ActionsDialogFragment.class.getSimpleName();

    public static void show(Fragment targetFragment, FeedItemRow row, int... actions) {
        ActionsDialogFragment fragment = new ActionsDialogFragment();

        Bundle args = new Bundle();
        args.putParcelable("COMMENT", row);
        args.putIntArray("ACTIONS", actions);
        fragment.setArguments(args);
        // The target fragment is where onClick later delivers the choice; the request code is not
        // read anywhere here.
        fragment.setTargetFragment(targetFragment, 0);
        fragment.show(targetFragment.getFragmentManager(), TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setTitle(R.string.choose_actions);

        // Each entry is used both as a string resource id for its label and as the action value
        // handed back, so callers must pass resource ids.
        int[] actions = getArguments().getIntArray("ACTIONS");
        assert actions != null;

        String[] labels = new String[actions.length];
        for (int i = 0; i < actions.length; i++) {
            labels[i] = getString(actions[i]);
        }

        // List order matches the array, so the tap index can index ACTIONS directly.
        builder.setItems(labels, this);
        return builder.create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A target that is missing or does not implement ActionListener makes the tap do nothing
        // beyond closing the list. Example: ACTIONS of two ids and a tap on the second row gives
        // which = 1, so actions[1] is reported with the row.
        if (getTargetFragment() != null && getTargetFragment() instanceof ActionListener) {
            int[] actions = getArguments().getIntArray("ACTIONS");
            assert actions != null;
            ((ActionListener) getTargetFragment()).onActionSelected((FeedItemRow) getArguments().getParcelable("COMMENT"), actions[which]);
        }
    }

}
