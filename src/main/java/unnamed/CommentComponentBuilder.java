package unnamed;

public final class CommentComponentBuilder {
    FlagSourceModule module;
    ActivityComponent component;

    CommentComponentBuilder() {
    }

    public CommentComponent build() {
        if (module == null) {
            throw new IllegalStateException(FlagSourceModule.class.getCanonicalName() + " must be set");
        }
        if (component == null) {
            throw new IllegalStateException(
                    ActivityComponent.class.getCanonicalName() + " must be set");
        }
        return new CommentComponentImpl(this);
    }

    public CommentComponentBuilder flagSourceModule(FlagSourceModule module) {
        this.module = Checks.checkNotNull(module);
        return this;
    }

    public CommentComponentBuilder activityComponent(ActivityComponent component) {
        this.component = Checks.checkNotNull(component);
        return this;
    }
}
