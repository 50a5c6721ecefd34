package unnamed;

import java.io.IOException;

/**
 * Compile-only declaration for PostCommentsBuilder and TypeDataBuilder: the exception they catch
 * from PARSER.parsePartialFrom and the two methods they call on it.
 */
public class ProtoParseException extends IOException {
    public ProtoLiteMessage getUnfinishedMessage() {
        return null;
    }

    public IOException unwrapIOException() {
        return null;
    }
}
