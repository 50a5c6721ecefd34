package unnamed;

import android.support.v7.app.AppCompatActivity;

class CommentActivityProvider implements Factory {

    final CommentComponentImpl component;
    final CommentComponentBuilder builder;
    private final ActivityComponent componentDeps;

    CommentActivityProvider(CommentComponentImpl component, CommentComponentBuilder builder) {
        this.component = component;
        this.builder = builder;
        this.componentDeps = builder.component;
    }

    @Override
    public Object get() {
        return getActivity();
    }

    public AppCompatActivity getActivity() {
        return Checks.checkNotNull(
                componentDeps.getActivity(), "Cannot return null from a non-@Nullable component method");
    }
}
