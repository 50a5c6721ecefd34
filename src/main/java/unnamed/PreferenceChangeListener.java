/*
 * Keeps the settings list summaries in step with stored choices. When the image-download or
 * default-source preference changes, it finds the row by fixed id 1 or 0. It then sets that row's
 * summary to the array entry at the stored index and redraws the list.
 */
package unnamed;

import android.content.SharedPreferences;

import psv.apps.belarusnews.R;

class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    final SettingsFragment fragment;

    PreferenceChangeListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String prefKey) {
        if ("downloadImagesType".equals(prefKey)) {
            MenuListItem imagesItem = fragment.adapter.getMenuItem(fragment.adapter.findPositionById(1));
            // The fallback defaults, 0 here and 1 below, match SettingsMenuAdapter and the
            // dialogs, so an unset value shows the same entry everywhere.
            imagesItem.setSummary(fragment.getResources().getStringArray(R.array.download_image_types)[sharedPreferences.getInt("downloadImagesType", 0)]);
            fragment.adapter.notifyDataSetChanged();
        } else if ("defaultSource".equals(prefKey)) {
            MenuListItem sourceItem = fragment.adapter.getMenuItem(fragment.adapter.findPositionById(0));
            sourceItem.setSummary(fragment.getResources().getStringArray(R.array.news_sources)[sharedPreferences.getInt("defaultSource", 1)]);
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
