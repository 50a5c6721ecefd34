/*
 * Toggles a section's enabled flag when its row is tapped, then redraws the list and saves the
 * fragment's preferences so the change is stored at once.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class ProviderItemClickListener implements AdapterView.OnItemClickListener {
    final ProviderListFragment fragment;

    ProviderItemClickListener(ProviderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Section section = fragment.adapter.getItem(position);
        section.setEnabled(!section.isEnabled());
        fragment.adapter.notifyDataSetChanged();
        fragment.savePreferences();
    }
}
