/*
 * Maps only FeedEntityList to a FeedEntityHandler; every other type gets null.
 */
package unnamed;

public class ProviderOperationsFactory {
    public <DATA> ProviderOperations forType(Class<DATA> dataType) {
        return dataType.equals(FeedEntityList.class)?new FeedEntityHandler():null;
    }
}
