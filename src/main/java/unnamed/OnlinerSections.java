/*
 * Loads the source-0 section list once into a static field: one Section per entry of the
 * onliner_categories array, with order and enabled flag read from preferences, then sorted by
 * order. Later calls return the same list object, so this class never reads the preferences again.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

import psv.apps.belarusnews.R;

public class OnlinerSections {
    private static ArrayList<Section> sections;

    public static ArrayList<Section> getSections(Context ctx) {
        if (sections == null) {
            sections = new ArrayList<Section>();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
            String[] categories = ctx.getResources().getStringArray(R.array.onliner_categories);
            for (int i = 0; i < categories.length; i++) {
                // Each value is stored as order:enabled. The default for index 3 is 3:1, meaning
                // order 3 and enabled. A value without a colon throws
                // ArrayIndexOutOfBoundsException, and a non-numeric order throws
                // NumberFormatException.
                String strValue = preferences.getString("onlinerSection:" + i, i + ":1");
                String[] pair = strValue.split(":");
                int order = Integer.valueOf(pair[0]);
                boolean enabled = "1".equals(pair[1]);
                sections.add(new Section(i, order, categories[i], enabled));
            }
            java.util.Collections.sort(sections);
        }

        return sections;
    }

    /**
     * Builds a new list on every call, in the cached order, holding the shared Section objects.
     */
    public static ArrayList<Section> getEnabledSections(Context ctx) {
        ArrayList<Section> result = new ArrayList<Section>();
        for (Section section : getSections(ctx)) {
            if (section.isEnabled()) {
                result.add(section);
            }
        }
        return result;
    }
}
