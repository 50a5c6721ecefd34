/*
 * The click handler for the single-choice dialog. It saves the clicked index as an int under the
 * preference key from the fragment's arguments, then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class ChoiceClickListener implements DialogInterface.OnClickListener {

    final ChoiceDialogFragment fragment;

    ChoiceClickListener(ChoiceDialogFragment dialogFragment) {
        fragment = dialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(fragment.getArguments().getString("prefsKey"), which);
        // Listeners registered on the default preferences, such as PreferenceChangeListener, are
        // told about this key's change.
        editor.apply();
        dialog.dismiss();
    }
}
