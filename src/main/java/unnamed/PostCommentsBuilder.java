package unnamed;

import java.io.IOException;

public  final class PostCommentsBuilder extends
        GeneratedProtoBuilder
        implements
        PostCommentsBuilderOrBuilder {

    @Override
    public ProtoLiteMessage getDefaultLiteInstance() {
        return getDefaultInstanceBuilder();
    }

    @Override
    public ProtoMessage getDefaultMessageInstance() {
        return getDefaultInstanceBuilder();
    }

    @Override
    public AbstractProtoMessageBuilder mergeFromStreamAbstract(
            ProtoInputStream input,
            ProtoLiteExtensionRegistry extensionRegistry)
            throws IOException {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public AbstractProtoMessageBuilder mergeFromMessageAbstract(ProtoMessage other) {
        return mergeFromMessage(other);
    }

    @Override
    public AbstractProtoMessageBuilder mergeUnknownFieldsAbstract(ProtoUnknownFields unknownFields) {
        return mergeUnknownFields(unknownFields);
    }

    @Override
    public AbstractProtoMessageBuilder cloneAbstract() {
        return getCloneBuilder();
    }

    @Override
    public AbstractProtoLiteBuilder mergeFromStreamAbstractLite(
            ProtoInputStream input,
            ProtoLiteExtensionRegistry extensionRegistry)
            throws IOException {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public GeneratedProtoBuilder addRepeatedFieldGenerated(ProtoFieldDescriptor field, Object value) {
        return addRepeatedField(field, value);
    }

    @Override
    public ProtoMessageBuilder mergeFromMessageBuilder(ProtoMessage other) {
        return mergeFromMessage(other);
    }

    @Override
    public ProtoLiteMessageBuilder mergeFromStreamLite(
            ProtoInputStream input,
            ProtoLiteExtensionRegistry extensionRegistry)
            throws IOException {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public Object clone() {
        return getCloneBuilder();
    }

    @Override
    public AbstractProtoLiteBuilder cloneAbstractLite() {
        return getCloneBuilder();
    }

    @Override
    public GeneratedProtoBuilder setFieldGenerated(ProtoFieldDescriptor field, Object value) {
        return setField(field, value);
    }

    @Override
    public GeneratedProtoBuilder mergeUnknownFieldsGenerated(ProtoUnknownFields unknownFields) {
        return mergeUnknownFields(unknownFields);
    }

    @Override
    public GeneratedProtoBuilder setUnknownFieldsGenerated(ProtoUnknownFields unknownFields) {
        return setUnknownFields(unknownFields);
    }

    @Override
    public ProtoMessageBuilder addRepeatedFieldBuilder(ProtoFieldDescriptor field, Object value) {
        return addRepeatedField(field, value);
    }

    @Override
    public ProtoMessageBuilder setFieldBuilder(ProtoFieldDescriptor field, Object value) {
        return setField(field, value);
    }

    @Override
    public ProtoMessageBuilder setUnknownFieldsBuilder(ProtoUnknownFields unknownFields) {
        return setUnknownFields(unknownFields);
    }

    @Override
    public GeneratedProtoBuilder cloneGenerated() {
        return getCloneBuilder();
    }

    @Override
    public ProtoMessage buildPartialMessage() {
        return buildPartial();
    }

    @Override
    public ProtoMessage buildMessage() {
        return buildChecked();
    }

    @Override
    public ProtoLiteMessage buildPartialLite() {
        return buildPartial();
    }

    @Override
    public ProtoLiteMessage buildLite() {
        return buildChecked();
    }

    PostCommentsBuilder() {
        initFields();
    }

    private PostCommentsBuilder(
            ProtoBuilderParent parent) {
        super(parent);
        initFields();
    }

    @Override
    protected ProtoFieldAccessorTable
    getFieldAccessorTable() {
        return ProtoDescriptors.postCommentsAccessor.ensureFieldAccessorsInitialized(
                MessageHeader.class, PostCommentsBuilder.class);
    }


    private void initFields() {
        if (MessageHeader.alwaysUseFieldBuilders) {

        }
    }

    @Override
    public ProtoMessageDescriptor getDescriptorForType() {
        return ProtoDescriptors.postCommentsDescriptor;
    }

    public MessageHeader getDefaultInstanceBuilder() {
        return MessageHeader.getDefaultInstance();
    }

    public MessageHeader buildChecked() {
        MessageHeader result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public MessageHeader buildPartial() {
        MessageHeader result = new MessageHeader(this);
        int bitField0_ = bitField;
        int result_bitField0_ = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {result_bitField0_ |= 0x00000001;}
        result.postId = postId;
        if ((bitField0_ & 0x00000002) == 0x00000002) {result_bitField0_ |= 0x00000002;}
        result.commentsCount = commentsCount;
        result.bitField = result_bitField0_;
        onBuilt();
        return result;
    }

    public PostCommentsBuilder getCloneBuilder() {
        return (PostCommentsBuilder) super.cloneGenerated();
    }

    public PostCommentsBuilder setField(ProtoFieldDescriptor field, Object value) {
        return (PostCommentsBuilder) super.setFieldGenerated(field, value);
    }

    public PostCommentsBuilder addRepeatedField(ProtoFieldDescriptor field, Object value) {
        return (PostCommentsBuilder) super.addRepeatedFieldGenerated(field, value);
    }

    public PostCommentsBuilder mergeFromMessage(ProtoMessage other) {
        if (other instanceof MessageHeader) {
            return mergeFrom((MessageHeader) other);
        } else {
            super.mergeFromMessageAbstract(other);
            return this;
        }
    }

    public PostCommentsBuilder mergeFrom(MessageHeader other) {
        if (other == MessageHeader.getDefaultInstance()) {
            return this;
        }
        if (other.hasPostId()) {

            bitField |= 0x00000001;
            postId = other.postId;
            onChanged();
        }
        if (other.hasCommentsCount()) {
            setCommentsCount(other.getCommentsCount());
        }
        mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    public PostCommentsBuilder mergeFromStream(
            ProtoInputStream input,
            ProtoLiteExtensionRegistry extensionRegistry)
            throws IOException {
        MessageHeader parsedMessage = null;
        try {
            parsedMessage = MessageHeader.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (ProtoParseException e) {
            parsedMessage = (MessageHeader) e.getUnfinishedMessage();
            throw e.unwrapIOException();
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
    private int bitField;

    private Object postId = "";

    public PostCommentsBuilder setPostId(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000001;
        postId = value;
        onChanged();
        return this;
    }

    private int commentsCount;

    public PostCommentsBuilder setCommentsCount(int value) {
        bitField |= 0x00000002;
        commentsCount = value;
        onChanged();
        return this;
    }
    public final PostCommentsBuilder setUnknownFields(
            final ProtoUnknownFields unknownFields) {
        return (PostCommentsBuilder) super.setUnknownFieldsGenerated(unknownFields);
    }

    public final PostCommentsBuilder mergeUnknownFields(
            final ProtoUnknownFields unknownFields) {
        return (PostCommentsBuilder) super.mergeUnknownFieldsGenerated(unknownFields);
    }

}
