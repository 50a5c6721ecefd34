/*
 * Builds the settings rows in three titled groups: general choices, per-source section editors,
 * and info. The two choice rows' summaries are array entries at the stored indexes, read once
 * here. Later changes reach them through PreferenceChangeListener. Row ids 0 to 5 are the values
 * SettingsFragment switches on.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import psv.apps.belarusnews.R;

class SettingsMenuAdapter extends MenuAdapter {
    public SettingsMenuAdapter(Context context) {
        super(context);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String[] newsSources = context.getResources().getStringArray(R.array.news_sources);
        String[] downloadImageTypes = context.getResources().getStringArray(R.array.download_image_types);
        addMenuItem(new SeparatorMenuItem(context, -1, -1, context.getString(R.string.common)));
        addMenuItem(new MenuListItem(context, 0, R.drawable.ic_action_settings, context.getString(R.string.default_provider),
                newsSources[preferences.getInt("defaultSource", 1)]));
        addMenuItem(new MenuListItem(context, 1, R.drawable.ic_action_image, context.getString(R.string.download_images),
                downloadImageTypes[preferences.getInt("downloadImagesType", 0)]));

        addMenuItem(new CheckableMenuItem(context, 5, R.drawable.ic_action_drag, context.getString(R.string.fast_scroll), -1,
                AppPrefs.isFastScrollEnabled(context)));


        addMenuItem(new SeparatorMenuItem(context, -2, -1, context.getString(R.string.providers_settings)));
        // Row 2 is labelled with entry 1 and row 3 with entry 0. Each label matches the source
        // number SettingsFragment passes to ProviderListFragment for that row.
        addMenuItem(new MenuListItem(context, 2, R.drawable.ic_action_tutby, newsSources[1], ""));
        addMenuItem(new MenuListItem(context, 3, R.drawable.ic_action_onlinerby, newsSources[0], ""));
        addMenuItem(new SeparatorMenuItem(context, -2, -1, context.getString(R.string.info)));
        addMenuItem(new MenuListItem(context, 4, R.drawable.ic_action_store, context.getString(R.string.play_page), R.string.play_page_summary));
    }
}
