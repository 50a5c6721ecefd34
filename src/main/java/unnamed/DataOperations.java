package unnamed;

/**
 * Merges two data values in a given direction and reports changes with a source code.
 */
public interface DataOperations {
    <DATA> DATA combine(DATA existing, DATA addition, int direction);

    <DATA> void notifyChange(DATA cachedItem, int changeSource);
}
