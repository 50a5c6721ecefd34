/*
 * Keeps the view passed at construction for subclasses to read through getView.
 */
package unnamed;

public abstract class ViewWrapper<V extends MvpView> {
    private final V view;

    public ViewWrapper(V view) {
        this.view = view;
    }

    protected V getView() {
        return view;
    }

}
