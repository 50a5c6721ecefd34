package unnamed;

public final class AppComponentBuilder {

    AppModule2 appModule;

    AppComponentBuilder() {
    }

    public AppComponent build() {
        if (appModule == null) {
            throw new IllegalStateException(AppModule2.class.getCanonicalName() + " must be set");
        }
        return new AppComponentImpl(this);
    }

    public AppComponentBuilder module(AppModule2 module) {
        this.appModule = Checks.checkNotNull(module);
        return this;
    }
}
