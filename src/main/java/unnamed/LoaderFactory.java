/*
 * Creates a CachingLoader for each data type, passing the ProviderOperations the factory returns
 * for that type; when that is null, the loader uses only its memory map.
 */
package unnamed;

import android.app.Application;

import java.util.List;

public class LoaderFactory<F extends ProviderOperationsFactory> extends LoaderManager {
    private final F factory;

    public LoaderFactory(Application app, List<Class<?>> dataTypes, F factory) {
        super(app, dataTypes);
        this.factory = factory;
    }

    @Override
    public <DATA> BaseLoader<DATA> createLoader(Class<DATA> dataType) {
        return new CachingLoader(this.getApplication(), dataType, this.factory.forType(dataType));
    }
}
