package unnamed;

public final class FlagSourceFactory implements BindingFactory<NewsFeedsView> {

    private final FlagSourceModule module;

    public FlagSourceFactory(FlagSourceModule module) {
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

    public static BindingFactory<NewsFeedsView> create(FlagSourceModule module) {
        return new FlagSourceFactory(module);
    }
}
