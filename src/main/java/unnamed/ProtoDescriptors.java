/*
 * Holds the protobuf file descriptor, plus the descriptors and field-accessor tables of its two
 * message types, all built once in the static initializer. The file descriptor reaches
 * descriptorFile through DescriptorAssigner during the build, so the lookups must come after that
 * call.
 */
package unnamed;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

public final class ProtoDescriptors {
  static final Descriptors.Descriptor postCommentsDescriptor;
  static final GeneratedMessage.FieldAccessorTable postCommentsAccessor;
  static final Descriptors.Descriptor typeDataDescriptor;
  static final GeneratedMessage.FieldAccessorTable typeDataAccessor;
  static Descriptors.FileDescriptor descriptorFile;
  public static Descriptors.FileDescriptor getDescriptorFile() { return descriptorFile; }
  static {
    String[] descriptorData = {
      ""
    };
    DescriptorAssigner assigner = new DescriptorAssigner();
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] { }, assigner);
    // Index 0 is the message with PostId and CommentsCount, and index 1 is the one with Type and
    // Data; each string array lists accessor names in field order.
    postCommentsDescriptor = getDescriptorFile().getMessageTypes().get(0);
    postCommentsAccessor = new
      GeneratedMessage.FieldAccessorTable(postCommentsDescriptor,
      new String[] { "PostId", "CommentsCount", });
    typeDataDescriptor = getDescriptorFile().getMessageTypes().get(1);
    typeDataAccessor = new
      GeneratedMessage.FieldAccessorTable(typeDataDescriptor,
      new String[] { "Type", "Data", });
  }
}
