package unnamed;

/**
 * Compile-only declaration for DescriptorAssigner and ProtoDescriptors: the method
 * DescriptorAssigner overrides.
 */
public interface ProtoDescriptorAssigner {
    ProtoExtensionRegistry assignDescriptor(ProtoFileDescriptor root);
}
