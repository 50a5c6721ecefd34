/*
 * A dialog fragment that lets the user pick one entry of a string array and stores the entry's
 * index in the default shared preferences. newInstance packs the title, array, preference key and
 * default index into the arguments, so they survive fragment recreation. onCreateDialog reads them
 * back and preselects the stored index, falling back to the default.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

public class ChoiceDialogFragment extends AppCompatDialogFragment {

    private static Bundle createArgs(int titleResId, int arrayResId, String prefsKey, int choiceType, int defaultValue) {
        Bundle bundle = new Bundle();
        bundle.putInt("titleResourceId", titleResId);
        bundle.putInt("arrayResourceId", arrayResId);
        bundle.putString("prefsKey", prefsKey);
        bundle.putInt("choiceType", choiceType);
        bundle.putInt("defaultValue", defaultValue);

        return bundle;
    }

    public static ChoiceDialogFragment newInstance(int titleResId, int arrayResId, String prefsKey, int defaultValue) {
        ChoiceDialogFragment fragment = new ChoiceDialogFragment();
        fragment.setArguments(createArgs(titleResId, arrayResId, prefsKey, 0, defaultValue));

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle arguments = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(arguments.getInt("titleResourceId"));
        // Only choiceType 0 is handled. For any other value the dialog gets its title but no
        // items.
        switch (getArguments().getInt("choiceType")) {
            case 0: // single choice from a string array
                // Example: with defaultSource unset and a default of 1, the second array entry
                // starts checked.
                builder.setSingleChoiceItems(getResources().getStringArray(arguments.getInt("arrayResourceId")),
                        PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt(getArguments().getString("prefsKey"), arguments.getInt("defaultValue")),
                        new ChoiceClickListener(ChoiceDialogFragment.this));
                break;
        }
        return builder.create();
    }
}
