package unnamed;

/**
 * Marks the constructors PagerSlidingTabStrip calls from outside its class; always passed as null.
 */
public final class TabStripAccessMarker {
    private TabStripAccessMarker() {
    }
}
