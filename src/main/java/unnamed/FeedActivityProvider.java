/*
 * Factory that forwards to the ReaderComponent given to the FeedComponentBuilder. It returns that
 * component's activity on every get without caching, and throws NullPointerException if the
 * component returns null.
 */
package unnamed;

import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class FeedActivityProvider implements Factory {

    final FeedComponentImpl component;
    final FeedComponentBuilder builder;
    private final ReaderComponent componentDeps;

    FeedActivityProvider(FeedComponentImpl component, FeedComponentBuilder builder) {
        this.component = component;
        this.builder = builder;
        // Read once at construction, so the builder must already hold the component; a later
        // setComponent call does not reach this provider.
        this.componentDeps = builder.component;
    }

    @Override
    public Object get() {
        return getActivity();
    }

    public AppCompatActivity getActivity() {
        return Preconditions.checkNotNull(
                componentDeps.getActivity(), "Cannot return null from a non-@Nullable component method");
    }
}
