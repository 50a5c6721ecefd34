/*
 * Holds one stored row's type and value, and converts it to and from a length-prefixed protobuf
 * record. writeDelimitedTo writes the body size, then each field that is not at its default.
 * parseDelimitedFrom cuts one record out of the stream with FeedSyncMessage.openDelimited and
 * decodes its fields by tag. Type 0 and an empty value are left off the wire and come back as
 * those same defaults.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One stored FeedItemRow: field 1 type (int32), field 2 value (string: the text or the URI), in
 * the protobuf wire format, written and read length-delimited.
 */
public final class FeedRowMessage {
    private final int type;
    private final String value;

    FeedRowMessage(int type, String value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public static FeedRowMessageBuilder newBuilder() {
        return new FeedRowMessageBuilder();
    }

    public void writeDelimitedTo(OutputStream out) throws IOException {
        CodedOutputStream output = CodedOutputStream.newInstance(out);
        // The prefix must equal the bytes written below, so a field is counted only when it is
        // also written; a row with type 0 and an empty value gets size 0. value must not be null
        // here.
        int size = (type == 0 ? 0 : CodedOutputStream.computeInt32Size(1, type))
                + (value.isEmpty() ? 0 : CodedOutputStream.computeStringSize(2, value));
        output.writeUInt32NoTag(size);
        if (type != 0) output.writeInt32(1, type);
        if (!value.isEmpty()) output.writeString(2, value);
        output.flush();
    }

    /**
     * Returns null at the end of the stream.
     */
    public static FeedRowMessage parseDelimitedFrom(InputStream in) throws IOException {
        // A null here means the stream ended cleanly before any byte of a new record.
        CodedInputStream input = FeedSyncMessage.openDelimited(in);
        if (input == null) return null;
        int type = 0;
        String value = "";
        int tag;
        // readTag returns 0 once the body bytes are used up, which ends the loop.
        while ((tag = input.readTag()) != 0) {
            switch (tag) {
                // Tag 8 is field 1 with varint wire type (1<<3 | 0); tag 18 is field 2,
                // length-delimited (2<<3 | 2).
                case 8:
                    type = input.readInt32();
                    break;
                case 18:
                    value = input.readString();
                    break;
                // Fields with other tags are skipped, so records that carry extra fields still
                // parse.
                default:
                    input.skipField(tag);
            }
        }
        return new FeedRowMessage(type, value);
    }
}
