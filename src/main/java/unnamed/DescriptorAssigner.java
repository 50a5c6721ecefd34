/*
 * Callback passed to the protobuf file-descriptor build; it stores the built root descriptor in
 * ProtoDescriptors and registers no extensions.
 */
package unnamed;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

final class DescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    @Override
    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        ProtoDescriptors.descriptorFile = root;
        return null;
    }
}
