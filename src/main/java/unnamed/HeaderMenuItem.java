/*
 * A marker row type that MenuAdapter inflates as the drawer header and binds nothing into.
 */
package unnamed;

import android.content.Context;

public class HeaderMenuItem extends MenuListItem {
    public HeaderMenuItem(Context context) {
        super(context, -1, -1, "", -1);
    }
}
