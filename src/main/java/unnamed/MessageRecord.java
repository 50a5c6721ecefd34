package unnamed;

/**
 * Compile-only declaration for TypeDataBuilder: the message it builds, with only the members it
 * calls.
 */
public final class MessageRecord implements ProtoMessage {
    public static final ProtoMessageParser<MessageRecord> PARSER = null;

    static boolean alwaysUseFieldBuilders;

    int bitField;
    int type;
    Object data;
    ProtoUnknownFields unknownFields;

    MessageRecord(TypeDataBuilder builder) {
    }

    public static MessageRecord getDefaultInstance() {
        return null;
    }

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
