package unnamed;

public final class FragmentSourceFactory implements BindingFactory<FeedItemView> {

    private final FragmentSourceModule module;

    public FragmentSourceFactory(FragmentSourceModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public FeedItemView get() {
        return provideValue();
    }

    public FeedItemView provideValue() {
        return ProvisionChecks.checkNotNull(module.getSource(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BindingFactory<FeedItemView> create(FragmentSourceModule module) {
        return new FragmentSourceFactory(module);
    }
}
