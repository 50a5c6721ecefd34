package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Header of a stored FeedPage: field 1 url (string), field 2 page (int32), in the protobuf wire
 * format, written and read length-delimited.
 */
public final class FeedSyncMessage {
    private final String url;
    private final int page;

    private FeedSyncMessage(String url, int page) {
        this.url = url;
        this.page = page;
    }

    public String getUrl() {
        return url;
    }

    public int getPage() {
        return page;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void writeDelimitedTo(OutputStream out) throws IOException {
        CodedOutputStream output = CodedOutputStream.newInstance(out);
        int size = (url.isEmpty() ? 0 : CodedOutputStream.computeStringSize(1, url))
                + (page == 0 ? 0 : CodedOutputStream.computeInt32Size(2, page));
        output.writeUInt32NoTag(size);
        if (!url.isEmpty()) output.writeString(1, url);
        if (page != 0) output.writeInt32(2, page);
        output.flush();
    }

    /**
     * Returns null at the end of the stream.
     */
    public static FeedSyncMessage parseDelimitedFrom(InputStream in) throws IOException {
        CodedInputStream input = openDelimited(in);
        if (input == null) return null;
        String url = "";
        int page = 0;
        int tag;
        while ((tag = input.readTag()) != 0) {
            switch (tag) {
                case 10:
                    url = input.readString();
                    break;
                case 16:
                    page = input.readInt32();
                    break;
                default:
                    input.skipField(tag);
            }
        }
        return new FeedSyncMessage(url, page);
    }

    /**
     * Reads the length prefix and the message bytes; null when the stream has ended.
     */
    static CodedInputStream openDelimited(InputStream in) throws IOException {
        int first = in.read();
        if (first == -1) return null;
        byte[] bytes = new byte[CodedInputStream.readRawVarint32(first, in)];
        int read = 0;
        while (read < bytes.length) {
            int count = in.read(bytes, read, bytes.length - read);
            if (count == -1) throw new IOException("Truncated message");
            read += count;
        }
        return CodedInputStream.newInstance(bytes);
    }

    public static final class Builder {
        private String url = "";
        private int page;

        public Builder setUrl(String url) {
            if (url == null) throw new NullPointerException();
            this.url = url;
            return this;
        }

        public Builder setPage(int page) {
            this.page = page;
            return this;
        }

        public FeedSyncMessage build() {
            return new FeedSyncMessage(url, page);
        }
    }
}
