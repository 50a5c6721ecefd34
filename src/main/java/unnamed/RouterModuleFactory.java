package unnamed;

import java.util.List;

public final class RouterModuleFactory implements Factory {

    private final AppComponentModule module;
    private final Provider<List<Class<?>>> classesProvider;
    private final Provider<List<Class<?>>> otherClassesProvider;

    @Override
    public Object get() {
        return getRouter();
    }

    public RouterModuleFactory(
            AppComponentModule module,
            Provider<List<Class<?>>> classesProvider,
            Provider<List<Class<?>>> otherClassesProvider) {
        assert module != null;
        this.module = module;
        assert classesProvider != null;
        this.classesProvider = classesProvider;
        assert otherClassesProvider != null;
        this.otherClassesProvider = otherClassesProvider;
    }

    public DataCache getRouter() {
        return Checks.checkNotNull(
                module.createRouter(classesProvider.get(), otherClassesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DataCache> createRouterFactory(
            AppComponentModule module,
            Provider<List<Class<?>>> classesProvider,
            Provider<List<Class<?>>> otherClassesProvider) {
        return new RouterModuleFactory(module, classesProvider, otherClassesProvider);
    }
}
