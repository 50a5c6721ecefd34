package unnamed;

/**
 * Compile-only declaration for PostCommentsBuilder and TypeDataBuilder (the message type their
 * bridge methods take and return).
 */
public interface ProtoMessage extends ProtoLiteMessage {
}
