package unnamed;

import java.util.List;

public final class FirstClassesModuleFactory implements Factory {

    private final AppComponentModule module;

    @Override
    public Object get() {
        return getFirstClasses();
    }

    public FirstClassesModuleFactory(AppComponentModule module) {
        assert module != null;
        this.module = module;
    }

    public List<Class<?>> getFirstClasses() {
        return Checks.checkNotNull(
                module.getFirstClasses(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<List<Class<?>>> createFirstClassesFactory(AppComponentModule module) {
        return new FirstClassesModuleFactory(module);
    }
}
