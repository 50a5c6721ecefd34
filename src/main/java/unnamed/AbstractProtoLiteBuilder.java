package unnamed;

import java.io.IOException;

/**
 * Compile-only declaration for PostCommentsBuilder and TypeDataBuilder: the abstract lite builder
 * methods they override.
 */
public abstract class AbstractProtoLiteBuilder implements ProtoLiteMessageBuilder {
    public abstract AbstractProtoLiteBuilder mergeFromStreamAbstractLite(
            ProtoInputStream input,
            ProtoLiteExtensionRegistry extensionRegistry)
            throws IOException;

    public abstract AbstractProtoLiteBuilder cloneAbstractLite();
}
