/*
 * Holds a section's id, display name, sort order and enabled flag; ordering uses only the order
 * value, so sections with equal order compare as equal.
 */
package unnamed;

public class Section implements Comparable {
    private final int id;
    private int order;
    private final String name;
    private boolean enabled;

    public Section(int id, int order, String name, boolean enabled) {
        this.id = id;
        this.order = order;
        this.name = name;
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public void setOrder(int o) {
        this.order = o;
    }

    public int getOrder() {
        return this.order;
    }

    public int compareByOrder(Section s) {
        // Uses explicit comparisons rather than subtraction, which could overflow for extreme int
        // values.
        return order > s.order ? 1 : order < s.order ? -1 : 0;
    }

    @Override
    public int compareTo(Object another) {
        // Casts the argument, so comparing with anything but a Section throws ClassCastException.
        return compareByOrder((Section) another);
    }
}
