package unnamed;

/**
 * Compile-only declaration for PostCommentsBuilder and TypeDataBuilder (a parameter type only).
 */
public final class ProtoLiteExtensionRegistry {
}
