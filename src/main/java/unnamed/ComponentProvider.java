/*
 * Supplies a component that MvpFragment fetches from its host activity or parent fragment.
 */
package unnamed;

public interface ComponentProvider<T> {
    T getComponent();
}
