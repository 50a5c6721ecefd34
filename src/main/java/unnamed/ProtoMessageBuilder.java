package unnamed;

/**
 * Compile-only declaration for PostCommentsBuilder and TypeDataBuilder: the builder methods they
 * override.
 */
public interface ProtoMessageBuilder extends ProtoLiteMessageBuilder {
    ProtoMessageBuilder mergeFromMessageBuilder(ProtoMessage other);

    ProtoMessageBuilder addRepeatedFieldBuilder(ProtoFieldDescriptor field, Object value);

    ProtoMessageBuilder setFieldBuilder(ProtoFieldDescriptor field, Object value);

    ProtoMessageBuilder setUnknownFieldsBuilder(ProtoUnknownFields unknownFields);

    ProtoMessage buildPartialMessage();

    ProtoMessage buildMessage();
}
