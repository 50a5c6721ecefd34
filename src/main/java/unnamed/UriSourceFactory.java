package unnamed;

public final class UriSourceFactory implements BindingFactory<FeedView> {

    private final UriSourceModule module;

    public UriSourceFactory(UriSourceModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public FeedView get() {
        return provideValue();
    }

    public FeedView provideValue() {
        return ProvisionChecks.checkNotNull(module.getSource(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BindingFactory<FeedView> create(UriSourceModule module) {
        return new UriSourceFactory(module);
    }
}
