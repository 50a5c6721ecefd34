package unnamed;

/**
 * Compile-only declaration for ProtoDescriptors, PostCommentsBuilder and TypeDataBuilder: the
 * constructor and the one method they call.
 */
public final class ProtoFieldAccessorTable {
    public ProtoFieldAccessorTable(ProtoMessageDescriptor descriptor, String[] camelCaseNames) {
    }

    public ProtoFieldAccessorTable ensureFieldAccessorsInitialized(
            Class<?> messageClass, Class<?> builderClass) {
        return null;
    }
}
