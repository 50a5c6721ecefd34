package unnamed;

/**
 * Compile-only declaration for DescriptorAssigner (its return type only).
 */
public final class ProtoExtensionRegistry {
}
