package unnamed;

public final class ItemComponentBuilder {
    UriSourceModule module;
    CommentComponent component;

    ItemComponentBuilder() {
    }

    public ItemComponent build() {
        if (module == null) {
            throw new IllegalStateException(UriSourceModule.class.getCanonicalName() + " must be set");
        }
        if (component == null) {
            throw new IllegalStateException(CommentComponent.class.getCanonicalName() + " must be set");
        }
        return new ItemComponentImpl(this);
    }

    public ItemComponentBuilder feedListFragmentModule(UriSourceModule module) {
        this.module = Checks.checkNotNull(module);
        return this;
    }

    public ItemComponentBuilder commentComponent(CommentComponent component) {
        this.component = Checks.checkNotNull(component);
        return this;
    }
}
