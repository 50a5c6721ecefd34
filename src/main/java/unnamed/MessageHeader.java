/*
 * Declares the message type PostCommentsBuilder builds. It has a presence bit field, postId held
 * as Object, commentsCount and unknown fields. Every method here returns a fixed null, false or 0,
 * and PARSER is null, so none of them yields message data. The constructor only hands the builder
 * to GeneratedMessage.
 */
package unnamed;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

/**
 * Compile-only declaration for PostCommentsBuilder: the message it builds, with only the members it
 * calls and those that protobuf's GeneratedMessage leaves abstract.
 */
public final class MessageHeader extends GeneratedMessage {
    public static final Parser<MessageHeader> PARSER = null;

    /**
     * Never assigned in this class, so it stays false unless other code sets it.
     */
    static boolean alwaysUseFieldBuilders;

    int bitField;
    Object postId;
    int commentsCount;
    UnknownFieldSet unknownFields;

    MessageHeader(PostCommentsBuilder builder) {
        super(builder);
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return null;
    }

    @Override
    public Message.Builder newBuilderForType() {
        return null;
    }

    @Override
    public Message.Builder toBuilder() {
        return null;
    }

    @Override
    public MessageHeader getDefaultInstanceForType() {
        return null;
    }

    public static MessageHeader getDefaultInstance() {
        return null;
    }

    /**
     * Always false, as is hasCommentsCount, regardless of what the fields hold.
     */
    public boolean hasPostId() {
        return false;
    }

    public boolean hasCommentsCount() {
        return false;
    }

    public int getCommentsCount() {
        return 0;
    }

    /**
     * Returns false, so any isInitialized check on this type fails.
     */
    public boolean isInitialized() {
        return false;
    }
}
