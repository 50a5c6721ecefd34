/*
 * Collects a type and a value for FeedRowMessage. The defaults are 0 and the empty string, which
 * are the values the wire format leaves out.
 */
package unnamed;

/**
 * Builder of FeedRowMessage.
 */
public final class FeedRowMessageBuilder {
    private int type;
    private String value = "";

    public FeedRowMessageBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public FeedRowMessageBuilder setValue(String value) {
        // Null is refused because writeDelimitedTo calls value.isEmpty().
        if (value == null) throw new NullPointerException();
        this.value = value;
        return this;
    }

    public FeedRowMessage build() {
        return new FeedRowMessage(type, value);
    }
}
