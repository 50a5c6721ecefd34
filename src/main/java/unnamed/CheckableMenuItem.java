/*
 * A menu row with an on/off state that MenuAdapter draws as a visible checkbox. After setChecked,
 * the adapter must be notified before the row redraws.
 */
package unnamed;

import android.content.Context;

public class CheckableMenuItem extends MenuListItem {
    private boolean checked;

    public CheckableMenuItem(Context context, int id, int icon, String title, int summary, boolean checked) {
        super(context, id, icon, title, summary);
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
