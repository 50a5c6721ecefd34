package unnamed;

/**
 * Compile-only declaration for PostCommentsBuilderOrBuilder and TypeDataBuilderOrBuilder, with the
 * members PostCommentsBuilder and TypeDataBuilder override.
 */
public interface ProtoMessageOrBuilder {
    ProtoMessage getDefaultMessageInstance();

    ProtoMessageDescriptor getDescriptorForType();

    boolean isInitialized();
}
