package unnamed;

/**
 * Compile-only declaration for ProtoDescriptors, PostCommentsBuilder and TypeDataBuilder (a type
 * name only).
 */
public final class ProtoMessageDescriptor {
}
