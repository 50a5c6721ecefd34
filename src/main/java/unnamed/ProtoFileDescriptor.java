package unnamed;

import java.util.List;

/**
 * Compile-only declaration for ProtoDescriptors and DescriptorAssigner: the two methods
 * ProtoDescriptors calls.
 */
public final class ProtoFileDescriptor {
    public static void buildFrom(String[] descriptorData, ProtoFileDescriptor[] dependencies,
            ProtoDescriptorAssigner assigner) {
    }

    public List<ProtoMessageDescriptor> getMessageTypes() {
        return null;
    }
}
