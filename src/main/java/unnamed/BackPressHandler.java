package unnamed;

/**
 * A fragment in R.id.content that wants the back key first. Returns true when it consumed it.
 */
public interface BackPressHandler {
    boolean handleBackPress();
}
