package unnamed;

/**
 * Compile-only declaration for PostCommentsBuilder: the message it builds, with only the members
 * it calls.
 */
public final class MessageHeader implements ProtoMessage {
    public static final ProtoMessageParser<MessageHeader> PARSER = null;

    static boolean alwaysUseFieldBuilders;

    int bitField;
    Object postId;
    int commentsCount;
    ProtoUnknownFields unknownFields;

    MessageHeader(PostCommentsBuilder builder) {
    }

    public static MessageHeader getDefaultInstance() {
        return null;
    }

    public boolean hasPostId() {
        return false;
    }

    public boolean hasCommentsCount() {
        return false;
    }

    public int getCommentsCount() {
        return 0;
    }

    public boolean isInitialized() {
        return false;
    }
}
