package unnamed;

import java.io.IOException;

public  final class TypeDataBuilder extends
        GeneratedProtoBuilder
        implements
        TypeDataBuilderOrBuilder {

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

    TypeDataBuilder() {
        initFields();
    }

    private TypeDataBuilder(
            ProtoBuilderParent parent) {
        super(parent);
        initFields();
    }

    @Override
    protected ProtoFieldAccessorTable
    getFieldAccessorTable() {
        return ProtoDescriptors.typeDataAccessor.ensureFieldAccessorsInitialized(
                MessageRecord.class, TypeDataBuilder.class);
    }


    private void initFields() {
        if (MessageRecord.alwaysUseFieldBuilders) {

        }
    }

    @Override
    public ProtoMessageDescriptor getDescriptorForType() {
        return ProtoDescriptors.typeDataDescriptor;
    }

    public MessageRecord getDefaultInstanceBuilder() {
        return MessageRecord.getDefaultInstance();
    }

    public MessageRecord buildChecked() {
        MessageRecord result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public MessageRecord buildPartial() {
        MessageRecord result = new MessageRecord(this);
        int bitField0_ = bitField;
        int result_bitField0_ = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {result_bitField0_ |= 0x00000001;}
        result.type = type;
        if ((bitField0_ & 0x00000002) == 0x00000002) {result_bitField0_ |= 0x00000002;}
        result.data = data;
        result.bitField = result_bitField0_;
        onBuilt();
        return result;
    }

    public TypeDataBuilder getCloneBuilder() {
        return (TypeDataBuilder) super.cloneGenerated();
    }

    public TypeDataBuilder setField(ProtoFieldDescriptor field, Object value) {
        return (TypeDataBuilder) super.setFieldGenerated(field, value);
    }

    public TypeDataBuilder addRepeatedField(ProtoFieldDescriptor field, Object value) {
        return (TypeDataBuilder) super.addRepeatedFieldGenerated(field, value);
    }

    public TypeDataBuilder mergeFromMessage(ProtoMessage other) {
        if (other instanceof MessageRecord) {
            return mergeFrom((MessageRecord) other);
        } else {
            super.mergeFromMessageAbstract(other);
            return this;
        }
    }

    public TypeDataBuilder mergeFrom(MessageRecord other) {
        if (other == MessageRecord.getDefaultInstance()) {
            return this;
        }
        if (other.hasType()) {
            setType(other.getType());
        }
        if (other.hasData()) {

            bitField |= 0x00000002;
            data = other.data;
            onChanged();
        }
        mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    public TypeDataBuilder mergeFromStream(
            ProtoInputStream input,
            ProtoLiteExtensionRegistry extensionRegistry)
            throws IOException {
        MessageRecord parsedMessage = null;
        try {
            parsedMessage = MessageRecord.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (ProtoParseException e) {
            parsedMessage = (MessageRecord) e.getUnfinishedMessage();
            throw e.unwrapIOException();
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
    private int bitField;

    private int type;

    public TypeDataBuilder setType(int value) {
        bitField |= 0x00000001;
        type = value;
        onChanged();
        return this;
    }

    private Object data = "";

    public TypeDataBuilder setData(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000002;
        data = value;
        onChanged();
        return this;
    }
    public final TypeDataBuilder setUnknownFields(
            final ProtoUnknownFields unknownFields) {
        return (TypeDataBuilder) super.setUnknownFieldsGenerated(unknownFields);
    }

    public final TypeDataBuilder mergeUnknownFields(
            final ProtoUnknownFields unknownFields) {
        return (TypeDataBuilder) super.mergeUnknownFieldsGenerated(unknownFields);
    }

}
