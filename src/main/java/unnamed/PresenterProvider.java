package unnamed;

class PresenterProvider implements Factory {

    final FeedComponentImpl component;
    final FeedComponentBuilder builder;
    private final ReaderComponent componentDeps;

    PresenterProvider(FeedComponentImpl component, FeedComponentBuilder builder) {
        this.component = component;
        this.builder = builder;
        this.componentDeps = builder.component;
    }

    @Override
    public Object get() {
        return getPresenter();
    }

    public FeedItemPagerPresenter getPresenter() {
        return Checks.checkNotNull(
                componentDeps.getPresenter(), "Cannot return null from a non-@Nullable component method");
    }
}
