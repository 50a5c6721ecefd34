package unnamed;

public final class ProvidedSourceFactory implements BindingFactory<CommentsView> {

    private final FeedModule module;

    public ProvidedSourceFactory(FeedModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public CommentsView get() {
        return provideValue();
    }

    public CommentsView provideValue() {
        return ProvisionChecks.checkNotNull(module.getSource(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BindingFactory<CommentsView> create(FeedModule module) {
        return new ProvidedSourceFactory(module);
    }
}
