package unnamed;

public final class ProtoDescriptors {
  static final ProtoMessageDescriptor postCommentsDescriptor;
  static final ProtoFieldAccessorTable postCommentsAccessor;
  static final ProtoMessageDescriptor typeDataDescriptor;
  static final ProtoFieldAccessorTable typeDataAccessor;
  static ProtoFileDescriptor descriptorFile;
  public static ProtoFileDescriptor getDescriptorFile() { return descriptorFile; }
  static {
    String[] descriptorData = {
      ""
    };
    DescriptorAssigner assigner = new DescriptorAssigner();
    ProtoFileDescriptor.buildFrom(descriptorData, new ProtoFileDescriptor[] { }, assigner);
    postCommentsDescriptor = (ProtoMessageDescriptor) getDescriptorFile().getMessageTypes().get(0);
    postCommentsAccessor = new
      ProtoFieldAccessorTable(postCommentsDescriptor,
      new String[] { "PostId", "CommentsCount", });
    typeDataDescriptor = (ProtoMessageDescriptor) getDescriptorFile().getMessageTypes().get(1);
    typeDataAccessor = new
      ProtoFieldAccessorTable(typeDataDescriptor,
      new String[] { "Type", "Data", });
  }
}
