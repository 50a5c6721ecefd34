package unnamed;

/**
 * Pairs a section's display name with its index.
 */
public class SectionRef {
    public String sectionName;
    public int sectionIndex;
}
