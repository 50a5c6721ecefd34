package unnamed;

final class DescriptorAssigner implements ProtoDescriptorAssigner {
    @Override
    public ProtoExtensionRegistry assignDescriptor(ProtoFileDescriptor root) {
        ProtoDescriptors.descriptorFile = root;
        return null;
    }
}
