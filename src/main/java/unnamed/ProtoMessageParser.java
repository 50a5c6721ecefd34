package unnamed;

/**
 * Compile-only declaration for PostCommentsBuilder and TypeDataBuilder: the type of
 * MessageHeader.PARSER and MessageRecord.PARSER, with the one method they call.
 */
public interface ProtoMessageParser<T> {
    T parsePartialFrom(ProtoInputStream input, ProtoLiteExtensionRegistry extensionRegistry)
            throws ProtoParseException;
}
