package unnamed;

class CommentTrackerProvider implements Factory {

    final CommentComponentImpl component;
    final CommentComponentBuilder builder;
    private final ActivityComponent componentDeps;

    CommentTrackerProvider(CommentComponentImpl component, CommentComponentBuilder builder) {
        this.component = component;
        this.builder = builder;
        this.componentDeps = builder.component;
    }

    @Override
    public Object get() {
        return getTracker();
    }

    public Tracker getTracker() {
        return Checks.checkNotNull(
                componentDeps.getTracker(), "Cannot return null from a non-@Nullable component method");
    }
}
