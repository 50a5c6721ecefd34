package unnamed;

/**
 * Compile-only declaration for PostCommentsBuilder and TypeDataBuilder (the lite message type
 * their bridge methods return).
 */
public interface ProtoLiteMessage {
}
