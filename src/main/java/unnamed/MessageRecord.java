/*
 * Declares the message type TypeDataBuilder builds. It has a presence bit field, an int type, data
 * held as Object and unknown fields. Every method returns a fixed null, false or 0, and PARSER is
 * null, so none of them yields message data. The constructor only passes the builder up to
 * GeneratedMessage.
 */
package unnamed;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

/**
 * Compile-only declaration for TypeDataBuilder: the message it builds, with only the members it
 * calls and those that protobuf's GeneratedMessage leaves abstract.
 */
public final class MessageRecord extends GeneratedMessage {
    public static final Parser<MessageRecord> PARSER = null;

    /**
     * Never assigned in this class, so it stays false unless other code sets it.
     */
    static boolean alwaysUseFieldBuilders;

    int bitField;
    int type;
    Object data;
    UnknownFieldSet unknownFields;

    MessageRecord(TypeDataBuilder builder) {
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
    public MessageRecord getDefaultInstanceForType() {
        return null;
    }

    public static MessageRecord getDefaultInstance() {
        return null;
    }

    /**
     * hasType and hasData always return false, and getType always returns 0, whatever the fields
     * hold.
     */
    public boolean hasType() {
        return false;
    }

    public int getType() {
        return 0;
    }

    public boolean hasData() {
        return false;
    }

    public boolean isInitialized() {
        return false;
    }
}
