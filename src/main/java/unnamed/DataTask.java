package unnamed;

/**
 * Work that DataService runs on one of its threads. load() returns the result, of resultType.
 */
public abstract class DataTask<T> {
    private final Class<T> resultType;

    public DataTask(Class<T> resultType) {
        this.resultType = resultType;
    }

    public Class<T> getResultType() {
        return resultType;
    }

    public abstract Object load() throws Exception;
}
