package unnamed;

import java.util.List;

public final class SecondClassesModuleFactory implements Factory {

    private final AppComponentModule module;

    @Override
    public Object get() {
        return getSecondClasses();
    }

    public SecondClassesModuleFactory(AppComponentModule module) {
        assert module != null;
        this.module = module;
    }

    public List<Class<?>> getSecondClasses() {
        return Checks.checkNotNull(
                module.getSecondClasses(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<List<Class<?>>> createSecondClassesFactory(AppComponentModule module) {
        return new SecondClassesModuleFactory(module);
    }
}
