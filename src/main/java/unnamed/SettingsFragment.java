/*
 * The settings screen, shown as a list of menu rows. The adapter is built in onCreate and attached
 * in onActivityCreated, once the list view exists. A preference listener, registered for the
 * fragment's lifetime, refreshes summaries when the dialogs save new choices. Row clicks dispatch
 * on the item id to choice dialogs, a sections editor pushed onto the back stack, a link, or a
 * toggle.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import psv.apps.belarusnews.R;

public class SettingsFragment extends ListFragment {

    SettingsMenuAdapter adapter;
    /**
     * Kept in a field because shared preferences hold their listeners only weakly. Unregistering
     * also needs this same instance.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new PreferenceChangeListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new SettingsMenuAdapter(getActivity());
        // Registered before any dialog can write, so every saved choice reaches the listener until
        // onDestroy.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).registerOnSharedPreferenceChangeListener(prefsListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PreferenceManager.getDefaultSharedPreferences(getActivity()).unregisterOnSharedPreferenceChangeListener(prefsListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setListAdapter(adapter);
        ListView listView = getListView();
        // The divider and selector are turned off, so rows show no lines between them and no click
        // highlight.
        listView.setDividerHeight(0);
        listView.setScrollingCacheEnabled(false);
        listView.setSelector(android.R.color.transparent);
        listView.setSmoothScrollbarEnabled(true);
    }

    @Override
    public void onListItemClick(ListView l, View view, int position, long id) {
        super.onListItemClick(l, view, position, id);

        // id is the MenuListItem id from getItemId, so these cases must match the ids in
        // SettingsMenuAdapter. Separator rows are disabled and never reach here.
        switch ((int)id) {
            case 0: // default source
                // The key and the default of 1 must match SettingsMenuAdapter and
                // PreferenceChangeListener, or the summary and the preselected entry disagree.
                ChoiceDialogFragment sourceDialog = ChoiceDialogFragment.newInstance(R.string.providers, R.array.news_sources, "defaultSource", 1);
                sourceDialog.show(getActivity().getSupportFragmentManager(), "defaultSource");
                break;
            case 1: // image downloading
                ChoiceDialogFragment imagesDialog = ChoiceDialogFragment.newInstance(R.string.download_images_title, R.array.download_image_types, "downloadImagesType", 0);
                imagesDialog.show(getActivity().getSupportFragmentManager(), "downloadImagesType");
                break;
            case 2: // tut.by sections
                FragmentTransaction tutbyTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                ProviderListFragment tutbySections = ProviderListFragment.newInstance(1);
                tutbyTransaction.setCustomAnimations(R.anim.nav_frag_top_enter, R.anim.nav_frag_bottom_exit, R.anim.nav_frag_bottom_enter, R.anim.nav_frag_top_exit);
                // addToBackStack lets Back return to the settings list. The last two
                // setCustomAnimations arguments are the animations played on that pop.
                tutbyTransaction.replace(R.id.content, tutbySections).addToBackStack(ProviderListFragment.TAG).commit();
                break;
            case 3: // onliner sections
                FragmentTransaction onlinerTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                ProviderListFragment onlinerSections = ProviderListFragment.newInstance(0);
                onlinerTransaction.setCustomAnimations(R.anim.nav_frag_top_enter, R.anim.nav_frag_bottom_exit, R.anim.nav_frag_bottom_enter, R.anim.nav_frag_top_exit);
                onlinerTransaction.replace(R.id.content, onlinerSections).addToBackStack(ProviderListFragment.TAG).commit();
                break;
            case 4: // store page
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=psv.apps.belarusnews"));
                startActivity(intent);
                break;
            case 5: // fast scroll toggle
                // The row with id 5 is the CheckableMenuItem that SettingsMenuAdapter creates, and
                // position comes from this adapter's click, so the cast holds.
                CheckableMenuItem checkableMenuItem = (CheckableMenuItem) adapter.getMenuItem(position);
                // The new value is saved before the row flips and redraws. Example: a checked row
                // saves false, becomes unchecked, and its checkbox clears.
                AppPrefs.setFastScrollEnabled(getContext(), !checkableMenuItem.isChecked());
                checkableMenuItem.setChecked(!checkableMenuItem.isChecked());
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
