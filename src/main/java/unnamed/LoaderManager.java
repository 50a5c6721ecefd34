/*
 * Base class that creates a loader per data type through the subclass's createLoader and keeps it
 * in a map. Later getLoader calls for the same class return that same instance. handles only
 * reports whether a type is in the list given at construction.
 */
package unnamed;

import android.app.Application;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates and keeps one loader per data type it handles.
 */
public abstract class LoaderManager {
    private final Application application;
    private final List<Class<?>> dataTypes;
    private final Map<Class<?>, BaseLoader<?>> loaders = new HashMap<>();

    public LoaderManager(Application application, List<Class<?>> dataTypes) {
        this.application = application;
        this.dataTypes = dataTypes;
    }

    public Application getApplication() {
        return application;
    }

    public boolean handles(Class<?> dataType) {
        return dataTypes.contains(dataType);
    }

    public abstract <DATA> BaseLoader<DATA> createLoader(Class<DATA> dataType);

    /**
     * Synchronized so that two threads asking for a new type cannot both create a loader for it.
     * The unchecked cast holds because each loader is stored under the class it was created for.
     */
    @SuppressWarnings("unchecked")
    public synchronized <DATA> BaseLoader<DATA> getLoader(Class<DATA> dataType) {
        BaseLoader<DATA> loader = (BaseLoader<DATA>) loaders.get(dataType);
        if (loader == null) {
            loader = createLoader(dataType);
            loaders.put(dataType, loader);
        }
        return loader;
    }
}
