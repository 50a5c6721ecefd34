/*
 * A section-title row that MenuAdapter shows upper-cased and not clickable.
 */
package unnamed;

import android.content.Context;

public class SeparatorMenuItem extends MenuListItem {
    public SeparatorMenuItem(Context context, int id, int icon, String title) {
        super(context, id, icon, title, -1);
    }
}
