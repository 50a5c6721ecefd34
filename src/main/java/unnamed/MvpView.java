package unnamed;

/**
 * Marker for the views a ViewPresenter binds.
 */
public interface MvpView {
}
