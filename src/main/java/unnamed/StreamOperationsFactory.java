/*
 * Maps only FeedPage to a FeedStreamCodec; every other type gets null.
 */
package unnamed;

public class StreamOperationsFactory {
    public <DATA> StreamOperations forType(Class<DATA> dataType) {
        return dataType.equals(FeedPage.class)?new FeedStreamCodec():null;
    }
}
