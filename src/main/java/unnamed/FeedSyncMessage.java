/*
 * Works like FeedRowMessage, but for a post id and a comment count, and owns openDelimited, which
 * both parsers use to read exactly one record. Writing computes the body size, writes it as a
 * varint, then writes only the non-default fields. Reading loads exactly that many bytes and
 * decodes tags until the body ends. Records written back to back into one stream read back in the
 * same order, until parseDelimitedFrom returns null.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Header of a stored FeedPage: field 1 postId (string), field 2 commentsCount (int32), in the
 * protobuf wire format, written and read length-delimited.
 */
public final class FeedSyncMessage {
    private final String postId;
    private final int commentsCount;

    private FeedSyncMessage(String postId, int commentsCount) {
        this.postId = postId;
        this.commentsCount = commentsCount;
    }

    public String getPostId() {
        return postId;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void writeDelimitedTo(OutputStream out) throws IOException {
        CodedOutputStream output = CodedOutputStream.newInstance(out);
        // An empty postId and a zero commentsCount are neither counted nor written, so the prefix
        // matches the body byte for byte.
        int size = (postId.isEmpty() ? 0 : CodedOutputStream.computeStringSize(1, postId))
                + (commentsCount == 0 ? 0 : CodedOutputStream.computeInt32Size(2, commentsCount));
        output.writeUInt32NoTag(size);
        if (!postId.isEmpty()) output.writeString(1, postId);
        if (commentsCount != 0) output.writeInt32(2, commentsCount);
        output.flush();
    }

    /**
     * Returns null at the end of the stream.
     */
    public static FeedSyncMessage parseDelimitedFrom(InputStream in) throws IOException {
        CodedInputStream input = openDelimited(in);
        if (input == null) return null;
        String postId = "";
        int commentsCount = 0;
        int tag;
        while ((tag = input.readTag()) != 0) {
            switch (tag) {
                // Tag 10 is field 1, length-delimited (1<<3 | 2); tag 16 is field 2, varint (2<<3
                // | 0).
                case 10:
                    postId = input.readString();
                    break;
                case 16:
                    commentsCount = input.readInt32();
                    break;
                // Unknown fields are skipped and the known values are kept.
                default:
                    input.skipField(tag);
            }
        }
        return new FeedSyncMessage(postId, commentsCount);
    }

    /**
     * Reads the length prefix and the message bytes; null when the stream has ended.
     */
    static CodedInputStream openDelimited(InputStream in) throws IOException {
        // Reading one byte first tells a clean end of stream (-1, which returns null) apart from a
        // record. That byte is the first byte of the varint length; readRawVarint32 takes it and
        // reads any further length bytes from the stream.
        int first = in.read();
        if (first == -1) return null;
        byte[] bytes = new byte[CodedInputStream.readRawVarint32(first, in)];
        int read = 0;
        // InputStream.read may return fewer bytes than asked, so this loops until the body is
        // complete. For example, a body of 5 may arrive as 3 then 2. If the stream ends mid-body,
        // it throws "Truncated message".
        while (read < bytes.length) {
            int count = in.read(bytes, read, bytes.length - read);
            if (count == -1) throw new IOException("Truncated message");
            read += count;
        }
        return CodedInputStream.newInstance(bytes);
    }

    /**
     * Defaults to an empty id and a count of 0. setPostId refuses null because writeDelimitedTo
     * calls isEmpty on the id.
     */
    public static final class Builder {
        private String postId = "";
        private int commentsCount;

        public Builder setPostId(String postId) {
            if (postId == null) throw new NullPointerException();
            this.postId = postId;
            return this;
        }

        public Builder setCommentsCount(int commentsCount) {
            this.commentsCount = commentsCount;
            return this;
        }

        public FeedSyncMessage build() {
            return new FeedSyncMessage(postId, commentsCount);
        }
    }
}
