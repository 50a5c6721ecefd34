/*
 * Creates a StreamLoader for each data type, giving it the StreamOperations the factory returns
 * for that type, which may be null for types the factory does not handle.
 */
package unnamed;

import android.app.Application;

import java.util.List;

public class StreamLoaderFactory<F extends StreamOperationsFactory> extends LoaderManager {
    private final F factory;

    public StreamLoaderFactory(Application app, List<Class<?>> dataTypes, F factory) {
        super(app, dataTypes);
        this.factory = factory;
    }

    @Override
    public <DATA> BaseLoader<DATA> createLoader(Class<DATA> dataType) {
        return new StreamLoader(this.getApplication(), dataType, this.factory.forType(dataType));
    }
}
