package unnamed;

import java.io.IOException;

/**
 * Compile-only declaration for PostCommentsBuilder and TypeDataBuilder: the lite builder methods
 * they override.
 */
public interface ProtoLiteMessageBuilder {
    ProtoLiteMessage getDefaultLiteInstance();

    ProtoLiteMessageBuilder mergeFromStreamLite(
            ProtoInputStream input,
            ProtoLiteExtensionRegistry extensionRegistry)
            throws IOException;

    ProtoLiteMessage buildPartialLite();

    ProtoLiteMessage buildLite();
}
