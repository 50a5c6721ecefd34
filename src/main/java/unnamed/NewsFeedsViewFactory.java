package unnamed;

public final class NewsFeedsViewFactory implements BindingFactory<NewsFeedsView> {

    private final NewsFeedsModule module;

    public NewsFeedsViewFactory(NewsFeedsModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public NewsFeedsView get() {
        return provideValue();
    }

    public NewsFeedsView provideValue() {
        return ProvisionChecks.checkNotNull(module.getSource(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BindingFactory<NewsFeedsView> create(NewsFeedsModule module) {
        return new NewsFeedsViewFactory(module);
    }
}
