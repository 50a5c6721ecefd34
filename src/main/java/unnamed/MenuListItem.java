package unnamed;

import android.content.Context;

/**
 * One row of a MenuAdapter list: id (a section id, or a negative command id), icon resource (-1
 * for none), title and summary. A summary given as a string resource id of -1 is empty.
 */
public class MenuListItem {
    protected final Context context;
    private final int id;
    private final int icon;
    private final String title;
    private String summary;

    public MenuListItem(Context context, int id, int icon, String title, String summary) {
        this.context = context;
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.summary = summary;
    }

    public MenuListItem(Context context, int id, int icon, String title, int summary) {
        this(context, id, icon, title, summary != -1 ? context.getString(summary) : "");
    }

    public int getId() {
        return id;
    }

    /**
     * Section rows are keyed by their section id.
     */
    public int getSectionId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
