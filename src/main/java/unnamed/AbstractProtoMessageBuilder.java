package unnamed;

import java.io.IOException;

/**
 * Compile-only declaration for PostCommentsBuilder and TypeDataBuilder: the abstract builder
 * methods they override, the one they call through super and newUninitializedMessageException.
 */
public abstract class AbstractProtoMessageBuilder extends AbstractProtoLiteBuilder
        implements ProtoMessageBuilder {
    public abstract AbstractProtoMessageBuilder mergeFromStreamAbstract(
            ProtoInputStream input,
            ProtoLiteExtensionRegistry extensionRegistry)
            throws IOException;

    public AbstractProtoMessageBuilder mergeFromMessageAbstract(ProtoMessage other) {
        return null;
    }

    public abstract AbstractProtoMessageBuilder mergeUnknownFieldsAbstract(
            ProtoUnknownFields unknownFields);

    public abstract AbstractProtoMessageBuilder cloneAbstract();

    protected static RuntimeException newUninitializedMessageException(ProtoMessage message) {
        return null;
    }
}
